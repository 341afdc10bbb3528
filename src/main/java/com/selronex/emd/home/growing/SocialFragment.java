/*
 * Shows two swipeable social lists under a tab indicator. init builds the indicator's navigator
 * from TITLE and the pager, binds the two so taps and swipes stay in step, keeps both pages alive
 * and sets the adapter. The adapter creates FriendsHolder for page 0 and StudentsHolder otherwise,
 * gives each holder the hosting activity, then inits it and uses its root view as the page key.
 */
package com.selronex.emd.home.growing;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.social.fragmen.FriendsHolder;
import com.selronex.emd.social.fragmen.StudentsHolder;
import com.selronex.emd.utils.EmdUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 圈子 page of the grow tab: the social circle's two lists, 好友 (posts of the circles and people
 * one follows, FriendsHolder) and 同学 (outstanding students, StudentsHolder), as in
 * SocialListActivity.
 */
public class SocialFragment extends BaseFragment {
    /**
     * Page order matches SocialPagerAdapter: friends, students.
     */
    public static final String[] TITLE = {"好友", "同学"};

    // Bound by SocialFragment_ViewBinding.
    ViewPager mVpPager;
    /**
     * Both views must be assigned before init runs, since init calls methods on each of them
     * without a null check.
     */
    MagicIndicator mMgIndicator;

    @Override
    protected int getLayout() {
        return R.layout.fragment_growing_social;
    }

    @Override
    protected void init() {
        super.init();
        mMgIndicator.setNavigator(EmdUtil.getNavigator(getActivity(), TITLE, mVpPager));
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        // With a limit of TITLE.length (2), neither page is destroyed on a swipe, so each list
        // keeps its loaded state.
        mVpPager.setOffscreenPageLimit(TITLE.length);
        mVpPager.setAdapter(new SocialPagerAdapter());
    }

    /**
     * The holders share posts and follow users through the hosting activity.
     */
    class SocialPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseItemHolder holder;
            // getCount is 2, so only position 1 reaches the else branch.
            if (position == 0) {
                FriendsHolder friends = new FriendsHolder();
                friends.setActivity(getActivity());
                holder = friends;
            } else {
                StudentsHolder students = new StudentsHolder();
                students.setActivity(getActivity());
                holder = students;
            }
            holder.init(container);
            container.addView(holder.getView());
            // The root view doubles as the page key, which isViewFromObject compares by identity
            // and destroyItem casts back to View.
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the view is removed; the adapter keeps no reference to the holder.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
