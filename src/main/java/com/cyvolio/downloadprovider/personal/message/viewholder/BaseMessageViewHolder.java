/*
 * Abstract base for message-center list rows: subclasses implement bind to fill a row, and share a
 * content-container lookup and an avatar loader.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * 消息中心ViewHolder接口定义
 *
 */
public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {
	
	/**
	 * 构造函数，注意传入的root不要为空
	 * 
	 * @param root   Viewholder显示的View，不能为空
	 */
    public BaseMessageViewHolder(View root) {
		super(root);
	}
	
	/**
	 * UI绑定数据
	 */
	public abstract void bind(MessageInfo itemData);
	

	/**
	 * 找到内容的父容器，设置父容器的View
	 */
	protected final <T extends View> T findContentContainer() {
	    // The caller's assignment fixes T, so a wrong type throws ClassCastException there, and a
	    // missing id gives null.
	    return itemView.findViewById(R.id.message_center_content_container);
	}

	static void loadAvatar(String avatar, ImageView imageView) {
		ChoicenessImageLoader.getInstance();
		// The default avatar drawable is passed for all three image slots.
		ChoicenessImageLoader.loadImage(avatar, imageView, R.drawable.ic_default_avatar,
			R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
	}
}
