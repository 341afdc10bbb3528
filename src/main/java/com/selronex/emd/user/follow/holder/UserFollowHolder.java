/*
 * Lists the users being followed in a pull-to-refresh list and opens a user's page on tap. Unlike
 * the company and mentor lists, the adapter and its empty view are attached at once in initView.
 * The request also delivers parsed entities rather than a JSON string, so each success only
 * replaces the adapter's data.
 */
package com.selronex.emd.user.follow.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.user.follow.adapter.FollowerAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserFollowHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Created and attached in initView; initEvent and the response callback both depend on it, so
     * initView must run first.
     */
    private FollowerAdapter mAdapter;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_refresh_list, parent, false);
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
        mRcList.addItemDecoration(new EmptyItemDecoration(12));
        // Because the adapter is attached here with an empty list, the RecyclerView is bound
        // before any request is sent.
        mAdapter = new FollowerAdapter(new ArrayList<OtherEntity>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        ApiUtil.getFollowUserList(new BaseObserver<List<OtherEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<OtherEntity> list) {
                // Replaces the whole list. Runs from onInit and from pull-to-refresh.
                mAdapter.setNewData(list);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the pull spinner once the request has finished.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data as last set by a response.
                OtherEntity other = (OtherEntity) adapter.getData().get(position);
                // Opens the other user's page by that user's id.
                mContext.startActivity(StartUtil.getOtherUser(mContext, other.getUserId()));
            }
        });
    }
}
