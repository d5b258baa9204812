package com.cyvolio.common.androidutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

/**
 * One SharedPreferences file of the app, opened by name; each put is applied at once, removes are batched in one
 * editor until apply(). An empty name means the app's default preferences file.
 */
public class PreferenceStore {
    private final String name;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PreferenceStore(String name) {
        this.name = (name == null || name.isEmpty()) ? "default_preference_store" : name;
    }

    public SharedPreferences getPreferences() {
        if (prefs == null) {
            prefs = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = getPreferences().edit();
        }
        return editor;
    }

    public String getString(String key, String def) {
        return getPreferences().getString(key, def);
    }

    public int getInt(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    /** Puts a value and applies it at once. */
    public void putString(String key, String value) {
        edit().putString(key, value);
        apply();
    }

    public PreferenceStore putInt(String key, int value) {
        edit().putInt(key, value);
        apply();
        return this;
    }

    public PreferenceStore putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        apply();
        return this;
    }

    public PreferenceStore remove(String key) {
        edit().remove(key);
        return this;
    }

    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public java.util.Map<String, ?> getAll() {
        return getPreferences().getAll();
    }

    /** Writes the pending puts at once. */
    public boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }
}
