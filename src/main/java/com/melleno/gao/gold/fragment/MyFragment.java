/*
 * Builds a profile page with a display name read from the SP store under "nikeName", the app
 * version name, and rows that open other screens or a chat link. Tapping the name, the avatar or
 * the ll_wsxx row opens PerfectInformationActivity. onResume reads the stored name again, so a
 * value changed while the fragment was off screen shows when it returns.
 */
package com.melleno.gao.gold.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melleno.gao.gold.R;
import com.melleno.gao.gold.activity.DisclaimerActivity;
import com.melleno.gao.gold.activity.PerfectInformationActivity;
import com.melleno.gao.gold.bean.FuturesListBean;
import com.melleno.gao.gold.utils.AppUtils;
import com.melleno.gao.gold.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {
    private View rootView;
    private List<FuturesListBean.ResultListBean> resultList;

    private TextView tvTc;
    private ImageView ivAvt;
    private TextView name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.four_pager, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultList = new ArrayList<>();
        rootView.findViewById(R.id.ll_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goToHtml opens this URI with ACTION_VIEW; if nothing on the device handles it,
                // the failure becomes a toast there.
                goToHtml("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1");
            }
        });
        rootView.findViewById(R.id.ll_wt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row uses the fragment's own startActivity, while the other rows go through
                // getActivity; both start the given activity.
                Intent intent = new Intent(getActivity(), DisclaimerActivity.class);
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.ll_wsxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PerfectInformationActivity.class);
                getActivity().startActivity(intent);
            }
        });
        name = rootView.findViewById(R.id.name);
        String nikeName = SP.getInstance(getActivity()).getString("nikeName");
        // A null or empty stored name falls back to the fixed guest label.
        if (nikeName==null||TextUtils.isEmpty(nikeName)){
            name.setText("游客");
        }else {
            name.setText(nikeName);
        }
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PerfectInformationActivity.class);
                getActivity().startActivity(intent);
            }
        });
        tvTc = rootView.findViewById(R.id.tv_tc);
        ivAvt = rootView.findViewById(R.id.iv_avtar);
        ivAvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PerfectInformationActivity.class);
                getActivity().startActivity(intent);
            }
        });
        TextView textView = rootView.findViewById(R.id.tv_version_name);
        // The version name comes from AppUtils and is set once per view; onResume does not refresh
        // it.
        textView.setText(AppUtils.getVersionName(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated on each return to the foreground. name is already bound by
        // then, so this repeats the same fallback as above.
        String nikeName = SP.getInstance(getActivity()).getString("nikeName");
        if (nikeName==null||TextUtils.isEmpty(nikeName)){
            name.setText("游客");
        }else {
            name.setText(nikeName);
        }
    }

    ///跳转到QQ聊天
    protected void goToHtml(String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URI's
        // scheme; the catch turns that, or any other failure here, into a short toast.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }
}
