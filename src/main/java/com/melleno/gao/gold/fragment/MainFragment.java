/*
 * Builds a page with a one-image auto-playing banner, a calendar list fetched from the network and
 * two shortcut rows. Clicks on the shortcut rows and the banner go to callbacks the host sets
 * through setChangePager and setOnBannerClickeListener; if a callback is unset, the click does
 * nothing. getData fills resultList, which the adapter shares. Requests are tagged with the
 * fragment, so onDestroyView cancels any still pending.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.melleno.gao.gold.R;
import com.melleno.gao.gold.adapter.RcNewGoldAdapter;
import com.melleno.gao.gold.bean.PjBean;
import com.melleno.gao.gold.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {
    private View rootView;
    private Banner banner;
    private List<PjBean.ResultListBean> resultList;
    private RecyclerView recyclerView;
    private RcNewGoldAdapter rcGoldAdapter;
    private LinearLayout liZixun;
    private LinearLayout liKefu;
    /**
     * Both callbacks are optional and may be set before or after the view exists, since they are
     * read only at click time.
     */
    private ChangePager changePager;
    private OnBannerClickeListener onBannerClickeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pager_margin_call, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        banner = rootView.findViewById(R.id.banner);
        // The list must exist before the adapter is built, because the adapter is given this same
        // object and onSuccess refills it in place.
        resultList = new ArrayList<>();
        liZixun = rootView.findViewById(R.id.li_zixun);
        liKefu = rootView.findViewById(R.id.li_kefu);
        recyclerView = rootView.findViewById(R.id.rc);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //当前适配器
        rcGoldAdapter = new RcNewGoldAdapter(getActivity(), R.layout.rc_pager_third_new, resultList);
        recyclerView.setAdapter(rcGoldAdapter);
        liZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changePager!=null){
                    // Each row sends a fixed code to the host's ChangePager: 2 here and 3 for the
                    // row below.
                    changePager.change(2);
                }
            }
        });

        liKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changePager!=null){
                    changePager.change(3);
                }
            }
        });
        // The list request starts before the banner is configured, and neither depends on the
        // other.
        getData();
        initBanner();
    }

    public void initBanner() {
        //轮播图片
        List<Integer> list = new ArrayList<>();
        // Only one drawable is shown; each entry added to this list adds a page to the banner.
        list.add(R.drawable.ban1);

        //设置指示器样式
        banner.setBannerStyle(1);
        //自定义图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list);
        //设置动画样式
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置，设置小点的位置
        banner.setIndicatorGravity(6);
        //点击监听事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (onBannerClickeListener!=null){
                    // The position comes from the banner's own click callback and is passed on
                    // unchanged.
                    onBannerClickeListener.bannerClick(position);
                }
            }
        });
        // start must come last, because the settings above take effect when the banner is started.
        banner.start();
    }

    private void getData() {
        OkGo.<String>get("https://api.example/financial/calendar/list")
                .tag(this)
                .params("pageNo","1")
                .params("pageSize","100")
                .cacheKey("calendarCacheKey")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("tag",response+"==res");
                        try {
                            Gson gson = new Gson();
                            PjBean pjBean= gson.fromJson(response.body(), PjBean.class);
                            // Only code 100 updates the list; any other code leaves it unchanged
                            // and shows no message.
                            if (pjBean.getCode()==100){
                                // Clearing first makes each successful load replace the old rows
                                // instead of appending to them.
                                resultList.clear();
                                resultList.addAll(pjBean.getResultList());
                                rcGoldAdapter.setmDataList(resultList);
                                rcGoldAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A parse failure or missing body is reported like a failed request.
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

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MainFragment setChangePager(ChangePager changePager) {
        this.changePager = changePager;
        return this;
    }
    /**
     * Receives the fixed code of the shortcut row that was tapped.
     */
    public interface ChangePager{
        void change(int code );
    }
    /**
     * Receives the banner position that was clicked.
     */
    public interface OnBannerClickeListener{
        void bannerClick(int code );
    }

    public void setOnBannerClickeListener(OnBannerClickeListener onBannerClickeListener) {
        this.onBannerClickeListener = onBannerClickeListener;
    }
}
