/*
 * Keeps the current client type as global static state and answers which type is active.
 */
package com.cyvolio.common.accelerator.config;

public final class AcceleratorConfig {

    public static boolean isShoulei() {
        return "shoulei".equals(currentType);
    }

    public static boolean isSwjsq() {
        return "swjsq".equals(currentType);
    }

    private static final String[] validTypes = {"swjsq", "shoulei", "0.0"};
    public static String currentType = null;
    public static boolean enabled;

    /**
     * 设置当前类型，返回该类型是否受支持. */
    public final static boolean setType(String type) {
        // The type is stored even when it is unsupported, so isShoulei and isSwjsq reflect it
        // whatever setType returns; a null type returns false.
        currentType = type;

        for (String aType : validTypes) {
            if (aType.equals(type)) {
                return true;
            }
        }

        return false;
    }

}
