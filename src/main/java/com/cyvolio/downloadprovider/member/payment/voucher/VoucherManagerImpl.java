/*
 * Keeps vouchers per business number and decides which of them fit a payment. loadVouchers,
 * fetchCashInfo, sendCash and queryCashDetail send HTTP requests and hand each reply to listener
 * objects that receive this manager. The getters and usability checks read vouchersByBiz and skip
 * any ids in usedIds. sendCash uses the sending flag to avoid overlapping sends; resetSending
 * clears that flag. VoucherLoginListener shares this state and wipes it after each login finish.
 * Results reach callers through runOnUiThread.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.payment.PaymentChecker;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;
import com.cyvolio.downloadprovider.member.payment.report.PaymentReporter.PayCenterHelper;
import com.cyvolio.downloadprovider.member.payment.network.BaseHttpRequest;
import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.util.ListenerList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VoucherManagerImpl extends PaymentBaseItem implements VoucherManager {
    static final String TAG = "e";

    /**
     * True while a sendCash request is outstanding. sendCash sets it; resetSending and a login
     * finish clear it.
     */
    boolean sending = false;
    /**
     * Remembered cash state. sendCash reports it when payments are unavailable or a send is
     * already running.
     */
    boolean hasCash = false;
    /**
     * sendCash compares this with the caller's reqid while a send is running; a login finish
     * resets it to -1.
     */
    long lastRequestId = -1;
    /**
     * Keys are VoucherBizNo string values. The copy-on-write lists let the loops in
     * getUsableVouchers and hasUsable iterate while other code replaces entries.
     */
    ConcurrentHashMap<String, CopyOnWriteArrayList<Voucher>> vouchersByBiz = new ConcurrentHashMap<>(4);
    /**
     * Voucher ids that isUsable rejects regardless of amount or limits.
     */
    HashSet<String> usedIds = new HashSet<String>(8);
    ListenerList<VoucherSelectListener> listeners = new ListenerList<VoucherSelectListener>();

    /**
     * Registers once per instance, so the cached state of the previous account is dropped whenever
     * login finishes.
     */
    VoucherManagerImpl() {
        LoginHelper.getInstance().addFinishListener(new VoucherLoginListener(this));
    }

    private void notifyResult(VoucherStateListener voucherStateListener, boolean state, boolean hasCash) {
        // Every listener notification is wrapped in a CashCallbackNotifier and passed to
        // runOnUiThread, so early returns report the same way as network replies.
        runOnUiThread(new CashCallbackNotifier(this, voucherStateListener, state, hasCash));
    }

    static void notifyVoucherMissing(VoucherCallback callback) {
        // A null callback is ignored; otherwise the callback receives null to signal that there is
        // no voucher.
        if (callback != null) {
            callback.onVoucher(null);
        }
    }

    static void postResult(VoucherManagerImpl manager, VoucherStateListener listener, boolean state, boolean hasCash) {
        // Static bridge that lets the listener classes reach the private notifyResult.
        manager.notifyResult(listener, state, hasCash);
    }

    static void notifySelectChanged(VoucherManagerImpl manager, String bizno, boolean selected) {
        // Posts a selection change for bizno through runOnUiThread, wrapped in a
        // VoucherListChangeNotifier.
        manager.runOnUiThread(new VoucherListChangeNotifier(manager, bizno, selected));
    }

    // Clears the in-flight flag of sendCash.
    static boolean resetSending(VoucherManagerImpl manager) {
        manager.sending = false;
        // The result is always false.
        return false;
    }

    @Override
    public final Voucher getAcceleratorVoucher() {
        // The accelerator voucher is the first entry under the ACCEL_VOUCHER key; this returns
        // null when the key is missing or its list is empty.
        List<Voucher> vouchers = this.vouchersByBiz.get(VoucherBizNo.ACCEL_VOUCHER.getValue());
        if (vouchers == null || vouchers.size() <= 0) {
            return null;
        }
        return vouchers.get(0);
    }

    @Override
    public final List<Voucher> getUsableVouchers(float bizamount, int bizType, String bizno) {
        // Returns null, not an empty list, when the amount is not positive or nothing is cached
        // for bizno. If every voucher fails isUsable, an empty list comes back instead, so callers
        // must handle both cases.
        if (bizamount <= 0.0f) {
            return null;
        }
        if (!this.vouchersByBiz.containsKey(bizno)) {
            return null;
        }
        List<Voucher> mvVouchers = this.vouchersByBiz.get(bizno);
        if (mvVouchers == null || mvVouchers.isEmpty()) {
            return null;
        }
        // The cached order is kept; only vouchers that pass isUsable are copied.
        List<Voucher> vouchers = new ArrayList<Voucher>(8);
        for (Voucher voucher : mvVouchers) {
            if (this.isUsable(bizamount, bizType, bizno, voucher)) {
                vouchers.add(voucher);
            }
        }
        return vouchers;
    }

    @Override
    public final void loadVouchers(VoucherBizNo serviceid) {
        // A null service id sends nothing and calls back nothing.
        if (serviceid == null) {
            return;
        }
        String service = serviceid.getValue();
        Uri.Builder builder = Uri.parse("https://vip-api-ssl.example/cashv2/userCashList?").buildUpon();
        // Uri.Builder percent-encodes each appended value. The user id, session id and service
        // value go into the query string here, whereas the cash calls send credentials in a Cookie
        // header.
        builder.appendQueryParameter("userid", String.valueOf(LoginHelper.getInstance().getUserId()));
        builder.appendQueryParameter("sessionid", LoginHelper.getInstance().userInfo.getSessionId());
        builder.appendQueryParameter("paybiz", service);
        String url = builder.build().toString();
        this.cancelRequest((Object) serviceid.getValue());
        BaseHttpRequest request = new BaseHttpRequest(IMethod.GET, url);
        request.tag = "tag:get_voucher_list";
        request.send(new VoucherListResponseListener(this, service), new VoucherListErrorListener(this, service));
    }

    @Override
    public final void fetchCashInfo(VoucherStateListener listener) {
        PayCenterHelper.getInstance();
        // When payments are unavailable, the listener is told failure with no cash, and no request
        // is sent.
        if (PaymentChecker.isUnavailable()) {
            notifyResult(listener, false, false);
            return;
        }
        BaseHttpRequest request = new BaseHttpRequest(IMethod.GET, "https://vip-api-ssl.example/cashv2/getSLCashInfo");
        request.addHeader("Cookie", "userid=" + LoginHelper.getInstance().getUserId() + ";sessionid=" + LoginHelper.getInstance().userInfo.getSessionId());
        // The cached accelerator voucher is removed before sending, so getAcceleratorVoucher
        // returns null until something stores a new list under that key.
        this.vouchersByBiz.remove(VoucherBizNo.ACCEL_VOUCHER.getValue());
        request.send(new AccelCashUpdateListener(this, listener), new AccelCashUpdateErrorListener(this, listener));
    }

    @Override
    public final void sendCash(VoucherStateListener listener, long reqid) {
        PayCenterHelper.getInstance();
        if (PaymentChecker.isUnavailable()) {
            // Unlike fetchCashInfo, this path reports the remembered hasCash instead of false.
            notifyResult(listener, false, this.hasCash);
            return;
        }
        // While a send is running, no new request goes out; the answer comes from cached state.
        // For example, with one cached accelerator voucher, hasCash true and lastRequestId 5,
        // reqid 7 gives (true, false) and reqid 5 gives (true, true). With no cached accelerator
        // voucher, the result is (false, hasCash).
        if (sending) {
            boolean hasVoucher = false;
            boolean realhasCash = this.hasCash;
            List<Voucher> vouchers = this.vouchersByBiz.get(VoucherBizNo.ACCEL_VOUCHER.getValue());
            if (vouchers != null && vouchers.size() > 0) {
                hasVoucher = true;
                if (reqid != lastRequestId) {
                    realhasCash = false;
                }
            }
            notifyResult(listener, hasVoucher, realhasCash);
            return;
        }
        // The flag is set before sending so that a second call during the request takes the cached
        // branch above.
        sending = true;
        BaseHttpRequest request = new BaseHttpRequest(IMethod.GET, "https://vip-api-ssl.example/cashv2/sendSLCash");
        request.addHeader("Cookie", "userid=" + LoginHelper.getInstance().getUserId() + ";sessionid=" + LoginHelper.getInstance().userInfo.getSessionId());
        // Only the response listener receives reqid; the error listener gets just this manager and
        // the caller's listener.
        request.send(new AccelCashResponseListener(this, reqid, listener), new AccelCashErrorListener(this, listener));
    }

    @Override
    public final void addListener(VoucherSelectListener voucherSelectListener) {
        // Null listeners are ignored, here and in removeListener.
        if (voucherSelectListener == null) {
            return;
        }
        this.listeners.add(voucherSelectListener);
    }

    @Override
    public final void checkCashNo(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
    }

    @Override
    public final void queryCashDetail(String cashno, VoucherCallback callback) {
        Uri.Builder builder = Uri.parse("https://vip-api-ssl.example/cashv2/userCashInfoV2/").buildUpon();
        builder.appendQueryParameter("cashno", cashno);
        builder.appendQueryParameter("userid", String.valueOf(LoginHelper.getInstance().getUserId()));
        builder.appendQueryParameter("sessionid", LoginHelper.getInstance().userInfo.getSessionId());
        String url = builder.build().toString();
        // Any pending request tagged with the cash number is cancelled before the new lookup is
        // sent.
        this.cancelRequest((Object) cashno);
        BaseHttpRequest request = new BaseHttpRequest(IMethod.GET, url);
        // The callback is passed to both listener objects, which receive this manager along with
        // it.
        request.send(new VoucherStateResponseListener(this, callback), new VoucherStateErrorListener(this, callback));
    }

    @Override
    public final boolean isUsable(float bizamount, int bizType, String bizno, Voucher voucher) {
        // Checks run in order: a non-positive amount or null voucher fails, then a used id fails.
        // A voucher without limits fits only when its amount is strictly below the payment, so 10
        // against 10 fails while 10 against 10.01 passes. Otherwise Voucher.matches decides.
        if (bizamount <= 0.0f || voucher == null) {
            return false;
        }
        if (usedIds.contains(voucher.id)) {
            return false;
        }
        if (voucher.limits == null || voucher.limits.isEmpty()) {
            return voucher.amount < bizamount;
        }
        return voucher.matches(bizamount, bizType, bizno);
    }

    @Override
    public final boolean hasUsable(float bizamount, int bizType, String bizno, List<Voucher> mvvVouchers) {
        // A null or empty list gives false; otherwise the method returns true at the first voucher
        // that passes isUsable.
        if (mvvVouchers == null || mvvVouchers.isEmpty()) {
            return false;
        }
        for (Voucher voucher : mvvVouchers) {
            if (this.isUsable(bizamount, bizType, bizno, voucher)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void removeListener(VoucherSelectListener voucherSelectListener) {
        if (voucherSelectListener == null) {
            return;
        }
        this.listeners.remove(voucherSelectListener);
    }
}
