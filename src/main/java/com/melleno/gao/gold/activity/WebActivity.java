/*
 * Shows the page whose address arrives as the "url" extra, in a WebView with JavaScript, DOM
 * storage and zoom turned on. Its inner client hands a few URL prefixes to other apps through
 * ACTION_VIEW. After each page finishes, the client saves that page's cookies to SP when they
 * contain a given name. The lifecycle callbacks pass pause and resume on to the WebView, Back
 * walks the page history first, and onDestroy detaches and destroys the view.
 */
package com.melleno.gao.gold.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melleno.gao.gold.R;
import com.melleno.gao.gold.utils.SP;

public class WebActivity extends AppCompatActivity {
    private WebView wv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.stbar));
        }
        setContentView(R.layout.activity_web);
        wv = findViewById(R.id.wv);
        Intent it = getIntent();
        String url = it.getStringExtra("url");
        WebSettings wSet = wv.getSettings();
        // The client is set before loadUrl so that it is already in place for the first page's
        // callbacks, including onPageFinished.
        wv.setWebViewClient(new webViewClient());
        wSet.setJavaScriptEnabled(true);
        wSet.setDomStorageEnabled(true);
        //支持缩放
        wSet.setSupportZoom(true);
        //出现缩放工具
        wSet.setBuiltInZoomControls(true);
        wv.loadUrl(url);
    }

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView from loading the URL itself;
     * returning false lets it load in place.
     */
    class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // One fixed payment-page prefix and two other prefixes are opened by whatever app
            // handles them through ACTION_VIEW. All other URLs stay in this WebView.
            if (url.startsWith("https://qr.chinaums.com/netpay-portal/webpay/pay.do?msgType=trade.h5Pay")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("mqqwpa") || url.startsWith("https://wa.me")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // getCookie returns all cookies for the URL as one string, or null. The whole string
            // is stored under "cookie" only when it contains sh_userNumber, so pages without that
            // name leave the saved value unchanged.
            String CookieStr = CookieManager.getInstance().getCookie(url);
            Log.e("tag", url + "==url");
            if (CookieStr != null && CookieStr.contains("sh_userNumber")) {
                SP.getInstance(WebActivity.this).put("cookie", CookieStr);
            }
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void onDestroy() {
        if (wv != null) {
            // The WebView is removed from its parent before destroy(), since a WebView must be out
            // of the view tree when it is destroyed. The calls that follow stop work on the page
            // first.
            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv);
            }
            wv.stopLoading();
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearHistory();
            wv.clearView();
            wv.removeAllViews();
            // Any Throwable from destroy() is ignored, so super.onDestroy() still runs.
            try {
                wv.destroy();
            } catch (Throwable e) {
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing resume and pause on to the WebView lets it suspend its page work while the
        // activity is hidden.
        wv.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wv.onPause();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is history. Only on the first page does the
        // default handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wv.canGoBack()) {
                wv.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
