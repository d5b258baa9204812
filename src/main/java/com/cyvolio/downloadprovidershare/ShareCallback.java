package com.cyvolio.downloadprovidershare;

/**
 * Told when the share panel closes.
 */
public interface ShareCallback {
    void onDialogDismiss();
}
