/*
 * Shows one company's profile screen. The company id comes from the launching intent, and a
 * four-page ViewPager with a matching tab strip is built around it. The header, toolbar menu, tab
 * badge and unread count are then filled from several ApiUtil calls. Activity fields such as
 * mIsTrue, mRed, mYouFollow and mShareUrl carry results from those callbacks to the menu, the
 * third tab's red dot and the add button. init must run initView before initData, because initData
 * reads mIsTrue. Tab clicks are wrapped in a TabTitleClickClosure and handed to AspectDoubleClick
 * before the page switches.
 */
package com.selronex.emd.wiki.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseReloadHolder;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.InputEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.dialog.InputDialog;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.company.holder.CompanyHolder;
import com.selronex.emd.wiki.company.holder.PositionHolder;
import com.selronex.emd.wiki.company.holder.ProjectHolder;
import com.selronex.emd.wiki.company.holder.ZhiKuHolder;
import com.selronex.emd.wiki.company.holder.bean.CompanyAuditEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyActivity extends PaddingToolbarActivity {
    private String mCompanyId;
    private String mCompanyLogo;
    private String mCompanyName;
    private String mCompanyIntro;
    private String mShareUrl;
    /**
     * Kept as a field so network callbacks and TabTitleChange can call notifyDataSetChanged, which
     * rebuilds every title view and so re-reads mRed.
     */
    CommonNavigatorAdapter mAdapter;
    boolean mRed;

    /**
     * @param companyId 公司Id
     */
    public static Intent getIntent(Context context, String companyId) {
        // initView reads the id back under the same "KEY1" key and turns a missing or empty id
        // into "".
        Intent intent = new Intent(context, CompanyActivity.class);
        intent.putExtra("KEY1", companyId);
        return intent;
    }

    /**
     * The order must match CompanyAdapter.instantiateItem and the cases in onChangPager and
     * onViewClicked. TabStripAdapter takes its tab count from this length, while
     * CompanyAdapter.getCount returns a fixed 4.
     */
    public static final String[] TITLE = {"企业信息", "职位信息", "企业智库", "项目发布"};
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    /**
     * Filled in initView, so setData can only index these tag views after initView has run.
     */
    private TextView[] mTags = new TextView[3];


    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_job_des)
    TextView mTvJobDes;
    @BindView(R.id.tv_job)
    TextView mTvJob;


    @BindView(R.id.ll_verify)
    LinearLayout mLlVerify;
    @BindView(R.id.cd_img)
    CardView mCdImg;
    @BindView(R.id.ct_layout)
    CollapsingToolbarLayout mCtLayout;
    @BindView(R.id.bt_chat)
    Button mBtChat;
    @BindView(R.id.bt_add)
    Button mBtAdd;
    @BindView(R.id.tv_chat)
    TextView mTvChat;


    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // initView sets mCompanyId and mIsTrue, which initData then depends on. initEvent is only
        // called here, so onReLoad does not register its listeners a second time.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(false);
        mCompanyId = getIntent().getStringExtra("KEY1");
        if (TextUtils.isEmpty(mCompanyId)) {
            // Normalising to "" keeps the equals call below and the later string concatenations
            // away from null.
            mCompanyId = "";
        }
        mTags[0] = mTvOne;
        mTags[1] = mTvTwo;
        mTags[2] = mTvThree;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        //标题
        mAdapter = new TabStripAdapter(this);
        commonNavigator.setAdapter(mAdapter);
        mMgIndicator.setNavigator(commonNavigator);
        mVpPager.setAdapter(new CompanyAdapter(this, mCompanyId));
        // With four pages, a limit of 3 keeps every page within reach of any current page. From
        // page 0 the farthest page is 3, so created holders are never destroyed while swiping.
        mVpPager.setOffscreenPageLimit(3);
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        //是否是我企业
        String companyId = UserUtil.getInstance().getCompanyId();
        // Compares against the company id stored at this moment. The getUserCompanyId refresh in
        // initData updates the stored id later, but mIsTrue is not recomputed until onReLoad.
        mIsTrue = mCompanyId.equals(companyId);
        mBtChat.setVisibility(mIsTrue ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        ApiUtil.getCompanyInfoV2(mCompanyId, new BaseObserver<HashMap<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> stringStringHashMap) {
                setData(stringStringHashMap);
            }
        });

        if (UserUtil.getInstance().getLoginType() == 16) {
            ApiUtil.getUserCompanyId(new BaseObserver<CompanyAuditEntity>(this, false) {
                @Override
                protected void onHandleSuccess(CompanyAuditEntity companyAuditEntity) {
                    UserUtil.getInstance().setCompanyId(companyAuditEntity.getCompanyId());
                    // The audit flag is true only when showStatus is exactly 1.
                    UserUtil.getInstance().setAudit(companyAuditEntity.getShowStatus() == 1);
                }
            });

            //只有是我才去判断智库申请的红点
            if (mIsTrue) {
                //通用待办
                ApiUtil.getUserTodo(new BaseObserver<HashMap<String, String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(HashMap<String, String> stringStringHashMap) {
                        String todoComThiNum = stringStringHashMap.get("todoComThiNum");

                        try {
                            // Reset before parsing, so a null or non-numeric count leaves the dot
                            // off. For example "3" sets it and "0" clears it.
                            mRed = false;
                            if (Integer.parseInt(todoComThiNum) > 0) {
                                mRed = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rebuilds the title views so that getTitleView shows or hides the dot on
                        // index 2.
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }

        //获得分享的url
        ApiUtil.getSystemParams(new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> params) {
                mShareUrl = params.get("share_url_company");
                // The share item sits at menu index 1. The size check avoids an index error when
                // the menu has fewer than two items at the moment the response arrives. The item
                // is hidden when no share URL came back.
                if (mToolbar.getMenu().size() > 1) {
                    mToolbar.getMenu().getItem(1).setVisible(!TextUtils.isEmpty(mShareUrl));
                }
            }
        });
    }

    private void initEvent() {
        //获得状态栏高度
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(r);
                int statusBarHeight = r.top;
                int bottomMargin = window.findViewById(android.R.id.content).getTop() - statusBarHeight;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlHead.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin,
                        mToolbar.getHeight() + Math.abs(bottomMargin),
                        layoutParams.rightMargin, layoutParams.bottomMargin);
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager does not report the initial page here, so the add button keeps its
                // layout state until the first page change.
                onChangPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * @param position 当前页面
     */
    private void onChangPager(int position) {
        // Page 0 always hides the button. Pages 1 and 3 show it only to the company's own users.
        // Page 2 offers adding a mentor to the company's own users, an application to users with a
        // teacher id, and nothing to everyone else.
        switch (position) {
            case 0:
                mBtAdd.setVisibility(View.GONE);
                break;
            case 1:
                mBtAdd.setVisibility(mIsTrue ? View.VISIBLE : View.GONE);
                mBtAdd.setText(R.string.add_position);
                break;
            case 2:
                if (mIsTrue) {
                    mBtAdd.setText("新增合作导师");
                    mBtAdd.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.isEmpty(UserUtil.getInstance().getTeacherId())) {
                        mBtAdd.setVisibility(View.GONE);
                    } else {
                        mBtAdd.setVisibility(View.VISIBLE);
                        mBtAdd.setText("申请合作");
                    }
                }
                break;
            case 3:
                mBtAdd.setVisibility(mIsTrue ? View.VISIBLE : View.GONE);
                mBtAdd.setText(R.string.add_project);
                break;
        }
    }

    private boolean mIsTrue;
    private Disposable mMenuTimer;

    /**
     * Expects the "company" entry to be a JSON object. If parsing yields null, the header and menu
     * are left untouched, but the unread count below is still handled.
     */
    private void setData(HashMap<String, String> stringStringHashMap) {
        String company = stringStringHashMap.get("company");
        CompanyDetailsEntity companyEntity = JSON.parseObject(company, CompanyDetailsEntity.class);
        if (companyEntity != null) {
            mCompanyLogo = companyEntity.getCompanyLogo();
            mCompanyName = companyEntity.getCompanyName();
            mCompanyIntro = companyEntity.getCompanyIntro();
            ImageUtil.loadUrl(mCompanyLogo, mIvImg);
            mTvCompany.setText(mCompanyName);
            if (companyEntity.getJobNum() == 0) {
                // With no open jobs a summary from EmdUtil is shown. Otherwise the city text and
                // the job count, padded with spaces, replace it and the job description view is
                // revealed.
                mTvDes.setText(EmdUtil.getCompanyInfo(companyEntity));
            } else {
                mTvDes.setText(companyEntity.getCompanyCity() + "相关在职招聘");
                mTvJob.setText(" " + companyEntity.getJobNum() + " ");
                mTvJobDes.setVisibility(View.VISIBLE);
            }
            String tags = companyEntity.getTags();
            if (!TextUtils.isEmpty(tags)) {
                String[] split = tags.split(",");
                // At most three tags are shown. "a,b,c,d" fills all three views, while "a" fills
                // only the first and leaves the others as the layout set them.
                for (int i = 0, length = Math.min(split.length, 3); i < length; i++) {
                    mTags[i].setText(split[i]);
                    mTags[i].setVisibility(View.VISIBLE);
                }
            }
            mLlVerify.setVisibility(companyEntity.getShowStatus() == 0 ? View.VISIBLE : View.GONE);
            mYouFollow = companyEntity.isYouFollow();
            // Disposing any earlier timer means that after a reload only the latest company data
            // configures the menu.
            if (mMenuTimer != null) {
                mMenuTimer.dispose();
            }
            // After 150 ms on the main thread, the menu is set up. The company's own account gets
            // the edit menu in place of the share menu; everyone else gets the star icon matching
            // the follow state.
            mMenuTimer = Observable.timer(150, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (companyEntity.isYou()) {
                                Menu menu = mToolbar.getMenu();
                                menu.clear();
                                getMenuInflater().inflate(R.menu.company_edit, menu);
                            } else {
                                onChangMenu(mYouFollow);
                            }
                        }
                    });
        }

        if (mIsTrue) {
            //消息提醒
            mUnReadMsg = Integer.valueOf(stringStringHashMap.get("unreadMsg"));
            mTvChat.setVisibility(mUnReadMsg > 0 ? View.VISIBLE : View.INVISIBLE);
            if (mUnReadMsg > 0) {
                mTvChat.setText(String.valueOf(mUnReadMsg));
            } else {
                mTvChat.setText(String.valueOf(mUnReadMsg));
            }
        }
    }


    @Override
    protected void onReLoad() {
        // Rebuilds the pager, the tab adapter and all the data. initEvent is left out so the
        // layout and page listeners are not added again.
        super.onReLoad();
        initView();
        initData();
    }

    private boolean mInit = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes straight after init, which has already loaded everything. Only
        // later resumes, such as returning from an add or edit screen, reload the holder on the
        // current page.
        if (!mInit) {
            mInit = true;
            return;
        }
        // The child's tag is cast to BaseReloadHolder, and the reload is skipped when no tag is
        // set.
        BaseReloadHolder tag = (BaseReloadHolder) mVpPager.getChildAt(mVpPager.getCurrentItem()).getTag();
        if (tag != null) {
            tag.onReload();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops a pending timer so its callback cannot touch the toolbar menu after the activity
        // is destroyed.
        if (mMenuTimer != null) {
            mMenuTimer.dispose();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                startActivity(StartUtil.getEditCompany(this, mCompanyId));
                break;
            case R.id.share:
                if (TextUtils.isEmpty(mCompanyLogo)) {
                    // The share link is mShareUrl with the company id appended. When the company
                    // has no logo, the launcher icon is shared in its place.
                    EmdUtil.onShare(this, mCompanyName, mCompanyIntro,
                            R.mipmap.ic_launcher, mShareUrl + mCompanyId, null);
                } else {
                    EmdUtil.onShare(this, mCompanyName, mCompanyIntro, mCompanyLogo,
                            mShareUrl + mCompanyId, null);
                }
                break;
            case R.id.star:
                //关注
                final boolean follow = !mYouFollow;
                ApiUtil.onChangeCompanyFocus(mCompanyId, follow, new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        mYouFollow = follow;
                        onChangMenu(mYouFollow);
                    }
                });

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onChangMenu and the share-URL callback rely on this menu's item order: index 0 carries
        // the star icon and index 1 is the share item.
        getMenuInflater().inflate(R.menu.company_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private boolean mYouFollow;

    private void onChangMenu(boolean youFollow) {
        // Always targets index 0, so it assumes the share menu is the one currently inflated.
        mToolbar.getMenu().getItem(0).setIcon(youFollow ?
                R.mipmap.company_star_selected : R.mipmap.company_star_normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        // Any MessageEntity on the bus sets the inherited mReLoad flag, regardless of the event's
        // content.
        mReLoad = true;
    }

    @OnClick({R.id.bt_add, R.id.bt_chat})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_chat) {
            startActivity(StartUtil.getCompanyChatList(this));
        } else {
            // Page 0 has no branch because onChangPager hides the button there.
            int currentItem = mVpPager.getCurrentItem();
            if (currentItem == 1) {
                //职位
                startActivity(StartUtil.addJob(this, mCompanyId, ""));
            } else if (currentItem == 2) {
                //智库
                if (mIsTrue) {
                    startActivity(StartUtil.getMentorList(this));
                } else {
                    // Only opens the dialog. The application request itself is sent from
                    // onMessageEvent(InputEntity).
                    InputDialog.getDialog("申请合作", "请输入申请合作的理由,及您的相关优势", 100, 5)
                            .show(getSupportFragmentManager(), "request");
                }
            } else if (currentItem == 3) {
                //项目
                startActivity(StartUtil.getCreateProject(this, mCompanyId, ""));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InputEntity inputEntity) {
        // An empty reason only shows a toast. Otherwise an application is sent with the user's
        // lecturer id, and on success the current page holder reloads to show the new state.
        if (TextUtils.isEmpty(inputEntity.getContent())) {
            ToastUtils.showShort(this, "请输入申请合作的理由");
        } else {
            //申请合作
            String lecturerId = UserUtil.getInstance().getUser().getLecturerId();
            ApiUtil.applyThinkTankMentor(mCompanyId, lecturerId, 1, new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    ToastUtils.showShort(mContext, "申请成功,等待对方审核中");
                    BaseReloadHolder tag = (BaseReloadHolder) mVpPager.getChildAt(mVpPager.getCurrentItem()).getTag();
                    if (tag != null) {
                        tag.onReload();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company;
    }

    @Override
    protected int backIcon() {
        return 1;
    }


    @Override
    protected int onPadding() {
        return 4;
    }

    private Integer mUnReadMsg;

    /**
     * Pages are plain views built from holder objects rather than fragments. Each view is its own
     * page key, which is why isViewFromObject compares by identity.
     */
    class CompanyAdapter extends PagerAdapter {
        private FragmentActivity mActivity;

        private String mId;

        public CompanyAdapter(FragmentActivity activity, String id) {
            mActivity = activity;
            mId = id;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseReloadHolder holder;
            // Any position of 3 or more falls through to ProjectHolder, matching the fourth title.
            if (position == 0) {
                holder = new CompanyHolder(mActivity, mId);
            } else if (position == 1) {
                holder = new PositionHolder(mId);
            } else if (position == 2) {
                holder = new ZhiKuHolder(mActivity, mId);
            } else {
                holder = new ProjectHolder(mId);
            }
            // The holder must be initialised against the container before its view exists to be
            // added and returned.
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Declared static and holds the activity explicitly, so it reads mRed and TITLE through that
     * reference.
     */
    static class TabStripAdapter extends CommonNavigatorAdapter {

        final CompanyActivity activity;

        TabStripAdapter(final CompanyActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return CompanyActivity.TITLE.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            CommonPagerTitleView titleView = new CommonPagerTitleView(context);
            titleView.setContentView(R.layout.item_company_pager_title);
            TextView title = titleView.findViewById(R.id.tv_title);
            title.setText(CompanyActivity.TITLE[index]);
            // The red dot only appears on index 2, and only while mRed is true. It is re-evaluated
            // each time titles are rebuilt.
            titleView.findViewById(R.id.red).setVisibility((this.activity.mRed && index == 2) ? View.VISIBLE : View.INVISIBLE);
            // Each title view gets its own colour listener and its own click listener bound to its
            // index.
            titleView.setOnPagerTitleChangeListener(new TabTitleChange(this, title));
            titleView.setOnClickListener(new TabTitleClick(this, index));
            return titleView;

        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(2);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator());
            indicator.setColors(new int[]{Color.parseColor("#FF0282FF")});
            // Line width 16 dp, height 4 dp, corner radius 4 dp and a 1 dp vertical offset, all
            // converted to pixels with AutoSizeUtils.
            indicator.setLineWidth(AutoSizeUtils.dp2px(context, 16.0F));
            indicator.setLineHeight(AutoSizeUtils.dp2px(context, 4.0F));
            indicator.setRoundRadius(AutoSizeUtils.dp2px(context, 4.0F));
            indicator.setYOffset(AutoSizeUtils.dp2px(context, 1.0F));
            return indicator;
        }
    }

    /**
     * Switches a title between the selected and unselected text colours and blends between them
     * during swipes.
     */
    static class TabTitleChange implements CommonPagerTitleView.OnPagerTitleChangeListener {

        final TabStripAdapter adapter;

        final TextView title;

        TabTitleChange(TabStripAdapter adapter, TextView textView) {
            super();
            this.adapter = adapter;
            this.title = textView;
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Selecting tab 2 clears its red dot once and rebuilds the titles. Later selections
            // skip the rebuild because mRed is already false.
            if (index == 2 && this.adapter.activity.mRed) {
                this.adapter.activity.mRed = false;
                this.adapter.activity.mAdapter.notifyDataSetChanged();
            }
            this.title.setTextColor(Color.parseColor("#FF2E2E30"));
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            this.title.setTextColor(Color.parseColor("#B32B2C2D"));
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            // Blends from the selected colour towards the unselected one as leavePercent goes from
            // 0 to 1. At 0.5 the text sits halfway between the two.
            this.title.setTextColor(
                    ArgbEvaluatorHolder.eval(leavePercent, Color.parseColor("#FF2E2E30"), Color.parseColor("#B32B2C2D")));
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            // The reverse blend of onLeave, reaching the selected colour when enterPercent is 1.
            this.title.setTextColor(
                    ArgbEvaluatorHolder.eval(enterPercent, Color.parseColor("#B32B2C2D"), Color.parseColor("#FF2E2E30")));
        }
    }

    /**
     * Clicking a title moves the pager to that title's index. The move itself sits in
     * onClick_aroundBody0 and is reached only through TabTitleClickClosure.run.
     */
    static class TabTitleClick implements View.OnClickListener{

        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        final TabStripAdapter adapter;

        final int index;

        static {
            // Builds the static join point description once, when the class is first loaded, so
            // every onClick can reuse it.
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("CompanyActivity.java", TabTitleClick.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.selronex.emd.wiki.company.CompanyActivity$TabTitleClick",
                            "android.view.View", "v", "", "void"), 220);
        }

        TabTitleClick(TabStripAdapter adapter, int index) {
            super();
            this.adapter = adapter;
            this.index = index;
        }

        // Routes the click through the double-click guard aspect
        @Override
        public void onClick(View view) {
            try {
                // The order of this array is this listener, then the view, then the join point.
                // TabTitleClickClosure.run unpacks it by those positions, so both places must
                // change together.
                Object[] state = new Object[]{this, view,
                        Factory.makeJP(ajc$tjp_0, this, this, view)};
                AspectDoubleClick.aspectOf().onClickListener(
                        new TabTitleClickClosure(state)
                                .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Whatever the aspect throws is passed on unchanged, including checked exceptions
                // that onClick cannot declare.
                throw rethrow$(thrown);
            }
        }

        private static <T extends Throwable> RuntimeException rethrow$(
                Throwable ex) throws T {
            // The unchecked cast to the type parameter T lets a checked Throwable pass through a
            // method that does not declare it.
            throw (T) ex;
        }

        static final void onClick_aroundBody0(TabTitleClick listener, View view,
                                        JoinPoint point) {
            // Selecting the page triggers onPageSelected, which then updates the add button.
            listener.adapter.activity.mVpPager.setCurrentItem(listener.index);
        }
    }

    /**
     * Carries the state array built in TabTitleClick.onClick, so whoever calls run can perform the
     * real click later.
     */
    public static class TabTitleClickClosure extends AroundClosure {
        public TabTitleClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            View view = (View) state[1];
            // Ignores the args parameter and uses the stored state, with index 0 as the listener,
            // 1 as the view and 2 as the join point.
            TabTitleClick.onClick_aroundBody0((TabTitleClick) state[0], view,
                    (JoinPoint) state[2]);
            return null;
        }
    }
}
