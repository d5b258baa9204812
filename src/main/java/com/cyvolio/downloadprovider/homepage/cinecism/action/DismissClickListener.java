/*
 * Click handler that makes the owning block refresh its content when the dismiss view is tapped.
 */
package com.cyvolio.downloadprovider.homepage.cinecism.action;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final CinecismBlock owner;

    DismissClickListener(CinecismBlock owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refresh();
    }
}
