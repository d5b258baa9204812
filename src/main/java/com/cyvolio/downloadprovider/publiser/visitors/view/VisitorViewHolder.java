package com.cyvolio.downloadprovider.publiser.visitors.view;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.account.AccountLoginLauncher;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.visitors.VisitorInfo;

/**
 * A visitor: avatar, name and visit time; a tap opens the visitor's page.
 */
public final class VisitorViewHolder extends VisitViewHolder implements View.OnClickListener {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final String from;
    private VisitorInfo visitor;

    public VisitorViewHolder(LayoutInflater inflater, ViewGroup parent, String from) {
        super(inflater.inflate(R.layout.visitor_item, parent, false));
        this.from = from;
        this.avatarView = (ImageView) this.itemView.findViewById(R.id.visitor_avatar);
        this.nameView = (TextView) this.itemView.findViewById(R.id.visitor_name);
        this.timeView = (TextView) this.itemView.findViewById(R.id.visitor_time);
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(VisitItem item) {
        this.visitor = (VisitorInfo) item.data;
        this.nameView.setText(this.visitor.nickname);
        this.timeView.setText(this.visitor.visitTime > 0
                ? DateUtils.getRelativeTimeSpanString(this.visitor.visitTime * 1000L, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                : "");
        if (this.visitor.avatar != null && !this.visitor.avatar.isEmpty()) {
            Glide.with(this.avatarView.getContext()).load(this.visitor.avatar).into(this.avatarView);
        } else {
            this.avatarView.setImageResource(R.drawable.user_grid_default_icon);
        }
    }

    @Override
    public final void onClick(View v) {
        if (this.visitor != null) {
            AccountLoginLauncher.launch(v.getContext(), this.visitor.uid, this.visitor.kind, this.visitor.nickname,
                    this.visitor.avatar, PublisherActivity.From.VISITOR_LIST);
        }
    }
}
