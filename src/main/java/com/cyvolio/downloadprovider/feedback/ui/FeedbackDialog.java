/*
 * Shows a two-panel popup next to an anchor view for reporting feedback on an item, and passes the
 * chosen reason to a FeedbackViewModel. The constructor builds the first panel. Its rows either
 * submit a first-level reason at once or switch to a second panel of five finer reasons, which is
 * built lazily the first time it is needed; the back button returns to the first panel.
 * adjustPosition must run before show, because it sets showAbove, which picks the entry and exit
 * animations and the pivot of the resize animation. Every submission goes through applyReason,
 * which fills the FeedbackInfo, reports and commits it, then starts the animated dismiss, whose
 * end clears the view model's dialog state.
 */
package com.cyvolio.downloadprovider.feedback.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.androidutil.ScreenUtil;
import com.cyvolio.downloadprovider.dialog.AppBaseDialog;
import com.cyvolio.downloadprovider.feedback.model.FeedbackConfig.FEED_BACK_REASON;
import com.cyvolio.downloadprovider.feedback.model.FeedbackInfo;
import com.cyvolio.downloadprovider.feedback.model.FeedbackViewModel;
import com.cyvolio.downloadprovider.lite.R;

import java.util.List;

/**
 * Serves as the click listener for every clickable view in both panels and for the outer root;
 * onClick tells them apart by view id.
 */
public final class FeedbackDialog extends AppBaseDialog implements OnClickListener {
    Button commitButton;
    RadioGroup reasonGroup;
    EditText descriptionEditText;
    FeedbackViewModel viewModel;
    /**
     * The view the popup is placed against; its height and its screen position, captured in the
     * constructor, drive adjustPosition.
     */
    private View anchorView;
    private FeedbackInfo feedbackInfo;
    private FrameLayout rootView;
    private FrameLayout contentView;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    /**
     * Panel heights in pixels with 0.5 added, so the int casts round to the nearest pixel (299.6
     * becomes 300); they also give the scale ratios when switching panels.
     */
    private float firstLayoutHeight;
    private float secondLayoutHeight;
    /**
     * Screen position of the anchor, captured once in the constructor; adjustPosition does not see
     * later moves of the anchor.
     */
    private int[] anchorLocation = new int[2];
    /**
     * Set only by adjustPosition when the popup goes above the anchor; read by show, dismiss and
     * the resize animation.
     */
    private boolean showAbove = false;
    /**
     * Records which panel is visible, so dismiss fades out the right one.
     */
    private volatile boolean isFirstLayoutShown = true;
    /**
     * Guards dismiss so that a second call while the exit animation runs does nothing.
     */
    private volatile boolean isDismissing = false;

