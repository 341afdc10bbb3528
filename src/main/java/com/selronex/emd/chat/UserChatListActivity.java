/*
 * Shows a two-tab screen that pages between a single-chat list and a group-chat list. init builds
 * a tab strip whose titles and underline come from an anonymous navigator adapter and attaches it
 * to the MagicIndicator. It then gives the ViewPager a fragment adapter and links the two with
 * ViewPagerHelper, so swiping and tapping stay in sync. Both adapters take their count from TITLE,
 * so titles and pages line up by index. A boolean extra decides whether the group tab starts with
 * a red dot, and selecting that tab clears the flag and rebuilds the titles.
 */
package com.selronex.emd.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.chat.fragment.GroupChatListFragment;
import com.selronex.emd.chat.fragment.SingleChatListFragment;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class UserChatListActivity extends ToolbarActivity {
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    /**
     * This intent carries no extra, so init reads the default false and shows no red dot.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, UserChatListActivity.class);
    }

    public static Intent getIntent(Context context, boolean showRed) {
        Intent intent = new Intent(context, UserChatListActivity.class);
        // The key must match the one init reads with getBooleanExtra.
        intent.putExtra("KEY1", showRed);
        return intent;
    }

    /**
     * Set from the launching intent in init, cleared when tab 1 is selected, and read by
     * getTitleView each time the titles are built.
     */
    boolean mShowRed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_chat_list;
    }

    CommonNavigatorAdapter mPagerAdapter;

    /**
     * Index 0 is the single-chat tab and index 1 the group-chat tab. The title strip, the red-dot
     * check and getItem all depend on this order.
     */
    final String[] TITLE = new String[]{"聊天", "群聊"};

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mShowRed = getIntent().getBooleanExtra("KEY1", false);
        setStatusBarColor(true);
        mTvTitle.setText(R.string.my_message);
        mPagerAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLE.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // getTitleView creates a fresh title view each time the navigator rebuilds, so the
                // dot's visibility is recomputed from mShowRed every time.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_company_pager_title);
                final TextView tvTitle = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                tvTitle.setText(TITLE[index]);
                // red dot on the group chat tab until it is selected
                View red = commonPagerTitleView.findViewById(R.id.red);
                red.setVisibility(index == 1 && mShowRed ? View.VISIBLE : View.GONE);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvTitle.setTextColor(Color.parseColor("#FF2E2E30"));
                        if (index == 1) {
                            // The flag is cleared before notifyDataSetChanged so the rebuilt title
                            // for tab 1 hides the dot; in the reverse order the dot would be drawn
                            // again.
                            mShowRed = false;
                            mPagerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(Color.parseColor("#B32B2C2D"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Blends the selected color into the faded one as the tab is left. At
                        // leavePercent 0.5 the text sits halfway between the two colors, and at
                        // 1.0 it is fully faded.
                        int color = ArgbEvaluatorHolder.eval(leavePercent, Color.parseColor("#FF2E2E30"), Color.parseColor("#B32B2C2D"));
                        tvTitle.setTextColor(color);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The mirror of onLeave: the text rises toward the selected color as
                        // enterPercent goes from 0 to 1.
                        int color = ArgbEvaluatorHolder.eval(enterPercent, Color.parseColor("#B32B2C2D"), Color.parseColor("#FF2E2E30"));
                        tvTitle.setTextColor(color);
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only moves the pager; the title colors and the underline then
                        // follow through the ViewPagerHelper link.
                        mVpPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline use the fixed line width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(Color.parseColor("#FF0282FF"));
                // Sizes are given in dp and converted to pixels for the current display, so at a
                // density of 2 the 16 dp line is 32 px wide.
                indicator.setLineWidth(AutoSizeUtils.dp2px(context, 16));
                indicator.setLineHeight(AutoSizeUtils.dp2px(context, 4));
                indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 4));
                indicator.setYOffset(AutoSizeUtils.dp2px(context, 1));
                return indicator;
            }
        };
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting
        // them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(mPagerAdapter);
        mMgIndicator.setNavigator(navigator);
        mVpPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // Binding after both adapters are set lets page scrolls drive the onEnter and onLeave
        // color blending.
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }

    class PagerAdapter extends FragmentPagerAdapter {
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }

        public PagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment reaches the resumed state; the
            // other page is held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a fragment registered under the tab's title tag if one exists. Otherwise
            // position 0 yields the single-chat list, and any other position yields the group-chat
            // list.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TITLE[position]);
            if (fragment == null) {
                //单聊
                if (position == 0) {
                    fragment = new SingleChatListFragment();
                } else {//群聊
                    fragment = new GroupChatListFragment();
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }
    }

}
