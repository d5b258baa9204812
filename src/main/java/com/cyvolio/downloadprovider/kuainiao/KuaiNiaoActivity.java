package com.cyvolio.downloadprovider.kuainiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Shows the broadband speed-up page (KuaiNiaoFragment) full screen.
 */
public class KuaiNiaoActivity extends FragmentActivity {
    public static final String EXTRA_FROM = "from";

    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, KuaiNiaoActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, KuaiNiaoFragment.newInstance(getIntent().getStringExtra(EXTRA_FROM)))
                    .commit();
        }
    }
}
