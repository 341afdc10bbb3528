/*
 * Shows a list of companies and opens a company's page when one is tapped. With no plan id in the
 * intent, it pages through a general company list: mPage goes up on each load-more request and is
 * rolled back when that page fails. With a plan id, it loads that plan's companies, and every
 * response replaces the list. init sets up the views, loads page 1 and then attaches listeners;
 * pull-to-refresh starts again from page 1.
 */
package com.selronex.emd.wiki.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.adapter.CompanyListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompanyListActivity extends PaddingToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Opens the general list: without the extra, mPlanId stays null and paging is used.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CompanyListActivity.class);
    }

    public static Intent getIntent(Context context, String planId) {
        Intent intent = new Intent(context, CompanyListActivity.class);
        // The plan id travels under the "KEY1" extra, which initView reads back.
        intent.putExtra("KEY1", planId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first because initData and initEvent both use mAdapter, which initView
        // creates.
        initView();
        initData();
        initEvent();
    }

    private CompanyListAdapter mAdapter;

    /**
     * The 1-based number of the most recently requested page.
     */
    private int mPage;
    private String mPlanId;

    private void initView() {
        mPlanId = getIntent().getStringExtra("KEY1");
        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        // The title depends on whether a plan id was supplied.
        mTvTitle.setText(TextUtils.isEmpty(mPlanId) ? R.string.enterprise_project : R.string.company);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(65, 15, 0.5f, getResources().getColor(R.color.home_hot_line)));
        // The adapter is not attached to mRcList here; setData attaches it when the first response
        // arrives.
        mAdapter = new CompanyListAdapter(new ArrayList<>());
    }

    private void initData() {
        // Resetting to 1 makes the next response replace the list in setData rather than append to
        // it.
        mPage = 1;
        loadMore();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, which holds HomeCompanyEntity
                // items.
                HomeCompanyEntity entity = (HomeCompanyEntity) adapter.getData().get(position);
                startActivity(StartUtil.getCompany(CompanyListActivity.this, entity.getCompanyId()));
            }
        });

        // a plan's company list is loaded in one page, so paging only applies without a plan
        if (TextUtils.isEmpty(mPlanId)) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Incremented before the request is sent. If the request fails, onEndNetwork
                    // rolls it back so a retry asks for the same page: for example, if page 3
                    // fails, mPage returns to 2 and the next request asks for page 3 again.
                    mPage++;
                    loadMore();
                }
            }, mRcList);
        }
        // Refresh reuses initData, so the list restarts from page 1.
        mSwRefresh.setOnRefreshListener(this::initData);
    }

    private void setData(List<HomeCompanyEntity> data) {
        // With a plan id, every response replaces the list, whatever mPage is.
        if (!TextUtils.isEmpty(mPlanId)) {
            mAdapter.setNewData(data);
        } else if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            // A null or empty page after the first marks loading as finished, so no further page
            // is requested.
            if (data == null || data.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                // Re-enabling load-more after completing lets the next scroll to the end trigger
                // another request.
                mAdapter.setEnableLoadMore(true);
            }
        }
        // Only the first response attaches the adapter and the empty view; later responses only
        // update the data.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            EmdUtil.setEmptyView(mAdapter, mRcList);
        }
    }

    private void loadMore() {
        if (TextUtils.isEmpty(mPlanId)) {
            ApiUtil.getWikiList(3, mPage, new BaseObserver<Map<String, String>>(this, false) {
                // Set only after onHandleSuccess has finished; onEndNetwork reads it to tell a
                // successful request from a failed one.
                private boolean mSucceeded;

                @Override
                protected void onHandleSuccess(Map<String, String> data) {
                    // The company list arrives as a JSON string under the "companys" key and is
                    // parsed into HomeCompanyEntity objects.
                    List<HomeCompanyEntity> list = JSON.parseArray(data.get("companys"), HomeCompanyEntity.class);
                    setData(list);
                    mSucceeded = true;
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    mSwRefresh.setRefreshing(false);
                    // On page 1 there is nothing to roll back. After a later page fails, mPage is
                    // decremented and the adapter shows its load-more failure state.
                    if (!mSucceeded && mPage > 1) {
                        mPage--;
                        mAdapter.loadMoreFail();
                    }
                }
            });
        } else {
            // mPage is always 1 here, because the load-more listener that increments it is
            // registered only when there is no plan id.
            ApiUtil.getPlanCompanyList(mPlanId, mPage, new BaseObserver<List<HomeCompanyEntity>>(this, false) {
                @Override
                protected void onHandleSuccess(List<HomeCompanyEntity> data) {
                    setData(data);
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    // Stops the refresh indicator whether or not the request succeeded.
                    mSwRefresh.setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected int backIcon() {
        return 2;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

}
