/*
 * Binds MoreActivity's annotated view fields to views found in the given source and routes the
 * save button's clicks to the activity's handler. inject must run after the layout is set, because
 * every lookup is required. reset nulls each field inject assigned.
 */
package com.melleno.gao.gold.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melleno.gao.gold.R;

public class MoreActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melleno.gao.gold.activity.MoreActivity target, Object source) {
    View view;
    target.tvZx = (TextView) finder.findRequiredView(source, R.id.tv_zx, "field 'tvZx'");
    target.editYongjin = (EditText) finder.findRequiredView(source, R.id.edit_yongjin, "field 'editYongjin'");
    target.editYinhua = (EditText) finder.findRequiredView(source, R.id.edit_yinhua, "field 'editYinhua'");
    target.editGuohu = (EditText) finder.findRequiredView(source, R.id.edit_guohu, "field 'editGuohu'");
    target.editTongxun = (TextView) finder.findRequiredView(source, R.id.edit_tongxun, "field 'editTongxun'");
    // One required lookup serves as both the button field and the click source.
    view = finder.findRequiredView(source, R.id.bt_save_setting, "field 'btSaveSetting' and method 'onViewClicked'");
    target.btSaveSetting = (Button) view;
    // Clicks go through a debouncing listener, which ignores repeated taps that arrive before it
    // re-enables, before reaching onViewClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.melleno.gao.gold.activity.MoreActivity target) {
    target.tvZx = null;
    target.editYongjin = null;
    target.editYinhua = null;
    target.editGuohu = null;
    target.editTongxun = null;
    target.btSaveSetting = null;
  }
}
