/*
 * Startup screen that first asks the server whether a newer version exists and, if not, asks which
 * screen to open. checkUpdate sends the channel key together with the installed version name and
 * code. A reply with code 100 and isUpdate 1 or 2 opens UpdateActivity; every other reply, error
 * or exception falls through to isProduct. isProduct routes to WebActivity or MainActivity by the
 * same rules as in UpdateActivity. Both requests carry this activity as their tag so onDestroy can
 * cancel them, and every route ends in finish().
 */
package com.melleno.gao.gold.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melleno.gao.gold.Config;
import com.melleno.gao.gold.R;
import com.melleno.gao.gold.base.BaseActivity;
import com.melleno.gao.gold.bean.IsProductBean;
import com.melleno.gao.gold.bean.ResEntity;
import com.melleno.gao.gold.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {
    private Gson gson;
    private String channelType = "GOLD-HUAWEI";
    /**
     * Holds the reply once isUpdate is 1 or 2, and is read only right after that assignment.
     */
    private ResEntity updateEntity = null;


    @Override
    protected void initViews() {
        // gson must be created before checkUpdate runs, because the success callback parses the
        // reply with this field.
        gson = new Gson();
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    public void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("uniqueKey", channelType);
        map.put("currentVersion", AppUtils.getVersionName(this));
        // All three values are sent as strings. The version code becomes text by concatenation, so
        // 12 is sent as "12".
        map.put("versionCode", AppUtils.getVersionCode(this) + "");
        String jsonObject = new Gson().toJson(map);
        OkGo.<String>post(Config.checkUpdateUrl).tag(this)
                .upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("tag", response + "ss");
                // The catch covers parse failures and missing parts of the reply, such as a null
                // result for an empty body or a null data or updateContent. All of these fall back
                // to isProduct.
                try {
                    ResEntity res = gson.fromJson(response.body(), ResEntity.class);
                    if (res.getCode() == 100) {
                        // Values 1 and 2 both open the same update screen; this class treats them
                        // alike.
                        if (res.getData().getIsUpdate() == 1 || res.getData().getIsUpdate() == 2) {
                            updateEntity = res;
                            // The regex matches a literal backslash followed by n, and the
                            // replacement is a real newline. So notes sent as the text "Fix A\nFix
                            // B" appear on two lines.
                            String content = updateEntity.getData().getUpdateContent().replaceAll("\\\\n", "\\\n");
                            Log.e("tag", content);
                            Intent it = new Intent(WelcomeActivity.this, UpdateActivity.class);
                            it.putExtra("content", content);
                            it.putExtra("version", updateEntity.getData().getCurrentVersion());
                            it.putExtra("url", updateEntity.getData().getUpdateUrl());
                            // Finishing here means Back from the update screen does not return to
                            // this screen; the update screen runs its own isProduct check instead.
                            startActivity(it);
                            finish();
                        } else {
                            //根据开关跳转并截取获得url
                            isProduct();
                        }

                    } else {
                        //根据开关跳转并截取获得url
                        isProduct();
                    }
                } catch (Exception e) {
                    isProduct();
                    Log.e("tag", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(Response<String> response) {
                isProduct();
                Log.e("tag", response + "sss");
            }
        });
    }

    /**
     * Uses the same request and routing as UpdateActivity.isProduct. Only HTTP 200 with a parsed
     * reply of code 100, non-null data and isUpper 1 opens WebActivity with realUrl; anything else
     * opens MainActivity.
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
                                Intent it = new Intent(WelcomeActivity.this, WebActivity.class);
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
    protected int getLayoutResID() {
        return R.layout.welcome_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
