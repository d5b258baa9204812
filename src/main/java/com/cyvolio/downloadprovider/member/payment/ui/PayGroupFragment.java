/*
 * Hosts the payment pages as child fragments in one container and forwards the pay activity's page
 * questions to whichever child is shown. Once the view exists, upgrade pricing is taken from the
 * PayActivity cache or requested. When it arrives, showPages adds the open page and, if pricing
 * succeeded with positive tdays, either the mix page (price mode 3) or the upgrade page, then
 * shows the page matching the current type and hides the others. The delegating getters answer
 * from currentFragment only after that page reports ready and give a neutral default before.
 * Voucher and pay-state changes are passed on to every ready page.
 */
package com.cyvolio.downloadprovider.member.payment.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup.SuperSpeedUpHelper;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.member.payment.bean.UpgradePriceParam;
import com.cyvolio.downloadprovider.member.payment.external.PaymentExternal;
import com.cyvolio.downloadprovider.member.payment.external.PayUtil;

import java.util.HashMap;
import java.util.Map;

public class PayGroupFragment extends BasePayPageFragment implements PayPageCallback {

    /**
     * Page the delegated calls go to; null until showPages picks one, so each delegating method
     * checks it first.
     */
    BasePayPageFragment currentFragment;
    /**
     * Type of the page to show; showPages compares its value with each child's tag, which
     * addPageFragment sets to type.getValue().
     */
    BasePayPageFragment.FragmentType currentType = BasePayPageFragment.FragmentType.FT_UPGRADE_OPEN;

    /**
     * Child pages keyed by type; adding the same type again replaces the entry.
     */
    Map<BasePayPageFragment.FragmentType, BasePayPageFragment> fragments = new HashMap<>(2);

    /**
     * Entry source read from the arguments; stays empty when the fragment has no arguments, and
     * decides whether the super speed-up default page applies.
     */
    private String payFrom = "";
    /**
     * Price mode 3 makes the mix page the second page instead of the upgrade page.
     */
    int priceMode = 0;

    /**
     * Id returned by the upgrade price request, sent only when the activity had no cached pricing.
     */
    int priceRequestId;
    /**
     * Last upgrade pricing received; PayMixFragment reads it as a cache instead of requesting
     * again.
     */
    UpgradePriceParam priceParam;

    private boolean isSuperSpeedUpFrom() {
        return SuperSpeedUpHelper.sySpeedUpKey.equals(payFrom) || SuperSpeedUpHelper.lqSpeedUpKey.equals(payFrom);
    }

    private void addPageFragment(FragmentTransaction transaction, BasePayPageFragment fragment, BasePayPageFragment.FragmentType type) {
        // A page the child manager still holds from an earlier view is tracked again instead of
        // being added a second time.
        Fragment existing = getChildFragmentManager().findFragmentByTag(type.getValue());
        if (existing instanceof BasePayPageFragment) {
            fragments.put(type, (BasePayPageFragment) existing);
            return;
        }
        // Each child gets its own copy of the arguments, so the keys written below stay per page.
        Bundle args = getArguments();
        Bundle clone = new Bundle(args);
        if (type == BasePayPageFragment.FragmentType.FT_UPGRADE_OPEN) {
            // 开通页，改一下 OrderType
            clone.putSerializable("RealOrderType", PayUtil.OrderType.OPEN);
        }
        // Same value as the tag used below, which showPages matches against currentType.
        clone.putString("UPGRADE_FRAGMENT_TYPE", type.getValue());
        fragment.setArguments(clone);
        fragments.put(type, fragment);
        transaction.add(R.id.pay_group_fragment_container, fragment, type.getValue());
    }

    private void showPages(UpgradePriceParam param) {
        // 新建 Fragments
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        addPageFragment(transaction, new PayOpenFragment(), BasePayPageFragment.FragmentType.FT_UPGRADE_OPEN);
        // Example: a successful answer with tdays 30 and price mode 0 adds the upgrade page and
        // shows it; with mode 3 the mix page is added but the current type stays unless the entry
        // is super speed-up. A null, failed or zero-tdays answer leaves only the open page.
        if (param != null && param.isSuccess() && param.getTdays() > 0) {
            if (priceMode == 3) {
                addPageFragment(transaction, new PayMixFragment(), BasePayPageFragment.FragmentType.FT_UPGRADE_LOW);
            } else {
                addPageFragment(transaction, new PayUpgradeFragment(), BasePayPageFragment.FragmentType.FT_UPGRADE_HIGH);
                currentType = BasePayPageFragment.FragmentType.FT_UPGRADE_HIGH;
            }
            if (isSuperSpeedUpFrom() && currentType != BasePayPageFragment.FragmentType.FT_UPGRADE_HIGH) {
                // 超级加速入口默认去低价会员页
                currentType = BasePayPageFragment.FragmentType.FT_UPGRADE_LOW;
            }
        }

        // 显示当前页面
        for (BasePayPageFragment fragment : fragments.values()) {
            if (currentType.getValue().equals(fragment.getTag())) {
                transaction.show(fragment);
                currentFragment = fragment;
            } else {
                transaction.hide(fragment);
            }
        }
        // The whole page setup goes on the back stack under one name, so a back press undoes
        // adding the pages.
        transaction.addToBackStack("fragment_upgrade");
        transaction.commit();
        // Runs right after commit; it reaches the shown page only once that page reports ready.
        refreshPrice();
    }

