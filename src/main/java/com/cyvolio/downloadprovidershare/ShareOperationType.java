package com.cyvolio.downloadprovidershare;

/**
 * Where a share goes: a platform (WeChat, Moments, QQ, Qzone, Weibo) or an operation of the
 * share panel (copy the link, the command text, save the QR code, report, a partner app).
 */
public enum ShareOperationType {
    WEIXIN("weixin", true),
    WEIXIN_CIRCLE("pengyouquan", true),
    QQ("qq", true),
    QZONE("qzone", true),
    SINA("weibo", true),
    COPY_URL("copy_url", false),
    THUNDER_COMMAND("thunder_command", false),
    QR_SHARE("qr_share", false),
    DOWNLOAD("download", false),
    REPORT("report", false),
    COOPERATION("cooperation", false);

    private final String reportShareTo;
    private final boolean platform;

    ShareOperationType(String reportShareTo, boolean platform) {
        this.reportShareTo = reportShareTo;
        this.platform = platform;
    }

    /** The name statistics use for this target. */
    public String getReportShareTo() {
        return reportShareTo;
    }
}
