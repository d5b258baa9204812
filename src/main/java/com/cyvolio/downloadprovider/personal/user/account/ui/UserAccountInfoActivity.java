package com.cyvolio.downloadprovider.personal.user.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.commonview.TitleBarHolder;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.account.address.UserAddressManager;
import com.cyvolio.downloadprovider.personal.user.account.address.ui.UserRegionSelectProvinceActivity;

/**
 * The signed-in user's account: nickname, user id and region. A tap on the region opens the
 * region picker; the region shown is read again each time the screen comes back.
 */
public class UserAccountInfoActivity extends BaseActivity {
    TextView nicknameView;
    TextView userIdView;
    TextView addressView;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserAccountInfoActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_info);
        TitleBarHolder titleBar = new TitleBarHolder(this);
        titleBar.titleText.setText(R.string.user_account_info_title);
        this.nicknameView = (TextView) findViewById(R.id.user_account_nickname);
        this.userIdView = (TextView) findViewById(R.id.user_account_userid);
        this.addressView = (TextView) findViewById(R.id.user_account_address);
        findViewById(R.id.user_account_address_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserAccountInfoActivity.this, UserRegionSelectProvinceActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!LoginHelper.isLoggedIn()) {
            finish();
            return;
        }
        this.nicknameView.setText(LoginHelper.getInstance().getNickName());
        this.userIdView.setText(String.valueOf(LoginHelper.getUserId()));
        String address = UserAddressManager.getInstance().getAddress();
        this.addressView.setText(TextUtils.isEmpty(address) ? getString(R.string.user_account_info_address_empty) : address);
    }
}
