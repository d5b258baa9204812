/*
 * Handles a click on a PayPrivilegeView by flipping its expanded flag and then having the view
 * redraw itself. The privilege event is reported only on the change into expanded, with the view's
 * reportFrom value; collapsing reports nothing.
 */
package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.member.payment.PayEventReporter;

final class PayPrivilegeClickListener implements View.OnClickListener {

    final PayPrivilegeView privilegeView;

    PayPrivilegeClickListener(PayPrivilegeView view) {
        this.privilegeView = view;
    }

    @Override
    public final void onClick(View view) {
        this.privilegeView.expanded = !this.privilegeView.expanded;
        if (this.privilegeView.expanded) {
            PayEventReporter.reportPrivilegeExpanded(this.privilegeView.reportFrom);
        }
        this.privilegeView.updateView();
    }
}
