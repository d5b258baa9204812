package com.cyvolio.downloadprovider.member.payment;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;

/**
 * Statistics of the pay pages (event "android_pay"): page shows, tab and pay-type choices, clicks,
 * price loads and closes. Each report carries its values in the order the page gives them, as
 * "p1", "p2", ...; the pay page's campaign and order details travel in ActivityReportInfo and
 * PayParams.
 */
public final class PayEventReporter {
    static final String EVENT = "android_pay";

    private PayEventReporter() {
    }

    /** The campaign an order was made under. */
    public static final class ActivityReportInfo {
        public String actId = "";
        public int actType;
        public String activityId = "";
    }

    /** Campaign details of a pay page's current order. */
    public static final class PayParams {
        public String activityId = "";
        public String configActivityId = "";
        public int activityMatch;
        public String ext = "";
    }

    static void report(String attribute, Object... values) {
        StatEvent event = StatEventFactory.create(EVENT, attribute);
        for (int i = 0; i < values.length; i++) {
            event.add("p" + (i + 1), values[i] == null ? "" : String.valueOf(values[i]));
        }
        StatReporter.report(event);
    }

    public static void reportPageShow(Object... values) {
        report("pay_page_show", values);
    }

    public static void reportShow(Object... values) {
        report("pay_float_show", values);
    }

    public static void reportPageSwitch(Object... values) {
        report("pay_page_switch", values);
    }

    public static void reportPayClick(Object... values) {
        report("pay_click", values);
    }

    public static void reportBack(Object... values) {
        report("pay_back", values);
    }

    public static void reportClose(Object... values) {
        report("pay_close", values);
    }

    public static void reportPriceLoad(Object... values) {
        report("pay_price_load", values);
    }

    public static void reportPriceEvent(Object... values) {
        report("pay_price", values);
    }

    public static void reportTabClick(int fromTab, int toTab) {
        report("pay_tab_click", fromTab, toTab);
    }

    public static void reportPayTypeClick(Object... values) {
        report("pay_type_click", values);
    }

    public static void reportPayTypeSelected(Object... values) {
        report("pay_type_select", values);
    }

    public static void reportPrivilegeTab(Object from, int index) {
        report("pay_privilege_tab", from, index);
    }

    public static void reportPrivilegeClick(Object from) {
        report("pay_privilege_click", from);
    }

    public static void reportPrivilegeExpanded(Object from) {
        report("pay_privilege_expand", from);
    }

    public static void reportActivationClick() {
        report("pay_activation_click");
    }

    public static void reportAgreementClick() {
        report("pay_agreement_click");
    }

    public static void reportProblemClick() {
        report("pay_problem_click");
    }

    public static void reportVoucherListShow() {
        report("pay_voucher_list_show");
    }

    public static void reportTouchClose(String msgId) {
        report("pay_touch_close", msgId);
    }
}
