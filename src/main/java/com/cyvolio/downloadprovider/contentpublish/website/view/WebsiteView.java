/*
 * Shows a website as an icon, title and URL inside a FrameLayout. An attribute read at
 * construction picks one of two layouts, and bindInfo fills the inflated views, sizing and loading
 * the icon differently for each layout.
 */
package com.cyvolio.downloadprovider.contentpublish.website.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteImageHelper;
import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.lite.R;

public class WebsiteView extends FrameLayout {
	private ImageView iconView;
	private TextView titleView, urlView;
	private boolean compactMode;

	public WebsiteView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public WebsiteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WebsiteView);
		// Index 0 of the WebsiteView styleable is read as a flag; when it is true the compact
		// layout is used.
		final boolean defaultUi = a.getBoolean(0, false);
		a.recycle();
		// compactMode must be set before inflation because getLayoutId reads it, and the layout is
		// inflated only once, so the mode is fixed for the view's lifetime.
		if (defaultUi) compactMode = true;
		final View root = LayoutInflater.from(getContext()).inflate(
				getLayoutId(), WebsiteView.this, true);
		iconView = root.findViewById(R.id.iv_res);
		titleView = root.findViewById(R.id.tv_link_title);
		urlView = root.findViewById(R.id.tv_link_url);
	}

	private int getLayoutId() {
		return compactMode ? R.layout.website_default_view : R.layout.website_view;
	}

	public final void bindInfo(WebsiteInfo info) {
		// A null website shows placeholder text with default icon sizing and a hidden URL, and
		// loads no image.
		if (info == null) {
			WebsiteImageHelper.adjustDefaultSize(iconView, "", 0, 0);
			titleView.setText("该链接已删除");
			urlView.setVisibility(GONE);
			return;
		}
		if (!TextUtils.isEmpty(info.title)) {
			titleView.setText(info.title);
			titleView.setVisibility(VISIBLE);
		} else {
			titleView.setVisibility(GONE);
		}
		// The URL view is made visible again because an earlier null bind may have hidden it.
		urlView.setVisibility(VISIBLE);
		urlView.setText(info.url);
		if (compactMode) {
			int defaultDrawable = R.drawable.website_icon_default_vertical;
			// When adjustDefaultSize returns true, the square default image replaces the vertical
			// one.
			if (WebsiteImageHelper.adjustDefaultSize(iconView, info.imageUrl, info.imageWidth, info.imageHeight)) {
				defaultDrawable = R.drawable.website_icon_default_square;
			}
			ChoicenessImageLoader.getInstance().loadImage(getContext(), iconView,
					info.imageUrl, R.drawable.choiceness_icon_default, defaultDrawable, 0);
		} else {
			// The full layout uses adjustSize and a different pair of placeholder images.
			WebsiteImageHelper.adjustSize(iconView, info.imageUrl, info.imageWidth, info.imageHeight);
			ChoicenessImageLoader.getInstance().loadImage(getContext(), iconView, info.imageUrl,
					R.drawable.round_view_holder, R.drawable.website_icon_default_square_1, 10);
		}
	}
}
