package com.selronex.emd.home.growing;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.home.adapter.HomeBannerAdapter;
import com.selronex.emd.home.holder.HomeJobHolder;
import com.selronex.emd.home.holder.HomeProjectHolder;
import com.selronex.emd.home.holder.HomeTypeHolder;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机会 page of the grow tab (plan/index3.do): a banner, the four wiki entries (链技术, 产业政策, 链企业,
 * 智库) with the unread policy count, then the latest jobs and the latest projects, each with a
 * "查看更多" link. Pull to refresh reloads the page.
 */
public class OldGrowingFragment extends BaseFragment {

    private SwipeRefreshLayout mSwRefresh;
    private Banner mBanner;
    private LinearLayout mLlRoot;
    private LinearLayout mLlJob;
    private LinearLayout mLlProject;

    private HomeBannerAdapter mBannerAdapter;
    private HomeTypeHolder mTypeHolder;
    private HomeJobHolder mJobHolder;
    private HomeProjectHolder mProjectHolder;

    @Override
    protected int getLayout() {
        return R.layout.fragment_old_growing;
    }

    @Override
    protected void init() {
        super.init();
        // No ViewBinding class is generated for this fragment, so the views are looked up here.
        View view = getView();
        mSwRefresh = view.findViewById(R.id.sw_refresh);
        mBanner = view.findViewById(R.id.banner);
        mLlRoot = view.findViewById(R.id.ll_root);
        mLlJob = view.findViewById(R.id.ll_job);
        mLlProject = view.findViewById(R.id.ll_project);
        // The jobs header opens the career page (测评 and recommended plans and jobs).
        view.findViewById(R.id.rl_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(StartUtil.getJob(getActivity()));
            }
        });

        // The entries show before the first answer, without a count, under the banner.
        mTypeHolder = new HomeTypeHolder("0");
        mTypeHolder.init(mLlRoot);
        mLlRoot.addView(mTypeHolder.getView(), mLlRoot.indexOfChild(mBanner) + 1);

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(false);
            }
        });
        loadData(true);
    }

    private void loadData(boolean dialog) {
        ApiUtil.getGrowing(new BaseObserver<HashMap<String, String>>(getActivity(), dialog) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> map) {
                setData(map);
            }

            @Override
            protected void onEndNetwork() {
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    /**
     * Keys: banners [BannerEntity], jobs [GrowingJobEntity], projects [ProjectEntity], and the
     * optional policyNum (unread policies) for the 产业政策 badge. A section without items is
     * hidden.
     */
    private void setData(HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        mTypeHolder.setMsg(toCount(map.get("policyNum")));

        List<BannerEntity> banners = JSON.parseArray(map.get("banners"), BannerEntity.class);
        if (banners == null) {
            banners = new ArrayList<>();
        }
        EmdUtil.fixmeData(getActivity(), banners);
        if (banners.isEmpty()) {
            mBanner.stop();
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            // The banner is set up once; a reload only swaps its pages.
            if (mBannerAdapter == null) {
                mBannerAdapter = new HomeBannerAdapter(banners);
                mBanner.setAdapter(mBannerAdapter);
                EmdUtil.initBanner(getActivity(), mBanner);
            } else {
                mBannerAdapter.setDatas(banners);
            }
            mBanner.start();
        }

        List<GrowingJobEntity> jobs = JSON.parseArray(map.get("jobs"), GrowingJobEntity.class);
        if (jobs == null) {
            jobs = new ArrayList<>();
        }
        // The job and project holders take their list when built, so a reload builds them again.
        if (mJobHolder != null) {
            mLlJob.removeView(mJobHolder.getView());
        }
        mJobHolder = new HomeJobHolder(jobs);
        mJobHolder.init(mLlJob);
        mLlJob.addView(mJobHolder.getView());
        mLlJob.setVisibility(jobs.isEmpty() ? View.GONE : View.VISIBLE);

        List<ProjectEntity> projects = JSON.parseArray(map.get("projects"), ProjectEntity.class);
        if (projects == null) {
            projects = new ArrayList<>();
        }
        if (mProjectHolder != null) {
            mLlProject.removeView(mProjectHolder.getView());
        }
        mProjectHolder = new HomeProjectHolder(projects);
        mProjectHolder.init(mLlProject);
        mLlProject.addView(mProjectHolder.getView());
        mLlProject.setVisibility(projects.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The banner plays only while the page is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mBannerAdapter != null) {
            if (hidden) {
                mBanner.stop();
            } else {
                mBanner.start();
            }
        }
    }

    /**
     * HomeTypeHolder parses its count, so anything but a whole number counts as 0.
     */
    private static String toCount(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        try {
            return String.valueOf(Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
