package com.melleno.gao.gold;

import android.app.Application;

import com.melleno.gao.gold.utils.KVUtils;

/**
 * Gives KVUtils the Context its static calls store with.
 */
public class GoldApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        KVUtils.init(this);
    }
}