    public FeedbackDialog(View view, FeedbackInfo feedbackInfo, FeedbackViewModel feedbackViewModel) {
        super(view.getContext(), R.style.AccessibilityDialog);
        setContentView(R.layout.choiceness_feedback_dialog);
        getWindow().setSoftInputMode(18);
        fitWindowContent();
        this.anchorView = view;
        this.feedbackInfo = feedbackInfo;
        this.viewModel = feedbackViewModel;
        if (getWindow() != null) {
            getWindow().setGravity(48);
        }
        if (this.viewModel.currentInfo.showDefriendAuthor) {
            this.firstLayoutHeight = 0.5f + getContext().getResources().getDimension(R.dimen.feedback_first_layout_three_button_height);
        } else {
            this.firstLayoutHeight = 0.5f + getContext().getResources().getDimension(R.dimen.feedback_first_layout_two_button_height);
        }
        if (this.viewModel.currentInfo.isChoiceness) {
            this.secondLayoutHeight = 0.5f + getContext().getResources().getDimension(R.dimen.choiceness_feedback_second_layout_height);
        } else {
            this.secondLayoutHeight = 0.5f + getContext().getResources().getDimension(R.dimen.ad_feedback_second_layout_height);
        }
        this.rootView = (FrameLayout) findViewById(R.id.feedback_root_view);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.rootView.getLayoutParams();
        // The root is sized to the second panel's height, which is the height adjustPosition
        // reserves, so the popup area stays fixed while the inner content view resizes between
        // panels.
        layoutParams.height = (int) this.secondLayoutHeight;
        this.rootView.setLayoutParams(layoutParams);
        this.rootView.setOnClickListener(this);
        this.contentView = (FrameLayout) findViewById(R.id.feedback_white_view);
        this.firstLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.choiceness_feedback_first_dialog, null);
        this.contentView.addView(this.firstLayout);
        // The not-interested row carries the reason for the current feedback type in its tag;
        // onClick reads it back from there.
        View notInterestedView = findViewById(R.id.feedback_not_interested_layout);
        FEED_BACK_REASON notInterestedReason = FEED_BACK_REASON.getNotInterestedReason(this.viewModel.currentInfo.feedbackType);
        notInterestedView.setTag(notInterestedReason);
        notInterestedView.setOnClickListener(this);
        ((TextView) findViewById(R.id.feedback_not_interested_text)).setText(notInterestedReason.reasonTitleStringResId);
        ((TextView) findViewById(R.id.feedback_not_interested_desc_text)).setText(notInterestedReason.reasonDescStringResId);
        findViewById(R.id.feedback_spam_layout).setOnClickListener(this);
        View defriendAuthorView = findViewById(R.id.feedback_defriend_author_layout);
        // The third row appears only when showDefriendAuthor is set, which matches the
        // three-button height chosen above.
        defriendAuthorView.setVisibility(this.viewModel.currentInfo.showDefriendAuthor ? 0 : 8);
        defriendAuthorView.setTag(FEED_BACK_REASON.getDefriendAuthorReason(this.viewModel.currentInfo.feedbackType));
        defriendAuthorView.setOnClickListener(this);
        ((TextView) findViewById(R.id.feedback_defriend_author_text)).setText(getContext().getString(R.string.feedback_defriend_author, new Object[]{this.feedbackInfo.authorName}));
        view.getLocationOnScreen(this.anchorLocation);
        // Reports action 0 when the dialog is created; later selections report 1 for first-panel
        // rows and 2 for second-panel reasons.
        feedbackViewModel.reportEvent(this.feedbackInfo, 0);
    }

    /**
     * Only the defriend-author title takes a format argument, the author name wrapped in braces;
     * all other titles are plain strings. The info is stored, reported and committed, then the
     * dialog closes with its exit animation.
     */
    private void applyReason(int titleResId, int reasonCode, int action, String content) {
        String reasonText = titleResId == R.string.feedback_defriend_author ? getContext().getString(titleResId, new Object[]{"{" + this.feedbackInfo.authorName + "}"}) : getContext().getResources().getString(titleResId);
        this.feedbackInfo.reason = reasonText;
        this.feedbackInfo.sortIndex = reasonCode;
        this.feedbackInfo.content = content;
        this.viewModel.setFeedbackInfo(this.feedbackInfo);
        this.viewModel.reportEvent(this.feedbackInfo, action);
        this.viewModel.commitFeedback();
        dismiss();
    }

    /**
     * Sets the content view to the height of the panel being shown; the root keeps its fixed size.
     */
    private void updateContentHeight(boolean showFirst) {
        ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
        if (showFirst) {
            layoutParams.height = (int) this.firstLayoutHeight;
        } else {
            layoutParams.height = (int) this.secondLayoutHeight;
        }
        this.contentView.setLayoutParams(layoutParams);
    }

    /**
     * Makes the view visible only when the fade starts, so it never appears at full opacity before
     * the animation.
     */
    private void fadeIn(final View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.feedback_fade_in);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(0);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(loadAnimation);
    }

    private void onReasonSelected(FEED_BACK_REASON reason, int action, String content) {
        applyReason(reason.reasonTitleStringResId, reason.reasonCode, action, content);
    }

    // Commit needs a chosen reason and a description of at least 7 characters.
    private void updateCommitButtonState() {
        // Both the radio listener and the text watcher call this, so the button follows either
        // input in any order; the length counts every character, so "abc def" is 7 and passes.
        boolean enabled = this.reasonGroup.getCheckedRadioButtonId() >= 0 && this.descriptionEditText.getText().toString().length() >= 7;
        this.commitButton.setEnabled(enabled);
    }

    /**
     * Scales only vertically, from the old height as a fraction of the new one up to full size;
     * going from 300px to 600px starts at 0.5. When shown above, the pivot is the new panel's
     * bottom, so the content grows upward away from the anchor; otherwise the pivot is the top.
     */
    private void playScaleAnimation(boolean showFirst) {
        ScaleAnimation scaleAnimation;
        if (showFirst) {
            if (this.showAbove) {
                scaleAnimation = new ScaleAnimation(1.0f, 1.0f, this.secondLayoutHeight / this.firstLayoutHeight, 1.0f, 0.0f, this.firstLayoutHeight);
            } else {
                scaleAnimation = new ScaleAnimation(1.0f, 1.0f, this.secondLayoutHeight / this.firstLayoutHeight, 1.0f, 0.0f, 0.0f);
            }
        } else {
            if (this.showAbove) {
                scaleAnimation = new ScaleAnimation(1.0f, 1.0f, this.firstLayoutHeight / this.secondLayoutHeight, 1.0f, 0.0f, this.secondLayoutHeight);
            } else {
                scaleAnimation = new ScaleAnimation(1.0f, 1.0f, this.firstLayoutHeight / this.secondLayoutHeight, 1.0f, 0.0f, 0.0f);
            }
        }
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(200);
        this.contentView.startAnimation(scaleAnimation);
    }

    /**
     * Returning to the first panel is reached only from the second panel's back button, so
     * secondLayout exists by then. The second panel is inflated once, on the first switch, from
     * the choiceness or the ad layout.
     */
    private void switchLayout(boolean showFirst) {
        if (showFirst) {
            fadeIn(this.firstLayout);
            this.secondLayout.setVisibility(8);
        } else {
            if (this.secondLayout == null) {
                if (this.viewModel.currentInfo.isChoiceness) {
                    initChoicenessSecondLayout();
                } else {
                    initAdSecondLayout();
                }
            }
            fadeIn(this.secondLayout);
            this.firstLayout.setVisibility(8);
        }
        // The height is set before the scale animation starts, so the animation scales from the
        // old height toward the new one that is already applied.
        updateContentHeight(showFirst);
        playScaleAnimation(showFirst);
        this.isFirstLayoutShown = showFirst;
    }

    /**
     * In the ad variant, five radio reasons and a free-text description are sent through the
     * commit button rather than by tapping a reason. The list must hold exactly five reasons, or
     * IllegalArgumentException is thrown after the panel is already attached to the content view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initAdSecondLayout() {
        this.secondLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.ad_feedback_second_dialog, null);
        this.contentView.addView(this.secondLayout);
        // Swallow touches so they don't fall through to the root view.
        this.secondLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // findViewById on the dialog finds these ids because the panel was just added to the
        // content view.
        findViewById(R.id.feedback_back_button).setOnClickListener(this);
        this.reasonGroup = (RadioGroup) findViewById(R.id.radio_group);
        this.reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateCommitButtonState();
            }
        });
        List<FEED_BACK_REASON> reasons = FEED_BACK_REASON.getFeedbackSecondLevelReasons(this.viewModel.currentInfo.feedbackType);
        if (reasons.size() == 5) {
            RadioButton radioButton = (RadioButton) this.reasonGroup.findViewById(R.id.ad_feedback_spam_reason1);
            RadioButton radioButton2 = (RadioButton) this.reasonGroup.findViewById(R.id.ad_feedback_spam_reason2);
            RadioButton radioButton3 = (RadioButton) this.reasonGroup.findViewById(R.id.ad_feedback_spam_reason3);
            RadioButton radioButton4 = (RadioButton) this.reasonGroup.findViewById(R.id.ad_feedback_spam_reason4);
            RadioButton radioButton5 = (RadioButton) this.reasonGroup.findViewById(R.id.ad_feedback_spam_reason5);
            radioButton.setTag(reasons.get(0));
            radioButton2.setTag(reasons.get(1));
            radioButton3.setTag(reasons.get(2));
            radioButton4.setTag(reasons.get(3));
            radioButton5.setTag(reasons.get(4));
            radioButton.setText(reasons.get(0).reasonTitleStringResId);
            radioButton2.setText(reasons.get(1).reasonTitleStringResId);
            radioButton3.setText(reasons.get(2).reasonTitleStringResId);
            radioButton4.setText(reasons.get(3).reasonTitleStringResId);
            radioButton5.setText(reasons.get(4).reasonTitleStringResId);
            this.commitButton = (Button) findViewById(R.id.btn_commit);
            this.commitButton.setOnClickListener(this);
            this.descriptionEditText = (EditText) findViewById(R.id.description_edit_text);
            this.descriptionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateCommitButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            return;
        }
        throw new IllegalArgumentException("feed back reasons only support five reason.");
    }

    /**
     * In the choiceness variant, tapping any of the five text reasons submits its tagged reason at
     * once. The list must hold exactly five reasons, or IllegalArgumentException is thrown.
     */
    private void initChoicenessSecondLayout() {
        this.secondLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.choiceness_feedback_second_dialog, null);
        this.contentView.addView(this.secondLayout);
        // Swallow touches so they don't fall through to the root view.
        findViewById(R.id.feedback_title_bar).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        findViewById(R.id.feedback_back_button).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.feedback_spam_reason1);
        TextView textView2 = (TextView) findViewById(R.id.feedback_spam_reason2);
        TextView textView3 = (TextView) findViewById(R.id.feedback_spam_reason3);
        TextView textView4 = (TextView) findViewById(R.id.feedback_spam_reason4);
        TextView textView5 = (TextView) findViewById(R.id.feedback_spam_reason5);
        List<FEED_BACK_REASON> reasons = FEED_BACK_REASON.getFeedbackSecondLevelReasons(this.viewModel.currentInfo.feedbackType);
        if (reasons.size() == 5) {
            textView.setTag(reasons.get(0));
            textView2.setTag(reasons.get(1));
            textView3.setTag(reasons.get(2));
            textView4.setTag(reasons.get(3));
            textView5.setTag(reasons.get(4));
            textView.setText(reasons.get(0).reasonTitleStringResId);
            textView2.setText(reasons.get(1).reasonTitleStringResId);
            textView3.setText(reasons.get(2).reasonTitleStringResId);
            textView4.setText(reasons.get(3).reasonTitleStringResId);
            textView5.setText(reasons.get(4).reasonTitleStringResId);
            textView.setOnClickListener(this);
            textView2.setOnClickListener(this);
            textView3.setOnClickListener(this);
            textView4.setOnClickListener(this);
            textView5.setOnClickListener(this);
            return;
        }
        throw new IllegalArgumentException("feed back reasons only support five reason.");
    }

    // Places the dialog below the anchor when it fits, otherwise above it.
    public final void adjustPosition(int[] topLocation) {
        boolean alignBottom;
        Resources resources = getContext().getResources();
        // y starts as the highest allowed top, 10dp below topLocation; bottom is the lowest
        // allowed edge, 10dp above the bottom tab bar.
        float y = ((float) topLocation[1]) + DensityUtil.dip2px(10.0f);
        float bottom = (((float) ScreenUtil.getScreenHeight()) - resources.getDimension(R.dimen.main_bottom_tab_height)) - DensityUtil.dip2px(10.0f);
        float anchorY = (float) this.anchorLocation[1];
        // Four cases are tried in order: fits below the anchor; fits above it; otherwise goes
        // above at the upper limit when there is more room above; otherwise goes below, pinned to
        // bottom. With bottom 1820, secondLayoutHeight 600, anchorY 1500, anchor height 200,
        // padding 20 and y 130: 1220 < 1680 fails, 730 <= 1520 holds, so y becomes 920 and the
        // popup goes above.
        if ((bottom - this.secondLayoutHeight) >= (anchorY + ((float) this.anchorView.getHeight())) - resources.getDimension(R.dimen.feedback_button_padding)) {
            y = (anchorY + ((float) this.anchorView.getHeight())) - resources.getDimension(R.dimen.feedback_button_padding);
            alignBottom = false;
        } else if ((this.secondLayoutHeight + y) <= resources.getDimension(R.dimen.feedback_button_padding) + anchorY) {
            y = (anchorY + resources.getDimension(R.dimen.feedback_button_padding)) - this.secondLayoutHeight;
            alignBottom = true;
        } else if ((bottom - anchorY) < anchorY - y) {
            alignBottom = true;
        } else {
            y = bottom - this.secondLayoutHeight;
            alignBottom = false;
        }
        // Showing above pins the content view to the root's bottom edge, next to the anchor, so
        // changes in panel height move only its top edge.
        if (alignBottom) {
            this.showAbove = true;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
            layoutParams.gravity = 80;
            this.contentView.setLayoutParams(layoutParams);
        }
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Window coordinates exclude the status bar, so its height is subtracted from the
            // screen-space y.
            attributes.y = ((int) y) - ScreenUtil.getStatusBarHeight();
            window.setAttributes(attributes);
        }
    }

    @Override
    public final int getDialogId() {
        return 14;
    }

    @Override
    public final void dismiss() {
        // Only the first call acts; the real super.dismiss and the view-model reset wait until the
        // exit animation ends.
        if (!this.isDismissing) {
            this.isDismissing = true;
            Animation outAnimation;
            // The exit direction mirrors the entry direction chosen in show.
            if (this.showAbove) {
                outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.feedback_top_out);
            } else {
                outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.feedback_bottom_out);
            }
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the showing flag, both live data values and currentInfo, so the view
                    // model is ready for the next dialog.
                    FeedbackViewModel model = viewModel;
                    model.isDialogShowing = false;
                    model.dialogLiveData.setValue(null);
                    model.feedbackLiveData.setValue(null);
                    model.currentInfo = null;
                    FeedbackDialog.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            this.rootView.startAnimation(outAnimation);
            // Fades out whichever panel is visible while the root plays its exit animation.
            final View view = this.isFirstLayoutShown ? this.firstLayout : this.secondLayout;
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.feedback_fade_out);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(8);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(fadeOutAnimation);
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Commit is enabled only while a radio button is checked, so the checked id here finds a
        // button whose tag holds its reason.
        if (id == R.id.btn_commit) {
            String description = this.descriptionEditText.getText().toString();
            id = this.reasonGroup.getCheckedRadioButtonId();
            onReasonSelected((FEED_BACK_REASON) ((RadioButton) this.reasonGroup.findViewById(id)).getTag(), 2, description);
        } else if (id == R.id.feedback_root_view) {
            dismiss();
        } else if (id == R.id.feedback_back_button) {
            switchLayout(true);
        } else if (id == R.id.feedback_not_interested_layout) {
            onReasonSelected((FEED_BACK_REASON) view.getTag(), 1, "");
        } else if (id == R.id.feedback_spam_layout) {
            // The spam row opens the second panel instead of submitting.
            switchLayout(false);
        } else if (id == R.id.feedback_spam_reason1) {
            onReasonSelected((FEED_BACK_REASON) view.getTag(), 2, "");
        } else if (id == R.id.feedback_spam_reason2) {
            onReasonSelected((FEED_BACK_REASON) view.getTag(), 2, "");
        } else if (id == R.id.feedback_spam_reason3) {
            onReasonSelected((FEED_BACK_REASON) view.getTag(), 2, "");
        } else if (id == R.id.feedback_spam_reason4) {
            onReasonSelected((FEED_BACK_REASON) view.getTag(), 2, "");
        } else if (id == R.id.feedback_spam_reason5) {
            onReasonSelected((FEED_BACK_REASON) view.getTag(), 2, "");
        } else if (id == R.id.feedback_defriend_author_layout) {
            onReasonSelected((FEED_BACK_REASON) view.getTag(), 1, "");
        }
    }

    @Override
    public final void show() {
        // The entry animation's side comes from showAbove, so adjustPosition must have run first;
        // the first panel always fades in because it is the starting panel.
        super.show();
        Animation loadAnimation = this.showAbove ? AnimationUtils.loadAnimation(getContext(), R.anim.feedback_top_in) : AnimationUtils.loadAnimation(getContext(), R.anim.feedback_bottom_in);
        this.rootView.startAnimation(loadAnimation);
        fadeIn(this.firstLayout);
    }
}
