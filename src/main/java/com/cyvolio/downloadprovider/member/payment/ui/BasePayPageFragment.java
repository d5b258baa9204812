package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.ContractorType;
import com.cyvolio.downloadprovider.member.payment.bean.IPayMeal;
import com.cyvolio.downloadprovider.member.payment.bean.OpenPriceParam;
import com.cyvolio.downloadprovider.member.payment.bean.PayMealItem;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.paymentfloat.PaymentFloatManager;
import com.cyvolio.downloadprovider.member.payment.ui.widget.PaymentTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the upgrade pay screen (open, upgrade or mixed): the member type and order kind it
 * sells, the open prices of that type, the pay way rows and the pay button. Subclasses give the
 * meals and the order.
 */
public abstract class BasePayPageFragment extends Fragment {

    /** The kind of page; its value is the page's fragment tag. */
    public enum FragmentType {
        FT_UPGRADE_OPEN("upgrade_open"),
        FT_UPGRADE_LOW("upgrade_low"),
        FT_UPGRADE_HIGH("upgrade_high"),
        UNKNOWN("unknown");

        private final String value;

        FragmentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The open prices of the page's member type, one meal per month count. */
    public static final class PagePrice {
        public boolean fromCache;
        /** Set once the open prices have answered, with meals or not. */
        boolean answered;
        final List<IPayMeal> meals = new ArrayList<>();

        public List<IPayMeal> getMeals() {
            return meals;
        }
    }

    protected int memberType = 5;
    protected PayUtil.OrderType orderType = PayUtil.OrderType.UPGRADE;
    protected String reportFrom = "";
    protected String reportExtra = "";
    protected final PagePrice priceInfo = new PagePrice();
    protected PaymentTypeView payTypeView;
    private TextView priceView;
    private View payButton;
    private IPayMeal selectedMeal;
    private float payPrice;

    private final PaymentFloatManager.PriceListener openPriceListener = new PaymentFloatManager.PriceCallbackAdapter() {
        @Override
        public void onPriceResult(int tabType, OpenPriceParam param) {
            if (tabType == memberType && param != null) {
                priceInfo.meals.clear();
                for (int i = 0; i < param.getPriceArray().size(); i++) {
                    PayMealItem meal = new PayMealItem();
                    meal.month = param.getPriceArray().keyAt(i);
                    meal.totalMoney = param.getPriceArray().valueAt(i);
                    meal.monthUnitPrice = param.getMonthPrice();
                    priceInfo.meals.add(meal);
                }
            }
            if (tabType == memberType) {
                priceInfo.answered = true;
                onPriceRefresh();
            }
        }
    };

    protected abstract FragmentType getPageType();

    protected abstract boolean isMealSelected();

    protected abstract PayUtil.OrderType getOrderType();

    protected abstract void refreshPrice();

    /** The link to the other page of the screen, set up; null when the page has none. */
    protected abstract View findPayView(View root);

    protected abstract void onVouchersChanged(boolean ready);

    protected abstract void onFragmentSwitch(boolean show);

    protected abstract void onPayStateChanged();

    /** Reports the pay click; true when the order may go on. */
    protected abstract boolean submitPayment();

    protected abstract void loadUpgradePrice();

    protected abstract int getTdays();

    protected abstract boolean isVoucherAvailable();

