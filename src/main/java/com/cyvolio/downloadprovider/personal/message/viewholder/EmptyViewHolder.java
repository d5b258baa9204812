/*
 * Row holder for static rows: bind ignores its argument, so any item, null included, leaves the
 * view unchanged.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * 不需要任何绑定数据的ViewHolder
 *
 */
public final class EmptyViewHolder extends BaseMessageViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(MessageInfo itemData) {
        // 没有任何绑定操作
    }
}
