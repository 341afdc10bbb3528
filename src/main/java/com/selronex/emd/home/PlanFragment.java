/*
 * Shows the user's learning statistics and a two-page pager holding a plan list and a course list.
 * init builds the header and the tab indicator, starts a fetch with a dialog, and sets up a
 * one-time layout offset for the toolbar. When the fetch succeeds, setData parses the "studyStat"
 * JSON into the day, time and plan-count widgets. It then passes the "userPlanList" and "course"
 * JSON strings to PlanPagerAdapter, whose pages are built from them. The two data-change events
 * and onStop set the inherited mReLoad flag, and onReLoad fetches again without a dialog.
 */
package com.selronex.emd.home;

import android.app.ActivityOptions;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.bean.LearningEntity;
import com.selronex.emd.home.holder.PlanCourseHolder;
import com.selronex.emd.home.holder.PlanListHolder;
import com.selronex.emd.plan.bean.PlanChatEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的计划
 */
public class PlanFragment
        extends BaseFragment {
    public static final int PLAN = 1;
    public static final int COURSE = PLAN + 15;
    /**
     * Tab labels in page order: index 0 labels the plan list page and index 1 the course page,
     * matching the two pages PlanPagerAdapter builds. PlanTitleAdapter takes its tab count from
     * this array's length.
     */
    public static final String[] TITLE = new String[]{"定制计划", "标准课程"};
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTool;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.dp_progress)
    DonutProgress mDpProgress;
    @BindView(R.id.cp_progress)
    CircleProgress mCpProgress;
    @BindView(R.id.tv_day_unit)
    TextView mTvDayUnit;
    @BindView(R.id.tv_count_time)
    TextView mTvCountTime;
    @BindView(R.id.tv_count_unit)
    TextView mTvCountUnit;
    @BindView(R.id.tv_count_plan)
    TextView mTvCountPlan;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_add)
    View mVAdd;
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;

    /**
     * Shared-element transition name passed to the search screen in onViewClicked.
     */
    @BindString(R.string.search_jump_key)
    String mJumpString;
    /**
     * Created in initView, filled by setData and attached to mVpPager on the first successful
     * load.
     */
    private PlanPagerAdapter mAdapter;

    @Override
    protected void init() {
        // initView must run first because the fetch callback calls setData, which uses mAdapter
        // and the indicator-bound pager.
        initView();
        initData(true);
        initEvent();
    }

    private void initView() {
        mDpProgress.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的学习");
        mAdapter = new PlanPagerAdapter();
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the indicator's width; ViewPagerHelper.bind keeps
        // the indicator's selection in step with pager scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new PlanTitleAdapter(PlanFragment.this));
        mMgIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }

    private void initData(boolean dialog) {
        // The dialog flag goes to BaseObserver: init passes true and onReLoad passes false; only a
        // successful response reaches setData.
        ApiUtil.getPlanIndex(new BaseObserver<Map<String, String>>(getActivity(), dialog) {
            @Override
            protected void onHandleSuccess(Map<String, String> retData) {
                setData(retData);
            }
        });
    }

    private void initEvent() {
        mRlTool.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                Window window = getActivity()
                        .getWindow();
                window.getDecorView()
                        .getWindowVisibleDisplayFrame(r);
                // r.top is the top of the visible window frame, and screenH is the content view's
                // top minus it. For example, if r.top is 63 and the content top is 0, screenH is
                // -63, so the toolbar's top margin grows by 63.
                int top = r.top;
                int screenH = window
                        .findViewById(Window.ID_ANDROID_CONTENT)
                        .getTop() - top;
                LinearLayout.LayoutParams mLp =
                        (LinearLayout.LayoutParams) mRlTool.getLayoutParams();
                mLp.setMargins(mLp.leftMargin, mLp.topMargin + Math.abs(screenH),
                        mLp.rightMargin, mLp.bottomMargin);
                // The listener is removed on its first pass, so the offset is added only once;
                // without this, every later layout pass would add it again.
                mRlTool.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                // timer emits off the main thread, so observeOn moves the callback to the main
                // thread before the toolbar and root views are made visible after 250 ms.
                Observable.timer(250, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mRlTool.setVisibility(View.VISIBLE);
                                mLlRoot.setVisibility(View.VISIBLE);
                            }
                        });
            }
        });
    }

    private void setData(Map<String, String> data) {
        LearningEntity mStudyStat = JSON.parseObject(data.get("studyStat"), LearningEntity.class);
        /**
         * 学习天数
         *      天数 >= 200 时用 CircleProgress 显示
         *      否则用 DonutProgress 显示
         */
        int dad_count = mStudyStat.getLearningDay() / 60;
        // dad_count is learningDay integer-divided by 60, e.g. 12000 gives 200 and takes the
        // CircleProgress branch, while 11999 gives 199 and uses DonutProgress. Setting max equal
        // to progress draws the circle full.
        if (dad_count >= 200) {
            mCpProgress.setMax(dad_count);
            mCpProgress.setProgress(dad_count);
            mTvDayUnit.setTextColor(Color.parseColor("#B3FFFFFF"));
        } else {
            mDpProgress.setDonut_progress(String.valueOf(dad_count));
            mDpProgress.setText(dad_count + "");
            mTvDayUnit.setTextColor(Color.parseColor("#B33C3C3F"));
        }
        // Exactly one of the two progress widgets stays visible, chosen by the same 200 threshold.
        mCpProgress.setVisibility(dad_count >= 200 ? View.VISIBLE : View.GONE);
        mDpProgress.setVisibility(dad_count >= 200 ? View.GONE : View.VISIBLE);
        /**
         * 学习时长
         *      若大于60分钟则显示为小时
         */
        float time_count = mStudyStat.getLearningSum() / 60f;
        float time_count_des = time_count / 60f;
        // time_count is learningSum / 60 and time_count_des is that / 60 again. For 5400, they are
        // 90 and 1.5, so "1.5" is shown with 小时. For 3600, time_count_des is exactly 1, which is
        // not > 1, so "60.0" is shown with 分钟.
        float time_count_num = time_count_des > 1 ? time_count_des : time_count;
        mTvCountUnit.setText(time_count_des > 1 ? "小时" : "分钟");
        // Rounds half-up to one decimal before printing the float, so 1.46 shows as "1.5" and 2 as
        // "2.0".
        mTvCountTime.setText(new BigDecimal(time_count_num).setScale(1, BigDecimal.ROUND_HALF_UP)
                .floatValue() + "");
        /**
         * 计划数量
         */
        mTvCountPlan.setText(mStudyStat.getTaskCount() + "");
        /**
         * 计划列表
         */
        String plan = data.get("userPlanList");
        /**
         * 课程列表
         */
        String course = data.get("course");
        // The strings must be stored before the adapter is attached, because instantiateItem reads
        // them as soon as the pager asks for pages.
        mAdapter.setData(plan, course);
        // Attached only on the first load; reloads replace the strings and rebuild the pages.
        if (mVpPager.getAdapter() == null) {
            mVpPager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_plan;
    }

    @OnClick({R.id.iv_img, R.id.rl_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // The tapped view is the shared element, paired with mJumpString as its transition
                // name.
                startActivity(StartUtil.getSearch(getContext()),
                        ActivityOptions.makeSceneTransitionAnimation(getActivity(), view,
                                mJumpString).toBundle());
                break;
            case R.id.iv_add:
            case R.id.rl_add:
                startActivity(StartUtil.getPlanType(getActivity()));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only marks the inherited reload flag; no fetch happens here.
        mReLoad = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlanChatEntity event) {
        mReLoad = true;
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus before the base teardown runs.
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping marks the data stale in the same way as the two events do.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Reloads run without the dialog, and the resulting setData call rebuilds both pages
        // through notifyDataSetChanged.
        initData(false);
    }

    /**
     * Serves a fixed pair of pages, each built by an item holder from one JSON string stored by
     * setData.
     */
    class PlanPagerAdapter
            extends PagerAdapter {
        private String plan;
        private String course;

        public void setData(String plan, String course) {
            this.plan = plan;
            this.course = course;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseItemHolder holder;
            // Position 0 gets the plan list; every other position, which in practice means only 1,
            // gets the course holder.
            if (position == 0) {
                holder = new PlanListHolder();
                holder.init(container);
                ((PlanListHolder) holder).setItem(plan);
            } else {
                holder = new PlanCourseHolder();
                holder.init(container);
                ((PlanCourseHolder) holder).setItem(course);
            }
            // The holder's root view is both added to the container and returned as the page key,
            // so isViewFromObject and destroyItem can work by view identity.
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((View) object));
        }

        @Override
        public int getCount() {
            // Fixed at two pages, equal to TITLE.length, so tabs and pages line up.
            return 2;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // No page is kept on notifyDataSetChanged, so each is built again from the new strings.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
