/*
 * View holder for a block of four recommended-user cards with a loading animation, an error view
 * and a refresh button. It takes UserRecommendViewModel from the hosting DownloadDetailsActivity
 * and registers RecommendUsersObserver on its user list, so list updates fill the cards outside
 * bind. Retry and refresh taps call loadUsers and then updateLoadingState, which may post
 * RefreshRunnable on the handler to start the animation later. stopLoading, called by the observer
 * and by bind, cancels that post and stops the animation. bind only mirrors the view model's
 * loadState.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.common.androidutil.DensityUtil;
import com.cyvolio.common.commonview.PointLoadingView;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailItem;
import com.cyvolio.downloadprovider.download.taskdetails.items.base.TaskDetailViewHolder;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.download.taskdetails.userrecommend.UserRecommendViewModel;
import com.cyvolio.downloadprovider.lite.R;

import java.util.ArrayList;
import java.util.List;

public final class UserRecommendViewHolder extends TaskDetailViewHolder {
    /**
     * Filled in the constructor in item order 1 to 4; RecommendUsersObserver reads it by index 0
     * to 3.
     */
    List<View> recommendItemViews = new ArrayList<>(4);
    /**
     * Field initializers run after super(view), so itemView is already set when these lookups
     * happen.
     */
    PointLoadingView loadingView = ((PointLoadingView) this.itemView.findViewById(R.id.loading_view));
    ErrorBlankView errorView = ((ErrorBlankView) this.itemView.findViewById(R.id.error_view));
    TextView refreshButton;
    private Handler handler;
    private Runnable refreshRunnable;
    /**
     * Null unless the view's context is a DownloadDetailsActivity.
     */
    UserRecommendViewModel viewModel;

    public static View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.layout_task_detail_user_recommend, viewGroup, false);
    }

    public UserRecommendViewHolder(View view) {
        super(view);
        this.errorView.setErrorType(-1);
        this.errorView.setErrorInfo(null, "加载失败，点击重试", null);
        ErrorBlankView errorBlankView = this.errorView;
        // Shrinks the error view's action button to the small height, top-margin and width
        // dimensions, with a 12 dp text size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) errorBlankView.actionButton.getLayoutParams();
        layoutParams.height = (int) errorBlankView.getResources().getDimension(com.cyvolio.common.R.dimen.error_view_small_button_height);
        layoutParams.topMargin = (int) errorBlankView.getResources().getDimension(com.cyvolio.common.R.dimen.error_view_small_button_top_margin);
        layoutParams.width = (int) errorBlankView.getResources().getDimension(com.cyvolio.common.R.dimen.error_view_small_button_width);
        errorBlankView.actionButton.setLayoutParams(layoutParams);
        errorBlankView.actionButton.getPaint().setTextSize(DensityUtil.dpToPx(12.0f));
        this.errorView.setDetailTextVisibility(8);
        // Retry taps go to ErrorActionClickListener, which reloads the list and starts loading at
        // once.
        this.errorView.setActionButtonListener(new ErrorActionClickListener(this));
        this.refreshButton = (TextView) this.itemView.findViewById(R.id.refresh_user_recommend);
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        // The add order fixes which card each list index maps to.
        this.recommendItemViews.add(this.itemView.findViewById(R.id.user_recommend_item_1));
        this.recommendItemViews.add(this.itemView.findViewById(R.id.user_recommend_item_2));
        this.recommendItemViews.add(this.itemView.findViewById(R.id.user_recommend_item_3));
        this.recommendItemViews.add(this.itemView.findViewById(R.id.user_recommend_item_4));
        this.handler = new Handler();
        this.refreshRunnable = new RefreshRunnable(this);
        if (view.getContext() instanceof DownloadDetailsActivity) {
            DownloadDetailsActivity downloadDetailsActivity = (DownloadDetailsActivity) view.getContext();
            // The model is scoped to the activity, so every holder created in that activity gets
            // the same instance, with its loadState and lastLoadTime.
            this.viewModel = ViewModelProviders.of(downloadDetailsActivity).get(UserRecommendViewModel.class);
            if (!(this.viewModel == null || downloadDetailsActivity == null)) {
                // The observer follows the activity's lifecycle, not this holder's.
                this.viewModel.userList.observe(downloadDetailsActivity, new RecommendUsersObserver(this));
            }
        }
        // Starts the animation as soon as the holder is created.
        updateLoadingState(false);
    }

    final void stopLoading() {
        // Removing the callback first keeps a delayed RefreshRunnable from restarting the
        // animation after the stop.
        this.handler.removeCallbacks(this.refreshRunnable);
        this.loadingView.stop();
    }

    /**
     * false starts the animation now; true first measures the time since the view model's
     * lastLoadTime.
     */
    final void updateLoadingState(boolean z) {
        if (!z) {
            this.loadingView.start();
            return;
        }
        // within 300 ms of the last load the loading view is started only after the rest of that interval
        long currentTimeMillis = System.currentTimeMillis() - this.viewModel.lastLoadTime;
        if (currentTimeMillis >= 300) {
            this.loadingView.start();
            return;
        }
        // For example, 120 ms after the last load, the view is reset and the start is posted 180
        // ms later; at 300 ms or more it starts immediately.
        this.loadingView.reset();
        this.handler.postDelayed(this.refreshRunnable, 300 - currentTimeMillis);
    }

    @Override
    public final void bind(TaskDetailItem taskDetailItem, int i) {
        // loadState 0 shows loading, 2 shows the error view, and any other value hides the error
        // view; every value other than 0 stops loading. The arguments are not used.
        if (this.viewModel.loadState == 0) {
            this.errorView.setVisibility(8);
            updateLoadingState(true);
        } else if (this.viewModel.loadState == 2) {
            this.errorView.setVisibility(0);
            stopLoading();
        } else {
            this.errorView.setVisibility(8);
            stopLoading();
        }
    }
}
