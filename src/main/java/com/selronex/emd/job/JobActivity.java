/*
 * Shows the job home screen: a banner, an assessment label, a promoted-plans section and a list of
 * promoted jobs. All of them are filled from one getJobHome response, a map of JSON strings. init
 * builds the list, issues the first request, then wires the row click and pull-to-refresh, which
 * reissues the same request. setData is the only place a response is applied, and it updates each
 * section on its own.
 */
package com.selronex.emd.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.home.adapter.HomeBannerAdapter;
import com.selronex.emd.home.holder.PlanReferralHolder;
import com.selronex.emd.job.adapter.JobAdapter;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 岗位
 */

public class JobActivity extends ToolbarActivity {
    @BindView(R.id.bn_eval)
    Banner mBnEval;
    @BindView(R.id.rl_job)
    RelativeLayout mRlJob;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;


    /**
     * Adapter for the promoted jobs list. It starts empty and is filled by setData from the
     * promoteJobs entry.
     */
    private JobAdapter mJobAdapter;

    /**
     * Builds the launch intent for this screen with no extras, since all content comes from the
     * network request.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, JobActivity.class);
        return intent;
    }

    private HomeBannerAdapter mBannerAdapter;
    /**
     * Created on the first response that carries promotePlans and added to mLlRoot once. Later
     * responses only swap its list.
     */
    private PlanReferralHolder mHolder;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before initData, because the response callback writes into
        // mJobAdapter, which initView creates.
        initView();
        initData(true);
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText("岗位");

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mJobAdapter = new JobAdapter(new ArrayList<>());
        mRcList.setAdapter(mJobAdapter);
    }

    /**
     * load is true only for the first request from init and false for pull-to-refresh requests. It
     * is passed to BaseObserver along with this activity.
     */
    private void initData(boolean load) {
        ApiUtil.getJobHome(new BaseObserver<HashMap<String, String>>(this, load) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> result) {
                setData(result);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The spinner is cleared from the end-of-request hook rather than the success
                // handler, and the super call keeps BaseObserver's own end handling.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mJobAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold GrowingJobEntity items because setData fills the adapter only from
                // promoteJobs parsed as that class. The job id read here picks the detail screen.
                GrowingJobEntity entity = (GrowingJobEntity) adapter.getData().get(position);
                startActivity(StartUtil.getJobDetails(JobActivity.this, entity.getJobId()));
            }
        });

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(false);
            }
        });
    }

    /**
     * Each key holds a JSON array or text. A key that is missing or empty leaves its section as it
     * was, so a refresh without promoteJobs, for example, keeps the previous job rows.
     */
    private void setData(HashMap<String, String> result) {
        String s = result.get("banner");
        if (!TextUtils.isEmpty(s)) {
            List<BannerEntity> data = JSON.parseArray(s, BannerEntity.class);
            EmdUtil.fixmeData(this,data);
            // The banner adapter is created and the banner configured only for the first non-empty
            // banner. After that only the data is replaced, and the banner is restarted in either
            // case.
            if (mBannerAdapter == null) {
                mBannerAdapter = new HomeBannerAdapter(data);
                mBnEval.setAdapter(mBannerAdapter);
                EmdUtil.initBanner(this, mBnEval);
            } else {
                mBannerAdapter.setDatas(data);
            }
            mBnEval.start();
        }

        s = result.get("quizResult");
        // If quizResult is missing or empty, the label shows this default text; otherwise it shows
        // the quizResult text. In both cases the label is then made visible.
        String text = "开始测评";
        if (!TextUtils.isEmpty(s)) {
            text = s;
        }
        mTvRecommend.setText(text);
        mTvRecommend.setVisibility(View.VISIBLE);

        s = result.get("promotePlans");
        if (!TextUtils.isEmpty(s)) {
            List<PlanEntity> data = JSON.parseArray(s, PlanEntity.class);
            if (mHolder == null) {
                mHolder = new PlanReferralHolder(data);
                mHolder.init(mLlRoot);
                mLlRoot.addView(mHolder.getView());
            } else {
                mHolder.setList(data);
            }
        }

        s = result.get("promoteJobs");
        if (!TextUtils.isEmpty(s)) {
            List<GrowingJobEntity> data = JSON.parseArray(s, GrowingJobEntity.class);
            // setNewData replaces the whole list rather than appending to it.
            mJobAdapter.setNewData(data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job;
    }

    @OnClick(R.id.rl_job)
    public void onViewClicked() {
        // Tapping the rl_job header opens the full job list; the click is wired up in
        // JobActivity_ViewBinding.
        startActivity(StartUtil.getJobList(this));
    }
}
