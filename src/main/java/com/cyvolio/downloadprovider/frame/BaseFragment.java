package com.cyvolio.downloadprovider.frame;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: keeps the host activity, tells a subclass the first time it
 * becomes visible, and lets it take the back key.
 */
public class BaseFragment extends Fragment {
    protected Activity mActivity;
    private boolean firstVisibleDispatched = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    private void dispatchFirstVisible() {
        if (!firstVisibleDispatched) {
            firstVisibleDispatched = true;
            onFirstVisible(true);
        }
    }

    /**
     * Called once, the first time the fragment is resumed while visible to the user.
     */
    public void onFirstVisible(boolean isVisibleToUser) {
    }

    /**
     * Returns true when the fragment used the back key.
     */
    public boolean onBackPressed() {
        return false;
    }
}
