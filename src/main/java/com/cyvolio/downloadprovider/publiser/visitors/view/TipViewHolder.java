package com.cyvolio.downloadprovider.publiser.visitors.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;

/**
 * A row of plain text (e.g. "no more visitors").
 */
public final class TipViewHolder extends VisitViewHolder {
    private final TextView tipView;

    private TipViewHolder(View view) {
        super(view);
        this.tipView = (TextView) view.findViewById(R.id.visit_tip_text);
    }

    public static TipViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new TipViewHolder(inflater.inflate(R.layout.visit_tip_item, parent, false));
    }

    @Override
    public final void bind(VisitItem item) {
        this.tipView.setText(item.data == null ? "" : String.valueOf(item.data));
    }
}
