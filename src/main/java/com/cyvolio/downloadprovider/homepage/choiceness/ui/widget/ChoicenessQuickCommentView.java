/*
 * A vertical LinearLayout that inflates its own layout into itself and exposes the
 * QuickCommentView found inside. Callers can then configure the comment widget without looking up
 * its id.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.shortvideo.videodetail.widget.QuickCommentView;

public class ChoicenessQuickCommentView extends LinearLayout {
    private QuickCommentView quickCommentView;

    /**
     * There is no one-argument constructor, so code creating this view must pass an AttributeSet,
     * which may be null.
     */
    public ChoicenessQuickCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChoicenessQuickCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the inflated children are added directly to this LinearLayout
        // and take the vertical orientation set above.
        LayoutInflater.from(context).inflate(R.layout.choiceness_quick_comment_view, this, true);

        // If the layout has no view with this id, findViewById returns null and
        // getQuickCommentView returns null too.
        quickCommentView = (QuickCommentView) findViewById(R.id.quick_comment);
    }

    public QuickCommentView getQuickCommentView() {
        return quickCommentView;
    }
}
