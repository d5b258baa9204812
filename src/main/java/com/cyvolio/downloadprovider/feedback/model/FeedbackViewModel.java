package com.cyvolio.downloadprovider.feedback.model;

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

    public FeedbackViewModel() {
        infoLiveData = new MutableLiveData<>();
        clickLiveData = new MutableLiveData<>();
    }

    public abstract void bindInfo(FEED_BACK_INFO info);

    public abstract void bindInfoAt(FEED_BACK_INFO info, int pos);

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
