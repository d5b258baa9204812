package com.cyvolio.downloadprovider.homepage;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.PersonalTestSupport;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Waiting for the app's background work, laying pages out, finding rows and signing in, for the home part's tests. */
public final class HomeTestSupport {
    private HomeTestSupport() {
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        PersonalTestSupport.idleUntil(done);
    }

    /** Lays the activity's window out at a phone's size (1080x1920), so its lists bind rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The shown view with exactly this text under root, or null. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** The comment row showing this text. */
    public static View commentRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View content = list.getChildAt(i).findViewById(R.id.comment_content);
            if (content != null && text.contentEquals(((TextView) content).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static void signIn(String account, String password) throws InterruptedException {
        PersonalTestSupport.signIn(account, password);
    }

    public static void signOut() throws InterruptedException {
        PersonalTestSupport.signOut();
    }
}
