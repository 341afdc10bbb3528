/*
 * Shows a user's resume: basic details, work history, education, training records and an attached
 * resume file. Editing and adding actions appear only when the viewer owns the resume. init sets
 * up the views and the three lists, then starts loading and hooks up events. initData sends three
 * independent requests (the resume details, the viewer's own resume file and the system share
 * parameters), and their callbacks fill fields and views. It runs again on pull-to-refresh and on
 * every onResume. mIsTrue is set once from the intent's user id and decides visibility and click
 * behaviour throughout. Work and training lists show at most two entries until expanded; the full
 * lists stay in mWorkList and mLearningList for toggling.
 */
package com.selronex.emd.user.info.V2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.info.V2.adapter.UserEduAdapter;
import com.selronex.emd.user.info.V2.adapter.UserLearningEduAdapter;
import com.selronex.emd.user.info.V2.adapter.UserWorkAdapter;
import com.selronex.emd.user.info.V2.bean.UserEduBean;
import com.selronex.emd.user.info.V2.bean.UserResumeBean;
import com.selronex.emd.user.info.V2.bean.UserWorkBean;
import com.selronex.emd.user.proxy.bean.CourseProxyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends PaddingToolbarActivity
{
    /**
     * The user id is stored under "KEY1", and initView reads it back under that same key to load
     * the resume and decide ownership.
     */
    public static Intent getIntent(Context context, String userId)
    {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("KEY1", userId);
        return intent;
    }

    @BindView(R.id.rc_work) RecyclerView    mRcWork;
    @BindView(R.id.rl_info) RelativeLayout  mRlInfo;
    @BindView(R.id.tv_name) TextView        mTvName;
    @BindView(R.id.tv_info) TextView        mTvInfo;
    @BindView(R.id.rc_edu) RecyclerView     mRcEdu;
    @BindView(R.id.rl_head) RelativeLayout  mRlHead;
    @BindView(R.id.iv_head) ImageView       mIvHead;
    @BindView(R.id.rl_empty) RelativeLayout mRlEmpty;
    @BindView(R.id.rl_work) RelativeLayout  mRlWork;
    @BindView(R.id.sw_refresh) SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.cd_img) CardView               mCdImg;
    @BindView(R.id.tv_empty) TextView             mTvEmpty;
    @BindView(R.id.tv_web) TextView               mTvWeb;
    @BindView(R.id.tv_address) TextView           mTvAddress;
    @BindView(R.id.tv_history) TextView           mTvHistory;
    @BindView(R.id.tv_edu) TextView               mTvEdu;
    @BindView(R.id.rl_resume) RelativeLayout      mRlResume;
    @BindView(R.id.rl_not) RelativeLayout         mRlNot;
    @BindView(R.id.tv_my) TextView                mTvMy;
    @BindView(R.id.tv_work) TextView              mTvWork;
    @BindView(R.id.iv_work) ImageView             mIvWork;
    @BindView(R.id.tv_work_expand) TextView       mTvWorkExpand;
    @BindView(R.id.iv_learning) ImageView         mIvLearning;
    @BindView(R.id.tv_edu_expand) TextView        mTvEduExpand;
    @BindView(R.id.rl_learning) RelativeLayout    mRlLearning;
    @BindView(R.id.rc_learning) RecyclerView      mRcLearning;
    @BindView(R.id.tv_arrow) ImageView            mTvArrow;
    @BindView(R.id.iv_download) ImageView         mIvDownload;

    private UserWorkAdapter          mWorkAdapter;
    private UserEduAdapter           mEduAdapter;
    private UserLearningEduAdapter   mLearningAdapter;
    private List<UserWorkBean>       mWorkList;
    private List<UserEduBean>        mEduList;
    private List<CourseProxyEntity>  mLearningList;
    private String                   mHeadUrl;
    private String                   mCvName;
    /**
     * Two-line text, "工作经验: …" then "现居地点: …", built in setData and used as the share description.
     */
    private String                   mWorkTime;
    /**
     * Prefix of the share link; the shown user's id is appended when sharing, and an empty value
     * keeps the share menu hidden.
     */
    private String                   mShareUrl;
    private String                   mUserId;
    /**
     * True when the shown resume belongs to the logged-in user.
     */
    private boolean                  mIsTrue;
    /**
     * Resume id taken from the parsed cv. It stays empty until details load and is passed to the
     * base-info and add-work screens.
     */
    private String                   mId      = "";
    /**
     * For one's own resume this comes from getResume; for another user it comes from the cv's
     * cvFileUrl in setData.
     */
    private String mResumeFileUrl;

    @Override protected int getLayoutId()
    {
        return R.layout.activity_user_info;
    }

    @Override protected int onPadding()
    {
        return 2;
    }

    @Override protected void init(Bundle savedInstanceState)
    {
        // Order matters: initView creates the adapters that initEvent attaches listeners to and
        // that the data callbacks fill.
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView()
    {
        setStatusBarColor(false);
        // Runs after the first layout. It measures the status bar as the gap between the content
        // view's top and the visible frame's top, adds the toolbar height, and pushes the card
        // down by that sum. For example, a 72 px gap plus a 168 px toolbar adds 240 to the card's
        // top margin. The listener removes itself so later layouts don't add the margin again.
        mToolbar.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override public void onGlobalLayout()
                    {
                        Rect r = new Rect();
                        Window window = UserInfoActivity.this.getWindow();
                        window.getDecorView()
                              .getWindowVisibleDisplayFrame(r);
                        int statusBarHeight = r.top;
                        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT)
                                                   .getTop();
                        // 状态栏高度
                        int statusBar = Math.abs(contentViewTop - statusBarHeight);
                        // 状态栏高度 + ActionBar高度
                        int statusBarAndActionBar = statusBar + mToolbar.getLayoutParams().height;
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCdImg.getLayoutParams();
                        params.setMargins(params.leftMargin, params.topMargin + statusBarAndActionBar, params.rightMargin, params.bottomMargin);
                        mCdImg.setLayoutParams(params);
                        mToolbar.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        mUserId = getIntent().getStringExtra("KEY1");
        // Compared as strings, because the logged-in user id is converted with String.valueOf
        // before comparing.
        mIsTrue = mUserId.equals(String.valueOf(UserUtil.getInstance().getUser().getUserId()));
        mTvHistory.setVisibility(mIsTrue ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mIsTrue ? "我的简历" : "简历");
        mTvMy.setText(mIsTrue ? R.string.my_attached_resume : R.string.attached_resume);
        mTvWork.setText(mIsTrue ? R.string.adding : R.string.keep_adding);
        mTvEdu.setText(mIsTrue ? R.string.adding : R.string.keep_adding);
        // 工作经验
        mTvWork.setVisibility(mIsTrue ? View.VISIBLE : View.GONE);
        mTvEdu.setVisibility(mIsTrue ? View.VISIBLE : View.GONE);
        mIvDownload.setVisibility(mIsTrue ? View.VISIBLE : View.GONE);
        // 工作经验
        mRcWork.setLayoutManager(new LinearLayoutManager(this));
        mWorkAdapter = new UserWorkAdapter(new ArrayList<>());
        mRcWork.setAdapter(mWorkAdapter);
        mRcWork.addItemDecoration(new MarginLineDecoration(24, 24, 0.5F, Color.parseColor("#FFDEDEDE")));
        EmdUtil.setResumeEmptyView(mWorkAdapter, mRcWork);
        // 教育背景
        mRcEdu.setLayoutManager(new LinearLayoutManager(this));
        mEduAdapter = new UserEduAdapter(new ArrayList<>());
        mRcEdu.setAdapter(mEduAdapter);
        mRcEdu.addItemDecoration(new MarginLineDecoration(24, 24, 0.5F, Color.parseColor("#FFDEDEDE")));
        EmdUtil.setResumeEmptyView(mEduAdapter, mRcEdu);

        // 培训/在线教育
        mRcLearning.setLayoutManager(new LinearLayoutManager(this));
        mLearningAdapter = new UserLearningEduAdapter(new ArrayList<>());
        mRcLearning.setAdapter(mLearningAdapter);
        mRcLearning.addItemDecoration(new MarginLineDecoration(24, 24, 0.5F, Color.parseColor("#FFDEDEDE")));
        EmdUtil.setResumeEmptyView(mLearningAdapter, mRcLearning);
    }

    private void initData()
    {
        // The refresh spinner is stopped when the request ends, so a pull-to-refresh always
        // settles.
        ApiUtil.getV2UserInfoDetails(mUserId, new BaseObserver<Map<String, String>>(this, false)
        {
            @Override protected void onHandleSuccess(Map<String, String> userResumeBean)
            {
                setData(userResumeBean);
            }

            @Override protected void onEndNetwork()
            {
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
        // 获取简历 (own only; another user's file comes with the cv as cvFileUrl)
        if (mIsTrue) ApiUtil.getResume(new BaseEmptyObserver<String>(this, false)
        {
            @Override protected void onHandleSuccess(String s)
            {
                super.onHandleSuccess(s);
                mResumeFileUrl = s;
                mRlNot.setVisibility(TextUtils.isEmpty(mResumeFileUrl) ? View.VISIBLE : View.GONE);
                mRlResume.setVisibility(TextUtils.isEmpty(mResumeFileUrl) ? View.GONE : View.VISIBLE);
            }
        });
        // 获取系统参数
        ApiUtil.getSystemParams(new BaseObserver<Map<String, String>>(this, false)
        {
            @Override protected void onHandleSuccess(Map<String, String> stringMap)
            {
                mShareUrl = stringMap.get("share_url_resume");
                onChangMenu();
            }
        });
    }

    private void initEvent()
    {
        // Only taps on the edit icon act. They open the work editor with that entry's id and its
        // cv id.
        mWorkAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            UserWorkBean bean = (UserWorkBean) adapter.getData()
                                                      .get(position);
            if (view.getId() == R.id.iv_edit)
            {
                startActivity(StartUtil.getWork(this, bean.getId(), bean.getCvId()));
            }
        });
        // 教育背景编辑按钮点击事件
        mEduAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            UserEduBean bean = (UserEduBean) adapter.getData()
                                                    .get(position);
            if (view.getId() == R.id.iv_edit)
            {
                startActivity(StartUtil.getEducation(this, bean.getId(), bean.getCvId()));
            }
        });
        // Pull-to-refresh repeats all three requests.
        mSwRefresh.setOnRefreshListener(this::initData);
    }

    /**
     * The "cv" value is itself a JSON string. If it fails to parse or yields null, the screen
     * shows the empty "set basic information" layout instead of the details.
     */
    private void setData(Map<String, String> userResumeBean)
    {
        String cv = userResumeBean.get("cv");
        UserResumeBean bean;
        try
        {
            bean = JSON.parseObject(cv, UserResumeBean.class);
        }
        catch (Exception e)
        {
            bean = null;
        }
        if (bean != null)
        {
            mId = bean.getId();
            if (!mIsTrue) {
                mResumeFileUrl = bean.getCvFileUrl();
                mRlNot.setVisibility(TextUtils.isEmpty(mResumeFileUrl) ? View.VISIBLE : View.GONE);
                mRlResume.setVisibility(TextUtils.isEmpty(mResumeFileUrl) ? View.GONE : View.VISIBLE);
            }
            mRlEmpty.setVisibility(View.GONE);
            mCdImg.setVisibility(View.VISIBLE);
            mRlInfo.setVisibility(View.VISIBLE);
            mHeadUrl = bean.getCvAvatar();
            ImageUtil.loadUrl(mHeadUrl, mIvHead);
            mCvName = bean.getCvName();
            mTvName.setText(mCvName);
            String age = "";
            // Age counts calendar years only: the current year minus the birthday's year, ignoring
            // month and day. A zero timestamp means unset and leaves age empty.
            if (bean.getCvBirthday() != 0)
            {
                Calendar instance = Calendar.getInstance();
                int nowYear = instance.get(Calendar.YEAR);
                instance.setTimeInMillis(bean.getCvBirthday());
                age = String.valueOf(nowYear - instance.get(Calendar.YEAR));
            }
            String workYear = "";
            if (bean.getCvWorkday() != 0)
            {
                Calendar instance = Calendar.getInstance();
                int nowYear = instance.get(Calendar.YEAR);
                instance.setTimeInMillis(bean.getCvWorkday());
                workYear = String.valueOf(nowYear - instance.get(Calendar.YEAR));
            }
            // A work span of 5 becomes "5工作经验". With age 30 the info line reads "5工作经验 · 30岁".
            // With no workday the line is empty even if the age is known.
            workYear = TextUtils.isEmpty(workYear) ? "" : workYear + "工作经验";
            mWorkTime = "工作经验: " + (TextUtils.isEmpty(workYear) ? "暂无" : workYear) + "\n";
            String a = TextUtils.isEmpty(age) || TextUtils.isEmpty(workYear) ? workYear : workYear + " · " + age + "岁";
            mTvInfo.setText(a);
            mTvAddress.setText(TextUtils.isEmpty(bean.getCvLivecity()) ? "现居地暂无" : ("现居地" + bean.getCvLivecity()));
            mWorkTime += "现居地点: " + (TextUtils.isEmpty(bean.getCvLivecity()) ? "暂无" : bean.getCvLivecity());
            mTvWeb.setText("个人主页: " + (!TextUtils.isEmpty(bean.getCvWebsite()) ? bean.getCvWebsite() : "暂无"));
            // 工作经历
            mWorkList = bean.getWorkList();
            // The expand toggle starts hidden and appears only when there are more than two
            // entries. With five entries, the first two show and the toggle offers to expand.
            mRlWork.setVisibility(View.GONE);
            if (mWorkList != null)
            {
                if (mWorkList.size() > 2)
                {
                    mWorkAdapter.setNewData(mWorkList.subList(0, 2));
                    mRlWork.setVisibility(View.VISIBLE);
                    mTvWorkExpand.setText(R.string.expand_all_work_experience);
                    mIvWork.setImageResource(R.mipmap.user_resume_arrow_bottom);
                }
                else
                {
                    mWorkAdapter.setNewData(mWorkList);
                }
            }
            // The education list is shown in full, with no collapse toggle.
            mEduList = bean.getEduList();
            // 学校信息
            mEduAdapter.setNewData(mEduList);
        }
        else
        {
            // 未设置基本信息时的空布局
            mRlEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(mIsTrue ? R.string.please_set_personal_basic_information : R.string.not_set_personal_basic_information);
            mCdImg.setVisibility(View.GONE);
            mRlInfo.setVisibility(View.GONE);
            // The work toggle is hidden here too, so no stale toggle remains from an earlier load.
            mRlWork.setVisibility(View.GONE);
        }
        // Training records come from a separate "planList" field, so they load even when the cv is
        // missing. A parse error or a null list leaves the adapter's previous contents.
        try
        {

            // 培训经历
            mLearningList = JSON.parseArray(userResumeBean.get("planList"), CourseProxyEntity.class);
            mRlLearning.setVisibility(View.GONE);
            if (mLearningList != null)
            {
                if (mLearningList.size() > 2)
                {
                    mLearningAdapter.setNewData(mLearningList.subList(0, 2));
                    mRlLearning.setVisibility(View.VISIBLE);
                    mTvEduExpand.setText(R.string.expand_all_learning_experience);
                    mIvLearning.setImageResource(R.mipmap.user_resume_arrow_bottom);
                }
                else
                {
                    mLearningAdapter.setNewData(mLearningList);
                }
            }
        }
        catch (Exception ignored)
        {
        }
    }

    /**
     * 有分享地址时显示分享菜单
     */
    private void onChangMenu()
    {
        // The menu is cleared each time, so repeated loads never add duplicate share items.
        Menu menu = mToolbar.getMenu();
        menu.clear();
        if (!TextUtils.isEmpty(mShareUrl))
        {
            getMenuInflater().inflate(R.menu.plan_share, menu);
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any selected menu item shares the resume. The app icon stands in as the image when there
        // is no avatar; otherwise the avatar URL is used. The link is the share prefix followed by
        // the user id.
        if (TextUtils.isEmpty(mHeadUrl))
        {
            EmdUtil.onShare(this, "「一点知道」" + mCvName + "正在求职", mWorkTime, R.mipmap.ic_launcher, mShareUrl + mUserId, null);
        }
        else
        {
            EmdUtil.onShare(this, "「一点知道」" + mCvName + "正在求职", mWorkTime, mHeadUrl, mShareUrl + mUserId, null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onResume()
    {
        // Reloading here shows edits made in the editor screens after returning; it is in addition
        // to the call made from init.
        initData();
        super.onResume();
    }

    @OnClick({ R.id.tv_history, R.id.tv_work, R.id.tv_edu, R.id.rl_head, R.id.rl_empty, R.id.rl_work, R.id.rl_resume, R.id.rl_learning, R.id.iv_download }) public void onViewClicked(View view)
    {
        // Adding education passes empty ids for a new entry. Adding work passes an empty entry id
        // with mId as the cv id, matching the argument order used when editing an entry.
        switch (view.getId())
        {
            case R.id.tv_edu:
                startActivity(StartUtil.getEducation(this, "", ""));
                break;
            case R.id.tv_work:
                startActivity(StartUtil.getWork(this, "", mId));
                break;
            case R.id.tv_history:
                startActivity(StartUtil.getResumeHistory(this));
                break;
            case R.id.rl_empty:
            // The header and the empty layout open the base-info editor only for the owner; for
            // others they do nothing.
            case R.id.rl_head:
                if (mIsTrue)
                {
                    startActivity(StartUtil.getBaseInfo(this, mId));
                }
                break;
            // The owner goes to resume management; another viewer opens the attached file by its
            // URL.
            case R.id.iv_download:
            case R.id.rl_resume:
                if (mIsTrue)
                {
                    startActivity(StartUtil.getResume(this));
                }
                else
                {
                    startActivity(StartUtil.getOtherApply(this, mResumeFileUrl));
                }
                break;
            case R.id.rl_work:
                // The adapter's current size tells the state: more than two entries means the list
                // is expanded, so it collapses to the first two. Otherwise it expands to the full
                // list and flips the label and arrow.
                if (mWorkAdapter.getData().size() > 2)
                {
                    mWorkAdapter.setNewData(mWorkList.subList(0, 2));
                    mTvWorkExpand.setText(R.string.expand_all_work_experience);
                    mIvWork.setImageResource(R.mipmap.user_resume_arrow_bottom);
                }
                else
                {
                    mWorkAdapter.setNewData(mWorkList);
                    mTvWorkExpand.setText(R.string.close_all_work_experience);
                    mIvWork.setImageResource(R.mipmap.user_resume_arrow_top);
                }
                break;
            case R.id.rl_learning:
                // Same toggle for training records, using mLearningList as the full list.
                if (mLearningAdapter.getData().size() > 2)
                {
                    mLearningAdapter.setNewData(mLearningList.subList(0, 2));
                    mTvEduExpand.setText(R.string.expand_all_learning_experience);
                    mIvLearning.setImageResource(R.mipmap.user_resume_arrow_bottom);
                }
                else
                {
                    mLearningAdapter.setNewData(mLearningList);
                    mTvEduExpand.setText(R.string.close_all_learning_experience);
                    mIvLearning.setImageResource(R.mipmap.user_resume_arrow_top);
                }
                break;
            default:
                break;
        }
    }
}
