// Stand-in for the EasyPermissions library: runtime-permission checks and requests through the platform,
// results handed to the host's PermissionCallbacks and its @AfterPermissionGranted method.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class EasyPermissions {
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private EasyPermissions() {
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(PermissionRequest request) {
        if (hasPermissions(request.getHelper().getContext(), request.getPerms())) {
            int[] granted = new int[request.getPerms().length];
            onRequestPermissionsResult(request.getRequestCode(), request.getPerms(), granted, request.getHelper().getHost());
            return;
        }
        request.getHelper().requestPermissions(request.getRationale(), request.getPositiveButtonText(),
                request.getNegativeButtonText(), request.getTheme(), request.getRequestCode(), request.getPerms());
    }

    /** Splits the result into granted and denied lists for each receiver, then runs @AfterPermissionGranted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object r : receivers) {
            if (!granted.isEmpty() && r instanceof PermissionCallbacks) {
                ((PermissionCallbacks) r).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty() && r instanceof PermissionCallbacks) {
                ((PermissionCallbacks) r).onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(r, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object target, int requestCode) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = m.getAnnotation(AfterPermissionGranted.class);
                if (ann != null && ann.value() == requestCode && m.getParameterTypes().length == 0) {
                    try {
                        m.setAccessible(true);
                        m.invoke(target);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("cannot run " + m.getName(), e);
                    }
                }
            }
        }
    }
}
