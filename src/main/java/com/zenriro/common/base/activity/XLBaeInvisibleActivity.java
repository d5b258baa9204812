package com.zenriro.common.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/** An activity with no window of its own to show (it hands work to another app and waits for the answer). */
public class XLBaeInvisibleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
