package com.cyvolio.downloadprovider.ad.common.report;

/**
 * An ad position that had no material to show: the position and the source (and style) asked.
 */
public class NoAdMaterialReportInfo extends CommonReportInfo {
    public NoAdMaterialReportInfo(String positionId, String source) {
        this(positionId, source, "");
    }

    public NoAdMaterialReportInfo(String positionId, String source, String styleId) {
        super(positionId);
        this.adSource = source == null ? "" : source;
        this.styleId = styleId == null ? "" : styleId;
    }
}
