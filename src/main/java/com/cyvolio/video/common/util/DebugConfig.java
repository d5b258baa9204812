/*
 * Holds process-wide debug switches, the API environment name and the home cache duration, each
 * with a built-in default. loadConfig can override these defaults from a Java properties file
 * named xlconfig.conf in the app's files directory. Other classes read the public fields off the
 * single instance, so loadConfig has to run before those reads for the file's values to take
 * effect. A missing file leaves every default unchanged.
 */
package com.cyvolio.video.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class DebugConfig {
    private static DebugConfig instance;
    //load plugin main activity
    public boolean isLoadActivityClass = false;
    //load plugin from local disk
    public boolean isInstallPluginLocal = false;
    //is debug
    public boolean isDebug = false;
    //is need plugin,if don't load plugin,set false
    public boolean isNeedPlugin = true;
    /**
     * Default for homeCacheDuration and for its property fallback, expressed in the same unit as
     * that field.
     */
    long defaultCacheDuration = 600000;
    //首页缓存时间
    public long homeCacheDuration = defaultCacheDuration;
    //接口地址配置，默认online
    public String url = "online";

    private DebugConfig() {
    }

    public static DebugConfig getInstance() {
        if (instance == null) {
            synchronized (DebugConfig.class) {
                if (instance == null) {
                    instance = new DebugConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 从磁盘读取配置信息
     */
    public final void loadConfig(Context context) {
        String configPath = context.getFilesDir()
                + File.separator + "xlconfig.conf";
        File config = new File(configPath);
        if (!config.exists()) {
            return;
        }
        FileInputStream is = null;
        Properties prop = null;
        try {
            prop = new Properties();
            is = new FileInputStream(config);
            prop.load(is);

            // Boolean.valueOf gives true only for the text "true" in any letter case, so any other
            // text turns a switch off.
            isLoadActivityClass = Boolean.valueOf(prop.getProperty("load_actvity_class", "false"));
            isInstallPluginLocal = Boolean.valueOf(prop.getProperty("install_plugin_local", "false"));
            isNeedPlugin = Boolean.valueOf(prop.getProperty("is_need_plugin", "true"));
            isDebug = Boolean.valueOf(prop.getProperty("debug", "false"));
            url = prop.getProperty("url", "online");
            // A non-numeric value throws here and the exception is swallowed. The five fields
            // above already hold the file's values, while homeCacheDuration keeps its previous
            // value.
            homeCacheDuration = Long.parseLong(prop.getProperty("home_cache_duration", String.valueOf(defaultCacheDuration)));
        } catch (Exception ex) {
        } finally {
            // Closes the stream on every path, including when load or parsing fails.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
    }


}
