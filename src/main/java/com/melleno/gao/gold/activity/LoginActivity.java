/*
 * Collects a user name and a code from two fields and checks them. On success it stores the name
 * under a fixed key and closes the screen. The code is only checked for length and is not stored.
 */
package com.melleno.gao.gold.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melleno.gao.gold.R;
import com.melleno.gao.gold.utils.KVUtils;

public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ((EditText) findViewById(R.id.edt_phone)).getText().toString().trim();
                String pwd = ((EditText) findViewById(R.id.edt_code)).getText().toString().trim();
                if (name.length() == 0) {
                    Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is counted after trimming, so " 12345 " becomes five characters and is
                // rejected, while "123456" passes; the characters themselves are not checked.
                if (pwd.length() != 6) {
                    Toast.makeText(LoginActivity.this, "请输入6位数的密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                KVUtils.add("user_name",name);
                finish();
            }
        });
    }
}