    public abstract int getRealPayMonth();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            memberType = args.getInt("UPGRADE_FRAGMENT_MEMBER_TYPE", memberType);
            if (args.getSerializable("RealOrderType") instanceof PayUtil.OrderType) {
                orderType = (PayUtil.OrderType) args.getSerializable("RealOrderType");
            }
            reportFrom = args.getString("UPGRADE_FRAGMENT_REPORT_FROM", "");
            reportExtra = args.getString("UPGRADE_FRAGMENT_REPORT_EXTRA", "");
        }
        PaymentFloatManager.Holder.getInstance().addListener(openPriceListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PaymentFloatManager.Holder.getInstance().removeListener(openPriceListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        payTypeView = (PaymentTypeView) view.findViewById(R.id.pay_type_view);
        priceView = (TextView) view.findViewById(R.id.pay_page_price_tv);
        payButton = view.findViewById(R.id.pay_page_submit_btn);
        if (payButton != null) {
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pay();
                }
            });
        }
        refreshPayView();
        View link = findPayView(view);
        if (link != null) {
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getParentFragment() instanceof PayPageCallback) {
                        ((PayPageCallback) getParentFragment()).switchToCurrentPage();
                    }
                }
            });
        }
        PaymentFloatManager.Holder.getInstance().requestPrice(memberType);
    }

    /** Makes the order of the chosen meal and hands it to the screen's pay flow. */
    final void pay() {
        if (!isMealSelected()) {
            checkMealState();
            return;
        }
        if (submitPayment() && getActivity() instanceof BasePayActivity) {
            PaymentExternal.CreateOrderParam param = new PaymentExternal.CreateOrderParam(
                    payTypeView != null ? payTypeView.getPayType() : null, memberType, getOrderType(),
                    getRealPayMonth(), payPrice, null);
            param.ext = getMealExt();
            param.activityId = getMealActivityId();
            ((BasePayActivity) getActivity()).startPay(param);
        }
    }

    public boolean isPageReady() {
        return isAdded() && getView() != null;
    }

    protected boolean isPageVisible() {
        return isPageReady() && isVisible() && getUserVisibleHint();
    }

    /** The link to the open page sits on the right on the upgrade pages, on the left on the open page. */
    protected boolean shouldAlignRight() {
        return getPageType() != FragmentType.FT_UPGRADE_OPEN;
    }

    protected void showLoading() {
        if (getActivity() instanceof BasePayActivity) {
            ((BasePayActivity) getActivity()).showLoading();
        }
    }

    protected void hideLoading() {
        if (getActivity() instanceof BasePayActivity) {
            ((BasePayActivity) getActivity()).hideLoading();
        }
    }

    protected void showLoadFailed() {
        hideLoading();
        XLToast.showToast("价格获取失败，请稍后重试");
    }

    /** The meal list may change once the page is shown in its activity. */
    protected boolean canUpdateMeal() {
        return isPageReady() && getActivity() != null;
    }

    protected void updateSelectedMeal(IPayMeal meal) {
        selectedMeal = meal;
    }

    protected int getPayMonth() {
        return selectedMeal != null ? selectedMeal.getMonth() : getRealPayMonth();
    }

    /** The pay button can be tapped only for a price above 0. */
    protected void updatePayState(float realPrice) {
        payPrice = realPrice;
        if (payButton != null) {
            payButton.setEnabled(realPrice > 0);
        }
    }

    /** A campaign meal or a strong contract is paid with the default pay way. */
    protected void onSpecialMealSelected() {
        if (payTypeView != null) {
            payTypeView.resetPayType();
        }
    }

    protected void updatePriceView(float price, float save) {
        if (priceView != null) {
            String text = getString(R.string.pay_submit_txt, PayUtil.formatPrice(price));
            priceView.setText(save > 0 ? text + " (-" + PayUtil.formatPrice(save) + ")" : text);
        }
    }

    protected void refreshPayView() {
        if (payButton != null) {
            payButton.setEnabled(payPrice > 0);
        }
    }

    protected String formatRenewText(Object[] args) {
        return String.format(getString(R.string.pay_float_renew_text), args);
    }

    protected void onPriceRefresh() {
        refreshPayView();
    }

    protected void onPageShown() {
    }

    protected String getMealExt() {
        return "";
    }

    protected String getMealActivityId() {
        return "";
    }

    /** Makes sure a meal is chosen; true when the state had to be changed. */
    protected boolean checkMealState() {
        return false;
    }

    void onReloadRequested() {
        loadUpgradePrice();
    }

    boolean isOrderPending() {
        return false;
    }
}
