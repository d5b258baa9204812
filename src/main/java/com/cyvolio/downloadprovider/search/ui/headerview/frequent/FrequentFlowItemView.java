/*
 * Item view for one frequent-search entry that adds a delete icon and edit-mode styling to the
 * base words-flow item view. bindViews finds the delete icon and decorates the collection entry,
 * and setEditMode toggles the icon and the text padding. setOnClickWordsFlowItemListener wires the
 * icon to the shared item listener through DeleteClickListener.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;

@SuppressLint({"ViewConstructor"})
public final class FrequentFlowItemView extends WordsFlowItemView<FrequentFlowItem> {
    // Turns true only for editable items, because setEditMode returns early for the rest;
    // SearchFrequentView relies on this when it checks the last child before delete-all.
    boolean editMode = false;
    private ImageView deleteView;

    public FrequentFlowItemView(@NonNull Context context, FrequentFlowItem data) {
        super(context, data);
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        this.deleteView = (ImageView) findViewById(R.id.delete_view);
        // Type 0 is the collection entry, which gets a leading icon on its text.
        if (((FrequentFlowItem) this.data).type == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.search_frequent_collection_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public final int getResId() {
        return R.layout.layout_search_frequent_flow_item;
    }

    public final void setEditMode(boolean editMode) {
        // Null data or a non-editable item keeps its normal look and never shows the delete icon.
        if (this.data == null || !((FrequentFlowItem) this.data).editable) return;
        this.editMode = editMode;
        if (editMode) {
            this.deleteView.setVisibility(VISIBLE);
            // In edit mode only a left padding is set, with none on the right, leaving room for
            // the visible delete icon.
            this.textView.setPadding((int) getResources().getDimension(R.dimen.search_frequent_item_margin_edit), 0, 0, 0);
            return;
        }
        this.deleteView.setVisibility(GONE);
        this.textView.setPadding((int) getResources().getDimension(R.dimen.search_margin_Left), 0, (int) getResources().getDimension(R.dimen.search_margin_Left), 0);
    }

    @Override
    public final void setOnClickWordsFlowItemListener(@NonNull BaseWordsFlowLayout.ItemClickListener listener) {
        super.setOnClickWordsFlowItemListener(listener);
        // The icon is wired only once bindViews has found it; otherwise the delete tap gets no
        // listener.
        if (this.deleteView != null) {
            this.deleteView.setOnClickListener(new DeleteClickListener(this, listener));
        }
    }
}
