/*
 * Tabbed screen for followed items: a ViewPager with three pages is linked to a TabLayout, which
 * takes its tab labels from the adapter's page titles. Each page is a BaseItemHolder chosen by
 * position. The holder builds its view inside the pager container, and that view is also the key
 * the pager uses to match pages to views. The tab and pager fields must be bound by the view
 * binding before init runs, because initView uses them at once.
 */
package com.selronex.emd.user.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.follow.holder.CompanyHolder;
import com.selronex.emd.user.follow.holder.MentorHolder;
import com.selronex.emd.user.follow.holder.UserFollowHolder;
import com.google.android.material.tabs.TabLayout;

/**
 * 关注智库
 */
public class FollowInfoActivity extends PaddingToolbarActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;


    public static Intent getIntent(Context context) {
        return new Intent(context, FollowInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText(R.string.i_focus_wiki);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));

        // The adapter has no data of its own; each holder loads its own page content when
        // instantiateItem creates it.
        final FollowAdapter adapter = new FollowAdapter();
        mVpPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive once created, so switching tabs
        // never rebuilds a holder.
        mVpPager.setOffscreenPageLimit(2);
        // Must come after setAdapter, since the tabs are built from the adapter's count and page
        // titles.
        mTabLayout.setupWithViewPager(mVpPager);

    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected int backIcon() {
        return 2;
    }

    /**
     * Page count and tab labels both come from TITLE, so adding a page means adding a title and a
     * branch in instantiateItem.
     */
    class FollowAdapter extends PagerAdapter {
        final String[] TITLE = {"智库·导师", "企业·项目", "关注"};

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Position 0 gives a MentorHolder, 1 a CompanyHolder for "company", and any other
            // index (only 2 here, as the count is 3) a UserFollowHolder.
            BaseItemHolder holder;
            if (position == 0) {
                holder = new MentorHolder();
            } else if (position == 1) {
                holder = new CompanyHolder("company");
            } else {
                holder = new UserFollowHolder();
            }
            holder.init(container);
            container.addView(holder.getView());
            // The returned view is the page key, which is why isViewFromObject compares by
            // identity.
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
