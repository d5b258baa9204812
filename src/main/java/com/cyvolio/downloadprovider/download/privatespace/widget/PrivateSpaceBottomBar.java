/*
 * Bottom action bar for the private space list, holding a delete control and a move-out control.
 * Clicks on the two views are forwarded to one optional BottomBarListener. The child views are
 * looked up only once inflation finishes, and setEnabled toggles the bar and both children
 * together.
 */
package com.cyvolio.downloadprovider.download.privatespace.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

public class PrivateSpaceBottomBar extends ConstraintLayout implements View.OnClickListener {
    private TextView deleteView;
    private BottomBarListener listener;
    private TextView moveOutView;

    public interface BottomBarListener {
        void onDeleteClick();

        void onMoveOutClick();
    }

    /**
     * Dispatches by view id, and a click is silently dropped when no listener has been set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.private_space_delete_view) {
            if (this.listener != null) {
                this.listener.onDeleteClick();
            }
        } else if (id == R.id.private_space_move_out_view) {
            if (this.listener != null) {
                this.listener.onMoveOutClick();
            }
        }
    }

    public PrivateSpaceBottomBar(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PrivateSpaceBottomBar(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Child lookup must wait until inflation is done; before this runs, both view fields are null
     * and setEnabled would fail on them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.deleteView = (TextView) findViewById(R.id.private_space_delete_view);
        this.moveOutView = (TextView) findViewById(R.id.private_space_move_out_view);
        this.deleteView.setOnClickListener(this);
        this.moveOutView.setOnClickListener(this);
    }

    public void setBottomBarListener(BottomBarListener bottomBarListener) {
        this.listener = bottomBarListener;
    }

    /**
     * Applies the same enabled state to both action views, so disabling the bar also stops their
     * clicks.
     */
    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        this.deleteView.setEnabled(z);
        this.moveOutView.setEnabled(z);
    }
}
