/*
 * Shows one course's details screen. initData finds the course id in the launch intent, either
 * from the "TYPE" extra or from an "id" query parameter on the URI, then requests the course.
 * setData reads the JSON-string fields of the reply and switches the layout between a bought view
 * (lesson list, live sessions, calendar) and a not-bought view (poster, buy bar). The toolbar
 * turns opaque or transparent as the app bar scrolls past the header image. Clicks and EventBus
 * events lead to collecting, sharing, buying, job applications, reloading and a chain upload after
 * payment.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.adapter.CourseListAdapter;
import com.selronex.emd.course.content.adapter.TeacherListAdapter;
import com.selronex.emd.course.content.bean.BuyConfirmEntity;
import com.selronex.emd.course.content.bean.CourseLiveEntity;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.JobEntity;
import com.selronex.emd.course.content.bean.LearnProEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.content.holder.LiveHolder;
import com.selronex.emd.course.content.item.ContentItem;
import com.selronex.emd.course.content.item.TitleItem;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.course.popupwindow.CompanyPopupWindow;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.dialog.JobApplyDialog;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.event.PayEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情
 */

public class CourseDetailsActivity extends PaddingToolbarActivity {
    /**
     * Holds only the course poster URL. It is filled only in the not-bought branch of setCourse
     * and passed to the image viewer when the poster is tapped.
     */
    private ArrayList<String> mImageList;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.sc_img)
    View mScImg;
    @BindView(R.id.cd_view)
    View mShadow;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_title_bottom)
    TextView mTvTitleBottom;
    @BindView(R.id.cd_calender)
    View mCdCalender;
    @BindView(R.id.course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_learning)
    TextView mTvLearning;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.rc_mentor)
    RecyclerView mRcMentor;

    /**
     * Passed to StartUtil.startImg when the poster is clicked.
     */
    @BindString(R.string.jump_key)
    String mJumpString;
    @BindColor(R.color.white)
    int mTitleColor;
    @BindString(R.string.learn)
    String mLearn;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.rl_head)
    View mRlHead;

    /**
     * Comes from the course entity, with title, id, fee and cover image copied onto it. Lesson
     * clicks, tv_lean and tv_buy all read this one shared object.
     */
    private BuyConfirmEntity mBuyConfirm;
    /**
     * Set in initData and used by every request, the calendar screen and the share URL.
     */
    private long mCourseId;
    private String mImg;
    private int mType;
    /**
     * Set once in onChangAppbarPadding, after the toolbar has grown by the status-bar inset. The
     * scroll threshold in initEvent uses it together with mImageHeight.
     */
    private int mToolBarHeight;
    /**
     * Set from the header's measured height after layout in setCourse. It is 0 until then.
     */
    private int mImageHeight;
    /**
     * Changed only after a collection request succeeds, so the star icon always follows the
     * server's answer.
     */
    private boolean mCollect;
    /**
     * True while the toolbar is in its opaque state. It keeps the offset listener from resetting
     * colors on every scroll callback.
     */
    private boolean mShow;
    /**
     * Chooses between the bought and not-bought layouts in setView and setCourse.
     */
    private boolean mIsBuy;

    /**
     * True from onStop until the next onStart.
     */
    private boolean mStop;


    /**
     * Built on the first company-row click with the company list as it was then. initData drops it
     * so a reload builds a new one from the new list.
     */
    private CompanyPopupWindow mPopupWindow;
    private List<HomeCompanyEntity> mCompanyList;
    /**
     * The course's lecturer id as text, passed to the confirm-order screen.
     */
    private String mTeacherId;
    /**
     * Passed to the group screen when the class card is clicked by a user who is logged in.
     */
    private String mGroupId;


    /**
     * Stores the id under "TYPE", the key initData reads before it falls back to the URI.
     */
    public static Intent getIntent(Context context, long courseId) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("TYPE", courseId);
        return intent;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected int backIcon() {
        return 1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();

    }

    private void initView() {
        setStatusBarColor(false);
        // The toolbar's own title is cleared, so mTvTitle is the only title shown. It becomes
        // visible only once the header scrolls away.
        mToolbar.setTitle("");
        // The lecturers are laid out in a horizontal strip.
        mRcMentor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRcMentor.addItemDecoration(new EmptyLastItemDecoration(0));

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        // Three decorations are stacked on the lesson list: extra space after the last item, extra
        // space before the first item, and spacing between items.
        mRcList.addItemDecoration(new MasterItemDecoration(1, 8));
    }

    private void initData() {

        // initData also runs on reload. Any open popup is dismissed and dropped, and the old
        // company list is cleared, before the new data arrives.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        }
        if (mCompanyList != null) {
            mCompanyList.clear();
        }
        // -1 means the "TYPE" extra was absent. In that case the id comes from the "id" query
        // parameter of the launch URI. parseLong throws if that parameter is missing or not
        // numeric, and the id then stays -1. With neither source the request is sent with -1.
        mCourseId = getIntent().getLongExtra("TYPE", -1);
        Uri data = getIntent().getData();
        if (data != null && mCourseId == -1) {
            try {
                mCourseId = Long.parseLong(data.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                mCourseId = -1;
            }
        }


        // On success the reply map, whose values are JSON strings, goes to setData.
        ApiUtil.getCourseInfo(mCourseId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
    }

    private void initEvent() {


        // Every menu click is consumed. Only the star and share items act.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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
                // The offset goes negative once the header has scrolled more than the image height
                // minus the toolbar height. Example: image 600, toolbar 150. Offset -400 gives 50,
                // so the toolbar is transparent. Offset -500 gives -50, so it turns opaque and the
                // title shows. Before the image is measured, mImageHeight is 0, so an offset of 0
                // already counts as scrolled.
                verticalOffset += mImageHeight - mToolBarHeight;
                if (verticalOffset < 0) {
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

    @Override
    protected void onChangAppbarPadding() {
        // Runs once after the first layout pass and then removes itself, so the padding and margin
        // are added only once.
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取视图根布局可视高度
                Rect rect = new Rect();
                Window window = CourseDetailsActivity.this.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                int top = rect.top;
                int tolBarTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                // The gap between the top of the visible display frame and the top of the content
                // view is the inset the toolbar must clear.
                int instead = tolBarTop - top;

                // The toolbar's contents move below the inset, and its height grows by the same
                // amount so that space for its contents is not lost.
                mToolbar.setPadding(0, Math.abs(instead), 0, 0);
                mToolbar.getLayoutParams().height += Math.abs(instead);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvCourseTitle.getLayoutParams();
                // The course title is pushed down by the full new toolbar height so that it starts
                // below the toolbar, which overlays the header.
                int topMargin = params.topMargin + mToolbar.getLayoutParams().height;
                params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);

                mTvCourseTitle.requestLayout();
                mToolBarHeight = mToolbar.getLayoutParams().height;

                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setData(Map<String, String> map) {
        // mIsBuy and mCollect must be parsed first, because onChange, setView and setCourse all
        // branch on them.
        mIsBuy = JSON.parseObject(map.get("isBuy"), boolean.class);
        mCollect = JSON.parseObject(map.get("isCollect"), boolean.class);
        mGroupId = map.get("groupId");

        CourseEntity entity = JSON.parseObject(map.get("courseObj"), CourseEntity.class);
        mTeacherId = String.valueOf(entity.getLecturerId());
        onChange();
        setView();
        setCourse(entity);
        setTeacher(map);
        setCompany(map);
    }

    private void setView() {
        // Bought: calendar card and lesson list shown. Not bought: bottom buy bar, shadow and
        // poster shown instead.
        mCdCalender.setVisibility(mIsBuy ? View.VISIBLE : View.GONE);
        mLlBottom.setVisibility(mIsBuy ? View.GONE : View.VISIBLE);
        mShadow.setVisibility(mIsBuy ? View.GONE : View.VISIBLE);
        mScImg.setVisibility(mIsBuy ? View.GONE : View.VISIBLE);
        mRcList.setVisibility(mIsBuy ? View.VISIBLE : View.GONE);
    }

    private CourseEntity setCourse(CourseEntity entity) {
        if (entity != null) {
            // The cover image is kept for sharing, and the course type is kept for the share URL.
            mImg = entity.getCourseCoverImg();
            mType = entity.getCourseType();
            mTvDes.setText(entity.getCourseDes());
            mTvCourseTitle.setText(entity.getCourseTitle());
            mTvTitle.setText(entity.getCourseTitle());
            mTvTitleBottom.setText(entity.getCourseTitle());

            mBuyConfirm = entity.getBuyConfirm();
            mBuyConfirm.setCourseTitle(entity.getCourseTitle());
            mBuyConfirm.setCourseId(entity.getCourseId());
            mBuyConfirm.setCourseFee(entity.getCourseFee());
            mBuyConfirm.setLecturerHeadImg(entity.getCourseCoverImg());
            // Example: an order count of 120 shows as "120 " followed by the learn string.
            mTvLearning.setText(entity.getOrderNum() + " " + mLearn);
        }
        // The background image is sized to the header's real height once it has been laid out. The
        // same height becomes the scroll threshold.
        mRlHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mImageHeight = mIvBg.getLayoutParams().height = mRlHead.getHeight();
                mIvBg.requestLayout();
                mRlHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // List order: title 1 with the next lesson (flagged as today), then title 2 with the
        // earlier lessons. Example: a next lesson plus three earlier ones gives 1+1+1+3 = 6 items.
        // Upcoming lives go above the list as a header and past lives below it as a footer.
        if (mIsBuy) {
            List<MultiItemEntity> list = new ArrayList<>();
            LearnProEntity nextLearn = entity.getNextLearn();
            if (nextLearn != null) {
                list.add(new TitleItem(1));
                list.add(new ContentItem(nextLearn, true));
            }
            List<LearnProEntity> beforeLearns = entity.getBeforeLearns();
            if (beforeLearns.size() != 0) {
                list.add(new TitleItem(2));
                for (LearnProEntity learn : beforeLearns) {
                    list.add(new ContentItem(learn));
                }
            }
            CourseListAdapter adapter = new CourseListAdapter(list);
            List<CourseLiveEntity> nextLive = entity.getNextLive();
            if (nextLive.size() != 0) {
                LiveHolder LiveHolder = new LiveHolder(nextLive);
                LiveHolder.init(mRcList);
                adapter.addHeaderView(LiveHolder.getView());
            }
            List<CourseLiveEntity> beforeLive = entity.getBeforeLive();
            if (beforeLive.size() != 0) {
                LiveHolder LiveHolder = new LiveHolder(beforeLive);
                LiveHolder.init(mRcList);
                adapter.addFooterView(LiveHolder.getView());
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Title items are ignored. Only lesson rows open a lesson.
                    MultiItemEntity item = (MultiItemEntity) adapter.getData().get(position);
                    if (item instanceof ContentItem) {
                        ContentItem contentItem = (ContentItem) item;
                        LearnProEntity learn = contentItem.getLearn();
                        // The clicked lesson's hour id is written into the shared mBuyConfirm
                        // before the lesson screen starts, so it keeps the id of the last lesson
                        // opened.
                        mBuyConfirm.setCourseDayId(learn.getCourseDay().getHourId());

                        Intent intent = StartUtil.getCourseDay(16, mBuyConfirm,
                                contentItem.isToDay(), CourseDetailsActivity.this);
                        StartUtil.startActivity(CourseDetailsActivity.this, intent);
                    }
                }
            });
            mRcList.setAdapter(adapter);
        } else if (entity != null) {
            // Not bought: the poster is loaded into the image view and kept as the single entry
            // for the viewer.
            String coursePoster = entity.getCoursePoster();
            mImageList = new ArrayList<>();
            mImageList.add(coursePoster);

            ImageUtil.loadBigUrl(this, coursePoster, mIvImg);
        }
        return entity;
    }

    private void setTeacher(Map<String, String> map) {

        // parseArray gives null when the field is missing. An empty list is used instead, so an
        // adapter is still attached and the strip is just empty.
        List<TeacherEntity> teacherList = JSON.parseArray(map.get("lecturerList"), TeacherEntity.class);
        if (teacherList == null) {
            teacherList = new ArrayList<>();
        }
        TeacherListAdapter teacherAdapter = new TeacherListAdapter(R.layout.item_school_teacher, teacherList);
        mRcMentor.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped lecturer opens that lecturer's page by lecturer id.
                TeacherEntity item = (TeacherEntity) adapter.getData().get(position);
                StartUtil.startActivity(CourseDetailsActivity.this,
                        StartUtil.getTeacher(CourseDetailsActivity.this, item.getLecturerId()));
            }
        });
    }

    private void setCompany(Map<String, String> map) {
        // The list is replaced with the newly parsed one, and the company row is hidden when it is
        // null or empty.
        mCompanyList = JSON.parseArray(map.get("companyList"), HomeCompanyEntity.class);
        if (mCompanyList == null || mCompanyList.size() == 0) {
            mRlCompany.setVisibility(View.GONE);
        } else {
            mRlCompany.setVisibility(View.VISIBLE);
        }
    }

    private void onCollection() {
        // The request asks for the opposite of the current state. If it fails, mCollect and the
        // icon stay as they were.
        final boolean collect = !mCollect;
        ApiUtil.onCollection("2", String.valueOf(mCourseId), collect, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                mCollect = collect;
                onChange();
                // This activity also subscribes to DataChangeEvent, so collecting here also sets
                // its own reload flag.
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    private void onChange() {
        // Not collected shows the plain star icon. Collected shows the selected star icon.
        mIvCollect.setImageResource(!mCollect ? R.mipmap.policy_not_star : R.mipmap.policy_selected_star);
    }

    @OnClick({R.id.iv_collect, R.id.tv_lean, R.id.cd_calender, R.id.iv_share,
            R.id.cd_class, R.id.cd_chain, R.id.iv_img, R.id.rl_company, R.id.tv_buy})
    public void onViewClicked(View view) {
        // mTvTitle holds the course title after setCourse. It is trimmed and sent to the calendar
        // screen.
        String toolbarTitle = mTvTitle.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_lean:
                Intent intent = StartUtil.getCourseDay(1, mBuyConfirm, CourseDetailsActivity.this);
                StartUtil.startActivity(CourseDetailsActivity.this, intent);
                break;
            case R.id.cd_calender:
                StartUtil.startActivity(CourseDetailsActivity.this,
                        StartUtil.getCalendar(CourseDetailsActivity.this, toolbarTitle, mCourseId));
                break;
            case R.id.iv_share:
                onShare();
                break;
            case R.id.iv_collect:
                onCollection();
                break;
            case R.id.cd_class:
                // A user whose login type is not 16 gets the reload flag set and goes to login.
                // Otherwise the course group screen opens with mGroupId.
                if (UserUtil.getInstance().getLoginType() != 16) {
                    UserUtil.getInstance().setReload(true);
                    startActivity(StartUtil.getLogin(this));
                } else {
                    startActivity(StartUtil.getCircle(this, mGroupId));
                }
                break;
            case R.id.cd_chain:
                // An empty reply or the literal text "null" shows a please-wait toast. Otherwise a
                // web page opens with the reply as a query parameter.
                ApiUtil.getChainInfo(String.valueOf(mCourseId), 5
                        , new BaseObserver<String>(CourseDetailsActivity.this, false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                if (TextUtils.isEmpty(s) || "null".equals(s)) {
                                    ToastUtils.showShort(CourseDetailsActivity.this, "链上信息处理中,请稍后");
                                } else {
                                    startActivity(StartUtil.getWeb(CourseDetailsActivity.this,
                                            "http://203.0.113.10:5100/#/transaction/transactionDetail?pkHash=" + s));
                                }
                            }
                        });
                break;
            case R.id.iv_img:
                // The viewer opens at index 0 of mImageList, which is the poster.
                StartUtil.startImg(this, 0, mJumpString,
                        view, mImageList, 16);
                break;
            case R.id.rl_company:
                // Each click toggles the popup: it shows below the row if hidden and is dismissed
                // if showing.
                if (mPopupWindow == null) {
                    mPopupWindow = new CompanyPopupWindow(this,
                            LayoutInflater.from(this).inflate(R.layout.item_company, null), mCompanyList);
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(view);
                }
                break;
            case R.id.tv_buy:
                // The same login check as the class card. A logged-in user goes to order
                // confirmation with the buy details and mTeacherId.
                if (UserUtil.getInstance().getLoginType() != 16) {
                    UserUtil.getInstance().setReload(true);
                    startActivity(StartUtil.getLogin(this));
                } else {
                    startActivity(StartUtil.getConfirmOrder(this, mBuyConfirm.getCourseTitle(),
                            String.valueOf(mBuyConfirm.getCourseId()), mBuyConfirm.getLecturerHeadImg(),
                            mBuyConfirm.getCourseFee(), mTeacherId));
                }
                break;
        }
    }

    private void onShare() {
        // The positional placeholders take the course id and type. Example: id 42 and type 3 give
        // courseId=42&courseType=3. The title, trimmed description and cover image go with the
        // URL.
        String shareUrl = String.format("http://app.course-share.example/h5-0.2/courseShare.html?courseId=%1$s&courseType=%2$s",
                mCourseId, String.valueOf(mType));
        EmdUtil.onShare(this, mTvCourseTitle.getText().toString(), mTvDes.getText().toString().trim(),
                mImg, shareUrl, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStop = true;
    }

    @Subscribe
    public void toPay(JobEntity jobEntity) {
        ApiUtil.queryApplyInfo(String.valueOf(mCourseId), new BaseObserver<Map<String, String>>(CourseDetailsActivity.this, false) {
            @Override
            protected void onHandleSuccess(BaseEntity<Map<String, String>> baseEntity) {
                // Status 1 or 2 opens the application page with the returned url and the job id.
                // Status 3 or 4 closes the company popup and shows a dialog with the server
                // message. Any other or empty status does nothing.
                Map<String, String> map = baseEntity.getData();
                String status = map.get("status");
                if (!TextUtils.isEmpty(status)) {
                    switch (status) {
                        case "1":
                        case "2":
                            startActivity(StartUtil.applyJob(CourseDetailsActivity.this, map.get("url"), jobEntity.getJobId()));
                            break;
                        case "3":
                        case "4":
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            JobApplyDialog dialog = new JobApplyDialog();
                            Bundle args = new Bundle();
                            args.putString("KEY1", baseEntity.getMsg());
                            dialog.setArguments(args);
                            dialog.show(getSupportFragmentManager(), "KEY2");
                            break;
                    }
                }
            }


            @Override
            protected void onHandleSuccess(Map<String, String> stringStringMap) {

            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removes any "loading" entry from the saved bundle so it is not restored with the
        // activity.
        outState.remove("loading");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only sets the base class's reload flag. The actual reload happens in onReLoad.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        // A reload reruns all of initData: the popup is reset, the id is read again from the
        // current intent, and the course is fetched again.
        super.onReLoad();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        // The reload flag is set only for a successful payment, and only then is the course-join
        // record uploaded.
        mReLoad = event.isSuccess();

        if (event.isSuccess()) {
            onUploadChain();
        }
    }

    private void onUploadChain() {
        UserUtil instance = UserUtil.getInstance();
        String signer = instance.getSigner();
        String weId = instance.getWeId();
        String dataId = String.valueOf(mCourseId);
        // The user's signer and identity id are sent with the course id as the data id and a
        // join-course behavior tag. No observer is passed, so the result is not handled here.
        ApiUtil.chainUpload(new WeChainBody("1", signer, "1",
                weId, dataId, 1, "behavior.join.course"));
    }

}
