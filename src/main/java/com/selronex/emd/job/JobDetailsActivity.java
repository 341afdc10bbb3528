/*
 * Shows one job posting and lets the viewer share, edit or apply for it. The job id comes from the
 * launching intent's extra or, failing that, from the id query parameter of its data URI. Each
 * onResume and onReLoad fetches the details again, and setData fills the views and caches in
 * fields the ids, names, logo, intro and three resume-completeness flags. The toolbar menu handler
 * and the click handler read those fields, so both rely on a fetch having already succeeded.
 * Applying runs through onCheckJob, which may stop at a dialog, and then onRequestJob, which
 * either only submits or also opens a chat with the poster.
 */
package com.selronex.emd.job;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class JobDetailsActivity extends ToolbarActivity
{
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_company_image)
    ImageView mIvCompanyImage;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_company_info)
    TextView mTvCompanyInfo;
    @BindView(R.id.fl_tag)
    TagFlowLayout mFlTag;
    @BindView(R.id.bt_send)
    Button mBtSend;

    /**
     * Stores the id under KEY1, the same key initData reads first.
     */
    public static Intent getIntent(Context context, String id)
    {
        Intent intent = new Intent(context, JobDetailsActivity.class);
        intent.putExtra("KEY1", id);
        return intent;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_job_details;
    }

    /**
     * Only view setup happens here; the job data is loaded from onResume and onReLoad instead.
     */
    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        initView();
    }

    @Override
    protected void onReLoad()
    {
        super.onReLoad();
        initData();
    }

    private void initView()
    {
        setStatusBarColor(true);
    }

    /**
     * Filled from the last fetched job: an empty jobUserId makes the send button apply rather than
     * chat, and base, work and edu record whether each resume section's status equals 1.
     */
    private String jobId, jobName, jobUserId;
    private boolean base, work, edu;

    private void initData()
    {
        // The extra takes priority, and the URI query parameter is used only when no extra was
        // passed.
        jobId = getIntent().getStringExtra("KEY1");
        Uri uri = getIntent().getData();
        if (uri != null && jobId == null)
        {
            jobId = uri.getQueryParameter("id");
        }
        // The views are filled only in onHandleSuccess, so after a failed fetch the cached fields
        // keep their earlier values, or null on the first load.
        ApiUtil.getJobDetails(jobId, new BaseObserver<GrowingJobEntity>(this, false)
        {
            @Override
            protected void onHandleSuccess(GrowingJobEntity growingJobEntity)
            {
                setData(growingJobEntity);
            }
        });
    }

    private void setData(GrowingJobEntity data)
    {
        jobUserId = data.getUserId();
        jobName = data.getJobName();

        mTvName.setText(jobName);
        mTvSalary.setText(data.getJobSalary());
        mTvInfo.setText(data.getWorkAddr());
        mTvTime.setText(EmdUtil.getJobTimeBefore(data.getModifyTime()));

        // 是否是当前公司的职位
        boolean isCompany = data.getCompanyId()
                                .equals(UserUtil.getInstance()
                                                .getCompanyId());
        // The label depends on whether the posting has a user id. The button is hidden entirely
        // when the job belongs to the viewer's own company.
        mBtSend.setText(TextUtils.isEmpty(jobUserId) ? "申请岗位" : "立即沟通");
        mBtSend.setVisibility(isCompany ? View.GONE : View.VISIBLE);

        String tags = data.getTags();
        // Null or empty tags give zero tags, because "".split(",") would return one empty element.
        String[] split = TextUtils.isEmpty(tags) ? new String[0] : tags.split(",");
        TagAdapter<String> arg = new TagAdapter<String>(split)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // Inflating with attachToRoot false applies the parent's layout params while
                // leaving TagFlowLayout to add the view itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                                                       .inflate(R.layout.item_company_tag, mFlTag, false);
                tv.setText(s);
                return tv;
            }
        };
        mFlTag.setAdapter(arg);
        CompanyDetailsEntity company = data.getCompany();
        companyId = company.getCompanyId();
        // A null city also drops the separator, but a null address does not. For example, city
        // Shanghai with a null address gives "Shanghai | ", and a null city with address X gives
        // "X".
        String city = company.getCompanyCity();
        if (city == null)
        {
            city = "";
        }
        else
        {
            city = city + " | ";
        }
        String address = company.getCompanyAddress();
        if (address == null)
            address = "";

        companyLogo = company.getCompanyLogo();
        ImageUtil.loadUrl(companyLogo, mIvCompanyImage);

        companyName = company.getCompanyName();
        mTvCompanyName.setText(companyName);
        mTvCompanyInfo.setText(city + address);
        // Each flag is true only when the server status is exactly 1; any other value counts as
        // incomplete and feeds the gates in onCheckJob.
        base = data.getYouCVInfoStatus() == 1;
        work = data.getYouCvWorkStatus() == 1;
        edu = data.getYouCvEduStatus() == 1;
        changJobDesc(data);

        // 稍后按身份重建菜单
        if (mMenuTimer != null)
        {
            mMenuTimer.dispose();
        }
        // The toolbar menu is rebuilt 150 ms later on the main thread, using the edit menu for
        // own-company jobs and the share menu otherwise. Disposing a pending timer first means
        // repeated fetches leave only the latest rebuild.
        mMenuTimer = Observable.timer(150, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<Long>()
                  {
                      @Override
                      public void accept(Long aLong) throws Exception
                      {
                          Menu menu = mToolbar.getMenu();
                          // Clearing first keeps items from piling up when the menu is rebuilt
                          // after every fetch.
                          menu.clear();
                          getMenuInflater().inflate(isCompany ? R.menu.job_edit : R.menu.job_share, menu);
                      }
                  });
    }

    private String companyLogo, companyName;
    private Disposable mMenuTimer;

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Share and release both share the text "company·job" with the intro, falling back to the
        // launcher icon when no logo URL is known. These fields are set only by setData.
        switch (item.getItemId())
        {
            case R.id.edit:
                startActivity(StartUtil.addJob(this, companyId, jobId));
                break;
            case R.id.share:
            case R.id.release:
                if (TextUtils.isEmpty(companyLogo))
                    EmdUtil.onShare(this, companyName + "·" + jobName, jobIntro,
                                    R.mipmap.ic_launcher, "http://app.jobs.example/h5-0.2/jobDetail.html?id=" + jobId, null);
                else
                    EmdUtil.onShare(this, companyName + "·" + jobName, jobIntro,
                                    companyLogo, "http://app.jobs.example/h5-0.2/jobDetail.html?id=" + jobId, null);
                break;
        }

        // Every item, handled or not, still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }

    private String companyId, jobIntro;

    private void changJobDesc(GrowingJobEntity data)
    {
        jobIntro = data.getJobIntro();
        mTvDesc.setText(jobIntro);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the job fields and resume flags are reloaded after returning
        // from any screen started here.
        initData();
    }

    @Override
    protected void onDestroy()
    {
        // Stops a pending menu rebuild from touching the toolbar after the activity is destroyed.
        if (mMenuTimer != null)
        {
            mMenuTimer.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_company, R.id.bt_send})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_company:
                startActivity(StartUtil.getCompany(this, companyId));
                break;
            case R.id.bt_send:
                // Without a logged-in user, it flags a reload in UserUtil and opens the login
                // screen instead of applying.
                if (UserUtil.getInstance()
                            .getUser() == null)
                {
                    UserUtil.getInstance()
                            .setReload(true);
                    startActivity(StartUtil.getLogin(this));
                    return;
                }
                onCheckJob();
                break;
        }
    }

    /**
     * The gates run in order. An incomplete base profile blocks applying, and its cancel does
     * nothing. Missing education or work only warns, and its cancel button still applies. With all
     * three complete, it applies directly.
     */
    private void onCheckJob()
    {
        // 先完善基本资料
        if (!base)
        {
            ConfirmDialog dialog = ConfirmDialog.getDialog("温馨提示", "", "您的简历基本信息未完善,请先完善,再来进行沟通",
                                                           "取消", "去完善");
            dialog.setListener(new ConfirmDialog.onConfirmListener()
            {
                @Override
                public void onConfirm()
                {
                    String id = String.valueOf(UserUtil.getInstance().getUser().getUserId());
                    startActivity(StartUtil.getUserInfo(JobDetailsActivity.this, id));
                }

                @Override
                public void onCancel()
                {

                }
            });
            dialog.show(getSupportFragmentManager(), "HINT");
            // 再完善工作或者教育经历
        }
        else if (!edu || !work)
        {
            // Picks the message naming both sections, only education, or only work, depending on
            // which flags are false.
            String msg = (!edu && !work) ? "您简历的教育经历和工作经历未完善,是否先完善简历信息" :
                    (!edu ? "您简历的教育经历未完善,是否先完善简历信息" : "您简历的工作经历未完善,是否先完善简历信息");
            ConfirmDialog dialog = ConfirmDialog.getDialog("温馨提示", "", msg, "继续申请", "去完善");
            dialog.setListener(new ConfirmDialog.onConfirmListener()
            {
                @Override
                public void onConfirm()
                {
                    String id = String.valueOf(UserUtil.getInstance().getUser().getUserId());
                    startActivity(StartUtil.getUserInfo(JobDetailsActivity.this, id));
                }

                @Override
                public void onCancel()
                {
                    onRequestJob();
                }
            });
            dialog.show(getSupportFragmentManager(), "HINT");
        }
        else
        {
            onRequestJob();
        }
    }

    /**
     * With no poster user id, it applies and shows a toast on success. Otherwise it submits the
     * application and opens the chat at once, without waiting for the response.
     */
    private void onRequestJob()
    {

        if (TextUtils.isEmpty(jobUserId))
        {
            ApiUtil.applyJob(jobId, new BaseObserver<String>(this, false)
            {
                @Override
                protected void onHandleSuccess(String s)
                {
                    ToastUtils.showShort(JobDetailsActivity.this, "申请成功,简历已投递");
                }
            });
        }
        else
        {
            ApiUtil.applyJob(jobId, new BaseEmptyObserver<String>(this, false) {});
            startActivity(StartUtil.getUserChat(this, jobUserId, jobId, true));
        }
    }
}
