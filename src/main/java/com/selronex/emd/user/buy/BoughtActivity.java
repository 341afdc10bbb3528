/*
 * Shows a two-tab screen whose ViewPager holds EntryFragment on the first page and
 * EntryContentFragment on the second. The tab strip takes its tabs from the pager's adapter, so
 * the titles in BoughtAdapter label the tabs. initView uses the bound mTabLayout and mVpPager, so
 * it must run after the binding class has filled them.
 */
package com.selronex.emd.user.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.buy.fragment.EntryContentFragment;
import com.selronex.emd.user.buy.fragment.EntryFragment;
import com.google.android.material.tabs.TabLayout;

public class BoughtActivity extends ToolbarActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    /**
     * Builds an explicit intent for this screen; the caller starts it.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, BoughtActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        setStatusBarColor(true);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state;
        // the other page is held at a lower lifecycle state.
        mVpPager.setAdapter(new BoughtAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates one tab per adapter page, using getPageTitle for each tab's
        // text.
        mTabLayout.setupWithViewPager(mVpPager);
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bought;
    }

    class BoughtAdapter extends FragmentPagerAdapter {
        /**
         * Indexed directly by position, so it needs at least getCount() entries or getPageTitle
         * throws.
         */
        final String[] TITLE = new String[]{"订阅", "文章"};

        public BoughtAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives EntryFragment and any other position gives EntryContentFragment.
            // FragmentPagerAdapter calls getItem only when it has no fragment stored for that
            // position yet.
            return position == 0 ? new EntryFragment() : new EntryContentFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }

        @Override
        public int getCount() {
            // Two pages, matching the two TITLE entries and the two branches in getItem.
            return 2;
        }
    }
}
