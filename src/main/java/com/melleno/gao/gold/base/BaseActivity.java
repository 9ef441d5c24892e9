/*
 * Base for the app's screens: onCreate sets the layout the subclass names, injects its views, then
 * calls initViews and initData in that order, passing on the saved state. openActivity starts
 * another screen with a plain explicit Intent.
 */
package com.melleno.gao.gold.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        // Bound before initViews, which may read the injected fields.
        ButterKnife.inject(this);
        initViews();
        initData(savedInstanceState);
    }

    protected abstract int getLayoutResID();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected void openActivity(Class<?> targetActivity) {
        startActivity(new Intent(this, targetActivity));
    }

}
