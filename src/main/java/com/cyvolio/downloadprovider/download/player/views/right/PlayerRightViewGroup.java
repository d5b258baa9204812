/*
 * Right-hand control column of the player. It slides in and out with cached animations, hides
 * itself when the screen leaves full-screen mode, pads its right edge for landscape and a visible
 * status bar, and toggles a screen lock from its lock button. Locking saves and hides the record,
 * audio-track, floating-window, subtitle, subtitle-number and DLNA buttons, and unlocking restores
 * them. setViewVisibility writes the same saved fields, so the two paths share that state.
 * onFinishInflate must run before locking or changing visibility, since it looks up every child
 * view.
 */
package com.cyvolio.downloadprovider.download.player.views.right;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cyvolio.common.commonview.NumberView;
import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.player.views.PlayerViewGroupBase;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.util.StatusBarUtil;

public class PlayerRightViewGroup extends PlayerViewGroupBase implements android.view.View.OnClickListener {
	private View recordButton;
	private NumberView subtitleNumberView;
	private ImageView subtitleButton, dlnaButton, floatWindowButton, audioTrackButton;
	private ImageButton lockButton;
	private Animation showAnimation, hideAnimation;
	/**
	 * Toggled only through setScreenLock; onClick reads it to decide whether a tap locks or
	 * unlocks.
	 */
	public boolean screenLocked = false;

	/**
	 * Snapshots taken before hiding children and read back when restoring. recordVisibility is
	 * used only by setScreenLock, lockVisibility only by setViewVisibility.
	 */
	private int recordVisibility;
	private int audioTrackVisibility;
	private int floatWindowVisibility;
	private int subtitleVisibility;
	private int subtitleNumberVisibility;
	private int dlnaVisibility;
	private int lockVisibility;
	
