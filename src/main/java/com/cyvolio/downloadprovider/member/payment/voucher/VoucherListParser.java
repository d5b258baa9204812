/*
 * Turns a voucher-list reply into the manager's stored list for one business key, running as a
 * task handed to ThreadPools. An existing list object in vouchersByBiz is cleared and refilled
 * rather than replaced, so anyone holding it sees the new contents. The parsed vouchers are sorted
 * by their natural order and appended in a single addAll. The run ends with notifySelectChanged:
 * true after a usable reply, false on a non-zero result or any exception.
 */
package com.cyvolio.downloadprovider.member.payment.voucher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

final class VoucherListParser implements Runnable {
    final VoucherListResponseListener owner;
    final JSONObject response;

    VoucherListParser(VoucherListResponseListener owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            int result = response.getInt("result");
            // A non-zero result returns before the stored list is touched.
            if (result != 0) {
                VoucherManagerImpl.notifySelectChanged(owner.manager, owner.bizKey, false);
                return;
            }
            // optJSONObject yields null instead of throwing when data is missing or not an object,
            // which leads to the clearing branch below.
            JSONObject dataObj = response.optJSONObject("data");
            if (dataObj != null){
                if(owner.manager.vouchersByBiz.containsKey(owner.bizKey)){
                    List<Voucher> vouchers = owner.manager.vouchersByBiz.get(owner.bizKey);
                    vouchers.clear();
                }else{
                    CopyOnWriteArrayList<Voucher> vouchers = new CopyOnWriteArrayList<>() ;
                    owner.manager.vouchersByBiz.put(owner.bizKey, vouchers);
                }

                // data is an object whose values are single vouchers under arbitrary keys. Values
                // that Voucher.fromJson turns into null are skipped.
                Iterator<String> iterator = dataObj.keys();
                List<Voucher> data = new ArrayList<>();
                while(iterator.hasNext()){
                    JSONObject obj = dataObj.getJSONObject(iterator.next());
                    Voucher voucher = Voucher.fromJson(obj);
                    if (voucher != null) {
                        data.add(voucher);
                    }
                }
                // Sorting in a local list and then adding with one addAll means readers never see
                // the stored list half filled or unsorted, though they can see it empty after the
                // clear above.
                Collections.sort(data);
                owner.manager.vouchersByBiz.get(owner.bizKey).addAll(data);
            } else {
                if(owner.manager.vouchersByBiz.containsKey(owner.bizKey)){
                    List<Voucher> vouchers = owner.manager.vouchersByBiz.get(owner.bizKey);
                    vouchers.clear();
                }
            }
            VoucherManagerImpl.notifySelectChanged(owner.manager, owner.bizKey, true);
        } catch (Exception e) {
            VoucherManagerImpl.notifySelectChanged(owner.manager, owner.bizKey, false);
        }
    }
}
