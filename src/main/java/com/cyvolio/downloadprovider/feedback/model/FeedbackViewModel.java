package com.cyvolio.downloadprovider.feedback.model;

import com.cyvolio.downloadprovider.feedback.ui.FeedbackDialog;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.view.View;

/**
 * Shared state for one feedback item; the view observes infoLiveData and clickLiveData rather than
 * being touched here.
 */
public abstract class FeedbackViewModel<FEED_BACK_INFO extends FeedbackInfo>
        extends ViewModel {

    public final MutableLiveData<FEED_BACK_INFO> infoLiveData;
    public final MutableLiveData<View> clickLiveData;

    // used as outer data holder;
    public FEED_BACK_INFO feedbackInfo;
    // prevent click event repeatedly
    public volatile boolean clicked = false;

    /** The item the open dialog is about; null while no dialog is open. */
    public FEED_BACK_INFO currentInfo;
    public volatile boolean isDialogShowing;
    public final MutableLiveData<FeedbackDialog> dialogLiveData = new MutableLiveData<>();
    /** Gets each feedback the user sent, then null when the dialog has closed. */
    public final MutableLiveData<FEED_BACK_INFO> feedbackLiveData = new MutableLiveData<>();

    public FeedbackViewModel() {
        infoLiveData = new MutableLiveData<>();
        clickLiveData = new MutableLiveData<>();
    }

    /** Sends the feedback (the subclass knows where). */
    public abstract void bindInfo(FEED_BACK_INFO info);

    /** Reports one step of the dialog (shown, a reason picked). */
    public abstract void bindInfoAt(FEED_BACK_INFO info, int pos);

    public final void setFeedbackInfo(FEED_BACK_INFO info) {
        this.feedbackInfo = info;
    }

    public final void reportEvent(FEED_BACK_INFO info, int action) {
        bindInfoAt(info, action);
    }

    /** Sends the feedback held now and tells the observers. */
    public final void commitFeedback() {
        if (feedbackInfo == null) {
            return;
        }
        bindInfo(feedbackInfo);
        feedbackLiveData.setValue(feedbackInfo);
    }

    /** Opens the feedback dialog for feedbackInfo at the anchor; one dialog at a time. */
    public final void show(View anchor) {
        if (isDialogShowing || feedbackInfo == null) {
            return;
        }
        currentInfo = feedbackInfo;
        isDialogShowing = true;
        FeedbackDialog dialog = new FeedbackDialog(anchor, feedbackInfo, this);
        dialogLiveData.setValue(dialog);
        dialog.show();
    }

    public final void showFeedback(View anchor) {
        show(anchor);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        FeedbackDialog dialog = dialogLiveData.getValue();
        if (dialog != null) {
            dialog.dismiss();
        }
        dialogLiveData.setValue(null);
        currentInfo = null;
        isDialogShowing = false;
    }

    // ViewModel:: only update the data, don't touch the view obj
    public final void refreshInfo() {
        // setValue must run on the main thread; pushes whatever feedbackInfo currently holds,
        // including null.
        infoLiveData.setValue(feedbackInfo);
    }

    /**
     * Only the first click is forwarded; later clicks are dropped until something resets clicked
     * to false.
     */
    public final void onViewClicked(View view) {
        if (!clicked) {
            clicked = true;
            clickLiveData.setValue(view);
        }
    }
}
