/*
 * Shows a paged job list for one plan id. onInit sets up the RecyclerView with an empty
 * JobAdapter, requests page 1, and then attaches the load-more and item-click listeners. Each
 * load-more increments mPage and calls ApiUtil.getJobList with that page and the plan id.
 * Successes go to EmdUtil.setLoadMore, and failures replace mPage with what EmdUtil.loadMoreFail
 * returns.
 */
package com.selronex.emd.plan.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.job.adapter.JobAdapter;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class PlanJobHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private JobAdapter mAdapter;
    /**
     * Page last requested, starting at 1; loadMore and both callbacks read this field rather than
     * a copy.
     */
    private int mPage = 0;
    private String mPlanId;

    public PlanJobHolder(String planId) {
        mPlanId = planId;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_holder_job, parent, false);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(
                new LinearLayoutManager(mContext)
        );
        mRcList.addItemDecoration(
                new EmptyFirstItemDecoration()
        );
        mRcList.addItemDecoration(
                new EmptyLastItemDecoration()
        );

        // The adapter starts empty and is only filled through EmdUtil.setLoadMore as responses
        // arrive.
        mAdapter = new JobAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        loadMore();
        // Sets the empty view right after the first request is issued, without waiting for its
        // result.
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is incremented before the request, so the callbacks see the page just asked
            // for: after page 1, reaching the end makes mPage 2 and requests page 2.
            mPage++;
            loadMore();
        }, mRcList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the job details for the tapped entry's job id, taken from the adapter's data.
            GrowingJobEntity entity = (GrowingJobEntity) adapter.getData().get(position);
            mContext.startActivity(
                    StartUtil.getJobDetails(mContext, entity.getJobId())
            );
        });
    }

    private void loadMore() {
        ApiUtil.getJobList(
                "", "", "", "",
                mPlanId,
                mPage,
                new BaseObserver<List<GrowingJobEntity>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(List<GrowingJobEntity> entityList) {
                        // mPage is read when the response arrives, so it reflects the latest
                        // increment at that moment.
                        EmdUtil.setLoadMore(mPage, mAdapter, entityList);
                    }

                    @Override
                    public void onHandleError() {
                        super.onHandleError();
                        // The base error handling runs first, and then the page counter is
                        // replaced by the helper's result.
                        mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
                    }
                }
        );
    }
}
