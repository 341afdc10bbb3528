/*
 * Shows the wiki knowledge lists as four swipeable tabs, each backed by a fragment that receives
 * the list type chosen by the caller. Callers build the launch intent with getIntent, which stores
 * the starting tab index and the list type as extras. init reads the type to pick the title and
 * build the pager, and only then jumps to the requested tab. The inner adapter reads the
 * activity's mType, so the type must be read before the adapter is attached.
 */
package com.selronex.emd.wiki;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.wiki.fragment.ChainFragment;
import com.selronex.emd.wiki.fragment.EnterpriseFragment;
import com.selronex.emd.wiki.fragment.PolicyFragment;
import com.selronex.emd.wiki.fragment.TeacherFragment;
import com.google.android.material.tabs.TabLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * describe : 知识列表
 */
public class WikiListActivity extends ToolbarActivity {

    @BindView(R.id.tab_title)
    TabLayout mTabTitle;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    /**
     * Extra keys: KEY1 carries the starting tab index and KEY2 carries the list type.
     */
    private static final String KEY1 = "KEY1";
    private static final String KEY2 = "KEY2";
    public static final int ALL_LIST = 1;
    public static final int FOLLOW_LIST = 2;
    private int mType;

    /**
     * Limits annotated int parameters to ALL_LIST or FOLLOW_LIST at compile time; with SOURCE
     * retention the check leaves nothing at runtime.
     */
    @IntDef({ALL_LIST, FOLLOW_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface WikiListType {

    }

    public static Intent getIntent(Context context, int position, @WikiListType int type) {
        Intent intent = new Intent(context, WikiListActivity.class);
        intent.putExtra(KEY1, position);
        intent.putExtra(KEY2, type);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setStatusBarColor(true);
        // A missing type extra falls back to ALL_LIST; any other value selects the followed-wiki
        // title.
        mType = getIntent().getIntExtra(KEY2, ALL_LIST);
        mTvTitle.setText(mType == ALL_LIST ? R.string.wiki : R.string.i_focus_wiki);
        mVpPager.setAdapter(new WikiAdapter(getSupportFragmentManager()));
        // With four pages, a limit of three keeps every page alive while swiping.
        mVpPager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's getPageTitle, so this call must follow setAdapter.
        mTabTitle.setupWithViewPager(mVpPager);
    }

    private void initData() {
        int position = getIntent().getIntExtra(KEY1, 0);
        // Runs after the adapter is set so the index has pages to select; ViewPager clamps an
        // index outside 0 to 3.
        mVpPager.setCurrentItem(position);
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wiki_list;
    }

    class WikiAdapter extends FragmentPagerAdapter {

        final String[] TITLE = new String[]{"链技术", "产业政策", "链企业", "智库"};

        public WikiAdapter(@NonNull FragmentManager fm) {
            // Only the visible page is moved to RESUMED; the other pages stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Reuses a fragment already registered under the tab's title before creating a new one
            // with the current mType.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TITLE[position]);
            if (fragment == null) {
                switch (position) {
                    case 0: {
                        fragment = ChainFragment.getInstance(mType);
                        break;
                    }
                    case 1: {
                        fragment = PolicyFragment.getInstance(mType);
                        break;
                    }
                    case 2: {
                        fragment = EnterpriseFragment.getInstance(mType);
                        break;
                    }
                    case 3: {
                        fragment = TeacherFragment.getInstance(mType);
                        break;
                    }
                    default: {
                        fragment = new ChainFragment();
                    }
                }
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }
}
