/*
 * Shows a teacher's home page: a header with profile, audit badge, counts and follow state, plus a
 * six-tab pager of content. init runs initView, initEvent and initData in that order, and the
 * teacher info response flows through setData, which fills the header via setTeacher, builds the
 * pager pages and binds the tab strip to the ViewPager. The fields mMaster and mCompany are shared
 * with the static tab classes: TabStripAdapter reads them to draw red dots, and TabTitleChange
 * clears them when those tabs are selected. Several paths set mReLoad, and onReLoad calls initData
 * again to refresh the page.
 */
package com.selronex.emd.teacher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Layout;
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.OpenCourseEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.teacher.bean.TeacherContentEntity;
import com.selronex.emd.teacher.holder.TeacherArticleHolder;
import com.selronex.emd.teacher.holder.TeacherCompanyHolder;
import com.selronex.emd.teacher.holder.TeacherLearnerHolder;
import com.selronex.emd.teacher.holder.TeacherNftHolder;
import com.selronex.emd.teacher.holder.TeacherOpenHolder;
import com.selronex.emd.teacher.holder.TeacherPlanHolder;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.LearnerEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.ShareUtils;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.dialog.StudentRequestDialog;
import com.selronex.emd.utils.dialog.TeacherAuditDialog;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导师主页
 */
public class TeacherActivity extends PaddingToolbarActivity {

