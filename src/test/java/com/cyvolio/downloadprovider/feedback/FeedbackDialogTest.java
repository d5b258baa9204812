package com.cyvolio.downloadprovider.feedback;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.feedback.model.FeedbackInfo;
import com.cyvolio.downloadprovider.feedback.model.FeedbackViewModel;
import com.cyvolio.downloadprovider.feedback.ui.FeedbackDialog;
import com.cyvolio.downloadprovider.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** J21: "not interested" on a feed item sends the feedback with its reason code, once. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    static final class RecordingViewModel extends FeedbackViewModel<FeedbackInfo> {
        final List<FeedbackInfo> sent = new ArrayList<>();
        final List<Integer> events = new ArrayList<>();

        @Override
        public void bindInfo(FeedbackInfo info) {
            sent.add(info);
        }

        @Override
        public void bindInfoAt(FeedbackInfo info, int pos) {
            events.add(pos);
        }
    }

    @Test
    public void notInterestedSendsChoicenessReason() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(new FrameLayout(activity));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(anchor);
        RecordingViewModel model = new RecordingViewModel();
        FeedbackInfo<String> info = new FeedbackInfo<>("item-1", "feed-1", "choiceness", "a feed item");
        info.feedbackType = "choiceness";
        info.isChoiceness = true;
        model.feedbackInfo = info;

        model.show(anchor);
        FeedbackDialog dialog = model.dialogLiveData.getValue();
        dialog.findViewById(R.id.feedback_not_interested_layout).performClick();

        assertEquals(1, model.sent.size());
        assertSame(info, model.feedbackLiveData.getValue());
        assertEquals(10000, info.sortIndex);
        assertEquals(activity.getString(R.string.feedback_not_interested), info.reason);
        assertEquals(Integer.valueOf(0), model.events.get(0));
    }
}
