/*
 * Shows one member dynamic message as a card. The constructor inflates the layout, finds its views
 * and attaches a DynamicClickListener. bind copies the item's tips, title, desc and represent text
 * into the views and formats the timestamp with DurationFormatter. It also stores the item as the
 * card's tag for the click listener. The image is loaded through Glide only for http or https
 * URLs; anything else shows a fixed "not found" poster.
 */
package com.cyvolio.downloadprovider.publiser.per.dynamic;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.util.DurationFormatter;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.publiser.per.BaseViewHolder;
import com.cyvolio.downloadprovider.publiser.per.PersonalItem;

/**
 * Views are found once in the constructor and reused for each bind.
 */
public final class MemberDynamicViewHolder extends BaseViewHolder<ItemData> {

    private View         rootView           = null;

    private TextView     mainTitle        = null;

    private TextView     subTitle        = null;

    private TextView     description        = null;

    private TextView     tip        = null;

    private TextView     time        = null;

    private ImageView     image = null;

    public MemberDynamicViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_dynamic_member_msg_item, parent, false));
        rootView = itemView;
        mainTitle = (TextView) itemView.findViewById(R.id.member_dynamic_main_title_tv);
        subTitle = (TextView) itemView.findViewById(R.id.member_dynamic_sub_title_tv);
        description = (TextView) itemView.findViewById(R.id.member_dynamic_description_tv);
        tip = (TextView) itemView.findViewById(R.id.member_dynamic_tip_tv);
        time = (TextView) itemView.findViewById(R.id.member_dynamic_time_tv);
        image = (ImageView) itemView.findViewById(R.id.member_dynamic_img_iv);
        // The listener reads whatever item the latest bind stored, so a recycled card opens its
        // current item.
        itemView.setOnClickListener(new DynamicClickListener(this));
    }

    @Override
    public final void bind(PersonalItem<ItemData> item) {
        ItemData data = item.data;
        // Must be set before any early exit, because DynamicClickListener navigates from this tag.
        rootView.setTag(data);

        tip.setText(data.tips);
        mainTitle.setText(data.title);
        subTitle.setText(data.desc);
        description.setText(data.represent);
        // timestamp is the long parsed from the response, which is 0 when the field was absent.
        time.setText(DurationFormatter.format(data.timestamp));

        String imageUrl = "";
        if(URLUtil.isHttpsUrl(data.image) || URLUtil.isHttpUrl(data.image)) {
            imageUrl = data.image;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // The RESOURCE disk cache stores the decoded, center-cropped bitmap. The same default
            // icon is used while loading, on error and for a null model.
            Glide.with(image.getContext()).asBitmap().load(imageUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop()
                    .error(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default).placeholder(R.drawable.choiceness_icon_default))
                    .into(image);
        } else {
            // Set explicitly so a recycled view never keeps the previous item's bitmap.
            image.setImageResource(R.drawable.publisher_dynamic_video_not_found_poster);
        }
    }
}
