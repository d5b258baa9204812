package com.cyvolio.downloadprovider.publiser.visitors.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.visitors.VisitAdapter;

/**
 * An action row: its text is the item's data and a tap runs the item's Runnable, if any.
 */
public final class ActionViewHolder extends VisitViewHolder implements View.OnClickListener {
    private final TextView actionView;
    private final VisitAdapter adapter;
    private VisitItem item;

    private ActionViewHolder(View view, VisitAdapter adapter) {
        super(view);
        this.adapter = adapter;
        this.actionView = (TextView) view.findViewById(R.id.visit_tip_text);
        view.setOnClickListener(this);
    }

    public static ActionViewHolder create(Activity activity, ViewGroup parent, VisitAdapter adapter) {
        return new ActionViewHolder(LayoutInflater.from(activity).inflate(R.layout.visit_tip_item, parent, false), adapter);
    }

    @Override
    public final void bind(VisitItem item) {
        this.item = item;
        this.actionView.setText(item.data instanceof Runnable ? this.itemView.getContext().getString(R.string.visit_retry) : String.valueOf(item.data));
    }

    @Override
    public final void onClick(View v) {
        if (this.item != null && this.item.data instanceof Runnable) {
            ((Runnable) this.item.data).run();
        }
    }
}
