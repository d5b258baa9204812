/*
 * Shows a two-level feedback menu in a dialog pinned to the top of the window. The first level is
 * a list of entries, and an entry with children opens a second list along with a text box and a
 * submit button. Subclasses supply the entries through buildItems and receive results through
 * onItemClick and onSubmit. Row clicks come back through ItemClickDelegate into handleItemClick,
 * which swaps the adapter's list, resizes the panel and animates it, and the back control restores
 * the saved list. Panel height is the sum of the delegates' row heights plus a fixed input block,
 * and show and dismiss both animate the inner panel, with the real dismissal deferred until the
 * exit animation ends.
 */
package com.cyvolio.video.ad2.feedback.view;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvolio.video.common.adapter.ItemDelegate;
import com.cyvolio.video.common.adapter.MutilAdapterBean;
import com.cyvolio.video.common.util.ViewUtil;
import com.cyvolio.video.home.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFeedbackDialog extends Dialog implements View.OnClickListener {


    private final View parentView;
    private View rootLayout;
    /**
     * The inner panel that every show, dismiss and resize animation runs on; resizeSecondLayout
     * sets its height to the computed content height.
     */
    public LinearLayout secondLayout;


    private EditText inputText;
    private Button submitButton;
    private View titleLayout;
    private View dividerView;

    private RecyclerView recyclerView;
    FeedbackAdapter adapter;
    /**
     * Chooses the animations: when true the panel uses the top enter and exit resources and scales
     * about its new bottom edge, otherwise the bottom resources and its top edge. It starts false,
     * so the bottom variants apply unless a caller sets it before show.
     */
    public boolean fromTop;
    /**
     * Pixel height forced onto the root layout by resizeSecondLayout; the 0.5 added before the int
     * cast there rounds the dimension to the nearest pixel.
     */
    public float secondLayoutHeight;
    /**
     * The list that was in the adapter before the last setItems. It is null after construction
     * because the adapter starts empty, and back sets it to null again after restoring it.
     */
    private List<MutilAdapterBean> savedItems;
    /**
     * True while the input block is shown; getContentHeight adds the block's height only then.
     */
    private boolean expanded;

    public BaseFeedbackDialog(View anchorView) {
        super(anchorView.getContext(), R.style.zx_AccessibilityDialog);
        parentView = anchorView;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);

            int horizontalPadding = ViewUtil.dpToPx(getContext(), 23.0f);
            window.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            // ADJUST_RESIZE lets the window shrink when the keyboard opens, and STATE_HIDDEN keeps
            // the keyboard closed when the dialog first appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        }


        // Outside touches cancel the dialog, and Dialog.cancel goes through dismiss, so they also
        // run the animated exit.
        setCanceledOnTouchOutside(true);

        View contentLayout = View.inflate(getContext(), R.layout.zx_feedback_dialog, null);
        setContentView(contentLayout);

        rootLayout = findViewById(R.id.ll_root_feedback_dialog);

        rootLayout.setOnClickListener(new DismissClickListener(this));

        secondLayout = (LinearLayout) findViewById(R.id.ll_second_feedback_dialog);


        titleLayout = findViewById(R.id.rl_title_feedback_dialog);
        inputText = (EditText) findViewById(R.id.edit_input_feedback_dialog);
        inputText.addTextChangedListener(new InputTextWatcher(this));

        submitButton = (Button) findViewById(R.id.btn_submit_feedback_dialog);
        dividerView = findViewById(R.id.view_divider_feedback_dialog);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_feedback_dialog);

        findViewById(R.id.zx_back_feedbackback).setOnClickListener(this);
        submitButton.setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FeedbackAdapter(new ItemClickDelegate(this));
        recyclerView.setAdapter(adapter);

        // Must run before setItems so that expanded is false and the first list's height leaves
        // out the input block.
        setInputVisible(false);

        // buildItems runs inside the base constructor, before a subclass's own field initializers,
        // so implementations may rely only on state that is ready at that point, such as
        // getContext.
        List<FeedbackInfoItem> items = buildItems();
        // Computed before setItems because setItems calls resizeSecondLayout, which reads this
        // value.
        secondLayoutHeight = getContext().getResources().getDimension(R.dimen.zx_feedback_second_layout_height) + 0.5f;

        // For SpamFeedbackDialog, two first-level rows of 66 give 132, so the panel is sized to
        // dpToPx(132.5).
        setItems(items, FirstLevelItemDelegate.class);
    }

    /**
     * Called once from the constructor, and the entries are drawn with FirstLevelItemDelegate; a
     * null or empty list shows no rows.
     */
    protected abstract List<FeedbackInfoItem> buildItems();


    protected abstract void onItemClick(BaseFeedbackDialog dialog, FeedbackInfoItem spamfeedback);

    /**
     * Called only from the submit click, with the selected second-level entry and text longer than
     * six characters.
     */
    protected abstract void onSubmit(BaseFeedbackDialog dialog, FeedbackInfoItem selectedItem, String customFeedback);


    /**
     * The root layout gets the fixed secondLayoutHeight and the panel gets contentHeight in
     * pixels. The root's params are skipped when null, but the panel's params are used without a
     * check.
     */
    private void resizeSecondLayout(int contentHeight) {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (int) secondLayoutHeight;
            rootLayout.setLayoutParams(layoutParams);
        }

        layoutParams = secondLayout.getLayoutParams();
        layoutParams.height = contentHeight;
        secondLayout.setLayoutParams(layoutParams);

    }


    /**
     * ShowAnimationListener makes the view visible as the fade starts, so views that are GONE can
     * still be faded in.
     */
    private void fadeInView(final View inRecyclerview) {
        Animation fadeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zx_feedback_fade_in);
        fadeAnimation.setAnimationListener(new ShowAnimationListener(this, inRecyclerview));
        inRecyclerview.startAnimation(fadeAnimation);
    }


    /**
     * Wraps each entry in a bean bound to the given delegate class, so the same FeedbackInfoItem
     * type can be drawn at either level. The adapter's current list is saved first for the back
     * control, and the panel is resized to the new height immediately.
     */
    private void setItems(List<FeedbackInfoItem> items, Class<? extends ItemDelegate> clas) {
        savedItems = adapter.items;
        List<MutilAdapterBean> data = new ArrayList();
        if (items != null && items.size() > 0) {
            for (FeedbackInfoItem item : items
                    ) {
                data.add(new MutilAdapterBean(clas, item));
            }

        }

        adapter.setItems(data);

        resizeSecondLayout(getContentHeight());
    }

    /**
     * Shows or hides the text box, submit button, title and divider together, and records the
     * state in expanded, which changes what getContentHeight returns.
     */
    private void setInputVisible(boolean visible) {

        expanded = visible;
        int visible1 = visible ? View.VISIBLE : View.GONE;

        inputText.setVisibility(visible1);
        submitButton.setVisibility(visible1);
        titleLayout.setVisibility(visible1);
        dividerView.setVisibility(visible1);
    }

    /**
     * Animates a height change that has already been applied to the panel. The panel is scaled
     * vertically from from/to up to 1, so it appears to start at the old height. For example,
     * going from 132 dp to 413 dp starts at a scale of about 0.32. With fromTop the pivot is at y
     * = to, the new bottom edge, so the panel grows upward; otherwise the pivot is at y = 0.
     */
    private void animateSecondLayout(boolean fromTop, float from, float to) {
        if (inputText.getVisibility() == View.VISIBLE) {
            fadeInView(inputText);
            fadeInView(titleLayout);
            fadeInView(submitButton);
        } else {
            inputText.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        }
        fadeInView(recyclerView);


        ScaleAnimation scaleAnimation;
        if (fromTop) {
            if (to > from) {
                scaleAnimation = new ScaleAnimation(1f, 1f, from / to, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.ABSOLUTE, to);
            } else {
                scaleAnimation = new ScaleAnimation(1f, 1f, from / to, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.ABSOLUTE, to);
            }

        } else {
            if (to > from) {
                scaleAnimation = new ScaleAnimation(1f, 1f, from / to, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.ABSOLUTE, 0);
            } else {
                scaleAnimation = new ScaleAnimation(1f, 1f, from / to, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.ABSOLUTE, 0);
            }

        }
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(200);
        secondLayout.startAnimation(scaleAnimation);
    }


    /**
     * Marks the submit button selected once the text is longer than six characters and a row is
     * selected; this method only ever sets it to true.
     */
    final void onInputChanged() {
        if (inputText == null) {
            return;
        }
        String input = inputText.getText().toString();
        if (input != null && input.length() > 6 && hasSelection()) {
            submitButton.setSelected(true);
        }
    }

    /**
     * Handles row clicks forwarded by ItemClickDelegate. A first-level entry with hasNext and a
     * non-empty child list expands in place, and any other first-level entry goes to onItemClick.
     * A second-level click makes that entry the only selected one in the shown list, redraws it
     * and rechecks the submit state.
     */
    static void handleItemClick(BaseFeedbackDialog dialog, FeedbackInfoItem info) {
        if (info != null) {
            if (info.getType() == FeedbackInfoItem.TYPE.FIRST) {//一级目录
                List<FeedbackInfoItem> child = info.getChild();
                if (info.isHasNext() && child != null && child.size() > 0) {//有二级目录
                    // The old height must be read before setInputVisible(true) flips expanded;
                    // otherwise it would already include the input block.
                    int contentHeight = dialog.getContentHeight();
                    dialog.setInputVisible(true);
                    dialog.setItems(child, SecondLevelItemDelegate.class);
                    // For the spam entry, five rows of 46 give 230, and adding 183 for the input
                    // block gives 413 dp.
                    int contentHeight1 = dialog.getContentHeight();
                    dialog.animateSecondLayout(dialog.fromTop, contentHeight, contentHeight1);
                } else {//没有二级目录
                    dialog.onItemClick(dialog, info);
                }

            } else if (info.getType() == FeedbackInfoItem.TYPE.SECOND) {//二级目录点击
                List<MutilAdapterBean> items = dialog.adapter.items;
                if (items != null && items.size() > 0) {
                    for (MutilAdapterBean b : items
                            ) {
                        if(b.getData() instanceof FeedbackInfoItem){
                            FeedbackInfoItem fin = (FeedbackInfoItem)b.getData();
                            // The comparison is by identity because the clicked object is the same
                            // instance held in the bean.
                            if(fin == info){
                                fin.setSelected(true);
                            }else{
                                fin.setSelected(false);
                            }
                        }
                    }
                    dialog.adapter.notifyDataSetChanged();
                    dialog.onInputChanged();
                }

            }
        }
    }

    private boolean hasSelection() {
        if(adapter == null)
            return false;
        return adapter.getSelectedItem() != null;

    }

    /**
     * Sums the row heights reported by the delegates, adds 183 while the input block is shown, and
     * converts the dp total to pixels after adding 0.5. Returns 0 when there is no adapter.
     */
    final int getContentHeight() {
        if (adapter != null) {
            int contentHeight = adapter.ensureManager();
            if (expanded) {
                int inputViewHeight = 153 + 30;
                contentHeight += inputViewHeight;
            }
            return ViewUtil.dpToPx(getContext(), (contentHeight + 0.5f));
        }
        return 0;
    }


    /**
     * Starts a fade-out and a slide-out on the panel instead of closing at once;
     * DismissAnimationListener on the slide calls superDismiss when it ends.
     */
    @Override
    public void dismiss() {
        boolean fromTop = this.fromTop;
        AnimationSet animationSet = new AnimationSet(false);
        Animation bottomAnimation = null;
        if (fromTop) {
            bottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zx_feedback_top_out);

        } else {
            bottomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zx_feedback_bottom_out);
        }
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zx_feedback_fade_out);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(bottomAnimation);
        bottomAnimation.setAnimationListener(new DismissAnimationListener(this));
        secondLayout.startAnimation(animationSet);

    }

    /**
     * Closes the window without animation, once the exit animation has finished.
     */
    void superDismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.zx_back_feedbackback) {
            // savedItems holds the list replaced by the last setItems; back re-shows it once and
            // clears it, so the next back closes the dialog.
            if (savedItems != null && savedItems.size() > 0) {
                // Measured while still expanded, so it includes the input block.
                int from = getContentHeight();
                // Calls the adapter directly rather than setItems, so savedItems is not
                // overwritten with the second-level list.
                adapter.setItems(savedItems);
                savedItems = null;
                setInputVisible(false);
                int contentHeight = getContentHeight();
                // Needed here because adapter.setItems does not resize the panel.
                resizeSecondLayout(contentHeight);
                animateSecondLayout(fromTop, from, contentHeight);
            } else {
                dismiss();
            }

        } else if (id == R.id.btn_submit_feedback_dialog) {
            // Uses the same rule as onInputChanged, more than six characters and a selected row;
            // otherwise the click does nothing.
            String input = inputText.getText().toString();
            if (input != null && input.length() > 6 && hasSelection()) {
                onSubmit(this, adapter.getSelectedItem(), input);
            }
        }
    }

    @Override
    public void show() {
        // super.show runs first so the window is showing before the entry animation starts on the
        // panel.
        super.show();
        boolean fromTop = this.fromTop;
        AnimationSet animationSet = new AnimationSet(false);
        Animation topAnimation = null;
        if (fromTop) {
            topAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zx_feedback_top_in);

        } else {
            topAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zx_feedback_bottom_in);
        }
        Animation alphaAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zx_feedback_fade_in);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(topAnimation);

        secondLayout.startAnimation(animationSet);

    }


}
