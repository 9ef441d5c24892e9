/*
 * Robolectric tests of MainActivity's four tabs and pages and of ListActivity, with data from the
 * test server. Each test starts a fresh MainActivity; page finds a fragment by type in the support
 * FragmentManager, and list rows are checked once Wait.until sees three children in the
 * RecyclerView. The h1600dp qualifier gives a tall screen, so all three rows of each list can be
 * laid out together.
 */
package com.melleno.gao.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.GenericRequest;
import com.flyco.tablayout.CommonTabLayout;
import com.melleno.gao.gold.activity.DisclaimerActivity;
import com.melleno.gao.gold.activity.ListActivity;
import com.melleno.gao.gold.activity.MainActivity;
import com.melleno.gao.gold.activity.PerfectInformationActivity;
import com.melleno.gao.gold.fragment.ChangeFragment;
import com.melleno.gao.gold.fragment.InfoFragment;
import com.melleno.gao.gold.fragment.MainFragment;
import com.melleno.gao.gold.fragment.MyFragment;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The main tabs, their four pages and the gold price list, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class MainTabsTest {
    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpager);
    }

    /**
     * Returns the view of the first fragment of the given type that the manager holds, and fails
     * the test if none is there.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * A tab's first child is its icon, and the shadow tells which resource the drawable came from.
     */
    private static int icon(ViewGroup tab) {
        return shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        // An unselected tab shows its *_s icon and the selected one its plain icon: home, selected
        // at start, shows R.mipmap.home, while finance shows finance_s.
        CommonTabLayout tabs = activity.findViewById(R.id.commonTabLayout);
        assertEquals(4, tabs.getChildCount());
        ViewGroup finance = (ViewGroup) tabs.getChildAt(1);
        assertEquals("黄金换算", ((TextView) finance.getChildAt(1)).getText().toString());
        assertEquals(R.mipmap.home, icon((ViewGroup) tabs.getChildAt(0)));
        assertEquals(R.mipmap.finance_s, icon(finance));

        // Clicking a tab moves the pager, and that tab's icon switches to the plain one.
        Wait.click(finance);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.finance, icon(finance));

        // Moving the pager also updates the tabs, so the link runs both ways.
        pager.setCurrentItem(3);
        assertEquals(R.mipmap.my, icon((ViewGroup) tabs.getChildAt(3)));
        assertEquals(R.mipmap.finance_s, icon(finance));
    }

    @Test
    public void homeShowsBannerCalendarAndShortcuts() throws Exception {
        View home = page(MainFragment.class);
        final ViewGroup banner = home.findViewById(R.id.banner);
        final ImageView image = (ImageView) banner.getChildAt(0);
        // Glide loads asynchronously, so the test waits for a drawable.
        Wait.until(() -> image.getDrawable() != null);
        // Glide's request for this view was made with ban1 and has put its picture there.
        assertTrue(image.getDrawable() instanceof GlideBitmapDrawable);
        // Glide keeps its request as the view's tag, and GenericRequest's private model is the
        // source it loaded.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(R.drawable.ban1, model.get(image.getTag()));
        // A one-element array lets the lambda store its result; -1 means no click arrived.
        final int[] clicked = {-1};
        ((MainFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .setOnBannerClickeListener(code -> clicked[0] = code);
        Wait.click(image);
        // The first banner image reports position 0.
        assertEquals(0, clicked[0]);

        final RecyclerView rc = home.findViewById(R.id.rc);
        Wait.until(() -> rc.getChildCount() == 3);
        View row = rc.getChildAt(1);
        assertEquals("英国第一季度GDP季率初值(%)", text(row, R.id.tv_content));
        // Calendar rows show only the time, in the JVM's default zone, just as the expected value
        // is formatted.
        assertEquals(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date(1715326200000L)),
                text(row, R.id.tv_time));
        assertEquals("利空 金银", text(row, R.id.tv111));
        assertEquals("0.4", text(row, R.id.tv_qianzhi));
        assertEquals("-0.3", text(row, R.id.tv_yuqi));
        assertEquals("0.6", text(row, R.id.tv_gongbu));

        // The home shortcuts jump to the news page (2) and the profile page (3).
        Wait.click(home.findViewById(R.id.li_zixun));
        assertEquals(2, pager.getCurrentItem());
        Wait.click(home.findViewById(R.id.li_kefu));
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void calculatorShowsRoundedResult() {
        View calc = page(ChangeFragment.class);
        TextView result = calc.findViewById(R.id.tv_ying);
        ((EditText) calc.findViewById(R.id.et_shou)).setText("10000");
        ((EditText) calc.findViewById(R.id.et_ping)).setText("300");
        ((EditText) calc.findViewById(R.id.et_kai)).setText("290");
        ((EditText) calc.findViewById(R.id.et_has)).setText("1");
        View button = calc.findViewById(R.id.btn);
        Wait.click(button);
        assertEquals("10030.0", result.getText().toString());

        Spinner order = calc.findViewById(R.id.spinner2);
        // Calling the listener directly only changes what the fragment reads; the spinner's own
        // selection stays the same.
        order.getOnItemSelectedListener().onItemSelected(order, null, 1, 1);
        Wait.click(button);
        assertEquals("-10030.0", result.getText().toString());

        // 工商银行 (1.004) and AG T+D (1), long: 10 x 1.004 = 10.04.
        Spinner bank = calc.findViewById(R.id.spinner);
        Spinner type = calc.findViewById(R.id.spinner1);
        bank.getOnItemSelectedListener().onItemSelected(bank, null, 1, 1);
        type.getOnItemSelectedListener().onItemSelected(type, null, 1, 1);
        order.getOnItemSelectedListener().onItemSelected(order, null, 0, 0);
        Wait.click(button);
        assertEquals("10.04", result.getText().toString());

        // A non-numeric field clears the old result.
        ((EditText) calc.findViewById(R.id.et_has)).setText("a");
        Wait.click(button);
        assertEquals("", result.getText().toString());
    }

    @Test
    public void newsShowsServerRows() throws Exception {
        final RecyclerView rc = page(InfoFragment.class).findViewById(R.id.rc);
        Wait.until(() -> rc.getChildCount() == 3);
        // Row 2 is the third news item, and its date is shown in full.
        assertEquals("市场关注本周美国CPI数据，黄金多头保持观望。", text(rc.getChildAt(2), R.id.tv_content));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(1714975320000L)),
                text(rc.getChildAt(2), R.id.tv_time));
    }

    @Test
    public void profileShowsGuestVersionAndOpensItsRows() {
        View my = page(MyFragment.class);
        // With no login the name is the guest text, and the version matches the build's.
        assertEquals("游客", text(my, R.id.name));
        assertEquals(BuildConfig.VERSION_NAME, text(my, R.id.tv_version_name));

        Wait.click(my.findViewById(R.id.ll_wt));
        assertEquals(DisclaimerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The name, the avatar and the profile row all open the same screen.
        for (int id : new int[]{R.id.name, R.id.iv_avtar, R.id.ll_wsxx}) {
            Wait.click(my.findViewById(id));
            assertEquals(PerfectInformationActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // While QQ can be resolved, the row starts an mqqwpa chat uri. After
        // checkActivities(true), starting an intent that no activity can handle fails, and the row
        // shows a toast instead.
        Wait.click(my.findViewById(R.id.ll_service));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertTrue(chat.getData().toString().startsWith("mqqwpa://im/chat"));
        shadowOf(activity.getApplication()).checkActivities(true);
        Wait.click(my.findViewById(R.id.ll_service));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goldListShowsServerRowsColouredBySign() throws Exception {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        final RecyclerView rc = list.findViewById(R.id.rc);
        Wait.until(() -> rc.getChildCount() == 3);
        // Row 0 holds a fall and row 1 a rise; tv_p4 is blue for a negative change and orange for
        // a positive one.
        View fall = rc.getChildAt(0);
        View rise = rc.getChildAt(1);
        assertEquals("Au99.99", text(fall, R.id.tv_county));
        assertEquals("541.20", text(fall, R.id.tv_p1));
        assertEquals("543.10", text(fall, R.id.tv_p2));
        assertEquals("-0.35%", text(fall, R.id.tv_p4));
        assertEquals(Color.parseColor("#2A59EE"), ((TextView) fall.findViewById(R.id.tv_p4)).getCurrentTextColor());
        assertEquals(Color.parseColor("#F77900"), ((TextView) rise.findViewById(R.id.tv_p4)).getCurrentTextColor());
        // Back finishes the list screen.
        Wait.click(list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());
    }
}