    @Override
    protected final BasePayPageFragment.FragmentType getPageType() {
        if (currentFragment != null && currentFragment.isPageReady()) {
            return currentFragment.getPageType();
        }
        return BasePayPageFragment.FragmentType.UNKNOWN;
    }

    @Override
    protected final boolean isMealSelected() {
        if (currentFragment != null && currentFragment.isPageReady()) {
            return currentFragment.isMealSelected();
        }
        return false;
    }

    @Override
    protected final PayUtil.OrderType getOrderType() {
        if (currentFragment != null && currentFragment.isPageReady()) {
            return currentFragment.getOrderType();
        }
        return null;
    }

    @Override
    protected final void refreshPrice() {
        if (currentFragment != null && currentFragment.isPageReady()) {
            currentFragment.refreshPrice();
        }
    }

    @Override
    public final void switchToCurrentPage() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Captured before the loop because currentFragment is reassigned inside it; showPages must
        // have run first, or the null current page throws at getTag.
        BasePayPageFragment current = currentFragment;

        // 隐藏当前页面，显示另一个页面
        for (BasePayPageFragment fragment : fragments.values()) {
            if (current.getTag().equals(fragment.getTag())) {
                fragment.onFragmentSwitch(false);
                transaction.hide(fragment);
            } else {
                fragment.onFragmentSwitch(true);
                transaction.show(fragment);
                currentFragment = fragment;
            }
        }
        transaction.commit();
        refreshPrice();
    }

    @Override
    protected final View findPayView(View root) {
        return null;
    }

    /**
     * Stores the pricing before building the pages so child pages can read it from priceParam.
     */
    final void onUpgradePriceLoaded(UpgradePriceParam param) {
        priceParam = param;
        showPages(param);
    }

    @Override
    protected final void onVouchersChanged(boolean ready) {
        // Pages not yet ready are skipped and get no later replay of this change from here.
        for (BasePayPageFragment fragment : fragments.values()) {
            if (fragment != null && fragment.isPageReady()) {
                fragment.onVouchersChanged(ready);
            }
        }
    }

    @Override
    protected final void onFragmentSwitch(boolean show) {
    }

    @Override
    protected final void onPayStateChanged() {
        for (BasePayPageFragment fragment : fragments.values()) {
            if (fragment != null && fragment.isPageReady()) {
                fragment.onPayStateChanged();
            }
        }
    }

    @Override
    protected final boolean submitPayment() {
        return false;
    }

    @Override
    protected final void loadUpgradePrice() {
        PayActivity activity = (PayActivity) getActivity();
        // The activity may already hold pricing for this member type; a new request is sent only
        // when it does not.
        UpgradePriceParam param = (activity != null) ? activity.getUpgradePriceParam(memberType) : null;
        if (param != null) {
            onUpgradePriceLoaded(param);
        } else {
            priceRequestId = PaymentExternal.callbacks.get().requestUpgradePrice(memberType,
                    orderType.toXLSdkOrderType(), null);
        }
    }

    @Override
    protected final int getTdays() {
        if (currentFragment != null && currentFragment.isPageReady()) {
            return currentFragment.getTdays();
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to "unknown" and 0, so by default the upgrade page is the
            // second page.
            payFrom = args.getString("UPGRADE_FRAGMENT_PAY_FROM", "unknown");
            priceMode = args.getInt("UPGRADE_FRAGMENT_PRICE_MODE", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_group_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Pricing starts only after the view exists, since showPages adds children into the
        // container inflated above.
        loadUpgradePrice();
    }

    @Override
    protected final boolean isVoucherAvailable() {
        if (currentFragment != null && currentFragment.isPageReady()) {
            return currentFragment.isVoucherAvailable();
        }
        return false;
    }

    @Override
    public final int getRealPayMonth() {
        if (currentFragment != null && currentFragment.isPageReady()) {
            return currentFragment.getRealPayMonth();
        }
        return 0;
    }
}
