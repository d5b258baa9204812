/*
 * Draws a card's header: its name and a "more" link that reports the CardBean to the listener when
 * tapped. The link is shown and wired only when the card's jump type is non-empty.
 */
package com.cyvolio.video.home.adapter.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.video.common.adapter.CommonViewHolder;
import com.cyvolio.video.common.adapter.DelegateRegistry;
import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.OnItemBindListener;
import com.cyvolio.video.home.R;
import com.cyvolio.video.home.modle.bean.CardBean;
import com.cyvolio.video.home.modle.bean.CardItem;

public class HomeTitleAdapter extends ItemDelegate implements View.OnClickListener {

    private OnItemBindListener<CardBean> clickListener;

    public HomeTitleAdapter(OnItemBindListener<CardBean> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final CommonViewHolder onCreateViewHolder(DelegateRegistry registry, ViewGroup parent) {

        View view = View.inflate(parent.getContext(), R.layout.home_item_home_title, null);
        return CommonViewHolder.fromView(parent.getContext(), view);
    }

    @Override
    public final void onBindViewHolder(DelegateRegistry registry, CommonViewHolder holder, Object data, int position) {
        CardItem cardItem = (CardItem) data;
        CardBean cardBean = cardItem.getCardBean();
        holder.setText(R.id.home_tv_home_title, cardBean.getName());
        boolean hasJump = !TextUtils.isEmpty(cardBean.getJumpType());
        TextView tvHomeMore = (TextView) holder.findView(R.id.home_tv_home_more);
        // The jump description is set even when the link ends up hidden.
        tvHomeMore.setText(cardBean.getJumpDesc());
        if (hasJump) {
            tvHomeMore.setVisibility(View.VISIBLE);
            // The tag holds the CardBean so onClick can pass it back. A link hidden by a later
            // bind keeps its old listener, but a GONE view receives no taps.
            tvHomeMore.setTag(cardBean);
            tvHomeMore.setOnClickListener(this);
        } else {
            //无跳转类型就隐藏
            tvHomeMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_tv_home_more) {
            if (clickListener != null) {
                clickListener.bind(v, (CardBean) v.getTag());
            }
        }
    }
}
