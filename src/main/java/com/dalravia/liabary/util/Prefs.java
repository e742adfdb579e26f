package com.dalravia.liabary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string settings kept in the app's own preferences file (not the cookie file).
 */
public class Prefs {
    private final SharedPreferences prefs;

    private Prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(app.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    /**
     * Saves in the background (apply).
     */
    public void write(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Saves to disk before returning (commit).
     */
    public boolean writeSync(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    /**
     * The stored value, or "" when there is none.
     */
    public String read(String key) {
        return read(key, "");
    }

    public String read(String key, String def) {
        return prefs.getString(key, def);
    }
}
