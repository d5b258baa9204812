/*
 * Builds the parameter map for one ad report from a position id and a style id, then lets
 * AdReporter add its common parameters for that position.
 */
package com.cyvolio.downloadprovider.ad.common.report;

import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

import java.util.HashMap;
import java.util.Map;

public final class ReportParams {
   private String positionId;
   private String styleId;

   public ReportParams(String positionId, @Nullable ADConst.THUNDER_AD_INFO.STYLES_INFO styles) {
      this.positionId = positionId;
      // A null styles object gives an empty style id instead of failing on the field access.
      this.styleId = styles == null ? "" : styles.mStyleId;
   }

   public ReportParams(String positionId, String styleId) {
      this.positionId = positionId;
      this.styleId = styleId;
   }

   public final Map<String, String> toMap() {
      Map<String, String> map = new HashMap<>();
      map.put("position_id", this.positionId);
      map.put("style_id", this.styleId);
      // The common parameters are added after position_id and style_id, so a common parameter with
      // the same key would replace them.
      AdReporter.addCommonParams(this.positionId, map);
      return map;
   }
}
