package com.melleno.gao.gold.utils;

import android.content.Context;

/**
 * Static store for callers without a Context; GoldApplication hands it one at start.
 */
public class KVUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void add(String key, String value) {
        SP.getInstance(context).put(key, value);
    }
}
