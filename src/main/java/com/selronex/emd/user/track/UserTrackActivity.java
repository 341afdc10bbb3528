/*
 * Lists the current user's tracks with paging and pull-to-refresh. initView sets up the list and
 * its adapter. initData fetches page mPage and hands the result to EmdUtil.setLoadMoreAndEmpty.
 * initEvent wires up three triggers: a row tap opens the details screen that StartUtil builds from
 * that row's id, contract address and title; load-more and swipe-to-refresh both end in initData.
 */
package com.selronex.emd.user.track;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.bean.TrackBean;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class UserTrackActivity extends ToolbarActivity {

    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private TrackListAdapter mAdapter;
    /**
     * One-based page for the next request. Load-more raises it by one and refresh sets it back to
     * 1, so initData always fetches whatever page these last set.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_track;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, UserTrackActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first, because initData's callback and initEvent both use mAdapter.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvTitle.setText(R.string.my_track);
        setStatusBarColor(true);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(15, 15, 0.5f, getColor(R.color.chat_line)));
        mAdapter = new TrackListAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        ApiUtil.getTrackList(mPage, new BaseObserver<List<TrackBean>>(this, false) {
            @Override
            protected void onHandleSuccess(List<TrackBean> trackBeans) {
                // Unlike the details screen's setLoadMore, this helper also receives mRcList
                // together with the page number and the batch.
                EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, trackBeans);
            }

            @Override
            protected void onEndNetwork() {
                // The spinner is stopped after the superclass's end handling. Because load-more
                // and refresh both go through initData, this covers either kind of request.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly; this list has no header row.
                TrackBean trackBean = (TrackBean) adapter.getData().get(position);
                Intent intent = StartUtil.getUserTrackDetails(UserTrackActivity.this, trackBean.getId(),
                        trackBean.getContractAddress(), trackBean.getTitle());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so initData fetches the next page.
                mPage += 1;
                initData();
            }
        }, mRcList);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes initData fetch the first page again.
                mPage = 1;
                initData();
            }
        });
    }
}
