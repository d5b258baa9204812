/*
 * Turns the visibility hint and the resume/pause lifecycle into paired onUserVisible and
 * onUserInvisible callbacks for pages shown in tabs or pagers. updateVisibility records each hint
 * (setUserVisibleHint routes through it with the tab-switch flag false). A visible callback fires
 * only while resumed and not already dispatched, and an invisible callback fires only after a
 * visible one, so each show is matched by one hide. onResume and onPause replay the dispatch while
 * the hint is true, and flags mark the first visit and first hide.
 */
package com.cyvolio.downloadprovider.frame;

public abstract class BasePageFragment extends BaseCacheViewFragment {
	/**
	 * Set in onResume and cleared in onPause; dispatchUserVisible does nothing while it is false.
	 */
	private boolean resumed = false;
	/**
	 * True between an onUserVisible and the next onUserInvisible, which keeps either callback from
	 * firing twice in a row.
	 */
	protected boolean visibleDispatched = false;
	private boolean firstVisit = true;
	private boolean firstHide = true;
	/**
	 * Keeps the tab-switch flag of a hint that arrived while paused, so onResume can pass it on;
	 * each dispatch clears it.
	 */
	private boolean fromTabSwitch = false;

	protected boolean prepared = false;

	private String tag;

	public BasePageFragment() {
		tag = getClass().getSimpleName();
	}

	/**
	 * 父fragment可见
	 * 
	 * @param isVisible
	 */
	public void onParentVisible(boolean isVisible) {
	}

	/**
	 * @param isVisibleToUser
	 * @param isFromMainTabSwitch
	 *            是否从主页签切换
	 */
	public void updateVisibility(boolean isVisibleToUser,
			boolean isFromMainTabSwitch) {
		super.setUserVisibleHint(isVisibleToUser);
		new StringBuilder("setUserVisibleHint--isVisibleToUser=").append(isVisibleToUser)
				.append("|isFromMainTabSwitch=").append(isFromMainTabSwitch).append("|").append(this);
		fromTabSwitch = isFromMainTabSwitch;

		if (isVisibleToUser) {
			dispatchUserVisible(isFromMainTabSwitch);
		} else {
			dispatchUserInvisible();
		}
	}

	private void dispatchUserVisible(boolean isFromMainTabSwitch) {
		// Example: a true hint arriving while paused stops here; the later onResume sees
		// getUserVisibleHint() true and dispatches with the saved fromTabSwitch.
		if (visibleDispatched || !resumed) {
			return;
		}

		visibleDispatched = true;
		if (firstVisit) {
			onUserVisible(true, isFromMainTabSwitch);
			firstVisit = false;
		} else {
			onUserVisible(false, isFromMainTabSwitch);
		}
		fromTabSwitch = false;
	}

	private void dispatchUserInvisible() {
		if (!visibleDispatched) {
			return;
		}

		visibleDispatched = false;
		if (firstHide) {
			onUserInvisible(true);
			firstHide = false;
		} else {
			onUserInvisible(false);
		}
		fromTabSwitch = false;
	}

	/**
	 * @param isFirstVisit
	 * @param isFromMainTabSwitch
	 *            是否从主页签切换
	 */
	public void onUserVisible(boolean isFirstVisit, boolean isFromMainTabSwitch) {
		new StringBuilder("onUserVisible--first=").append(isFirstVisit).append("|isFromMainTabSwitch=")
				.append(isFromMainTabSwitch);
	}

	public void onUserInvisible(boolean isFirstNotVisible) {

	}

	protected void onChildVisibilityChanged(boolean isChildVisible) {

	}

	public void markPrepared() {
		this.prepared = true;
	}

	public void markUnprepared() {
		this.prepared = false;
	}

	public void onParentPrepared() {

	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		updateVisibility(isVisibleToUser, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		new StringBuilder("onStart--").append(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		new StringBuilder("onStop--").append(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		if (getUserVisibleHint() )
			dispatchUserVisible(fromTabSwitch);
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		// With a false hint the hide was already delivered by updateVisibility, so only a true
		// hint needs dispatching here.
		if (getUserVisibleHint())
			dispatchUserInvisible();
	}



}
