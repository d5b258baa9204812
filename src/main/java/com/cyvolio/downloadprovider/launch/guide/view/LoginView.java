/*
 * Bottom guide panel offering WeChat, QQ and account sign-in. The base constructor inflates the
 * login layout into the stub first, and each button click is then routed by view id to the
 * matching login callback on the adapter.
 */
package com.cyvolio.downloadprovider.launch.guide.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.cyvolio.downloadprovider.launch.guide.GuideContract.GuideAdapter;
import com.cyvolio.downloadprovider.lite.R;

public final class LoginView extends GuideBaseView implements View.OnClickListener {

	private TextView wechatButton = null;
	private TextView qqButton = null;
	private TextView accountButton = null;

	public LoginView(Activity activity, ViewStub stub, GuideAdapter adapter) {
		super(activity, stub, adapter);
		// Lookups go through the activity because the inflated stub content is now part of its
		// view hierarchy; they would fail before the super call inflates it.
		wechatButton = (TextView) activity.findViewById(R.id.btn_wechat);
		qqButton = (TextView) activity.findViewById(R.id.btn_qq);
		accountButton = (TextView) activity.findViewById(R.id.btn_account);
		wechatButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		accountButton.setOnClickListener(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.guide_bottom_login_view;
	}

	@Override
	public final void onClick(View v) {
		// A click from any view other than these three buttons is ignored.
		int id = v.getId();
		if (id == R.id.btn_wechat) {
			adapter.onWechatLogin();
		} else if (id == R.id.btn_qq) {
			adapter.onQqLogin();
		} else if (id == R.id.btn_account) {
			adapter.onAccountLogin();
		}
	}
}
