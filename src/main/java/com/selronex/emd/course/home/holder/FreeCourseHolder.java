/*
 * Shows a pull-to-refresh, paged list of free plans and opens the detail screen for a tapped one.
 * onInit builds the list, requests page 1, and then wires up load-more, item taps and refresh.
 * Every request goes through loadData, whose callbacks hand results to EmdUtil helpers along with
 * the shared mPage counter. Load-more raises that counter by one and refresh resets it to 1.
 */
package com.selronex.emd.course.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.adapter.FreeCourseAdapter;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class FreeCourseHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Page number of the latest request, starting at 1. The error callback overwrites it with
     * whatever EmdUtil.loadMoreFail returns.
     */
    private int mPage = 1;
    private FreeCourseAdapter mAdapter;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, parent, false);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = new FreeCourseAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        loadData(mPage);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(() -> {
            // The counter is raised before the call, so the first load-more after the initial load
            // asks for page 2.
            mPage++;
            loadData(mPage);
        }, mRcList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are cast to PlanEntity, so the adapter must hold only plans. getId is passed
            // unchanged to build the detail intent.
            PlanEntity entity = (PlanEntity) adapter.getData().get(position);
            mContext.startActivity(StartUtil.getPlanDetails(mContext, entity.getId()));
        });
        mSwRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            loadData(mPage);
        });
    }

    private void loadData(int page) {
        ApiUtil.getFreeCourseList(page, new BaseObserver<List<PlanEntity>>(mContext, false) {

            @Override
            protected void onHandleSuccess(List<PlanEntity> planLists) {
                setData(planLists);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // After a failure the page becomes the result of EmdUtil.loadMoreFail, which
                // receives the page that failed and the adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The spinner started by a pull-to-refresh is turned off here, not in the success
                // or error callback.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<PlanEntity> planLists) {
        // The field mPage is passed rather than loadData's page argument, so the helper sees the
        // counter as it stands when the reply arrives.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, planLists);
    }
}
