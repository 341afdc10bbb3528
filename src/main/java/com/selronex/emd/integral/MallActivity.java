/*
 * Shows a three-page swipeable pager with a tab indicator, titled from TITLE. initView builds the
 * indicator's navigator from the titles and the pager, installs MallPagerAdapter, and binds the
 * indicator to the pager so the two stay in step. Each page is the view of a new MallHolder. The
 * adapter adds that view to the pager when the page is created and removes it when the page is
 * destroyed.
 */
package com.selronex.emd.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.integral.holder.MallHolder;
import com.selronex.emd.utils.EmdUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MallActivity extends PaddingToolbarActivity {
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MallActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }


    /**
     * Its length must match MallPagerAdapter.getCount, which returns 3 directly.
     */
    public static final String[] TITLE = {"课程", "电子产品", "书籍"};

    private void initView() {
        setStatusBarColor(true);
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        MallPagerAdapter mallPagerAdapter = new MallPagerAdapter();
        mVpPager.setAdapter(mallPagerAdapter);
        // With three pages, a limit of 2 keeps every page within reach of the current one, so once
        // created none is destroyed. For example, from page 0, pages 1 and 2 are both within two.
        mVpPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }


    private void initData() {
    }

    private void initEvent() {

    }

    @Override
    protected int onPadding() {
        return 2;
    }

    class MallPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MallHolder mallHolder = new MallHolder();
            mallHolder.init(container);
            container.addView(mallHolder.getView());
            return mallHolder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

}
