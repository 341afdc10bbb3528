/*
 * Shows a course's detail screen. It takes the course id from an intent extra, or failing that
 * from a link's "id" query parameter, fetches the course info map, and fills the header, the
 * teacher, monitor, counsellor and company rows, and a pager whose pages depend on whether the
 * course is bought. One-shot global layout listeners measure the padded toolbar height and the
 * header height, and the app bar offset listener compares the scroll offset against those two
 * heights to switch the toolbar between transparent and solid. Menu items and card clicks toggle
 * the collected state, share, open login, dialogs, the class circle, chain info or the calendar.
 * EventBus handlers run the post-purchase steps and job application checks, and the monitor and
 * counsellor rows route their clicks through closures run by AspectDoubleClick.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.adapter.TeacherListAdapter;
import com.selronex.emd.course.content.bean.CourseFileEntity;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.JobEntity;
import com.selronex.emd.course.content.bean.LessonEntity;
import com.selronex.emd.course.content.bean.MembersEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.content.event.SchoolCourseEntity;
import com.selronex.emd.course.content.fragment.FileListFragment;
import com.selronex.emd.course.content.fragment.IntroductionFragment;
import com.selronex.emd.course.content.fragment.LiveFragment;
import com.selronex.emd.course.dialog.CompanyBottomDialog;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.dialog.JobApplyDialog;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.utils.view.GetCourseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：学校课程详情 页面
 */

