/*
 * Binds the profile screen's annotated fields to views in the given source. Clicks on the back
 * icon and the submit button go to one handler, which receives the clicked view so it can tell
 * them apart. reset nulls every field inject set.
 */
package com.melleno.gao.gold.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melleno.gao.gold.R;

public class PerfectInformationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.melleno.gao.gold.activity.PerfectInformationActivity target, Object source) {
    View view;
    // Each clickable view is looked up once and used both as the field and as the click source;
    // the lookup is required, so a missing view makes binding fail.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.onViewClicked(view);
        }
      });
    target.etName = (EditText) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etNickname = (EditText) finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etGender = (EditText) finder.findRequiredView(source, R.id.et_gender, "field 'etGender'");
    target.etCity = (EditText) finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
    target.llCountry3 = (LinearLayout) finder.findRequiredView(source, R.id.ll_country3, "field 'llCountry3'");
    view = finder.findRequiredView(source, R.id.btn_submission, "field 'btnSubmission' and method 'onViewClicked'");
    target.btnSubmission = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          // Both listeners call the same method, which branches on the view's id.
          target.onViewClicked(view);
        }
      });
  }

  public static void reset(com.melleno.gao.gold.activity.PerfectInformationActivity target) {
    target.ivBack = null;
    target.etName = null;
    target.etNickname = null;
    target.etGender = null;
    target.etCity = null;
    target.llCountry3 = null;
    target.btnSubmission = null;
  }
}
