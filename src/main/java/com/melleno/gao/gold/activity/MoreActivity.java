/*
 * Offers a settings form with four inputs and a save button. The save handler checks the inputs in
 * order and reports the first empty one, or a success message. The values are only checked here;
 * nothing in this class stores or sends them.
 */
package com.melleno.gao.gold.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melleno.gao.gold.R;

public class MoreActivity extends AppCompatActivity {


    @InjectView(R.id.tv_zx)
    TextView tvZx;
    @InjectView(R.id.edit_yongjin)
    EditText editYongjin;
    @InjectView(R.id.edit_yinhua)
    EditText editYinhua;
    @InjectView(R.id.edit_guohu)
    EditText editGuohu;
    @InjectView(R.id.edit_tongxun)
    TextView editTongxun;
    @InjectView(R.id.bt_save_setting)
    Button btSaveSetting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must come after setContentView, because the injected fields are looked up in the layout
        // just set.
        ButterKnife.inject(this);
    }


    @OnClick(R.id.bt_save_setting)
    public void onViewClicked() {
        // Fields are tested top to bottom and only the first empty one is reported; text is not
        // trimmed, so whitespace alone counts as filled.
        if (editYongjin.getText().toString().equals("")) {
            Toast.makeText(this, "请输入佣金费率", Toast.LENGTH_SHORT).show();
        } else if (editYinhua.getText().toString().equals("")) {
            Toast.makeText(this, "请输入印花税", Toast.LENGTH_SHORT).show();
        } else if (editGuohu.getText().toString().equals("")) {
            Toast.makeText(this, "请输入过户费", Toast.LENGTH_SHORT).show();
        } else if (editTongxun.getText().toString().equals("")) {
            Toast.makeText(this, "请输入通讯费", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
        }
    }
}
