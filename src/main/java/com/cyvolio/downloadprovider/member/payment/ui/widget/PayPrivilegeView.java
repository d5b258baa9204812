package com.cyvolio.downloadprovider.member.payment.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * List of a VIP type's privileges: the first few lines while collapsed, all of them once expanded;
 * a tap on the toggle line switches between the two.
 */
public class PayPrivilegeView extends LinearLayout {
    static final int COLLAPSED_LINES = 3;
    boolean expanded;
    /** Pay source told with the "expanded" event. */
    public Object reportFrom;
    private final LinearLayout listLayout;
    private final TextView toggleView;
    private CharSequence[] privileges = new CharSequence[0];

    public PayPrivilegeView(Context context) {
        this(context, null);
    }

    public PayPrivilegeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        addView(listLayout);
        toggleView = new TextView(context);
        toggleView.setOnClickListener(new PayPrivilegeClickListener(this));
        addView(toggleView);
        updateView();
    }

    void updateView() {
        listLayout.removeAllViews();
        int shown = expanded ? privileges.length : Math.min(COLLAPSED_LINES, privileges.length);
        for (int i = 0; i < shown; i++) {
            TextView line = new TextView(getContext());
            line.setText(privileges[i]);
            listLayout.addView(line);
        }
        toggleView.setVisibility(privileges.length > COLLAPSED_LINES ? View.VISIBLE : View.GONE);
        toggleView.setText(expanded ? "收起" : "展开全部特权");
    }

    public void setPrivileges(CharSequence[] privileges) {
        this.privileges = privileges;
        updateView();
    }
}
