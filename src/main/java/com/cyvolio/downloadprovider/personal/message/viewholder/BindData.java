/*
 * Row holder for a message that shows the sender's avatar and name, a time, and either a video
 * poster with a mark icon or an error text. Listeners are attached once in the constructor and
 * read the messageInfo field at click time. After bind swaps that field, a recycled row therefore
 * reports its new message. Each listener forwards an action code, messageInfo and a flag to the
 * callback, and every listener except the plain row click also logs the event through
 * MessageCenterReporter.
 */
package com.cyvolio.downloadprovider.personal.message.viewholder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.callback.MessageItemCallback;
import com.cyvolio.downloadprovider.personal.message.data.MessageCenterReporter;
import com.cyvolio.downloadprovider.personal.message.data.vo.MessageInfo;

/**
 * 赞列表中视频消息的ViewHolder
 */
public final class BindData extends BaseMessageViewHolder {
    final ImageView thumbImage;
    final ImageView avatarImage;
    
    /**
     * Set only by bind, and every listener reads it when the click happens.
     */
    MessageInfo messageInfo;
    
	final MessageItemCallback callback;
	final View rootView;
	private ImageView markImage;
	private final TextView timeText;
	private final TextView replyNameText;
	private final LinearLayout rootLayout;
	private final TextView videoErrorText;
	
	public BindData(View root, MessageItemCallback callback) {
		super(root);
		this.callback = callback;
		this.rootView = root;
		
		avatarImage = (ImageView) root.findViewById(R.id.iv_avatar);
		thumbImage = (ImageView) root.findViewById(R.id.img_videoThumb);
		markImage = (ImageView) root.findViewById(R.id.iv_mark);
		replyNameText = (TextView) root.findViewById(R.id.tv_replyName);
		timeText = (TextView) root.findViewById(R.id.tv_time);
		rootLayout = (LinearLayout) root.findViewById(R.id.lin_root_view);
		videoErrorText = (TextView) root.findViewById(R.id.tv_video_error);
		
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					// Row taps and thumbnail taps both send code 3 with flag false, while the
					// other listeners pass true.
					callback.onItemClick(3, messageInfo, false);
				}
			}
		});
		
		root.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (callback != null) {
					callback.onItemClick(2, messageInfo, true);
					MessageCenterReporter.reportItemLongClick("zan_list", messageInfo.getType());
				}
				// Returning false leaves the long press unconsumed, so Android may also run the
				// row's click listener when the finger lifts, which sends code 3 as well.
				return false;
			}
		});
		
		replyNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onItemClick(1, messageInfo,true);
					MessageCenterReporter.reportItemClick("head_icon", String.valueOf(messageInfo.getId()), messageInfo.getSourceId(), "zan_list",
							messageInfo.getType());
				}
			}
		});
		
		avatarImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onItemClick(1, messageInfo, true);
					MessageCenterReporter.reportItemClick("head_icon", String.valueOf(messageInfo.getId()), messageInfo.getSourceId(), "zan_list",
							messageInfo.getType());
				}
			}
		});
		
		thumbImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onItemClick(3, messageInfo, false);
					MessageCenterReporter.reportItemClick("zan_content", String.valueOf(messageInfo.getId()), messageInfo.getSourceId(), "zan_list",
							messageInfo.getType());
				}
			}
		});
	}
	
	@Override
	public void bind(MessageInfo itemData) {
		// A null item throws IllegalArgumentException instead of leaving the row bound to stale
		// data.
		if (itemData == null || !(itemData instanceof MessageInfo)) {
			throw new IllegalArgumentException("itemData should be CommentInfo type");
		}
		
		messageInfo = itemData;
		//头像
		loadAvatar(messageInfo.getUserAvatar(), avatarImage);
		
		// An empty or null error text means the video is usable. Both branches set the visibility
		// of every affected view because a recycled holder may still carry the other branch's
		// state.
		String videoErrorTextMes = messageInfo.getVideoErrorTextMes();
		if (TextUtils.isEmpty(videoErrorTextMes)) {
			thumbImage.setVisibility(View.VISIBLE);
			markImage.setVisibility(View.VISIBLE);
			markImage.setImageResource(R.drawable.category_video);
			videoErrorText.setVisibility(View.GONE);
			
			String posterPath = itemData.getmPoster();
			// Glide caches the decoded resource on disk, shows the default image while loading or
			// when posterPath is null, and center-crops the bitmap into the thumbnail.
			Glide.with(thumbImage.getContext())
					.asBitmap()
					.load(posterPath)
					.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(R.drawable.choiceness_icon_default)
					.fallback(R.drawable.choiceness_icon_default)
					.centerCrop())
					.into(thumbImage);
		} else {
			thumbImage.setVisibility(View.GONE);
			markImage.setVisibility(View.GONE);
			videoErrorText.setVisibility(View.VISIBLE);
			videoErrorText.setText(videoErrorTextMes);
		}
		
		replyNameText.setText(messageInfo.getUserName());
        
		long time = messageInfo.getTime();
		// Non-positive times show nothing, and the empty text also clears a time left by a
		// previous row. The value is multiplied by 1000 first, so 1,700 is formatted as 1,700,000.
		if (time > 0) {
			CharSequence text = DurationFormatter.format(time * 1000);
			timeText.setText(text);
		} else {
			timeText.setText("");
		}
		
		// Unread rows get a flat light-blue fill. Read rows get the ripple drawable back, which
		// undoes the fill if the holder was reused.
		if (!messageInfo.isHasRead()) {
			rootLayout.setBackgroundColor(Color.parseColor("#f1fbff"));
		} else {
			rootLayout.setBackgroundResource(com.cyvolio.common.R.drawable.common_ripple_default_white_gray);
		}
	}
}
