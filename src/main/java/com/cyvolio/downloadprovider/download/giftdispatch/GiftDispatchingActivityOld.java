package com.cyvolio.downloadprovider.download.giftdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The red-packet gift page: the offer's detail image and the red-packet types it hands out.
 */
public class GiftDispatchingActivityOld extends Activity {
    public static final String EXTRA_TYPES = "gift_types";
    public static final String EXTRA_IMAGE = "gift_image";

    public static void start(Context context, String[] types, String imageUrl) {
        Intent intent = new Intent(context, GiftDispatchingActivityOld.class);
        intent.putExtra(EXTRA_TYPES, types);
        intent.putExtra(EXTRA_IMAGE, imageUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView types = new TextView(this);
        String[] list = getIntent().getStringArrayExtra(EXTRA_TYPES);
        types.setText("红包类型：" + (list == null ? "" : TextUtils.join("、", list)));
        root.addView(types);
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_IMAGE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(image);
        }
    }
}
