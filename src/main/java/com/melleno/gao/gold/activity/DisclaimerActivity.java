/*
 * Shows a bundled disclaimer page from the app's assets in a WebView, with a back icon that closes
 * the screen. onCreate configures the view's settings and client before loading. onResume and
 * onPause pass the activity's lifecycle on to the WebView, and onDestroy detaches and tears it
 * down. Links followed inside the page stay in the same WebView through the inner client.
 */
package com.melleno.gao.gold.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melleno.gao.gold.R;

public class DisclaimerActivity extends AppCompatActivity {

    private WebView wv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mianze);
        wv = findViewById(R.id.wv);
        //获取webSetting配置
        WebSettings webSettings = wv.getSettings();
        //配置webview
        wv.setWebViewClient(new webViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, pages may mix secure and insecure resources; the setter does
            // not exist below that level, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //让WebView支持JS交互
        webSettings.setJavaScriptEnabled(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        //使WebView支持双击和双指缩放的功能
        webSettings.setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loading comes after the client and settings are set, so they already apply to this first
        // page.
        wv.loadUrl(" file:///android_asset/mzsm.html");
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from its parent and stops it before destroying it; a failure in
        // destroy is swallowed so super.onDestroy still runs.
        if (wv != null) {
            ViewParent viewParent = wv.getParent();
            if (viewParent != null) ((ViewGroup) viewParent).removeView(wv);
            wv.stopLoading();
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearHistory();
            wv.clearView();
            wv.removeAllViews();
            try {
                wv.destroy();
            } catch (Throwable ex) {
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wv.onPause();
    }

    /**
     * 处理各种通知 & 请求事件
     */
    class webViewClient extends WebViewClient {
        //防止加载网页时调起系统浏览器
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Returning true tells the WebView the host handled the navigation, and the load call
            // above keeps the page in this view.
            return true;
        }

        //证书错误时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
