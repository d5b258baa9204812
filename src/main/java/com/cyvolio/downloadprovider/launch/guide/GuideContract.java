/*
 * Declares the two callback surfaces of the guide screen: GuideAdapter receives page, navigation
 * and login events and supplies poster resources by index, while GuideBottomListener is the bottom
 * area that is given an adapter and account listeners and switched between experience, login,
 * loading and hidden states.
 */
package com.cyvolio.downloadprovider.launch.guide;

import com.cyvolio.downloadprovider.member.login.account.LoginCallbacks.AccountActionListener;

/**
 * 引导页接口定义
 */
public interface GuideContract {

	public interface GuideAdapter {
		/**
		 * NormalItemView treats a return of -1 as no poster and leaves its image unchanged.
		 */
		int getPosterResId(int index);

		void onItemChanged(int position, int total);

		void onPageSelected(int position);

		void onStart();

		void onSkip();

		void onNext();

		void onAccountLogin();

		void onQqLogin();

		void onWechatLogin();

		void onExperience();

		void onBack();

		void onFinish();

		void onClose();

		void onRetry();
	}

	/**
	 * 引导页底部试图UI抽象
	 * 
	 */
	public interface GuideBottomListener {
		void setAdapter(GuideAdapter adapter);
		void refresh();
		void setCurrentPage(int position);
		void setAccountListener(AccountActionListener listener);
		void setEnabled(boolean enabled);

		void showExperience();
		void showLogin();
		void showLoading();
		void hide();

		void onGuideShown();
		void onGuideHidden();
		
		void setLoginListener(AccountActionListener listener);
	}

}
