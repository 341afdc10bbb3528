package com.selronex.emd.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.utils.EmdUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的消息
 */

public class SocialMessageActivity extends BaseActivity {

    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;

    /**
     * Titles must stay in the same order as the pages getItem returns, and their count must equal
     * getCount.
     */
    private String[] TITLE = {"我的通知", "我的动态", "我的回复"};

    public static Intent getIntent(Context context) {
        return new Intent(context, SocialMessageActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        setStatusBarColor(true);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.black_back);
        // Back navigation goes through SocialMessageActivity$1, whose click passes through
        // AspectDoubleClick before onBack runs.
        mToolbar.setNavigationOnClickListener(new SocialMessageActivity$1(this));
        mVpPager.setAdapter(new MessageAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 2 keeps every page's view alive, so switching tabs does not
        // rebuild them.
        mVpPager.setOffscreenPageLimit(2);
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    class MessageAdapter extends FragmentPagerAdapter {

        public MessageAdapter(FragmentManager fm) {
            // Only the visible page reaches RESUMED; the other pages stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 yields MessageFragment. getItem runs only when the
            // pager has no fragment for that position yet.
            return position == 0 ? new NoticeFragment() : position == 1 ? new UserDynamicFragment() : new MessageFragment();
        }

        @Override
        public int getCount() {
            // Must equal the length of TITLE.
            return 3;
        }
    }
}
