/*
 * Shows one project's details, loaded from the server by project id. The id comes from the "KEY1"
 * extra or, if that is absent, from the "id" query parameter of the intent's data URI. Every
 * onResume fetches the project and setData fills the views, the tag flow, the company card and the
 * member list, and decides which actions the author gets. The fields setData stores (company id,
 * creator id, group id, logo) are read later by the menu and click handlers, so those actions only
 * work after a load has succeeded.
 */
package com.selronex.emd.wiki.company;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyContentItemDecoration;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.company.holder.adapter.MemberAdapter;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.selronex.emd.wiki.fragment.bean.BaseUserEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ProjectDetailsActivity extends PaddingToolbarActivity implements UMShareListener {
    /**
     * View fields are assigned by the ViewBinding class below and set to null again by its unbind,
     * so they are only usable between binding and unbind.
     */
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.fl_tag)
    TagFlowLayout mFlTag;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.tv_demand)
    TextView mTvDemand;
    @BindView(R.id.tv_icon)
    ImageView mTvIcon;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_info)
    TextView mTvCompanyInfo;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.rl_company)
    RelativeLayout mRlCompany;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.bt_request)
    Button mBtRequest;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_originator_name)
    TextView mTvOriginatorName;
    @BindView(R.id.ll_originator)
    LinearLayout mLlOriginator;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_pv)
    TextView mTvPv;

    private MemberAdapter mPeopleAdapter;

    /**
     * Read from the launching intent; the other string fields stay null until setData runs, and
     * mMsg keeps 0 unless "KEY2" was supplied.
     */
    private String mProjectId;
    private String mCompanyId;
    private String mImGroupId;
    private String mCompanyLogo;
    private String mCreateUserId;
    private int mMsg;

    /**
     * "KEY2" is not set here, so mMsg reads as 0 and setData skips the chat-info request.
     */
    public static Intent getIntent(Context context, String projectId) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("KEY1", projectId);
        return intent;
    }

    /**
     * Any nonzero msg makes setData send getCompanyChatInfo for a logged-in user.
     */
    public static Intent getIntent(Context context, String projectId, int msg) {
        Intent intent = new Intent(context, ProjectDetailsActivity.class);
        intent.putExtra("KEY1", projectId);
        intent.putExtra("KEY2", msg);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    /**
     * Only prepares views and reads the id; the first data load happens in onResume, which follows
     * this.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    /**
     * setIntent is needed because the lines below read getIntent(); without it they would still
     * see the old intent, and the onResume that follows would reload the old project.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mProjectId = getIntent().getStringExtra("KEY1");
        mMsg = getIntent().getIntExtra("KEY2", 0);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // An explicit extra wins over the URI, e.g. a URI ending "?id=42" with no "KEY1" extra
            // yields project id "42".
            if (mProjectId == null) {
                mProjectId = uri.getQueryParameter("id");
            }
        }
    }

    private void initView() {
        setStatusBarColor(true);
        // Members scroll horizontally, with decorations adding space around the first item, after
        // the last item and between items.
        mRcList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration(0, 24.0F));
        mRcList.addItemDecoration(new EmptyLastItemDecoration(0, 24.0F));
        mRcList.addItemDecoration(new EmptyContentItemDecoration(16, 0));
        // Starts empty; each successful load replaces the data through setNewData.
        mPeopleAdapter = new MemberAdapter(new ArrayList<>());
        mRcList.setAdapter(mPeopleAdapter);
        mProjectId = getIntent().getStringExtra("KEY1");
        mMsg = getIntent().getIntExtra("KEY2", 0);
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (mProjectId == null) {
                mProjectId = uri.getQueryParameter("id");
            }
        }
    }

    private void initData() {
        // onHandleSuccess runs only on success, so a failed request leaves whatever the views
        // showed before.
        ApiUtil.getProjectDetails(mProjectId, new BaseObserver<ProjectEntity>(ProjectDetailsActivity.this,false) {
            @Override
            protected void onHandleSuccess(ProjectEntity projectEntity) {
                setData(projectEntity);
            }
        });
    }

    private void setData(ProjectEntity entity) {
        // Stored for onOptionsItemSelected and onViewClicked, which run after this method.
        mCompanyId = entity.getCompanyId();
        mCreateUserId = entity.getUserId();
        UserEntity user = UserUtil.getInstance().getUser();
        // Only when opened with a nonzero msg and a logged-in user; the response is not used by
        // this screen.
        if (mMsg != 0 && user != null) {
            long userId = user.getUserId();
            ApiUtil.getCompanyChatInfo(mCompanyId, String.valueOf(userId), 2, new BaseEmptyObserver<>(
                    ProjectDetailsActivity.this,false));
        }

        mTvName.setText(entity.getProjectName());
        mTvNumber.setText(entity.getApplyNum() + "人申请");
        String strPeople = "共需求: " + entity.getDemandNum() + " 人";
        mTvPeople.setText(strPeople);
        // The ratio is appended after a fixed "1:", so a ratio of 5 shows as "1:5".
        String strInfo = "项目预算: " + EmdUtil.getFormatMoney(entity.getProjectBudget()) + " | 星能量比例1:" + entity.getVleRatio();
        mTvDuration.setText("持续时间:" + EmdUtil.getFormatTime(entity.getBeginTime(), "yyyy/MM/dd") + "-"
                + EmdUtil.getFormatTime(entity.getEndTime(), "yyyy/MM/dd"));
        mTvPv.setText(entity.getPv() + "人游览");
        mTvInfo.setText(strInfo);
        // A null or empty tag string leaves an empty array, so no tags show; "a,b," gives two tags
        // because split drops trailing empty strings.
        String projectTags = entity.getProjectTags();
        String[] split = new String[0];
        if (!TextUtils.isEmpty(projectTags)) {
            split = projectTags.split(",");
        }
        TagAdapter<String> tagAdapter = new TagAdapter<String>(split) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against mFlTag without attaching, so the parent's layout params apply
                // while TagFlowLayout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_tag,
                        mFlTag, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlTag.setAdapter(tagAdapter);

        mTvIntroduction.setText(entity.getProjectIntro());
        mTvDemand.setText(entity.getProjectDemand());
        mTvTime.setText(EmdUtil.getFormatTime(entity.getCreateTime(), "yyyy/MM/dd"));

        // Without a company, both the section title and the clickable company card are hidden.
        CompanyDetailsEntity companyEntity = entity.getCompany();
        if (companyEntity != null) {
            mTvCompanyName.setText(companyEntity.getCompanyName());
            mCompanyLogo = companyEntity.getCompanyLogo();
            ImageUtil.loadUrl(mCompanyLogo, mTvIcon);
            mTvCompanyInfo.setText(companyEntity.getCompanyCity() + companyEntity.getCompanyAddress());
        } else {
            mTvCompany.setVisibility(View.GONE);
            mRlCompany.setVisibility(View.GONE);
        }

        BaseUserEntity userInfo = entity.getUserInfo();
        // The author is decided by comparing user ids, and needs both the logged-in user and the
        // project's user info.
        boolean isAuthor = (user != null && userInfo != null && userInfo.getUserId() == user.getUserId());
        if (isAuthor) {
            mBtRequest.setVisibility(View.GONE);
        } else {
            // Hide the edit action for non-authors once the toolbar menu has been created
            Observable.timer(150, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        // observeOn moves this to the main thread, where toolbar menu items must
                        // be changed.
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mToolbar.getMenu().findItem(R.id.edit).setVisible(false);
                        }
                    });
        }

        // This runs after the author check, so a project with a group id shows the relabelled
        // button even to its author.
        mImGroupId = entity.getImGroupId();
        if (!TextUtils.isEmpty(mImGroupId)) {
            mBtRequest.setVisibility(View.VISIBLE);
            mBtRequest.setText("进入群聊");
        }

        mPeopleAdapter.setNewData(entity.getMembers());
        if (userInfo != null) {
            ImageUtil.loadHeadUrl(userInfo.getUserHeadImg(), mIvHead);
            mTvOriginatorName.setText(userInfo.getNickName());
            mLlOriginator.setVisibility(View.VISIBLE);
            // Only the author can tap a member to open a chat with that member.
            if (user != null && userInfo.getUserId() == user.getUserId()) {
                mPeopleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    BaseUserEntity item = (BaseUserEntity) adapter.getData().get(position);
                    startActivity(StartUtil.getUserChat(this, String.valueOf(item.getUserId())));
                });
            }
        } else {
            mLlOriginator.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items start visible; setData hides edit later for non-authors.
        getMenuInflater().inflate(R.menu.project_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.edit) {
            // Requires a company id, which exists only after a successful load; mReLoad is a flag
            // defined in the base class.
            if (!TextUtils.isEmpty(mCompanyId)) {
                startActivity(StartUtil.getCreateProject(ProjectDetailsActivity.this, mCompanyId, mProjectId));
                mReLoad = true;
            }
        } else if (itemId == R.id.share) {
            // Shares the title and introduction currently on screen, and uses the launcher icon
            // when the company has no logo.
            String title = mTvName.getText().toString().trim();
            String text = mTvIntroduction.getText().toString().trim();
            if (TextUtils.isEmpty(mCompanyLogo)) {
                EmdUtil.onShare(this, title, text, R.mipmap.ic_launcher, "http://app.example" +
                        "/h5-0.2/companyProjectDetail.html?id=" + mProjectId, this);
            } else {
                EmdUtil.onShare(this, title, text, mCompanyLogo, "http://app.example" +
                        "/h5-0.2/companyProjectDetail.html?id=" + mProjectId, this);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.rl_company, R.id.bt_request})
    public void onViewClicked(View view) {
        // Clicks need a logged-in user; otherwise the reload flag is set, the login screen opens
        // and nothing else happens.
        if (UserUtil.getInstance().getUser() == null) {
            UserUtil.getInstance().setReload(true);
            startActivity(StartUtil.getLogin(this));
            return;
        }

        switch (view.getId()) {
            case R.id.rl_company:
                startActivity(StartUtil.getCompany(this, mCompanyId));
                break;
            case R.id.bt_request:
                // An existing group chat takes priority over a direct chat with the project
                // creator.
                if (!TextUtils.isEmpty(mImGroupId)) {
                    startActivity(StartUtil.getGroupChat(mImGroupId, ProjectDetailsActivity.this));
                    return;
                }
                startActivity(StartUtil.getUserChat(ProjectDetailsActivity.this, mCreateUserId, mProjectId, false));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from editing or login shows fresh data.
        initData();
    }


    /**
     * The share callbacks do nothing.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
