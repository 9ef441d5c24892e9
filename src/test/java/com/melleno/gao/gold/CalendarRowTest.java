/*
 * Robolectric tests of RcNewGoldAdapter's row binding. bind builds a one-row PjBean from JSON with
 * Gson, creates a holder under a FrameLayout parent and binds position 0; the tests then read the
 * influence label and the five star views. Colours are compared through Color.parseColor, and
 * drawables by the resource id their shadow was created from.
 */
package com.melleno.gao.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melleno.gao.gold.adapter.RcNewGoldAdapter;
import com.melleno.gao.gold.base.BaseHolder;
import com.melleno.gao.gold.bean.PjBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RcNewGoldAdapter's rules: influence colour and background by prefix, stars by level.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarRowTest {

    /**
     * Only influence and level vary, while the other fields are fixed values. Both are spliced
     * into the JSON text raw, so they must not contain quotes.
     */
    private static BaseHolder bind(String influence, String level) {
        String json = "{\"code\":100,\"resultList\":[{\"date\":0,\"title\":\"t\",\"influence\":\"" + influence
                + "\",\"predValue\":\"1\",\"preValue\":\"2\",\"value\":\"3\",\"level\":\"" + level + "\"}]}";
        PjBean bean = new Gson().fromJson(json, PjBean.class);
        RcNewGoldAdapter adapter = new RcNewGoldAdapter(RuntimeEnvironment.getApplication(),
                R.layout.rc_pager_third_new, bean.getResultList());
        BaseHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    /**
     * Counts stars whose drawable came from R.drawable.start1, the lit image; any other drawable
     * counts as unlit.
     */
    private static int litStars(BaseHolder holder) {
        int lit = 0;
        for (int id : new int[]{R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5}) {
            ImageView star = holder.getView(id);
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.start1) {
                lit++;
            }
        }
        return lit;
    }

    @Test
    public void influencePrefixPicksColourAndBackground() {
        String[] prefixes = {"利空 金银", "利多 金银", "影响较小"};
        String[] colours = {"#56B985", "#FF4B4A", "#fda838"};
        int[] backgrounds = {R.drawable.green_corners, R.drawable.red_corners, R.drawable.yellow_corners};
        for (int i = 0; i < prefixes.length; i++) {
            TextView view = bind(prefixes[i], "0").getView(R.id.tv111);
            assertEquals(prefixes[i], view.getText().toString());
            assertEquals(Color.parseColor(colours[i]), view.getCurrentTextColor());
            assertEquals(backgrounds[i], shadowOf(view.getBackground()).getCreatedFromResId());
        }
        // A label without a known prefix keeps black text and no background.
        TextView unpublished = bind("未公布", "0").getView(R.id.tv111);
        assertEquals(Color.BLACK, unpublished.getCurrentTextColor());
        assertNull(unpublished.getBackground());
    }

    @Test
    public void levelGivesOneStarPerFullTwenty() {
        // 0 gives none, 45 gives two because 45/20 rounds down, and 100 gives all five.
        assertEquals(0, litStars(bind("未公布", "0")));
        assertEquals(2, litStars(bind("未公布", "45")));
        assertEquals(5, litStars(bind("未公布", "100")));
    }
}
