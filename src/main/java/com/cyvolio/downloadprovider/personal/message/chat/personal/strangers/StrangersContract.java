/*
 * Defines the contract between presenter and view for the strangers screen. The presenter adds
 * nothing to the base presenter. The view exposes its hosting activity and can switch between an
 * empty state and a list state.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.personal.message.chat.personal.BaseContract;

public interface StrangersContract {

    /**
     * StrangersPresenter的协议
     */
    interface StrangersPresenter extends BaseContract.Presenter {

    }

    /**
     * StrangersView的协议
     */
    interface StrangersView extends BaseContract.View<StrangersPresenter> {
        BaseActivity getActivity();

        void showEmpty();

        void showList();
    }

}
