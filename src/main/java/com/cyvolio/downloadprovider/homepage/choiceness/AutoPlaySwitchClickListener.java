package com.cyvolio.downloadprovider.homepage.choiceness;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The snackbar's switch: stores whether videos may autoplay on mobile data.
 */
final class AutoPlaySwitchClickListener implements View.OnClickListener {
    final MobileNotifySnackbar snackbar;

    AutoPlaySwitchClickListener(MobileNotifySnackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked();
        this.snackbar.autoPlayManager.setMobileAutoPlayEnabled(checked);
    }
}
