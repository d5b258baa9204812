package com.cyvolio.downloadprovider.member.payment.new_style;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.member.payment.page.PayMealConfig;
import com.cyvolio.downloadprovider.member.payment.page.PayPageConfig;

import java.util.List;

/**
 * The "open a membership" tab of the pay page: the meals of one pay-page config, the default one
 * (marked selected by the config, else the first) picked when the list is shown.
 */
public final class PayOpenVIPFragment extends BasePayFragment {
    private static final String KEY_VAS_TYPE = "vas_type";
    private static final String KEY_CONFIG = "page_config";

    private PayPageConfig pageConfig;

    public static BasePayFragment newInstance(int vasType, PayPageConfig config) {
        PayOpenVIPFragment fragment = new PayOpenVIPFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_VAS_TYPE, vasType);
        args.putParcelable(KEY_CONFIG, config);
        fragment.setArguments(args);
        fragment.vasType = vasType;
        fragment.mealIndex = vasType;
        fragment.pageConfig = config;
        // The meals are in place from the start, so the tab strip can replay the default meal
        // before the pager has made the page's views.
        fragment.mealAdapter = new PayMealAdapter(BrothersApplication.getInstance(), vasType);
        fragment.mealAdapter.mealSelectListener = new PayMealSelectListener(fragment);
        fragment.mealAdapter.itemClickListener = new PayMealPageListener(fragment);
        List<PayMealConfig> meals = config != null ? config.getMeals(false) : null;
        fragment.mealAdapter.replaceData(meals);
        if (meals != null && !meals.isEmpty()) {
            int selected = 0;
            for (int i = 0; i < meals.size(); i++) {
                if (meals.get(i).selected) {
                    selected = i;
                    break;
                }
            }
            fragment.mealAdapter.selectMeal(selected);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            vasType = args.getInt(KEY_VAS_TYPE);
            mealIndex = vasType;
            if (pageConfig == null) {
                pageConfig = args.getParcelable(KEY_CONFIG);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mealRecyclerView = new RecyclerView(inflater.getContext());
        mealRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        mealRecyclerView.addItemDecoration(new PayMealItemDecoration());
        if (mealAdapter == null) {
            mealAdapter = new PayMealAdapter(inflater.getContext(), mealIndex);
            mealAdapter.mealSelectListener = new PayMealSelectListener(this);
            mealAdapter.itemClickListener = new PayMealPageListener(this);
            List<PayMealConfig> meals = pageConfig != null ? pageConfig.getMeals(false) : null;
            mealAdapter.replaceData(meals);
            if (meals != null && !meals.isEmpty()) {
                mealAdapter.selectMeal(0);
            }
        }
        mealRecyclerView.setAdapter(mealAdapter);
        return mealRecyclerView;
    }

    /** Once the page is on screen, its chosen meal is told again, so the pay page can use the tab. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onMealSelected(mealIndex, mealAdapter.getSelectedMeal());
    }
}