    /**
     * Header block; initEvent pushes its top margin down once by the status bar and toolbar
     * height.
     */
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    /**
     * Shown only on the user's own page, through onChangRequestBt; a click opens the token request
     * screen.
     */
    @BindView(R.id.bt_add)
    Button mBtAdd;
    /**
     * Shown together with mIvOne only when the lecturer's think-tank value is 1.
     */
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    /**
     * Shown together with mTvTwo only on the user's own page, as the audit status badge.
     */
    @BindView(R.id.iv_two)
    ImageView mIvTwo;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    /**
     * Lecturer tags, with commas replaced by " · ".
     */
    @BindView(R.id.tv_info) TextView mTvInfo;
    /**
     * Description, collapsed to sMAX_LINE lines until the user expands it.
     */
    @BindView(R.id.tv_des) TextView mTvDes;
    /**
     * Hidden when the lecturer description is empty.
     */
    @BindView(R.id.rl_welfare) RelativeLayout mRlWelfare;
    /**
     * Social duty text; it and mRlPoint are hidden when that text is empty.
     */
    @BindView(R.id.tv_point) TextView mTvPoint;
    @BindView(R.id.rl_point) RelativeLayout mRlPoint;
    /**
     * Mirrors mFansNum, which also changes locally after a follow or unfollow.
     */
    @BindView(R.id.tv_fans) TextView mTvFans;
    @BindView(R.id.tv_course) TextView mTvCourse;
    /**
     * Follow toggle, hidden on the user's own page.
     */
    @BindView(R.id.tv_focus) TextView mTvFocus;
    /**
     * Expand/collapse toggle, hidden when the collapsed description is not ellipsized.
     */
    @BindView(R.id.tv_more) TextView mTvMore;
    @BindView(R.id.mg_indicator) MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager) ViewPager mVpPager;
    /**
     * Action button whose text and visibility are set per page in onPageSelected.
     */
    @BindView(R.id.bt_create) Button mBtCreate;
    @BindView(R.id.iv_problem) ImageView mIvProblem;
    /**
     * Unread message badge, hidden when the count is zero or less.
     */
    @BindView(R.id.bt_number) TextView mBtNumber;

    /**
     * Boxed; stays null until a teacher info response with a non-null lecturer object reaches
     * setTeacher. The chat click and the menu timer read it.
     */
    private Boolean mIsMe;
    /**
     * Parsed from the "isFollow" JSON value; flipped only after a follow request succeeds.
     */
    private Boolean mFollow;
    /**
     * Starts as the "TYPE" extra and is then replaced in setTeacher by the lecturer id from the
     * response.
     */
    private String mTeacherId;
    private String mTeacherDes;
    /**
     * True while the description is expanded.
     */
    private boolean mHide;
    /**
     * True when the server reports the user as already an apprentice, which hides the
     * apprenticeship button; cleared when an empty learner event arrives.
     */
    private boolean mIsRequest;
    private String mTeacherHead;
    private int mFansNum;
    private int mCourseNum;
    /**
     * 2, 1 and 0 map to the passed, under-review and failed badges in setTeacher. The value is
     * copied into each content entity and decides the edit flag in the menu.
     */
    private int mAuditStatus;
    /**
     * Pending delayed menu rebuild; it is disposed before being replaced and in onDestroy, so only
     * the latest one runs.
     */
    private Disposable mMenuTimer;
    @BindString(R.string.home_page) String mTitle;
    @BindString(R.string.fans) String mFans;
    @BindString(R.string.his_article) String mArticle;
    @BindString(R.string.his_course) String mCourse;
    boolean mMaster;
    /**
     * Same as mMaster, but for the "toduLecComNum" count and tab 4.
     */
    boolean mCompany;
    CommonNavigatorAdapter mPagerAdapter;
    private TeacherAdapter mAdapter;
    /**
     * OPEN and PLAN are also compared with pager positions in onPageSelected and
     * onViewClickedCreate, so there they pick tabs 3 and 4 of TITLE. COMPANY is the type given to
     * the last content entity.
     */
    public static final int COURSE = 1;
    public static final int ARTICLE = 2;
    public static final int OPEN = 3;
    public static final int PLAN = 4;
    public static final int COMPANY = 5;
    /**
     * Its length sets the page count of both adapters (6), and its order must match the positions
     * handled in TeacherAdapter.instantiateItem.
     */
    public static final String[] TITLE = new String[]{"学习计划", "公开课", "文章", "学员", "合作企业", "数字令牌"};
    private static final int sMAX_LINE = 3;

    /**
     * Source-retention annotation with no members; it is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TeacherType {}

    /**
     * The teacher id travels in the "TYPE" extra, which initData reads.
     */
    public static Intent getIntent(Context context, String teacherId) {
        Intent intent = new Intent(context, TeacherActivity.class);
        intent.putExtra("TYPE", teacherId);
        return intent;
    }

    @Override
    protected int backIcon() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        setStatusBarColor(false);
        mPagerAdapter = new TabStripAdapter(this);
    }

    private void initData() {
        // Runs again on reload and after a successful learner request, so mTeacherId is reset from
        // the extra each time before setTeacher replaces it.
        mTeacherId = getIntent().getStringExtra("TYPE");
        // Each value in the response map is a JSON string, which setData parses.
        ApiUtil.getTeacherInfo(mTeacherId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> s) {
                setData(s);
            }
        });

        if (mTeacherId.equals(UserUtil.getInstance().getTeacherId())) {
            ApiUtil.canRequestNft(new BaseObserver<Boolean>(this, false) {
                @Override
                protected void onHandleSuccess(Boolean aBoolean) {
                    onChangRequestBt(aBoolean);
                }
            });
            ApiUtil.getUserTodo(new BaseObserver<HashMap<String, String>>(this, false) {
                @Override
                protected void onHandleSuccess(HashMap<String, String> map) {
                    // Each flag is reset before parsing, so a missing or non-numeric count leaves
                    // it false. For example, "3" gives true, "0" gives false, and null throws, is
                    // caught, and gives false.
                    String master = map.get("toduLecstuNum");
                    try {
                        mMaster = false;
                        if (Integer.parseInt(master) > 0) {
                            mMaster = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String company = map.get("toduLecComNum");
                    try {
                        mCompany = false;
                        if (Integer.parseInt(company) > 0) {
                            mCompany = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Rebuilds the tab title views so the red dots follow the new flags.
                    mPagerAdapter.notifyDataSetChanged();
                }
            });
        } else {
            ApiUtil.onUserIsApprentice(mTeacherId, new BaseObserver<Boolean>(this, false) {
                @Override
                protected void onHandleSuccess(Boolean b) {
                    mIsRequest = b;
                }
            });
        }
    }

    private void initEvent() {
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The title bar height is the status bar height (top of the visible frame) minus
                // the content view top, taken as an absolute value. For example, 72 minus 0 plus a
                // 168 px toolbar adds 240 px to the margin. The listener removes itself so later
                // layout passes don't grow the margin again.
                Rect rect = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;//获取状态栏高度
                int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                int titleBarHeight = statusBarHeight - contentViewTop;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlHead.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + Math.abs(titleBarHeight) + mToolbar.getHeight(), layoutParams.rightMargin, layoutParams.bottomMargin);
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tab 3 shows the apprenticeship button unless this is the user's own page or a
                // request already exists. Tab 4 shows the cooperation button only when the user
                // has a company id and this is not their own page. All other tabs hide it.
                if (position == OPEN) {
                    mBtCreate.setText(R.string.apply_for_apprenticeship);
                    mBtCreate.setVisibility(View.VISIBLE);
                    String teacherId = UserUtil.getInstance().getTeacherId();
                    if (mTeacherId.equals(teacherId)) {
                        mBtCreate.setVisibility(View.GONE);
                    } else if (mIsRequest) {
                        mBtCreate.setVisibility(View.GONE);
                    }
                } else if (position == PLAN) {
                    UserUtil userUtil = UserUtil.getInstance();
                    mBtCreate.setText(R.string.apply_cooperation);
                    if (TextUtils.isEmpty(userUtil.getCompanyId())) {
                        mBtCreate.setVisibility(View.GONE);
                    } else if (mTeacherId.equals(userUtil.getTeacherId())) {
                        mBtCreate.setVisibility(View.GONE);
                    } else {
                        mBtCreate.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBtCreate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setData(Map<String, String> map) {
        // setTeacher must run before the entities are built, because it sets mAuditStatus, which
        // each entity copies.
        TeacherEntity teacherEntity = JSON.parseObject(map.get("lecturerObj"), TeacherEntity.class);
        mFollow = JSON.parseObject(map.get("isFollow"), Boolean.class);
        setTeacher(teacherEntity);

        List<TeacherContentEntity> planEntity = new ArrayList<>();
        List<PlanEntity> plan = JSON.parseArray(map.get("planList"), PlanEntity.class);
        TeacherContentEntity teacherPlanEntity = new TeacherContentEntity(mTeacherId);
        teacherPlanEntity.setPlanEntities(plan);
        teacherPlanEntity.setAuditStatus(mAuditStatus);
        planEntity.add(teacherPlanEntity);

        List<OpenCourseEntity> openCourseEntity = JSON.parseArray(map.get("openCourseList"), OpenCourseEntity.class);
        TeacherContentEntity teacherOpenCourseEntity = new TeacherContentEntity(mTeacherId);
        teacherOpenCourseEntity.setOpenEntity(openCourseEntity);
        teacherOpenCourseEntity.setAuditStatus(mAuditStatus);
        planEntity.add(teacherOpenCourseEntity);
        // The banner and apply flag are set unless the list parsed as empty. A null list still
        // gets them.
        if (openCourseEntity == null || openCourseEntity.size() != 0) {
            teacherOpenCourseEntity.setImage(map.get("openCourseBannerImg"));
            teacherOpenCourseEntity.setJump(map.get("openCourseBannerUrl"));
            if (teacherEntity != null) {
                teacherOpenCourseEntity.setOpenCourse(teacherEntity.isApplyOpenCourse());
            }
        }

        List<CourseEntity> courseEntity = JSON.parseArray(map.get("courseList"), CourseEntity.class);
        TeacherContentEntity teacherCourseEntity = new TeacherContentEntity(mTeacherId);
        teacherCourseEntity.setCourseEntity(courseEntity);
        teacherCourseEntity.setAuditStatus(mAuditStatus);
        planEntity.add(teacherCourseEntity);

        List<ArticleEntity> articleEntity = JSON.parseArray(map.get("articleList"), ArticleEntity.class);
        TeacherContentEntity articleContentEntity = new TeacherContentEntity(mTeacherId);
        articleContentEntity.setArticleEntity(articleEntity);
        articleContentEntity.setAuditStatus(mAuditStatus);
        planEntity.add(articleContentEntity);

        TeacherContentEntity nftContent = new TeacherContentEntity(mTeacherId);
        nftContent.setType(COMPANY);
        planEntity.add(nftContent);
        // Only the open-course entity reaches the pager: pages 0 to 2 get the entity itself, and
        // pages 3 to 5 get only its id.
        mAdapter = new TeacherAdapter(teacherOpenCourseEntity);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(mPagerAdapter);
        // The current page is saved before the new adapter is set and restored after binding, so a
        // reload keeps the user on the same tab.
        int startItem = mVpPager.getCurrentItem();
        mMgIndicator.setNavigator(commonNavigator);
        mVpPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side alive, so switching tabs does not rebuild their
        // holders.
        mVpPager.setOffscreenPageLimit(4);
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        mVpPager.setCurrentItem(startItem);
    }

    @OnClick({R.id.bt_add})
    public void onViewClicked() {
        startActivity(StartUtil.getRequestToken(this));
        // Flags the page for reload after returning from the request screen.
        mReLoad = true;
    }

    private void onChangRequestBt(Boolean aBoolean) {
        // The button is always made visible here; only its enabled state, text and background
        // depend on eligibility.
        mBtAdd.setEnabled(aBoolean);
        mBtAdd.setVisibility(View.VISIBLE);
        mIvProblem.setVisibility(View.VISIBLE);
        mBtAdd.setText(aBoolean ? R.string.apply_for_digital_assets : R.string.has_apply);
        mBtAdd.setBackgroundResource(aBoolean ? R.drawable.bg_teacher_im : R.drawable.bg_teacher_request);
    }

    @OnClick({R.id.tv_des, R.id.bt_chat, R.id.tv_more, R.id.tv_focus, R.id.bt_create, R.id.iv_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_des:
            case R.id.tv_more:
                // Expanding allows 99 lines and sets the text again; collapsing goes back to
                // sMAX_LINE lines.
                mHide = !mHide;
                if (mHide) {
                    mTvDes.setMaxLines(99);
                    mTvMore.setText("收起");
                    mTvDes.setText(mTeacherDes);
                } else {
                    mTvMore.setText("展开");
                    mTvDes.setMaxLines(sMAX_LINE);
                }
                break;
            case R.id.bt_chat:
                // A login type other than 16 sets the reload flag and opens login. On the user's
                // own page it opens the chat list; otherwise it opens a chat with this teacher and
                // posts a MessageEntity, which this activity also receives.
                UserUtil instance = UserUtil.getInstance();
                if (instance.getLoginType() != 16) {
                    instance.setReload(true);
                    startActivity(StartUtil.getLogin(this));
                } else {
                    if (mIsMe) {
                        startActivity(ChatListActivity.getIntent(this));
                    } else {
                        startActivity(StartUtil.getChat(this, mTeacherId, String.valueOf(instance.getUser().getUserId())));
                        EventBus.getDefault().post(new MessageEntity());
                    }
                }
                break;
            case R.id.tv_focus:
                // The target state is computed before the request and applied only on success. The
                // inequality check stops a repeated success from counting twice. For example, 10
                // fans and a successful follow gives 11.
                final boolean follow = !mFollow;
                ApiUtil.onFollowTeacher(mTeacherId, follow, new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        if (mFollow != follow) {
                            mFollow = follow;
                            mFansNum += !follow ? -1 : 1;
                        }
                        onChangeFollow();
                        EventBus.getDefault().post(new MessageEntity());
                    }
                });
                break;
            case R.id.bt_create:
                onViewClickedCreate();
                break;
            case R.id.iv_problem:
                ConfirmDialog.getDialog("导师或者个人可制作的专属数字令牌。数字令牌附带不同的专属属性，可以作为资产的数字化呈现（如课程）或权益证明（如持续分红）的数字载体，未来将会有更多有趣的玩法上线。")
                        .show(getSupportFragmentManager(), "hint");
                break;
        }
    }

    private void onChangeFollow() {
        mTvFans.setText(String.valueOf(mFansNum));
        mTvFocus.setText(mFollow ? R.string.has_focus : R.string.focus);
    }

    private void onViewClickedCreate() {
        int item = mVpPager.getCurrentItem();
        if (item == OPEN) {
            // 提交学员申请
            new StudentRequestDialog().show(getSupportFragmentManager(), "LEARNER");
        } else if (item == PLAN) {
            // 合作申请
            String companyId = UserUtil.getInstance().getCompanyId();
            // Sends the cooperation request with the user's company id and type 2, then reloads
            // the company holder found through the view tag. A null tag is skipped.
            ApiUtil.applyThinkTankMentor(companyId, mTeacherId, 2, new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String o) {
                    ToastUtils.showShort(mContext, "申请成功,等待对方审核中");
                    View childAt = mVpPager.getChildAt(mVpPager.getCurrentItem());
                    TeacherCompanyHolder tag = (TeacherCompanyHolder) childAt.getTag();
                    if (tag != null) {
                        tag.onReload();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LearnerEntity learnerEntity) {
        // The request is sent when either the content or the title is non-empty. On success
        // initData runs again, which refreshes the apprentice status. With both empty, mIsRequest
        // is cleared instead.
        if (!TextUtils.isEmpty(learnerEntity.getContent())
                || !TextUtils.isEmpty(learnerEntity.getTitle())) {
            ApiUtil.requestLearner(mTeacherId, learnerEntity.getContent(),
                    learnerEntity.getTitle(), new BaseObserver<String>(this, false) {
                        @Override
                        protected void onHandleSuccess(String o) {
                            ToastUtils.showShort(mContext, "申请成功,等待导师审核");
                            initData();
                        }
                    });
        } else {
            mIsRequest = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop flags a reload, so returning to the page re-fetches its data.
        mReLoad = true;
    }

    @Override
    protected void onDestroy() {
        // Stops a pending menu rebuild from touching the toolbar after destroy.
        if (mMenuTimer != null) {
            mMenuTimer.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Repeats the full load: teacher info, then either the own-page or the apprentice
        // requests.
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit opens the certificate screen, passing whether the audit passed. Share builds a link
        // from the teacher id and uses the toolbar title, the description and the head image.
        if (item.getItemId() == R.id.edit) {
            startActivity(StartUtil.getCreateTeacherCert(this, mAuditStatus == 2));
        } else if (item.getItemId() == R.id.share) {
            ShareUtils.share(this, String.format("http://app.share.example/h5-0.2/tutorShare.html?id=%1$s", mTeacherId), "分享" + mTvTitle.getText().toString().trim() + "的一点知道主页", mTeacherDes, mTeacherHead, -1, EmdConfig.SHARE_DISPLAYS, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int onPadding() {
        return 4;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        mReLoad = true;
    }

    private void setUnMessage(int count) {
        mBtNumber.setText(String.valueOf(count));
        mBtNumber.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * A null lecturer object leaves the header and the fields unchanged.
     */
    private void setTeacher(TeacherEntity teacherEntity) {
        if (teacherEntity != null) {
            mIsMe = teacherEntity.isYou();
            mTvFocus.setVisibility(mIsMe ? View.GONE : View.VISIBLE);
            this.mAuditStatus = teacherEntity.getAuditStatus();

            if (mMenuTimer != null) {
                mMenuTimer.dispose();
            }
            // The menu is rebuilt 150 ms later on the main thread and cleared first, so repeated
            // loads don't stack items. On the own page the second item is hidden unless the audit
            // passed; on other pages the first item is hidden.
            mMenuTimer = Observable.timer(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    Menu menu = mToolbar.getMenu();
                    menu.clear();
                    getMenuInflater().inflate(R.menu.teacher_edit, menu);
                    if (mIsMe) {
                        if (mAuditStatus != 2) {
                            mToolbar.getMenu().getItem(1).setVisible(false);
                        }
                    } else {
                        mToolbar.getMenu().getItem(0).setVisible(false);
                    }
                }
            });

            setUnMessage(teacherEntity.getUnreadMsg());

            mTvOne.setVisibility(teacherEntity.getThinkTank() == 1 ? View.VISIBLE : View.GONE);
            mIvOne.setVisibility(teacherEntity.getThinkTank() == 1 ? View.VISIBLE : View.GONE);
            mIvTwo.setVisibility(mIsMe ? View.VISIBLE : View.GONE);
            mTvTwo.setVisibility(mIsMe ? View.VISIBLE : View.GONE);
            // Status 0 also shows the audit description dialog each time teacher info loads.
            if (mAuditStatus == 2) {
                mIvTwo.setImageResource(R.mipmap.request_teacher_success);
                mTvTwo.setText(getResources().getString(R.string.review_passed));
            } else if (mAuditStatus == 1) {
                mIvTwo.setImageResource(R.mipmap.teacher_under_review);
                mTvTwo.setText(getResources().getString(R.string.information_under_review));
            } else if (mAuditStatus == 0) {
                mIvTwo.setImageResource(R.mipmap.teacher_under_review);
                mTvTwo.setText(getResources().getString(R.string.audit_failed));
                TeacherAuditDialog.getDialog(teacherEntity.getAuditDes())
                        .show(getSupportFragmentManager(), "teacher");
            }
            // Later requests and entities use this id from the response.
            mTeacherId = String.valueOf(teacherEntity.getLecturerId());
            mTvTitle.setText(teacherEntity.getLecturerName());
            mTeacherHead = teacherEntity.getLecturerHeadImg();
            ImageUtil.loadHeadUrl(this, mTeacherHead, mIvHead);
            // For example, tags "a,b" become "a · b".
            if (!TextUtils.isEmpty(teacherEntity.getTags())) {
                mTvInfo.setText(teacherEntity.getTags().replace(",", " · "));
            }

            mTeacherDes = teacherEntity.getLecturerDes();
            if (TextUtils.isEmpty(mTeacherDes)) {
                mRlWelfare.setVisibility(View.GONE);
            }

            // Registered before the text is set, so it sees the layout with the new text. If the
            // last line has no ellipsized characters, for example a two-line description, the
            // toggle is hidden. The listener removes itself after one run.
            mTvDes.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Layout layout = mTvDes.getLayout();

                    int lines = layout.getEllipsisCount(mTvDes.getLineCount() - 1);
                    if (lines == 0) {
                        mTvMore.setVisibility(View.GONE);
                    }
                    mTvDes.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            mTvDes.setText(mTeacherDes);

            if (TextUtils.isEmpty(teacherEntity.getSocialDuty())) {
                mRlPoint.setVisibility(View.GONE);
                mTvPoint.setVisibility(View.GONE);
            } else {
                mTvPoint.setText(teacherEntity.getSocialDuty());
            }

            // Local counts; the fan count then changes by one per successful follow toggle.
            mFansNum = teacherEntity.getFollowNum();
            mCourseNum = teacherEntity.getCourseNum();
            mTvFans.setText(String.valueOf(mFansNum));
            mTvCourse.setText(String.valueOf(mCourseNum));
            onChangeFollow();
        }
    }

    /**
     * Builds one holder per position. The holder's view is added to the container and returned as
     * the page key, so isViewFromObject compares by identity and destroyItem removes that same
     * view.
     */
    class TeacherAdapter extends PagerAdapter {

        private TeacherContentEntity mEntity;

        public TeacherAdapter(TeacherContentEntity entity) {
            mEntity = entity;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseItemHolder holder = null;
            if (position == 0) {
                holder = new TeacherPlanHolder(mEntity);
            } else if (position == 1) {
                holder = new TeacherOpenHolder(mEntity);
            } else if (position == 2) {
                // 文章
                holder = new TeacherArticleHolder(mEntity);
            } else if (position == 3) {
                // 学员
                holder = new TeacherLearnerHolder(mEntity.getId());
            } else if (position == 4) {
                // 合作企业
                holder = new TeacherCompanyHolder(mEntity.getId());
            } else if (position == 5) {
                holder = new TeacherNftHolder(mEntity.getId());
            }
            // Each position from 0 to 5 assigns a holder, which is initialised with the container
            // before its view is added.
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Static, with an explicit activity reference for the flags and the pager. Each title view
     * shows a TITLE entry and a red dot (tab 3 for mMaster, tab 4 for mCompany), and gets a
     * colour-change listener and a click listener.
     */
    static class TabStripAdapter extends CommonNavigatorAdapter {
        final TeacherActivity activity;
        TabStripAdapter(TeacherActivity activity){
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return TeacherActivity.TITLE.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context,int index){
            CommonPagerTitleView titleView=new CommonPagerTitleView(context);
            titleView.setContentView(R.layout.item_company_pager_title);
            TextView title=titleView.findViewById(R.id.tv_title);
            title.setText(TeacherActivity.TITLE[index]);
            View point=titleView.findViewById(R.id.red);

            if(index==3){
                point.setVisibility(activity.mMaster?View.VISIBLE:View.GONE);
            }
            if(index==4){
                point.setVisibility(activity.mCompany?View.VISIBLE:View.GONE);
            }
            // Only the first tab gets an extra 15 dp start margin.
            if(index==0){
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)title.getLayoutParams();
                layoutParams.setMarginStart(AutoSizeUtils.dp2px(context,15));
            }

            titleView.setOnPagerTitleChangeListener(new TabTitleChange(this,title));
            titleView.setOnClickListener(new TabTitleClick(this,index));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context){
            // Fixed-width 16 dp line, 4 dp high with rounded ends, drawn 1 dp from the bottom. It
            // accelerates out of the old tab and decelerates into the new one.
            LinePagerIndicator indicator=new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator());
            indicator.setColors(Color.parseColor("#FF0282FF"));
            indicator.setLineWidth(AutoSizeUtils.dp2px(context,16));
            indicator.setLineHeight(AutoSizeUtils.dp2px(context,4));
            indicator.setRoundRadius(AutoSizeUtils.dp2px(context,4));
            indicator.setYOffset(AutoSizeUtils.dp2px(context,1));
            return indicator;
        }
    }

    /**
     * Switches the title colour on selection. Selecting tab 3 or 4 also clears the matching flag
     * and redraws the titles without its dot.
     */
    static class TabTitleChange implements CommonPagerTitleView.OnPagerTitleChangeListener {
        final  TabStripAdapter adapter;
        final TextView title;


        TabTitleChange(TabStripAdapter adapter, TextView title) {
            this.adapter = adapter;
            this.title = title;
        }

        @Override
        public void onSelected(int index, int totalCount) {
            if(adapter. activity.mMaster && index == 3){
                adapter. activity.mMaster = false;
                adapter. activity.mPagerAdapter.notifyDataSetChanged();
            }
            if(adapter. activity.mCompany && index == 4){
                adapter. activity.mCompany = false;
                adapter. activity.mPagerAdapter.notifyDataSetChanged();
            }
            title.setTextColor(Color.parseColor("#FF2E2E30"));
        }

        @Override
        public void onDeselected(int index,int totalCount){
            title.setTextColor(Color.parseColor("#B32B2C2D"));
        }

        @Override
        public void onLeave(int index,int totalCount,float leavePercent,boolean leftToRight){
            // leavePercent moves the colour from selected to unselected; at 0.5 it sits halfway
            // between the two.
            int evaluate=ArgbEvaluatorHolder.eval(leavePercent,Color.parseColor("#FF2E2E30"),Color.parseColor("#B32B2C2D"));
            title.setTextColor(evaluate);
        }

        @Override
        public void onEnter(int index,int totalCount,float enterPercent,boolean leftToRight){
            // The reverse blend: enterPercent moves the colour from unselected to selected.
            int evaluate=ArgbEvaluatorHolder.eval(enterPercent,Color.parseColor("#B32B2C2D"),Color.parseColor("#FF2E2E30"));
            title.setTextColor(evaluate);
        }
    }

    static class TabTitleClick implements View.OnClickListener {
        /**
         * Static join point describing onClick, built once in the static initializer and reused
         * for every click.
         */
        private static JoinPoint.StaticPart joinPoint = null;
        final  TabStripAdapter adapter;
        final int index;

        static {
            preClinit();
        }

        private static void preClinit() {
            Factory factory = new Factory("TeacherActivity.java", TabTitleClick.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.teacher.TeacherActivity$TabTitleClick", "android.view.View", "v", "", "void"), 272);
        }

        TabTitleClick(TabStripAdapter adapter, int index) {
            this.adapter = adapter;
            this.index = index;
        }

        static final void onClickBody(TabTitleClick listener, View view, JoinPoint point) {
            // The actual click work: switch the pager to this tab's index.
            listener.adapter.activity.mVpPager.setCurrentItem(listener.index);
        }

        public void onClick(View view) {
            try {
                // The click is handed to the AspectDoubleClick aspect as a closure whose run calls
                // onClickBody. The page switch happens only when the aspect proceeds with that
                // closure.
                JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
                AspectDoubleClick click = AspectDoubleClick.aspectOf();
                Object[] args = new Object[]{this, view, point};
                click.onClickListener((new TabTitleClickClosure(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }

        /**
         * The unchecked cast is erased, so any Throwable, checked or not, is rethrown unwrapped.
         * The RuntimeException return type lets callers write "throw rethrow(e)".
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Unpacks the listener, the view and the join point from its state array and calls onClickBody
     * with them.
     */
    public static class TabTitleClickClosure extends AroundClosure { public TabTitleClickClosure(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state;TabTitleClick.onClickBody((TabTitleClick) state[0], (View) state[1], (JoinPoint) state[2]); return null; } }
}
