/*
 * Receives the result of the banner's voucher request and rewrites the card. On success with an
 * accelerator voucher, it switches the button to the use-now label, stores the first-grant flag on
 * the banner and shows a title with the voucher amount. In every other case it falls back to the
 * ad subtitle text. The stored flag later picks the ad key and the use-now report in the banner.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner.superspeedup;

import com.cyvolio.downloadprovider.download.report.DownloadReporter;
import com.cyvolio.downloadprovider.member.payment.voucher.Voucher;
import com.cyvolio.downloadprovider.member.payment.voucher.VoucherStateListener;

final class VoucherCallback implements VoucherStateListener {
    final SuperSpeedupTrialBanner banner;
    
    VoucherCallback(SuperSpeedupTrialBanner banner) {
        super();
        this.banner = banner;
    }
    
    @Override
    public final void notifyState(boolean succeed, boolean firstTime) {
        if (succeed) {
            StringBuilder logBuilder = new StringBuilder("succeed = ").append(succeed).append("#firstTime = ").append(firstTime);
            // A success without an accelerator voucher still ends in the ad-text fallback below.
            Voucher voucher = this.banner.voucherManager.getAcceleratorVoucher();
            if (voucher != null) {
                this.banner.cardViews.setButtonText("立即使用");
                this.banner.firstTime = firstTime;
                this.banner.updateTextColor();
                if (firstTime) {
                    this.banner.setTitleText(SuperSpeedUpHelper.formatVoucherText(voucher, "超级加速试用结束，恭喜你获得%s元代金券"));
                    // The pending-task set guards the report, so each task reports its voucher
                    // grant once however often the card is shown.
                    if (!SuperSpeedUpManager.InstanceHolder.getInstance().isPendingTask(this.banner.taskInfo.getTaskId())) {
                        SuperSpeedUpManager.InstanceHolder.getInstance().addPendingTask(this.banner.taskInfo.getTaskId());
                        DownloadReporter.reportVoucherFirst(this.banner.taskInfo);
                    }
                } else {
                    this.banner.setTitleText(SuperSpeedUpHelper.formatVoucherText(voucher, "超级加速试用结束，快去使用%s元代金券吧"));
                    if (!SuperSpeedUpManager.InstanceHolder.getInstance().isPendingTask(this.banner.taskInfo.getTaskId())) {
                        SuperSpeedUpManager.InstanceHolder.getInstance().addPendingTask(this.banner.taskInfo.getTaskId());
                        DownloadReporter.reportVoucherAgain(this.banner.taskInfo);
                    }
                }
                return;
            }
        }
        
        this.banner.showAdText();
    }
}
