/*
 * Maps short publisher type codes to longer type names and returns any other value, including
 * null, unchanged.
 */
package com.cyvolio.downloadprovider.publiser.common;

/**
 * 发布者类型映射工具类
 */
public final class PublisherTypeMapper {
    /**
     * 映射发布者类型
     *
     * @param publisherType 发布者类型
     * @return 返回正确发布者类型
     */
    public static String mapType(String publisherType) {
        if ("per".equals(publisherType)) {
            return "personal";
        } else if ("pub".equals(publisherType)) {
            return "channel";
        } else if ("rad".equals(publisherType)) {
            return "per_host";
        } else if ("yl_daren".equals(publisherType)
                || "yl_nvshen".equals(publisherType)
                || "yl_nanshen".equals(publisherType)) {
            // All three yl_ codes map to this one type, so the original code cannot be recovered
            // from the result.
            return "youliao_talent";
        } else {
            // Unknown codes pass through as they are, so callers may receive values that were
            // never mapped.
            return publisherType;
        }
    }
}
