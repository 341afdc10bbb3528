/*
 * Shows a toolbar screen with three swipeable pages and a tab indicator that follows them.
 * initData builds the indicator's navigator from TITLE and the pager, sets an adapter that creates
 * one holder per page, and binds the two widgets so swipes and tab taps stay in step. Each page's
 * view is both the child added to the pager and the key object the pager tracks, so the adapter
 * checks pages by identity. getIntent is the way to start the screen and carries a type under the
 * extra "TYPE".
 */
package com.selronex.emd.course.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.home.holder.FreeCourseHolder;
import com.selronex.emd.course.home.holder.MajorCourseHolder;
import com.selronex.emd.course.home.holder.SystemCourseHolder;
import com.selronex.emd.utils.EmdUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class CourseListActivity extends ToolbarActivity {
    public static final int COURSE = 1;
    public static final int ARTICLE = 16;
    /**
     * Tab labels for the indicator. Their count and order must match getCount (3) and the position
     * branches in CourseAdapter.instantiateItem: 0 is free, 1 is major, anything else is system.
     */
    public static final String[] TITLE = {"免费试学课", "专业基础课", "系统认证课"};
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    /**
     * Limits getIntent's type argument to COURSE or ARTICLE for lint checks only; SOURCE retention
     * means nothing checks it at run time.
     */
    @IntDef({COURSE, ARTICLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CourseList {

    }

    /**
     * Builds the launch intent and stores the type under the extra key "TYPE".
     */
    public static Intent getIntent(Context context, @CourseList int type) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("TYPE", type);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initData();
    }

    private void initData() {
        mTvTitle.setText(R.string.standard_course);
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        mVpPager.setAdapter(new CourseAdapter());
        // With three pages, a limit of 2 keeps every page alive once created; from position 0,
        // pages 1 and 2 are both in range, so switching tabs does not rebuild holders.
        mVpPager.setOffscreenPageLimit(2);
        // Links pager scroll and selection events to the indicator, which already got the pager
        // through EmdUtil.getNavigator.
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    /**
     * Inner rather than static, so each adapter holds a reference to the activity.
     */
    class CourseAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseItemHolder holder;
            if (position == 0) {
                holder = new FreeCourseHolder();
            } else if (position == 1) {
                holder = new MajorCourseHolder();
            } else {
                // Covers position 2 and any higher one, though getCount caps positions at 2.
                holder = new SystemCourseHolder();
            }
            // The holder is given the container in init before its view is added and returned; the
            // same view object goes back as the page key.
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes exactly the view that instantiateItem returned, because that view is the key
            // object.
            container.removeView(((View) object));
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
