package com.melleno.gao.gold.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's SharedPreferences, so they last across screens and restarts.
 */
public class SP {
    private SharedPreferences sp;

    private SP(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("gold", Context.MODE_PRIVATE);
    }

    public static SP getInstance(Context context) {
        return new SP(context);
    }

    /**
     * Returns null when the key was never stored.
     */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
