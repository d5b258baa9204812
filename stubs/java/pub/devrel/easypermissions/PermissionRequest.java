// Stand-in for EasyPermissions' PermissionRequest: what to ask, with which rationale and button texts.
package pub.devrel.easypermissions;

import android.app.Activity;

import pub.devrel.easypermissions.helper.PermissionHelper;

public final class PermissionRequest {
    private final PermissionHelper helper;
    private final String[] perms;
    private final int requestCode;
    private final String rationale;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int theme;

    private PermissionRequest(PermissionHelper helper, String[] perms, int requestCode, String rationale,
                              String positiveButtonText, String negativeButtonText, int theme) {
        this.helper = helper;
        this.perms = perms.clone();
        this.requestCode = requestCode;
        this.rationale = rationale;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.theme = theme;
    }

    public PermissionHelper getHelper() {
        return helper;
    }

    public String[] getPerms() {
        return perms.clone();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getRationale() {
        return rationale;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public int getTheme() {
        return theme;
    }

    public static final class Builder {
        private final PermissionHelper helper;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;
        private int theme = -1;

        public Builder(Activity activity, int requestCode, String... perms) {
            this.helper = PermissionHelper.newInstance(activity);
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public PermissionRequest build() {
            String ok = positiveButtonText != null ? positiveButtonText : helper.getContext().getString(android.R.string.ok);
            String cancel = negativeButtonText != null ? negativeButtonText : helper.getContext().getString(android.R.string.cancel);
            String why = rationale != null ? rationale : helper.getContext().getString(R.string.rationale_ask);
            return new PermissionRequest(helper, perms, requestCode, why, ok, cancel, theme);
        }
    }
}
