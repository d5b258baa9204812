// Stand-in for the EasyPermissions library's resource ids: its three texts live in the app's resources.
package pub.devrel.easypermissions;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int rationale_ask = com.cyvolio.downloadprovider.lite.R.string.rationale_ask;
        public static final int rationale_ask_again = com.cyvolio.downloadprovider.lite.R.string.rationale_ask_again;
        public static final int title_settings_dialog = com.cyvolio.downloadprovider.lite.R.string.title_settings_dialog;

        private string() {
        }
    }
}
