/*
 * Shows one study plan: it loads the plan's details by id, fills the header and hosts a three-tab
 * pager whose first tab holds the video introduction. Each initData call requests the details as a
 * string map; setData parses its planObj and joinStatus entries and rebuilds the pager adapter
 * from the same map. Orientation is shared with the player pages through EventBus:
 * ScreenRotationEntity values are posted on load, tab change, join click, configuration change,
 * stop and destroy, and AliyunScreenMode events become requested orientations.
 * updatePlayerViewMode lays out the screen for the current orientation. The join button leads to
 * login, the plan chat, a school profile prompt or order confirmation, depending on state.
 */
package com.selronex.emd.plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.utils.VcPlayerLog;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.plan.entity.ScreenRotationEntity;
import com.selronex.emd.plan.holder.PlanIntroductionHolder;
import com.selronex.emd.plan.holder.PlanJobHolder;
import com.selronex.emd.plan.holder.PlanOutlineHolder;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.school.SchoolInfoActivity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.event.PayEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.google.android.material.appbar.AppBarLayout;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计划详情
 */
public class PlanDetailsActivity extends PaddingToolbarActivity {

    /**
     * Tab order is fixed: 0 is the introduction with the player, 1 the outline, 2 the jobs. The
     * adapter branches and onPageSelected depend on these indexes, and getCount follows the array
     * length unless planObj is missing.
     */
    public static final String[] TITLE = new String[]{"计划介绍", "计划大纲", "适用职位"};

    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.tv_plan_title)
    TextView mTvPlanTitle;
    @BindView(R.id.tv_plan_info)
    TextView mTvPlanInfo;
    @BindView(R.id.bt_join)
    Button mBtJoin;
    @BindView(R.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Guards the initial tab: only the first successful load applies the KEY2 page, so later
     * reloads through onReLoad do not set that tab again.
     */
    private boolean mInit;

    private String mPlanTitle;
    private String mPlanCover;
    private String mTeacherId;
    private int mSchoolOnly;
    /**
     * The pager's original layout behavior, saved once in initView so portrait mode can restore it
     * after landscape mode removed it.
     */
    private CoordinatorLayout.Behavior mBehavior;
    private String mPlanId;
    private String mGroupId;

    /**
     * 计划详情
     *
     * @param planId  计划id
     */
    public static Intent getIntent(Context context, String planId) {
        // Opens on tab 0, the introduction.
        return getIntent(context, planId, 0);
    }

    /**
     * 计划详情
     *
     * @param planId  计划id
     * @param page    打开的页面
     */
    public static Intent getIntent(Context context, String planId, int page) {
        return new Intent(context, PlanDetailsActivity.class)
                .putExtra("KEY1", planId)
                .putExtra("KEY2", page);
    }

    /**
     * Filled by setData. mYouJoin stays false until a response says otherwise, and the intro and
     * cover used for sharing stay null until planObj is parsed.
     */
    private boolean mYouJoin;
    private String mPlanIntro;
    private String mPlanCover1;
    private String mPrice;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(false);

        // Captured before any landscape layout clears the behavior; portrait mode restores exactly
        // this object.
        mBehavior = ((CoordinatorLayout.LayoutParams) mVpPager.getLayoutParams()).getBehavior();

        // The KEY1 extra wins. Only when it is absent and the intent carries a data URI is that
        // URI's id query parameter used, so a link ending in ?id=42 gives plan id 42.
        mPlanId = getIntent().getStringExtra("KEY1");
        Uri data = getIntent().getData();
        if (data != null && mPlanId == null)
            mPlanId = data.getQueryParameter("id");

        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        // A limit of 2 keeps both neighbours of any page alive, so with three tabs every page
        // stays instantiated and the adapter does not recreate the introduction on tab switches.
        mVpPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
    }

    private void initData() {
        //告诉所有讲座播放界面，当前界面为横口播放
        EventBus.getDefault().post(new ScreenRotationEntity(2));

        // Runs on first open and on every reload; each success replaces the header values and the
        // pager adapter through setData.
        ApiUtil.getPlanDetails(mPlanId, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> stringMap) {
                setData(stringMap);
            }
        });
    }

    private void initEvent() {
        mToolbar.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The status bar height is the gap between the top of the visible display
                        // frame and the top of the content view; Math.abs covers the case where
                        // that difference comes out negative.
                        Rect r = new Rect();
                        Window window = getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(r);
                        int titleHeight = r.top;
                        int contentTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                        int statusBarHeight = contentTop - titleHeight;

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvPlanTitle.getLayoutParams();
                        // Places the title below the status bar and the toolbar plus 9dp. For
                        // example, a 72px gap, a 168px toolbar and 9dp at 3x density (27px) give a
                        // top margin of 267px.
                        layoutParams.setMargins(layoutParams.leftMargin,
                                Math.abs(statusBarHeight) + mToolbar.getHeight() + AutoSizeUtils.dp2px(PlanDetailsActivity.this, 9),
                                layoutParams.rightMargin,
                                layoutParams.bottomMargin);

                        // Removed after the first pass so the margin is set once rather than on
                        // every layout.
                        mToolbar.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting tab 0 posts nothing here, so only leaving the introduction sends the
            // portrait signal.
            @Override
            public void onPageSelected(int position) {
                if (position != 0)//ps:被选中的页面position是从0开始，0为计划介绍，因此其他页面都切换为竖屏
                    //告诉所有讲座播放界面，当前界面为竖口播放
                    EventBus.getDefault().post(new ScreenRotationEntity(1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded with the large title in view, so
                // the toolbar title appears only once the bar has scrolled up by any amount.
                mTvTitle.setVisibility(verticalOffset == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void setData(Map<String, String> stringMap) {
        // Both entries are JSON strings inside the map; a null joinStatus result is treated below
        // as not joined.
        PlanEntity planEntity = JSON.parseObject(stringMap.get("planObj"), PlanEntity.class);
        Boolean aBoolean = JSON.parseObject(stringMap.get("joinStatus"), Boolean.class);
        String couponNum = stringMap.get("couponNum");
        // The coupon badge and its close icon follow one rule: both are hidden when couponNum is
        // missing, empty or "0", and both are shown for any other text, such as "3".
        if (TextUtils.isEmpty(couponNum) || "0".equals(couponNum)) {
            mIvCoupon.setVisibility(View.GONE);
            mIvClose.setVisibility(View.GONE);
        } else {
            mIvCoupon.setVisibility(View.VISIBLE);
            mIvClose.setVisibility(View.VISIBLE);
        }
        mYouJoin = aBoolean == null ? false : aBoolean;
        mBtJoin.setText(mYouJoin ? "去学习" : "立即加入");
        mGroupId = stringMap.get("planGroupId");

        if (planEntity != null) {
            mPlanTitle = planEntity.getPlanTitle();
            mPlanCover = planEntity.getPlanCover();
            mTeacherId = planEntity.getLecturerId();
            mPlanIntro = planEntity.getPlanIntro();
            mPlanCover1 = planEntity.getPlanCover();
            mPrice = planEntity.getPrice();
            mTvPlanTitle.setText(mPlanTitle);
            mTvTitle.setText(mPlanTitle);

            mSchoolOnly = planEntity.getSchoolOnly();
            String info = (mSchoolOnly == 0 ? "企业" : "高校")
                    + " · " + planEntity.getTaskNum() + "任务"
                    + " · " + planEntity.getJoinNum() + "人学";
            mTvPlanInfo.setText(info);

            // The join button is made visible here only when plan data exists; when planObj is
            // absent, the header fields and order values keep what an earlier load set.
            mBtJoin.setVisibility(View.VISIBLE);
        }

        // A new adapter is built from the same map on every load, so each tab is created from the
        // newest response.
        mVpPager.setAdapter(new PlanPagerAdapter(stringMap, this));

        if (!mInit) {
            mInit = true;
            int page = getIntent().getIntExtra("KEY2", 0);
            mVpPager.setCurrentItem(page);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.plan_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String url = String.format("http://share.example/h5-0.2/planShare.html?id=%1$s", mPlanId);
        EmdUtil.onShare(this,
                mTvTitle.getText().toString(),
                mPlanIntro,
                mPlanCover1,
                url,
                null);
        return super.onOptionsItemSelected(item);
    }

    class PlanPagerAdapter extends PagerAdapter {

        private Map<String, String> mStringMap;
        private Activity activity;

        public PlanPagerAdapter(Map<String, String> stringMap, Activity activity) {
            super();
            mStringMap = stringMap;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Parses planObj again on every call. When it is null, only the introduction page
            // exists, which keeps positions 1 and 2 out of reach; both of those branches call
            // getId on the parsed entity.
            return JSON.parseObject(mStringMap.get("planObj"), PlanEntity.class) == null ? 1 : TITLE.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseItemHolder holder;
            if (position == 0) {
                holder = new PlanIntroductionHolder(mStringMap, activity);
            } else if (position == 1) {
                PlanEntity planEntity = JSON.parseObject(mStringMap.get("planObj"), PlanEntity.class);
                holder = new PlanOutlineHolder(planEntity.getId());
            } else {
                PlanEntity planEntity = JSON.parseObject(mStringMap.get("planObj"), PlanEntity.class);
                holder = new PlanJobHolder(planEntity.getId());
            }
            // The holder builds its view into the container first; the returned view is also the
            // key that isViewFromObject compares by identity and that destroyItem removes.
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @OnClick(R.id.bt_join)
    public void onViewClicked() {
        // 手机切换为竖屏
        EventBus.getDefault().post(new ScreenRotationEntity(1));
        // Any login type other than 16 sends the user to login, with the reload flag set, and
        // stops before the join checks.
        if (UserUtil.getInstance().getLoginType() != 16) {
            //登录成功后刷新
            UserUtil.getInstance().setReload(true);
            startActivity(StartUtil.getLogin(PlanDetailsActivity.this));
            return;
        }

        // A user who has already joined goes to the plan chat with the group id from the last
        // load, and no order checks run.
        if (mYouJoin) {
            startActivity(StartUtil.getPlanChat(this, mGroupId));
        } else if (mSchoolOnly == 1) {
            UserEntity user = UserUtil.getInstance().getUser();
            if (TextUtils.isEmpty(user.getStudentId()) ||
                    TextUtils.isEmpty(user.getStuName())) {
                ConfirmDialog dialog = ConfirmDialog.getDialog("温馨提示", "#FF2B2C2D",
                        "加入学习计划之前，请完善学院身份信息！",
                        "取消", "确定");
                dialog.setListener(new ConfirmDialog.onConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(SchoolInfoActivity.getIntent(PlanDetailsActivity.this, 1));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "PLAN");
                return;
            }

            // Both kinds of plan use the same order screen; only the last argument differs, 3 here
            // for a school-only plan and 2 for all others, including mSchoolOnly 0.
            startActivity(StartUtil.getConfirmOrder(this, mPlanTitle, mPlanId, mPlanCover, mPrice, mTeacherId, 3));
        } else {
            startActivity(StartUtil.getConfirmOrder(this, mPlanTitle, mPlanId, mPlanCover, mPrice, mTeacherId, 2));
        }
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // A reload repeats the detail request; setData refreshes the header and the pager when it
        // succeeds.
        initData();
    }

    @Override
    protected int backIcon() {
        return 1;
    }

    @Override
    protected boolean onBackEvent() {
        //手机切换为竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, back is consumed and only rotates to portrait; the next back press in
            // portrait reaches the base handling.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else {
            return super.onBackEvent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePlayerViewMode();
    }


    @Override
    protected void onStop() {
        super.onStop();

        // The portrait signal is delayed 150ms so that onDestroy, if it follows, can set
        // mIsDestroy first. In that case the timer posts nothing and clears the flag instead.
        Observable.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!mIsDestroy)// 未销毁时切换为竖屏
                            EventBus.getDefault().post(new ScreenRotationEntity(1));
                        else
                            mIsDestroy = false;
                    }
                });
    }

    //接收播放器全屏模式切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AliyunScreenMode status) {
        setRequestedOrientation(status == AliyunScreenMode.Full ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    private boolean mIsDestroy;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Read by the pending onStop timer so it skips its portrait signal after destruction.
        mIsDestroy = true;
        EventBus.getDefault().post(new ScreenRotationEntity(2));
        EventBus.getDefault().unregister(PlanIntroductionHolder.class);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//检测屏幕旋转
        super.onConfigurationChanged(newConfig);

        // Here the posted entity carries a boolean, true only for landscape, unlike the int values
        // posted elsewhere in this class.
        int mOrientation = getResources().getConfiguration().orientation;
        //告诉所有讲座播放界面，当前是否为横屏
        EventBus.getDefault().post(new ScreenRotationEntity(mOrientation == Configuration.ORIENTATION_LANDSCAPE));

        updatePlayerViewMode();
    }

    /**
     * 更新显示模式
     */
    public void updatePlayerViewMode() {
        int mOrientation = getResources().getConfiguration().orientation;
        // Portrait puts the saved behavior back on the pager, leaves fullscreen and shows the app
        // bar and join button. An orientation other than these two leaves the layout unchanged.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mVpPager.getLayoutParams();
            layoutParams.setBehavior(mBehavior);
            mVpPager.setLayoutParams(layoutParams);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mAppBar.setVisibility(View.VISIBLE);
            mBtJoin.setVisibility(View.VISIBLE);
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mVpPager.getLayoutParams();
            // Without its behavior, the pager is no longer positioned relative to the app bar,
            // which is hidden just after.
            layoutParams.setBehavior(null);
            mVpPager.setLayoutParams(layoutParams);

            mAppBar.setVisibility(View.GONE);
            mBtJoin.setVisibility(View.GONE);
            // 避免使用一些手机(例如Redmi NOTE 2)出现显示问题
            if (!isStrangePhone()) {
                // Fullscreen is skipped only on devices that isStrangePhone matches; the app bar
                // and the button are hidden either way.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 是否为全屏时可能有显示问题的机型
     */
    protected boolean isStrangePhone() {
        // Matches Build.DEVICE, ignoring case, against a fixed list; two entries also require a
        // matching Build.MANUFACTURER. The result is logged on every call, and a call happens on
        // each landscape layout pass.
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    @OnClick({R.id.iv_coupon, R.id.v_close})
    public void onViewClicked(View view) {
        // The coupon image opens the coupon screen for this plan. The close view hides both coupon
        // views, and a later load shows them again if couponNum is still non-zero.
        switch (view.getId()) {
            case R.id.iv_coupon:
                startActivity(StartUtil.getReceiveCoupon(this, mPlanId));
                break;
            case R.id.v_close:
                mIvClose.setVisibility(View.GONE);
                mIvCoupon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 支付结果消息监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        Logger.e("onMessageEvent: ");
        // mReLoad follows the payment result here, and only a successful payment records the join
        // through onBuyChain.
        mReLoad = event.isSuccess();
        if (event.isSuccess()) {
            onBuyChain();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        mReLoad = true;
    }

    private void onBuyChain() {
        UserUtil userUtil = UserUtil.getInstance();
        String signer = userUtil.getSigner();
        String operator = userUtil.getWeId();
        // The plan id becomes the upload's resource, while signer and operator come from the
        // current user; the remaining values are fixed.
        String resource = String.valueOf(mPlanId);
        ApiUtil.chainUpload(new WeChainBody("1", signer, "1", operator,
                resource, 11, "behavior.join.plan"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    protected int onPadding() {
        return 4;
    }
}
