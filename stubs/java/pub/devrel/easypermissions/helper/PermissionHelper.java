// Stand-in for EasyPermissions' PermissionHelper: asks the platform for permissions for an activity, showing
// the rationale first when the platform says one should be shown.
package pub.devrel.easypermissions.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper<T extends Activity> {
    private final T host;

    protected PermissionHelper(T host) {
        this.host = host;
    }

    public static <T extends Activity> PermissionHelper<T> newInstance(T host) {
        return new PermissionHelper<>(host);
    }

    public T getHost() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public boolean shouldShowRequestPermissionRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
    }

    public void directRequestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    public void requestPermissions(String rationale, String positiveButton, String negativeButton, int theme,
                                   final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String p : perms) {
            showRationale |= shouldShowRequestPermissionRationale(p);
        }
        if (!showRationale) {
            directRequestPermissions(requestCode, perms);
            return;
        }
        new AlertDialog.Builder(host).setMessage(rationale).setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        directRequestPermissions(requestCode, perms);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }
}
