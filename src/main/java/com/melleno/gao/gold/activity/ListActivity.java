/*
 * Lists gold price rows fetched from a server in a RecyclerView. onCreate builds an empty list,
 * binds it to the adapter and starts one POST request. The callback parses the JSON body into
 * DataBean items, replaces the list's contents and refreshes the adapter. The request is tagged
 * with the activity so onDestroy can cancel it if it is still pending.
 */
package com.melleno.gao.gold.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melleno.gao.gold.R;
import com.melleno.gao.gold.adapter.RcGoldAdapter;
import com.melleno.gao.gold.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

public class ListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RcGoldAdapter rcGoldAdapter;
    private List<DataBean> resultList;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        resultList = new ArrayList<>();
        recyclerView =  findViewById(R.id.rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(ListActivity.this));
        // The adapter starts with this same list object, which onSuccess later refills in place.
        rcGoldAdapter = new RcGoldAdapter(ListActivity.this, R.layout.rc_pager_third1, resultList);
        recyclerView.setAdapter(rcGoldAdapter);
        ivBack=findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        getData();
    }

    private void getData() {
        // The tag lets the cancel in onDestroy find this request, and the fixed key names the
        // entry OkGo caches the response under.
        OkGo.<String>post("https://test.gold-app.example/juhe/getShgoldInfo")
                .tag(this)
                .cacheKey("goldCacheKey")            //设置当前请求的缓存key
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("tag", response + "==res");
                try {
                    // A body that is not a JSON array of rows throws here and is reported through
                    // onError instead of crashing.
                    List<DataBean> rows = new Gson().fromJson(response.body(), new TypeToken<List<DataBean>>() {
                    }.getType());
                    // Clearing first makes each successful response replace the shown rows rather
                    // than append to them.
                    resultList.clear();
                    resultList.addAll(rows);
                    rcGoldAdapter.setmDataList(resultList);
                    rcGoldAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Reuses the failure path, so a bad body shows the same toast as a failed
                    // request.
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(ListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged with this activity so its callback does not run against
        // a finished screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
