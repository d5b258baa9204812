// Stand-in for EasyPermissions' AppSettingsDialogHolderActivity: the intent that opens the app's settings
// page for a settings dialog (the result returns to the caller with the dialog's request code).
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.Intent;

public final class AppSettingsDialogHolderActivity {
    private AppSettingsDialogHolderActivity() {
    }

    public static Intent createShowDialogIntent(Context context, AppSettingsDialog dialog) {
        return dialog.settingsIntent();
    }
}
