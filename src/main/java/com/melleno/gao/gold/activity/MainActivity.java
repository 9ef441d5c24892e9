/*
 * Hosts four fragment pages in a ViewPager under a tab bar and keeps the two in step. initViews
 * builds the fragments and the tab entries, wires the adapter and adds listeners in both
 * directions: tapping a tab moves the pager, and a page change selects the matching tab. The first
 * page can also switch pages itself, through a callback handed to it before it is added.
 */
package com.melleno.gao.gold.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melleno.gao.gold.R;
import com.melleno.gao.gold.adapter.MyPagerAdapter;
import com.melleno.gao.gold.base.BaseActivity;
import com.melleno.gao.gold.bean.TabEntity;
import com.melleno.gao.gold.fragment.ChangeFragment;
import com.melleno.gao.gold.fragment.InfoFragment;
import com.melleno.gao.gold.fragment.MainFragment;
import com.melleno.gao.gold.fragment.MyFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity  {

    private CommonTabLayout commonTabLayout;
    private ViewPager viewpager;
    private MyPagerAdapter myPagerAdapter;

    /**
     * Titles and the two icon arrays are matched by index, and the loop below reads all three at
     * every title index, so they must have the same length.
     */
    private String[] mTitles = {"主页", "黄金换算", "行情资讯", "个人中心"};


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private int[] mIconUnselectIds = {
            R.mipmap.home_s, R.mipmap.finance_s,
            R.mipmap.find_s, R.mipmap.my_s};
    private int[] mIconSelectIds = {
            R.mipmap.home, R.mipmap.finance,
            R.mipmap.find, R.mipmap.my};

    @Override
    protected void initViews() {
        commonTabLayout = findViewById(R.id.commonTabLayout);
        viewpager = findViewById(R.id.viewpager);

        ArrayList fragments = new ArrayList<>();
        MainFragment mainFragment = new MainFragment();
        // Lets the first page jump to another page; the index it gives is passed straight to the
        // pager.
        mainFragment.setChangePager(new MainFragment.ChangePager() {
            @Override
            public void change(int pager) {
                viewpager.setCurrentItem(pager);
            }
        });
        fragments.add(mainFragment);
        fragments.add(new ChangeFragment());
        fragments.add(new InfoFragment());
        fragments.add(new MyFragment());
        // Builds one tab entry per title, pairing it with the icons at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        myPagerAdapter=new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewpager.setAdapter(myPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so with four pages none
        // are recreated while switching.
        viewpager.setOffscreenPageLimit(3);

        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Keeps the tab bar in step when the user swipes between pages instead of tapping tabs.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


}