    public PlayerRightViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerRightViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Acts only when not already visible. The slide-in animation is loaded once and reused, and
     * visibility is set immediately while it plays.
     */
    public final void show() {
    	if(getVisibility() != android.view.View.VISIBLE && getContext() != null) {
    		clearAnimation();
    		if(showAnimation == null) {
    			showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vod_control_bar_right_in);
    		}
    		startAnimation(showAnimation);
    		setVisibility(android.view.View.VISIBLE);
    	}
    }

	@Override
	public final void onScreenTypeChanged(int i) {
		super.onScreenTypeChanged(i);
		// Leaving full screen hides the column at once without animation; entering full screen
		// does not show it. Padding is recomputed on every screen-type change.
		if(!isFullScreen()) {
			hide(false);
		}
		updatePadding();
	}

	public final void hide(boolean byAnim) {
		if(getVisibility() == android.view.View.VISIBLE && getContext() != null) {
			clearAnimation();
			// With animation, visibility stays VISIBLE until RightViewHideListener runs at
			// animation end, so a second hide(true) meanwhile restarts the animation. The listener
			// is attached only when the animation is first loaded, and the cached instance keeps
			// it.
			if(byAnim) {
				if(hideAnimation == null) {
					hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vod_control_bar_right_out);
					hideAnimation.setAnimationListener(createHideAnimationListener());
				}
				startAnimation(hideAnimation);
			} else {
				setVisibility(android.view.View.GONE);
			}
		}
	}
	
	@NonNull
	private Animation.AnimationListener createHideAnimationListener()
	{
		return new RightViewHideListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_lock) {
			// Locking hides the control bars and the left column before the toast, then notifies
			// the root view. Unlocking notifies the root view first, then shows the left column.
			// Lock state and toast change even when the root view is null.
			if (!screenLocked) {
				setScreenLock(true);
				if (getPlayerRootView() != null) {
					getPlayerRootView().hideControlBars(true, 7);
					if (getPlayerRootView().getPlayerLeftViewGroup() != null) {
						getPlayerRootView().getPlayerLeftViewGroup().hide(true);
					}
				}
				XLToast.showToastWithDuration(getResources().getString(R.string.vod_toast_play_lock), 1);
				if (getPlayerRootView() != null) {
					getPlayerRootView().onScreenLocked();
				}
			} else {
				setScreenLock(false);
				if (getPlayerRootView() != null) {
					getPlayerRootView().onScreenUnlocked();
					if (getPlayerRootView().getPlayerLeftViewGroup() != null) {
						getPlayerRootView().getPlayerLeftViewGroup().show();
					}
				}
				XLToast.showToastWithDuration(getResources().getString(R.string.vod_toast_play_unlock), 1);
			}
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Each id must exist in the inflated layout, since setScreenLock and setViewVisibility
		// dereference these fields without null checks.
		recordButton = findViewById(R.id.btn_record);
		subtitleButton  = (ImageView)findViewById(R.id.right_subtitle_button);
		subtitleNumberView = (NumberView)findViewById(R.id.right_subtitle_number_view);
		dlnaButton = (ImageView) findViewById(R.id.right_btn_dlna);
		floatWindowButton = (ImageView) findViewById(R.id.right_float_window_btn);
		audioTrackButton = (ImageView) findViewById(R.id.right_btn_audiotrack);

		lockButton = (ImageButton) findViewById(R.id.btn_lock);
		lockButton.setOnClickListener(this);
        updatePadding();
	}

	private void setScreenLock(boolean lock) {
		if (lock) {
			screenLocked = true;
			lockButton.setImageResource(R.drawable.vod_player_btn_lock_selector);
			// Visibilities are saved before forcing GONE, so unlocking returns each button to its
			// prior state; a button already GONE stays GONE. The lock button itself stays shown.
			recordVisibility = recordButton.getVisibility();
			audioTrackVisibility = audioTrackButton.getVisibility();
			floatWindowVisibility = floatWindowButton.getVisibility();
			subtitleVisibility = subtitleButton.getVisibility();
			subtitleNumberVisibility = subtitleNumberView.getVisibility();
			dlnaVisibility = dlnaButton.getVisibility();

			recordButton.setVisibility(android.view.View.GONE);
			audioTrackButton.setVisibility(android.view.View.GONE);
			floatWindowButton.setVisibility(android.view.View.GONE);
			subtitleButton.setVisibility(android.view.View.GONE);
			subtitleNumberView.setVisibility(android.view.View.GONE);
			dlnaButton.setVisibility(android.view.View.GONE);

		} else {
			screenLocked = false;
			lockButton.setImageResource(R.drawable.vod_player_btn_lock_open_selector);
			recordButton.setVisibility(recordVisibility);
			audioTrackButton.setVisibility(audioTrackVisibility);
			floatWindowButton.setVisibility(floatWindowVisibility);
			subtitleButton.setVisibility(subtitleVisibility);
			subtitleNumberView.setVisibility(subtitleNumberVisibility);
			dlnaButton.setVisibility(dlnaVisibility);
		}
	}
    
    private void updatePadding() {
    	
    	// Right padding is the status-bar height (only in landscape with the bar visible) plus a
    	// dimension chosen by orientation. For example, a 24px bar plus 16px landscape padding
    	// gives 40px; the float sum is truncated to int.
    	int statusHeight = 0;
    	
    	boolean b = isLandscape();
		if (b) {
			if (StatusBarUtil.isBarVisible(getContext())) {
				statusHeight = StatusBarUtil.getBarHeight(getContext());
			}
		}

    	float padding_default = getContext().getResources()
    			.getDimension(R.dimen.vod_player_viewgroup_right_padding_default);
		float padding_horizon = getContext().getResources()
				.getDimension(R.dimen.vod_player_viewgroup_right_padding_horizon);
		float padding = isLandscape() ? padding_horizon : padding_default;
		
		setPadding(0, 0, (int) (statusHeight + padding), 0);

    }

	/**
	 * With false, it saves current visibilities and turns each shown button INVISIBLE, keeping
	 * GONE ones GONE, while the lock button always goes GONE. With true, it restores the saved
	 * values, for example DLNA VISIBLE becomes INVISIBLE, then VISIBLE again. The record button is
	 * untouched here.
	 */
	public void setViewVisibility(boolean b) {
		
		if (!b) {
			audioTrackVisibility = audioTrackButton.getVisibility();
			floatWindowVisibility = floatWindowButton.getVisibility();
			subtitleVisibility = subtitleButton.getVisibility();
			subtitleNumberVisibility = subtitleNumberView.getVisibility();
			dlnaVisibility = dlnaButton.getVisibility();
			lockVisibility = lockButton.getVisibility();
		}

		int gone = android.view.View.GONE;
		int self = android.view.View.INVISIBLE;
		
		dlnaButton.setVisibility(b ? dlnaVisibility : dlnaVisibility == gone ? gone :self);
		floatWindowButton.setVisibility(b ? floatWindowVisibility : floatWindowVisibility == gone ? gone :self);
		subtitleButton.setVisibility(b ? subtitleVisibility : subtitleVisibility == gone ? gone :self);
		subtitleNumberView.setVisibility(b ? subtitleNumberVisibility : subtitleNumberVisibility == gone ? gone :self);
		audioTrackButton.setVisibility(b ? audioTrackVisibility : audioTrackVisibility == gone ? gone :self);
		lockButton.setVisibility(b ? lockVisibility : gone);
    }
}
