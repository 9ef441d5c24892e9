package com.melleno.gao.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.melleno.gao.gold.activity.DisclaimerActivity;
import com.melleno.gao.gold.activity.LoginActivity;
import com.melleno.gao.gold.activity.MainActivity;
import com.melleno.gao.gold.activity.MoreActivity;
import com.melleno.gao.gold.activity.PerfectInformationActivity;
import com.melleno.gao.gold.activity.PuturesDetailsActivity;
import com.melleno.gao.gold.activity.WebActivity;
import com.melleno.gao.gold.utils.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

/**
 * The web pages and the forms.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String PAGE = "https://www.gold-app.example/h5/index.html";

    private static <T extends Activity> T start(Class<T> type, String url) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url);
        return Robolectric.buildActivity(type, it).setup().get();
    }

    private static SP sp() {
        return SP.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void webPageHandsAppLinksOutKeepsCookieAndGoesBack() {
        WebActivity activity = start(WebActivity.class, PAGE);
        WebView wv = activity.findViewById(R.id.wv);
        ShadowWebView shadow = shadowOf(wv);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        WebViewClient client = shadow.getWebViewClient();

        String[] outside = {"https://qr.chinaums.com/netpay-portal/webpay/pay.do?msgType=trade.h5Pay&a=1",
                "mqqwpa://im/chat?uin=1", "https://wa.me/123"};
        for (String url : outside) {
            assertTrue(client.shouldOverrideUrlLoading(wv, url));
            assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertFalse(client.shouldOverrideUrlLoading(wv, "https://www.gold-app.example/h5/next.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        CookieManager.getInstance().setCookie(PAGE, "theme=dark");
        client.onPageFinished(wv, PAGE);
        assertNull(sp().getString("cookie"));
        CookieManager.getInstance().setCookie(PAGE, "sh_userNumber=42");
        client.onPageFinished(wv, PAGE);
        assertTrue(sp().getString("cookie").contains("sh_userNumber=42"));

        shadow.setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void futuresDetailsLoadsItsUrl() {
        WebView wv = start(PuturesDetailsActivity.class, PAGE).findViewById(R.id.wv);
        assertEquals(PAGE, shadowOf(wv).getLastLoadedUrl());
        // A secure page may not pull in plain-HTTP scripts or frames.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, wv.getSettings().getMixedContentMode());
    }

    @Test
    public void disclaimerShowsBundledPageAndBackCloses() throws Exception {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        WebView wv = activity.findViewById(R.id.wv);
        assertEquals("file:///android_asset/mzsm.html", shadowOf(wv).getLastLoadedUrl().trim());
        try (InputStream in = activity.getAssets().open("mzsm.html")) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("投资建议"));
        }
        Wait.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginChecksNameAndSixCharacterPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edt_phone, " li ");
        type(activity, R.id.edt_code, "12345");
        Wait.click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入6位数的密码", ShadowToast.getTextOfLatestToast());
        assertNull(sp().getString("user_name"));
        assertFalse(activity.isFinishing());

        type(activity, R.id.edt_code, "123456");
        Wait.click(activity.findViewById(R.id.btn_login));
        assertEquals("li", sp().getString("user_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feeSettingsPromptForFirstEmptyField() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        Wait.click(activity.findViewById(R.id.bt_save_setting));
        assertEquals("请输入佣金费率", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_yongjin, "0.03");
        type(activity, R.id.edit_guohu, "0.02");
        Wait.click(activity.findViewById(R.id.bt_save_setting));
        assertEquals("请输入印花税", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_yinhua, "0.1");
        ((TextView) activity.findViewById(R.id.edit_tongxun)).setText("5");
        Wait.click(activity.findViewById(R.id.bt_save_setting));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileFormChecksSavesAfterDelayAndShowsOnProfile() {
        PerfectInformationActivity activity = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        type(activity, R.id.et_name, "李");
        type(activity, R.id.et_gender, "男");
        type(activity, R.id.et_city, "上海");
        Wait.click(activity.findViewById(R.id.btn_submission));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_nickname, "金友");
        Wait.click(activity.findViewById(R.id.btn_submission));
        assertNull(sp().getString("nikeName"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("上海", sp().getString("city"));

        PerfectInformationActivity again = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        assertEquals("金友", ((EditText) again.findViewById(R.id.et_nickname)).getText().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("金友", ((TextView) main.findViewById(R.id.name)).getText().toString());
    }
}
