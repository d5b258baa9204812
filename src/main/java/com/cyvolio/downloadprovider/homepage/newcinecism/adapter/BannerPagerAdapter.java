/*
 * Supplies banner pages to a ViewPager from the public items list. Each page is inflated per
 * position and filled from one CinecismBannerInfo with a cover, title, avatars, comment text and a
 * type badge. The page root carries its item as a tag and this adapter as its click listener, so
 * onClick reads the item back and forwards it to the ViewItemCallback. The comment line gets its
 * own BannerClickListener instead. Every built page is also passed to CinecismReport.putBannerInfo
 * with its position.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.newcinecism.CinecismReport;
import com.cyvolio.downloadprovider.homepage.newcinecism.ViewItemCallback;
import com.cyvolio.downloadprovider.homepage.newcinecism.data.CinecismBannerInfo;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.video.common.view.IconPagerAdapter;

import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter implements OnClickListener, IconPagerAdapter {
    /**
     * Assigned from outside. instantiateItem reads it without a null check, and the pager never
     * asks for a page while it is null because getCount returns 0 then.
     */
    public List<CinecismBannerInfo> items;
    /**
     * May be null, in which case page taps are ignored.
     */
    private final ViewItemCallback<CinecismBannerInfo> clickListener;

    public BannerPagerAdapter(ViewItemCallback<CinecismBannerInfo> clickListener) {
        this.clickListener = clickListener;
    }

    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final int getIconRes() {
        return R.drawable.home_selector_indicator;
    }

    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        CinecismBannerInfo item = this.items.get(position);
        View view = View.inflate(container.getContext(), R.layout.item_cinecism_looper_item, null);
        ImageView cover = (ImageView) view.findViewById(R.id.cinecism_looper_item_cover);
        TextView title = (TextView) view.findViewById(R.id.cinecism_looper_item_title);
        TextView cinecism_comment_count = (TextView) view.findViewById(R.id.cinecism_comment_count);
        TextView cinecism_comment = (TextView) view.findViewById(R.id.cinecism_comment);
        ImageView cinecism_avatar_0 = (ImageView) view.findViewById(R.id.cinecism_avatar_0);
        ImageView cinecism_avatar_1 = (ImageView) view.findViewById(R.id.cinecism_avatar_1);
        ImageView cinecism_avatar_2 = (ImageView) view.findViewById(R.id.cinecism_avatar_2);
        TextView cinecism_looper_item_banner_type = (TextView) view.findViewById(R.id.cinecism_looper_item_banner_type);
        ChoicenessImageLoader.getInstance();
        ChoicenessImageLoader.loadImage(item.coverUrl, cover, 10);
        title.setText(item.title);
        String type = item.type;
        // Avatars and the comment count appear only for non-link banners that have an avatar list,
        // and setVisibility(0) is View.VISIBLE. For example, two URLs fill slots 0 and 1, while
        // five URLs fill all three slots and ignore the rest.
        if (item.avatarUrls != null && !"link".equals(type)) {
            int count = item.avatarUrls.size();
            if (count > 0) {
                cinecism_avatar_0.setVisibility(0);
                ChoicenessImageLoader.getInstance();
                ChoicenessImageLoader.loadAvatar(item.avatarUrls.get(0), cinecism_avatar_0);
                if (count > 1) {
                    cinecism_avatar_1.setVisibility(0);
                    ChoicenessImageLoader.getInstance();
                    ChoicenessImageLoader.loadAvatar(item.avatarUrls.get(1), cinecism_avatar_1);
                }
                if (count > 2) {
                    cinecism_avatar_2.setVisibility(0);
                    ChoicenessImageLoader.getInstance();
                    ChoicenessImageLoader.loadAvatar(item.avatarUrls.get(2), cinecism_avatar_2);
                }
                // The count is shown whenever at least one avatar exists and is formatted from
                // commentCount.
                cinecism_comment_count.setVisibility(0);
                cinecism_comment_count.setText(view.getContext().getResources().getString(R.string.cinecism_comment_count, new Object[]{Integer.valueOf(item.commentCount)}));
            }
        }
        // Only cinecism and short_video banners show the movie name line.
        if ("cinecism".equals(type) || "short_video".equals(type)) {
            cinecism_comment.setVisibility(0);
            String s = item.movieName;
            // Long movie names are cut to 11 characters
            if (s != null && s.length() > 11) {
                // For example, a 15-character name keeps its first 11 characters plus two dots,
                // giving 13 characters.
                s = s.substring(0, 11) + "..";
            }
            // A null or empty name leaves the inflated text in place, even though the line was
            // already made visible.
            if (!(s == null || s.isEmpty())) {
                cinecism_comment.setText(view.getContext().getString(R.string.cinecism_feed_movie_name, new Object[]{s}));
            }
        }
        // The listener is attached for every type, including types whose comment line stays
        // hidden.
        cinecism_comment.setOnClickListener(new BannerClickListener(this, item, position));
        // Any type other than these four leaves the inflated badge text and background unchanged.
        if ("cinecism".equals(type)) {
            cinecism_looper_item_banner_type.setText(R.string.banner_cinecism);
            cinecism_looper_item_banner_type.setBackgroundResource(R.drawable.cinecism_banner_type_color_2);
        } else if ("movie".equals(type)) {
            cinecism_looper_item_banner_type.setText(R.string.banner_movie);
            cinecism_looper_item_banner_type.setBackgroundResource(R.drawable.cinecism_banner_type_color_3);
        } else if ("short_video".equals(type)) {
            cinecism_looper_item_banner_type.setText(R.string.banner_short_moive);
            cinecism_looper_item_banner_type.setBackgroundResource(R.drawable.cinecism_banner_type_color_1);
        } else if ("link".equals(type)) {
            cinecism_looper_item_banner_type.setText(R.string.banner_link);
            cinecism_looper_item_banner_type.setBackgroundResource(R.drawable.cinecism_banner_type_color_0);
        }
        // The tag pairs with onClick, which casts it back to the banner item.
        view.setTag(item);
        view.setOnClickListener(this);
        container.addView(view);
        // This runs each time the pager builds this position, not only on the first build.
        CinecismReport.putBannerInfo(position, item);
        // The inflated view itself serves as the page key: isViewFromObject compares it by
        // identity and destroyItem removes it.
        return view;
    }

    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public final void onClick(View v) {
        int id = v.getId();
        CinecismBannerInfo info = (CinecismBannerInfo) v.getTag();
        // Only a view whose id is item_cinecism_looper_item_layout is forwarded, along with the
        // item taken from its tag.
        if (id == R.id.item_cinecism_looper_item_layout && this.clickListener != null) {
            this.clickListener.onViewItemClick(v, info);
        }
    }
}
