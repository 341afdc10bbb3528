/*
 * Shows a paged news list with pull-to-refresh inside a list item's views, using request type 1 of
 * ApiUtil.getNewsInfo. The constructor binds the views and adapter, loads page 1, then wires the
 * listeners, and the later steps rely on that order. mPage is the state they share: a refresh sets
 * it to 1, a load-more adds one, and a failed request replaces it with what EmdUtil.loadMoreFail
 * returns. Tapping a row opens the intent that StartUtil.getPolicyNews builds from that entry's
 * id.
 */
package com.selronex.emd.wiki.policy.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronex.emd.R;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.home.holder.adapter.NewsAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WikiNewsHolder {

    /**
     * The wrapped item holder; its itemView context is given to every network observer and is used
     * to start activities.
     */
    private BaseViewHolder mHelper;
    private SwipeRefreshLayout mSwRefresh;
    private RecyclerView mRcList;
    private NewsAdapter mAdapter;

    /**
     * The 1-based page number sent with each request.
     */
    private int mPage;


    public WikiNewsHolder(BaseViewHolder holder) {
        mHelper = holder;

        // initView must run first, because initData and initEvent both use mAdapter and
        // mSwRefresh, which it creates.
        initView();

        initData();

        initEvent();
    }

    private void initView() {
        mSwRefresh = mHelper.getView(R.id.sw_refresh);
        mRcList = mHelper.getView(R.id.rc_list);

        mAdapter = new NewsAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mHelper.itemView.getContext()));
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        loadMore();
    }

    /**
     * Lets the owner reload from page 1 by the same path the swipe gesture uses.
     */
    public void onRefresh() {
        initData();
    }

    private void loadMore() {
        // type 1: news
        ApiUtil.getNewsInfo(1, mPage, new BaseObserver<List<HomeInfoEntity>>(mHelper.itemView.getContext(), false) {
            @Override
            protected void onHandleSuccess(List<HomeInfoEntity> entities) {
                setData(entities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The helper's return value becomes the page number, so the next load-more adds
                // one to whatever it returns.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The refresh spinner is cleared in the observer's end hook, not in the success
                // handler.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<HomeInfoEntity> data) {
        // Display is left wholly to the shared helper, which gets the current page together with
        // the new entries.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Context context = mHelper.itemView.getContext();
                // position indexes the adapter's current data, and only the entry's id is passed
                // on.
                HomeInfoEntity entity = mAdapter.getData().get(position);
                context.startActivity(StartUtil.getPolicyNews(context, entity.getInfoId()));
            }
        });

        // The listener is bound to mRcList, so load-more requests come from this list's scrolling.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent; the request's observer rolls it
                // back if the request fails.
                mPage++;
                loadMore();
            }
        }, mRcList);

        // The swipe gesture and the public onRefresh both lead to initData.
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                WikiNewsHolder.this.onRefresh();
            }
        });
    }
}