public class CourseSchoolActivity extends PaddingToolbarActivity {
    @BindColor(R.color.white)
    int mTitleColor;
    @BindView(R.id.tv_title_bottom)
    TextView mTvTitleBottom;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_learning)
    TextView mTvLearning;
    @BindString(R.string.learn)
    String mLearn;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.cd_calender)
    View mLlCalender;
    @BindView(R.id.rc_mentor)
    RecyclerView mRcMentor;
    @BindView(R.id.iv_monitor)
    CircleImageView mIvMonitor;
    @BindView(R.id.tv_monitor)
    TextView mTvMonitor;
    @BindView(R.id.iv_counselor)
    CircleImageView mIvCounselor;
    @BindView(R.id.tv_counselor)
    TextView mTvCounselor;
    @BindView(R.id.rl_mentor)
    RelativeLayout mRlMentor;
    @BindView(R.id.rl_monitor)
    RelativeLayout mRlMonitor;
    @BindView(R.id.rl_counselor)
    RelativeLayout mRlCounselor;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R.id.rl_head)
    View mRlHead;
    @BindView(R.id.cd_view)
    CardView mCdView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    /**
     * Collected state from the info map; it can stay null if parsing yields null, and onCollection
     * does nothing while it is null.
     */
    private Boolean mCollect;
    /**
     * Height of the header block, measured after layout in setData; the offset listener reads it
     * and sees 0 until then.
     */
    private int mImageHeight;
    /**
     * Toolbar height including the added status-bar padding, recorded once in
     * onChangAppbarPadding.
     */
    private int mToolBarHeight;
    private long mCourseId;
    /**
     * Whether the toolbar is currently shown solid with the title visible, so colors and
     * visibility change only on a transition rather than on every scroll offset.
     */
    private boolean mShow;
    private int mType;
    private String mImg;
    private String mGroupId;
    private CompanyBottomDialog mBottomDialog;

    /**
     * Companies from the last info response; handed to the company dialog's arguments when that
     * dialog is first created.
     */
    private ArrayList<HomeCompanyEntity> mCompanyList;

    /**
     * True between onStop and the next onStart.
     */
    private boolean mStop;
    /**
     * Whether the course is bought; decides the pager pages, card and tab visibility, and access
     * to the class circle.
     */
    private boolean mBuy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_school;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected int backIcon() {
        return 1;
    }

    /**
     * Puts the course id under "TYPE", the same key initData reads with a default of -1.
     */
    public static Intent getIntent(Context context, long id) {
        Intent intent = new Intent(context, CourseSchoolActivity.class);
        intent.putExtra("TYPE", id);
        return intent;
    }

    @Override
    protected void onChangAppbarPadding() {
        // Runs on the first layout pass, when the window frame and content view position are
        // known; the listener removes itself at the end so padding and height are added only once
        // instead of growing on every layout.
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取状态栏高度
                Rect rectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
                // 状态栏的高度
                int statusBarHeight = rectangle.top;
                // The title bar height is the content view top minus the status bar top; it can
                // come out negative, hence Math.abs below. Example: frame top 72, content top 0
                // gives -72, so 72 px of top padding is added.
                int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                int titleBarHeight = contentViewTop - statusBarHeight;
                //Toolbar设置padding
                mToolbar.setPadding(0, Math.abs(titleBarHeight), 0, 0);
                // The height grows by the same amount as the padding so the toolbar's own content
                // keeps its space, for example 168 + 72 = 240.
                mToolbar.getLayoutParams().height = mToolbar.getLayoutParams().height + Math.abs(titleBarHeight);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvCourseTitle.getLayoutParams();
                // Pushes the course title below the enlarged toolbar by adding the toolbar height
                // to the title's existing top margin.
                int topMargin = mToolbar.getLayoutParams().height + layoutParams.topMargin;
                layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
                mTvCourseTitle.requestLayout();

                mToolBarHeight = mToolbar.getLayoutParams().height;
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are configured first, then the info request is started, then the menu and scroll
        // listeners are attached.
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(false);

        mRcMentor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The toolbar's own title is blanked; the course title is shown in mTvTitle, which the
        // scroll listener shows and hides.
        mToolbar.setTitle("");
    }

    private void initData() {
        // An id from getIntent(Context, long) wins; a link's "id" parameter is only read when the
        // extra is absent, and with neither present the request is made with -1.
        mCourseId = getIntent().getLongExtra("TYPE", -1);
        Uri data = getIntent().getData();
        if (data != null) {
            if (mCourseId == -1) {
                try {
                    // Long.parseLong throws NumberFormatException for a missing or non-numeric
                    // parameter, so such a link closes the screen before any request.
                    mCourseId = Long.parseLong(data.getQueryParameter("id"));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
            }
        }
        if (mCompanyList != null) {
            mCompanyList.clear();
        }

        //查询课程信息
        ApiUtil.getCourseInfo(mCourseId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> infoMap) {
                setData(infoMap);
            }
        });
    }

    private void initEvent() {
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The listener returns true for any item, so every menu click counts as handled
                // even when it matches neither id.
                if (item.getItemId() == R.id.star) {
                    onCollection();
                } else if (item.getItemId() == R.id.share) {
                    onShare();
                }
                return true;
            }
        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so the
                // toolbar turns solid once the scroll passes header height minus toolbar height.
                // Example: header 600, toolbar 240 gives a threshold of 360; offset -361 gives -1
                // (solid) and offset -300 gives 60 (transparent).
                if (verticalOffset + (mImageHeight - mToolBarHeight) < 0) {
                    if (!mShow) {
                        mToolbar.setBackgroundColor(Color.parseColor("#0282FF"));
                        mTvTitle.setVisibility(View.VISIBLE);
                        mShow = true;
                    }
                } else {
                    if (mShow) {
                        mToolbar.setBackgroundColor(Color.parseColor("#00000000"));
                        mTvTitle.setVisibility(View.INVISIBLE);
                        mShow = false;
                    }
                }
            }
        });
    }

    /**
     * 填充数据
     */
    private void setData(Map<String, String> entityMap) {
        mCollect = JSON.parseObject(entityMap.get("isCollect"), boolean.class);
        // Group id is kept for opening the class circle from the cd_class card.
        mGroupId = entityMap.get("groupId");

        CourseEntity data = JSON.parseObject(entityMap.get("courseObj"), CourseEntity.class);
        // Without a course object the method stops here, after the collected state and group id
        // are already stored, and leaves all other views untouched.
        if (data == null) {
            return;
        }

        mImg = data.getCourseCoverImg();
        mType = data.getCourseType();
        // onChange reads the second item of the toolbar menu, so it is deferred by 300 ms and
        // delivered on the main thread instead of being called directly here.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                onChange();
            }
        });

        // Shows the order count followed by the "learn" string resource.
        mTvLearning.setText(data.getOrderNum() + mLearn);
        mTvDes.setText(data.getCourseDes());
        mTvTitleBottom.setText(data.getCourseTitle());
        mTvCourseTitle.setText(data.getCourseTitle());
        mTvTitle.setText(data.getCourseTitle());
        // Waits for the header to be laid out, gives the background image the same height, and
        // stores it for the scroll listener; the listener removes itself so this runs once.
        mRlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImageHeight = mRlHead.getHeight();
                mIvBg.getLayoutParams().height = mRlHead.getHeight();
                mIvBg.requestLayout();
                mRlHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        setTeacher(entityMap);

        //设置公司信息
        List<HomeCompanyEntity> companies = JSON.parseArray(entityMap.get("companyList"), HomeCompanyEntity.class);
        // A fresh list is built on each call; a null parse result leaves it empty, and an empty
        // list hides the company row.
        mCompanyList = new ArrayList<>();
        if (companies != null) {
            mCompanyList.addAll(companies);
        }

        mRlCompany.setVisibility(mCompanyList == null || mCompanyList.size() == 0 ? View.GONE : View.VISIBLE);

        mBuy = JSON.parseObject(entityMap.get("isBuy"), boolean.class);

        // A bought course gets three pages (lessons, introduction, files) with tabs; otherwise
        // only the introduction page is shown and the tabs are hidden below.
        if (mBuy) {
            SchoolPagerAdapter pagerAdapter = new SchoolPagerAdapter(data.getLiveLessons(), data.getVodLessons(), data.getMaterials(),
                    data.getCoursePoster(), getSupportFragmentManager());
            mVpPager.setAdapter(pagerAdapter);
            mVpPager.setOffscreenPageLimit(2);
            mTabLayout.setupWithViewPager(mVpPager);

            // Each tab gets the custom title layout; the first tab starts large (22sp) with its
            // indicator visible and the others small (14sp) with it hidden, matching the styles
            // the selection listener applies.
            int tabCount = mTabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                final TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    /*设置自定义的tab xml布局*/
                    tab.setCustomView(R.layout.school_tab_title);
                    View customView = tab.getCustomView();

                    TextView textView = customView.findViewById(R.id.tv_title);
                    textView.setText(tab.getText());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 0 ? 22 : 14);
                    View viewIndicator = customView.findViewById(R.id.view_indicator);
                    viewIndicator.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                }

                // Selection restyles a tab to 22sp with the selected color and a visible
                // indicator; unselection reverses this to 14sp, the normal color and a hidden
                // indicator. Tabs without a custom view are skipped.
                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        View view = tab.getCustomView();
                        if (view == null) {
                            return;
                        }
                        TextView textView = view.findViewById(R.id.tv_title);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                        textView.setTextColor(getResources().getColor(R.color.tab_title_selected));
                        textView.setText(tab.getText());
                        View viewIndicator = view.findViewById(R.id.view_indicator);
                        viewIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View view = tab.getCustomView();
                        if (view == null) {
                            return;
                        }
                        TextView textView = view.findViewById(R.id.tv_title);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        textView.setTextColor(getResources().getColor(R.color.tab_title_normal));
                        View viewIndicator = view.findViewById(R.id.view_indicator);
                        viewIndicator.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }
            // Starts on the first page so the initial tab styling matches the shown page.
            mVpPager.setCurrentItem(0);
        } else {
            SchoolPagerAdapter pagerAdapter = new SchoolPagerAdapter(data.getCoursePoster(), getSupportFragmentManager());
            mVpPager.setAdapter(pagerAdapter);
        }
        // The card is shown only for an unbought course and the tabs only for a bought one.
        mCdView.setVisibility(mBuy ? View.GONE : View.VISIBLE);
        mTabLayout.setVisibility(mBuy ? View.VISIBLE : View.GONE);
    }

    private void setTeacher(Map<String, String> map) {
        //设置讲师信息
        List<TeacherEntity> teachers = JSON.parseArray(map.get("lecturerList"), TeacherEntity.class);
        // A missing or empty lecturer list hides the mentor row; otherwise a horizontal list opens
        // the tapped teacher's page by lecturer id.
        if (teachers == null || teachers.size() == 0) {
            mRlMentor.setVisibility(View.GONE);
        } else {
            TeacherListAdapter adapter = new TeacherListAdapter(R.layout.item_school_teacher, teachers);
            mRcMentor.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    TeacherEntity teacher = (TeacherEntity) adapter.getData().get(position);
                    StartUtil.startActivity(CourseSchoolActivity.this, StartUtil.getTeacher(CourseSchoolActivity.this, teacher.getLecturerId()));
                }
            });
        }

        //设置课程负责人信息
        MembersEntity monitor = JSON.parseObject(map.get("monitor"), MembersEntity.class);
        // The monitor row is hidden when the entry is missing or has an empty user id; otherwise
        // it shows the nickname and avatar and opens that user's page on click.
        if (monitor == null || TextUtils.isEmpty(monitor.getUserId())) {
            mRlMonitor.setVisibility(View.GONE);
        } else {
            mRlMonitor.setVisibility(View.VISIBLE);
            mTvMonitor.setText(monitor.getNickName());
            ImageUtil.loadHeadUrl(this, monitor.getUserHeadImg(), mIvMonitor);
            mRlMonitor.setOnClickListener(new MonitorClick(this, monitor));
        }

        //设置辅导员信息
        MembersEntity counsellor = JSON.parseObject(map.get("counsellor"), MembersEntity.class);
        // The counsellor row follows the same rules as the monitor row.
        if (counsellor == null || TextUtils.isEmpty(counsellor.getUserId())) {
            mRlCounselor.setVisibility(View.GONE);
        } else {
            mRlCounselor.setVisibility(View.VISIBLE);
            mTvCounselor.setText(counsellor.getNickName());
            ImageUtil.loadHeadUrl(this, counsellor.getUserHeadImg(), mIvCounselor);

            mRlCounselor.setOnClickListener(new CounsellorClick(this, counsellor));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu must have at least two items, since onChange sets the icon on the item
        // at index 1.
        getMenuInflater().inflate(R.menu.course_learn, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private MenuItem onChange() {
        // The icon reflects mCollect, so this is called after the info arrives and after each
        // successful toggle; the returned item is not used by callers.
        MenuItem item = mToolbar.getMenu().getItem(1).setIcon(mCollect ? R.mipmap.course_collection_selected : R.mipmap.course_collection_normal);
        return item;
    }

    private void onShare() {
        // The share link carries the course id and course type as query parameters; title,
        // description and image come from the displayed views and the stored cover image.
        String url = String.format("http://share.example/h5-0.2/courseShare.html?courseId=%1$s&courseType=%2$s", mCourseId, String.valueOf(mType));
        EmdUtil.onShare(this, mTvCourseTitle.getText().toString(), mTvDes.getText().toString(), mImg, url, null);
    }

    private void onCollection() {
        if (mCollect == null) {
            return;
        }
        // Requests the opposite of the current state, but mCollect and the icon change only after
        // the server reports success, and a DataChangeEvent is then posted on the default bus.
        final boolean collect = !mCollect;
        ApiUtil.onCollection("2", String.valueOf(mCourseId), collect, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> emptyEntity) {
                mCollect = collect;
                onChange();

                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    @OnClick({R.id.tv_buy, R.id.rl_company, R.id.cd_class, R.id.cd_chain, R.id.cd_calender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // A login type other than 16 sends the user to login with the reload flag set
                // instead of opening the dialog.
                if (UserUtil.getInstance().getLoginType() != 16) {
                    UserUtil.getInstance().setReload(true);
                    startActivity(StartUtil.getLogin(CourseSchoolActivity.this));
                    return;
                }

                // Reuses a dialog already registered under "KEY5", otherwise creates one for this
                // course id.
                GetCourseDialog dialog = (GetCourseDialog) getSupportFragmentManager().findFragmentByTag("KEY5");
                if (dialog == null) {
                    dialog = GetCourseDialog.getInstance(String.valueOf(mCourseId));
                }
                dialog.show(getSupportFragmentManager(), "KEY5");
                break;
            case R.id.rl_company:
                // The dialog is cached in a field and also looked up by tag; the company list goes
                // into its arguments only when it is newly created.
                if (mBottomDialog == null) {
                    mBottomDialog = (CompanyBottomDialog) getSupportFragmentManager().findFragmentByTag("School_Company");
                    if (mBottomDialog == null) {
                        mBottomDialog = new CompanyBottomDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("KEY1", mCompanyList);
                        mBottomDialog.setArguments(bundle);
                    }
                }
                mBottomDialog.show(getSupportFragmentManager(), "School_Company");
                break;
            case R.id.cd_class:
                //进入课程圈
                if (mBuy) {
                    if (UserUtil.getInstance().getLoginType() != 16) {
                        UserUtil.getInstance().setReload(true);
                        startActivity(StartUtil.getLogin(this));
                        return;
                    }
                    startActivity(StartUtil.getCircle(CourseSchoolActivity.this, mGroupId));
                } else {
                    ToastUtils.showShort(this, "领取课程之后才能查看班级动态");
                }
                break;
            case R.id.cd_chain:
                ApiUtil.getChainInfo(String.valueOf(mCourseId), 5, new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String pkHash) {
                        // An empty hash or the literal text "null" means the chain record is not
                        // ready and shows a toast; otherwise a web page opens with the hash
                        // appended.
                        if (!TextUtils.isEmpty(pkHash) && !"null".equals(pkHash)) {
                            startActivity(StartUtil.getWeb(CourseSchoolActivity.this,
                                    "http://203.0.113.10:5100/#/transaction/transactionDetail?pkHash=" + pkHash));
                        } else {
                            ToastUtils.showShort(CourseSchoolActivity.this, "链上信息处理中,请稍后");
                        }
                    }
                });
                break;
            case R.id.cd_calender:
                // The calendar gets the trimmed title from mTvTitle together with the course id.
                StartUtil.startActivity(this, StartUtil.getCalendar(CourseSchoolActivity.this,
                        mTvTitle.getText().toString().trim(), mCourseId));
                break;
        }
    }

    /**
     * Page count is fixed by the constructor used: 1 for the introduction only, 3 for lessons,
     * introduction and files; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is
     * resumed.
     */
    class SchoolPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<LessonEntity> mLives;
        private ArrayList<LessonEntity> mRecords;
        private ArrayList<CourseFileEntity> mFiles;
        private String mImage;
        private int mCount;
        final String[] TITLE = {"课程", "介绍", "资料"};

        public SchoolPagerAdapter(String image, @NonNull FragmentManager fm) {
            // The single-page form gives empty lists and only the poster image, which getItem uses
            // for the introduction.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mLives = new ArrayList<>();
            mRecords = new ArrayList<>();
            mFiles = new ArrayList<>();
            mImage = image;
            mCount = 1;
        }

        /**
         * Copies the given lists into new ArrayLists, skipping null or empty ones, so the
         * fragments always receive non-null lists.
         */
        public SchoolPagerAdapter(List<LessonEntity> live, List<LessonEntity> record, List<CourseFileEntity> file, String image, @NonNull FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mLives = new ArrayList<>();
            if (live != null && live.size() != 0) {
                mLives.addAll(live);
            }
            mRecords = new ArrayList<>();
            if (record != null && record.size() != 0) {
                mRecords.addAll(record);
            }
            mFiles = new ArrayList<>();
            if (file != null && file.size() != 0) {
                mFiles.addAll(file);
            }
            mImage = image;
            mCount = 3;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // With three pages, position 0 holds the live and recorded lessons, 1 the introduction
            // and 2 the files; with one page every position yields the introduction.
            if (mCount == 3) {
                return position == 0 ? LiveFragment.getInstance(mLives, mRecords) :
                        (position == 1 ? IntroductionFragment.getInstance(mImage) : FileListFragment.getInstance(mFiles));
            } else {
                return IntroductionFragment.getInstance(mImage);
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are taken by position, so a single-page adapter reports the first entry.
            return TITLE[position];
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared when the screen becomes visible again.
        mStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set once the screen is no longer visible.
        mStop = true;
    }

    /**
     * 购买课程之后的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SchoolCourseEntity event) {
        //跳转至课程详情
        StartUtil.startActivity(this, StartUtil.getCourseInfo(this, mCourseId, 2));
        //上传链上数据
        onUploadChain();
        // After a purchase event the course info screen is started and a join record uploaded,
        // then this detail screen closes.
        finish();
    }

    /**
     * 查询申请状态之后提交申请操作
     */
    @Subscribe
    public void toPay(JobEntity entity) {
        // The application status is queried for this course; the work happens in the overload that
        // receives the whole response, because the dialog also needs the response message.
        ApiUtil.queryApplyInfo(String.valueOf(mCourseId), new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> emptyEntity) {

            }

            @Override
            protected void onHandleSuccess(BaseEntity<Map<String, String>> response) {
                Map<String, String> map = response.getData();
                String status = map.get("status");
                // An empty status does nothing; "1" or "2" opens the application page with the
                // returned url and the event's job id, "3" or "4" closes the company dialog and
                // shows the server message in a dialog, and any other value is ignored.
                if (TextUtils.isEmpty(status)) {
                    return;
                }
                switch (status) {
                    case "1":
                    case "2":
                        startActivity(StartUtil.applyJob(CourseSchoolActivity.this, map.get("url"), entity.getJobId()));
                        break;
                    case "3":
                    case "4":
                        if (mBottomDialog != null) {
                            mBottomDialog.dismiss();
                        }
                        JobApplyDialog dialog = new JobApplyDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY1", response.getMsg());
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "KEY2");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void onUploadChain() {
        UserUtil userUtil = UserUtil.getInstance();
        // Builds the chain record from the current user's signer and identifier, the course id and
        // the fixed action name; no observer is passed, so the upload result is not handled here.
        String signer = userUtil.getSigner();
        String weId = userUtil.getWeId();
        String courseId = String.valueOf(mCourseId);
        WeChainBody chainBody = new WeChainBody("1", signer, "1", weId, courseId, 1, "behavior.join.course");
        ApiUtil.chainUpload(chainBody);
    }

    /**
     * Click listener for the monitor row; the static part of the join point is built once when the
     * class loads and reused on every click.
     */
    static class MonitorClick implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPoint = null;
        final CourseSchoolActivity activity;
        final MembersEntity monitor;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("CourseSchoolActivity.java", MonitorClick.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.course.content.CourseSchoolActivity$MonitorClick", "android.view.View", "view", "", "void"), 398);
        }

        MonitorClick(CourseSchoolActivity activity, MembersEntity monitor) {
            this.activity = activity;
            this.monitor = monitor;
        }

        /**
         * The actual click action: opens the profile of the monitor's user id from the holding
         * activity.
         */
        static final void onClickBody(MonitorClick listener, View view, JoinPoint point) {
            CourseSchoolActivity activity = listener.activity;
            StartUtil.startActivity(activity, StartUtil.getOtherUser(activity, listener.monitor.getUserId()));
        }

        /**
         * Builds the join point and packs the listener, view and join point into a closure that is
         * handed to AspectDoubleClick's onClickListener; the body runs only if that advice runs
         * the closure.
         */
        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
                AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
                // The slot order here must match the casts in MonitorClickClosure.run.
                Object[] args = new Object[]{this, view, point};
                MonitorClickClosure closure = new MonitorClickClosure(args);
                doubleClick.onClickListener(closure.linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Closure that runs the monitor click body from the state it was built with.
     */
    public static class MonitorClickClosure extends AroundClosure {
        public MonitorClickClosure(Object[] args) {
            super(args);
        }

        /**
         * The args parameter is ignored in favour of the state captured at construction; it
         * returns null because onClick is void.
         */
        public Object run(Object[] args) {
            // The state order (listener, view, join point) must match the array built in
            // MonitorClick.onClick.
            Object[] closureState = this.state;
            MonitorClick.onClickBody((MonitorClick)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
            return null;
        }
    }

    /**
     * Click listener for the counsellor row, following the same join point and closure pattern as
     * MonitorClick but opening the counsellor's profile.
     */
    static class CounsellorClick implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPoint = null;
        final CourseSchoolActivity activity;
        final MembersEntity counsellor;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("CourseSchoolActivity.java", CounsellorClick.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.course.content.CourseSchoolActivity$CounsellorClick", "android.view.View", "view", "", "void"), 413);
        }

        CounsellorClick(CourseSchoolActivity activity, MembersEntity counsellor) {
            this.activity = activity;
            this.counsellor = counsellor;
        }

        /**
         * Opens the profile of the counsellor's user id from the holding activity.
         */
        static final void onClickBody(CounsellorClick listener, View view, JoinPoint point) {
            CourseSchoolActivity activity = listener.activity;
            StartUtil.startActivity(activity, StartUtil.getOtherUser(activity, listener.counsellor.getUserId()));
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
                AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
                // The slot order here must match the casts in CounsellorClickClosure.run.
                Object[] args = new Object[]{this, view, point};
                CounsellorClickClosure closure = new CounsellorClickClosure(args);
                doubleClick.onClickListener(closure.linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Closure that runs the counsellor click body from the state captured at construction,
     * ignoring the args parameter and returning null.
     */
    public static class CounsellorClickClosure extends AroundClosure {
        public CounsellorClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            // The state order (listener, view, join point) must match the array built in
            // CounsellorClick.onClick.
            Object[] closureState = this.state;
            CounsellorClick.onClickBody((CounsellorClick)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
            return null;
        }
    }
}
