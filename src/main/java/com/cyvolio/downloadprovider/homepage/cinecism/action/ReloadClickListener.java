/*
 * Click handler that asks the owning block to refresh, the same as dismiss, when the reload view
 * is tapped.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.action;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final CinecismBlock owner;

    ReloadClickListener(CinecismBlock owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refresh();
    }
}
