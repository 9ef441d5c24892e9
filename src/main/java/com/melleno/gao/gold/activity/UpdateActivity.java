/*
 * Shows an available app version and its change notes, which arrive as the extras "version",
 * "content" and "url", and lets the user either download the update or move on. The update button
 * passes the url and this activity's handler to UpdateApkUtils.NetUntils, and the handler reacts
 * to messages whose what is 1. A granted permission result starts the same download again. The
 * back icon instead runs isProduct, a server check that opens WebActivity or MainActivity and then
 * finishes this activity. Requests carry this activity as their tag, so onDestroy can cancel any
 * that are still pending.
 */
package com.melleno.gao.gold.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melleno.gao.gold.Config;
import com.melleno.gao.gold.R;
import com.melleno.gao.gold.bean.IsProductBean;
import com.melleno.gao.gold.utils.UpdateApkUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateActivity extends AppCompatActivity {

    private TextView tvVerrsion;
    private TextView tvContent;
    private Button btnUpdate;
    private ImageView ivBack;
    private String version;
    private String content;
    private String url;
    /**
     * Becomes true only when a progress message's obj equals the string "100", and nothing here
     * sets it back to false.
     */
    private boolean download = false;
    /**
     * Sent as the uniqueKey value in the isProduct request body; WelcomeActivity sends the same
     * value.
     */
    private String channelType = "GOLD-HUAWEI";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the Toast calls below are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled. Each such message shows a short toast and logs obj as the
            // download progress.
            if (msg.what == 1) {
                Toast.makeText(UpdateActivity.this, "正在下载", Toast.LENGTH_SHORT).show();
                Log.e("qpf", "下载进度 -- " + msg.obj);
                // Calling equals on the literal avoids a null check and needs obj to be the String
                // "100"; an Integer 100 would not match.
                if ("100".equals(msg.obj)) {
                    download = true;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, and the colour is drawn only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.stbar));
        }
        setContentView(R.layout.activity_update);
        tvVerrsion = findViewById(R.id.tv_pop_title);
        tvContent = findViewById(R.id.tv_content);
        btnUpdate = findViewById(R.id.btn_update);
        ivBack = findViewById(R.id.ivback);
        // Leaving the update screen does not simply close it: it runs the same server check that
        // WelcomeActivity uses to choose the next screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isProduct();
            }
        });
        // These extras are filled by WelcomeActivity.checkUpdate. For example, a version of 2.1
        // makes the title end in "V2.1".
        version = getIntent().getStringExtra("version");
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        tvVerrsion.setText("发现新版本 V" + version);
        tvContent.setText(content);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateApkUtils.NetUntils(url, UpdateActivity.this, handler);
            }
        });
    }

    /**
     * Every request code is treated the same way. If the first result is granted, the download
     * restarts with the same url and handler; a denial or an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            UpdateApkUtils.NetUntils(url, UpdateActivity.this, handler);
        }
    }



    /**
     * Posts {"uniqueKey": channelType} as JSON and routes on the reply. WebActivity opens with
     * data.realUrl only when the HTTP status is 200, the body parses, code is 100, data is present
     * and isUpper is 1. Every other outcome, including onError, opens MainActivity, and both paths
     * finish this activity.
     */
    private void isProduct() {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueKey", channelType);
        String jsonObject = new Gson().toJson(map);
        OkGo.<String>post(Config.isProductUrl).tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("gaowei" + response.body() + response.code());
                        if (200 == response.code()) {
                            IsProductBean bean = null;
                            try {
                                bean = new Gson().fromJson(response.body(), IsProductBean.class);
                            } catch (JsonParseException e) {
                                // Not JSON: bean stays null and the main page opens below.
                            }
                            if (bean != null && 100 == bean.getCode() && bean.getData() != null && 1 == bean.getData().getIsUpper()) {
                                Intent it = new Intent(UpdateActivity.this, WebActivity.class);
                                it.putExtra("url", bean.getData().getRealUrl());
                                startActivity(it);
                                finish();
                            } else {
                                openActivity(MainActivity.class);
                                finish();
                            }
                        } else {
                            openActivity(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        openActivity(MainActivity.class);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still pending under this activity's tag before the activity is torn
        // down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Starts targetActivity with no extras. This activity keeps running, so the callers above
     * follow it with finish().
     */
    protected void openActivity(Class<?> targetActivity) {
        openActivity(targetActivity, null);
    }

    /**
     * Extras are added only when args is non-null, and setClass makes this an explicit intent for
     * targetActivity.
     */
    protected void openActivity(Class<?> targetActivity, Bundle args) {
        Intent intent = new Intent();
        if (args != null) {
            intent.putExtras(args);
        }
        intent.setClass(this, targetActivity);
        startActivity(intent);
    }
}
