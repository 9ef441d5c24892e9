/*
 * Shows a news list that is fetched once per view. onViewCreated builds the recycler with an
 * adapter over the resultList field, then getData requests up to 100 items of page 1. A response
 * with code 100 replaces the list contents and refreshes the adapter. Requests are tagged with the
 * fragment, so onDestroyView can cancel any that are still pending.
 */
package com.melleno.gao.gold.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melleno.gao.gold.R;
import com.melleno.gao.gold.adapter.RcNewsAdapter;
import com.melleno.gao.gold.bean.NewBean;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Created once with the fragment and handed to the adapter, so onSuccess refills this list in
     * place rather than replacing it.
     */
    private List<NewBean.ResultListBean> resultList = new ArrayList<>();
    private RcNewsAdapter rcNewsAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pager_minus, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.rc);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //当前适配器
        rcNewsAdapter = new RcNewsAdapter(getActivity(), R.layout.item_new_news, resultList);
        recyclerView.setAdapter(rcNewsAdapter);
        // getData runs only after the adapter is set, because onSuccess calls into rcNewsAdapter.
        getData();
    }

    private void getData() {
        // The cache key names this request's stored response, and CacheMode.DEFAULT leaves caching
        // to the HTTP cache headers.
        OkGo.<String>get("https://api.example/financial/news/list")
                .tag(this)
                .params("pageNo","1")
                .params("pageSize","100")
                .cacheKey("newsCacheKey")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        /**
                         * 新闻列表
                         */
                        Log.e("tag",response+"==res");
                        try {
                            Gson gson = new Gson();
                            NewBean newBean= gson.fromJson(response.body(), NewBean.class);
                            // Any code other than 100 is ignored without a message and leaves the
                            // list as it was. A null result list would make addAll throw, and that
                            // is reported through onError.
                            if (newBean.getCode()==100){
                                    // Clearing before addAll replaces the rows rather than
                                    // appending to them, so repeated loads show no duplicates.
                                    resultList.clear();
                                    resultList.addAll(newBean.getResultList());
                                    rcNewsAdapter.setmDataList(resultList);
                                    rcNewsAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Parse failures, including a missing body, are reported like a failed
                            // request.
                            onError(response);
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // A request still on its way is dropped with the view; the next view fetches again.
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
