// Stand-in for EasyPermissions' AppSettingsDialog: tells the user to grant a permission in the system
// settings and opens the app's settings page when asked.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity host;
    private final String rationale;
    private final String title;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int requestCode;

    AppSettingsDialog(Activity host, String rationale, String title, String positiveButtonText,
                      String negativeButtonText, int requestCode) {
        this.host = host;
        this.rationale = rationale;
        this.title = title;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.requestCode = requestCode;
    }

    /** The intent that opens the app's page in the system settings. */
    Intent settingsIntent() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", host.getPackageName(), null));
    }

    public void show() {
        new AlertDialog.Builder(host).setTitle(title).setMessage(rationale).setCancelable(false)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        host.startActivityForResult(settingsIntent(), requestCode);
                    }
                })
                .setNegativeButton(negativeButtonText, null)
                .show();
    }

    public static class Builder {
        private final Activity host;
        private String rationale;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Activity host) {
            this.host = host;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(host,
                    rationale != null ? rationale : host.getString(R.string.rationale_ask_again),
                    title != null ? title : host.getString(R.string.title_settings_dialog),
                    positiveButtonText != null ? positiveButtonText : host.getString(android.R.string.ok),
                    negativeButtonText != null ? negativeButtonText : host.getString(android.R.string.cancel),
                    requestCode);
        }
    }
}
