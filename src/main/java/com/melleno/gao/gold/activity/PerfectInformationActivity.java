/*
 * Edits a four-field profile kept in SP preferences. initViews prefills each field from its stored
 * key when that value is non-empty. Submitting checks that no field is empty and shows a spinner
 * that cannot be cancelled. Two seconds later it writes all four fields back, dismisses the
 * spinner and closes the screen. The delayed save runs through a Handler created in initViews, and
 * onDestroy removes any pending save and dismisses the dialog.
 */
package com.melleno.gao.gold.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.melleno.gao.gold.R;
import com.melleno.gao.gold.base.BaseActivity;
import com.melleno.gao.gold.utils.SP;

public class PerfectInformationActivity extends BaseActivity {


    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_nickname)
    EditText etNickname;
    @InjectView(R.id.et_gender)
    EditText etGender;
    @InjectView(R.id.et_city)
    EditText etCity;
    @InjectView(R.id.ll_country3)
    LinearLayout llCountry3;
    @InjectView(R.id.btn_submission)
    Button btnSubmission;
    /**
     * Created in initViews on the UI thread; it both posts the delayed save and cancels it in
     * onDestroy.
     */
    private Handler handler;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void initViews() {
        // The dialog and handler are created first, because onDestroy dismisses and clears them
        // without null checks.
        initProgressDialog();
        handler = new Handler();
        // These keys must match the ones the delayed save writes, or saved values stop showing up
        // here.
        String name = SP.getInstance(this).getString("name");
        // A missing or empty value leaves the field with whatever text the layout gives it.
        if (name != null && !TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        String nikeName = SP.getInstance(this).getString("nikeName");
        if (nikeName != null && !TextUtils.isEmpty(nikeName)) {
            etNickname.setText(nikeName);
        }
        String gender = SP.getInstance(this).getString("gender");
        if (gender != null && !TextUtils.isEmpty(gender)) {
            etGender.setText(gender);
        }
        String city = SP.getInstance(this).getString("city");
        if (city != null && !TextUtils.isEmpty(city)) {
            etCity.setText(city);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back, R.id.btn_submission})
    public void onViewClicked(View view) {
        // Both bound views land here, and the id decides between leaving and submitting.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submission:

                // Checks run in field order and stop at the first empty one; text is not trimmed,
                // so a single space counts as filled.
                if (etName.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入名字", Toast.LENGTH_SHORT).show();
                } else if (etNickname.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                } else if (etGender.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入性别", Toast.LENGTH_SHORT).show();
                } else if (etCity.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入城市", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    // The save and finish run 2000 ms after the tap, unless the screen is destroyed
                    // first. The fields are read at that moment, not at tap time.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The handler was created on the UI thread, so run is already on it
                            // and runOnUiThread executes the inner block at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // All four values are written before finishing, so the next
                                    // time this screen opens it prefills them.
                                    SP.getInstance(PerfectInformationActivity.this).put("name", etName.getText().toString());
                                    SP.getInstance(PerfectInformationActivity.this).put("nikeName", etNickname.getText().toString());
                                    SP.getInstance(PerfectInformationActivity.this).put("gender", etGender.getText().toString());
                                    SP.getInstance(PerfectInformationActivity.this).put("city", etCity.getText().toString());
                                    progressDialog.dismiss();
                                    Toast.makeText(PerfectInformationActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                    }, 2000);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A save still waiting is dropped with the screen; the fields keep their text for a new
        // submit.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here also covers a destroy that happens while the spinner is showing and the
        // save has just been dropped.
        progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Only configures the dialog; the submit branch shows it.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
//通过false和true设置这个进度条是不是明确显示进度的
        progressDialog.setIndeterminate(false);
        //设置刷新加载样式
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        // Back cannot dismiss the dialog; only the delayed save or the screen's end dismisses it.
        progressDialog.setCancelable(false);
    }
}
