/*
 * Base for configs that keep their last server JSON across restarts, stored in the global shared
 * preferences under the key each subclass returns from getConfigKey. updateConfig writes remote
 * updates. loadFromSharedPreferences reads the saved text back for the subclass to apply, as
 * LaunchConfig's constructor does with local set to true.
 */
package com.cyvolio.downloadprovider.config.switches;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.cyvolio.downloadprovider.app.b.ExceptionReporter;
import com.cyvolio.downloadprovider.config.BaseConfig;
import com.cyvolio.downloadprovider.util.prefs.GlobalConfigPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SharedPrefsConfig extends BaseConfig {

    protected abstract String getConfigKey();

    @Override
    public void updateConfig(boolean local, JSONObject json) {
        super.updateConfig(local, json);

        // Only remote, non-null updates are written, so reapplying the stored copy as local does
        // not rewrite it. apply() saves asynchronously.
        if (!local && json != null) {
            SharedPreferences.Editor edit = GlobalConfigPrefs.getPrefs().edit();
            String configStr = json.toString();
            edit.putString(getConfigKey(), configStr);
            edit.apply();
        }
    }

    final JSONObject loadFromSharedPreferences() {
        long beginTimeMillis = SystemClock.currentThreadTimeMillis();
        SharedPreferences prefs = GlobalConfigPrefs.getPrefs();
        String configStr = prefs.getString(getConfigKey(), "");

        JSONObject config = null;
        try {
            // If the saved text does not parse, the stack trace is printed and null is returned.
            config = new JSONObject(configStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long costTimeMillis = SystemClock.currentThreadTimeMillis() - beginTimeMillis;
        // Reads that take over 16 ms of this thread's CPU time are reported as a RuntimeException,
        // and the config is still returned.
        if (costTimeMillis > 16) {
            ExceptionReporter.report(new RuntimeException("SharedPreferencesConfig error, getConfigFromSharedPreference costTimeMillis " + costTimeMillis + "ms"));
        }
        StringBuilder stringBuilder = new StringBuilder("className=");
        stringBuilder.append(getClass().getSimpleName());
        stringBuilder.append("--loadConfigFromSharedPreference-costTimeMillis=");
        stringBuilder.append(costTimeMillis);
        return config;
    }
}
