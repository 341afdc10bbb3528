/*
 * Shows a paged, pull-to-refresh list of the user's wiki contents, fetched with
 * ApiUtil.getMyWikiContentList. mPage is the shared state: refresh resets it to 1 and load-more
 * increments it, and both then rerun initData. On success, initData hands the result to setData,
 * which replaces the list on page 1 and appends on later pages. initView must run first because it
 * creates mAdapter, which the request callbacks and initEvent's listeners use. Tapping a row opens
 * the content screen for that row's content id.
 */
package com.selronex.emd.user.buy.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.entry.EntryItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EntryContentFragment extends BaseFragment {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    private EntryContentAdapter mAdapter;

    /**
     * Page number of the latest request, starting at 1; setData reads it to choose between
     * replacing and appending.
     */
    private int mPage = 1;

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EntryItemDecoration(20, 0.5f, getResources().getColor(R.color.line)));
        mAdapter = new EntryContentAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
        mAdapter.setEnableLoadMore(true);
    }

    private void initData() {
        // The request is sent for the current mPage. The callbacks run later and read mPage as it
        // is when the response arrives.
        ApiUtil.getMyWikiContentList(mPage, new BaseObserver<List<WiKiContentEntity>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(List<WiKiContentEntity> wiKiContentEntities) {
                setData(wiKiContentEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // After a failure, mPage takes whatever EmdUtil.loadMoreFail returns for the
                // current page and adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the pull-to-refresh indicator once the request has ended.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list; the cast holds because
                // EntryContentAdapter holds only WiKiContentEntity items.
                WiKiContentEntity item = (WiKiContentEntity) adapter.getData().get(position);
                startActivity(StartUtil.getEntryContent(getActivity(), item.getContentId()));
            }
        });
        // 上拉加载更多
        mAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        //加载更多
                        mPage++;
                        // For example, after page 1 has loaded, one load-more request sets mPage
                        // to 2 and fetches page 2.
                        initData();
                    }
                }, mRcList);
        // 下拉刷新
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes setData replace the whole list instead of appending.
                mPage = 1;
                initData();
            }
        });
    }

    private void setData(List<WiKiContentEntity> options) {
        // Page 1, from the first load or a refresh, replaces the adapter's data with options as
        // given.
        if (mPage == 1) {
            mAdapter.setNewData(options);
        } else {
            // On later pages, a null or empty result marks the end of loading, so the adapter
            // stops asking for more.
            if (options == null || options.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(options);
                mAdapter.notifyDataSetChanged();
                // Finishes the current load-more and enables it again, so the next scroll to the
                // bottom can request page mPage + 1.
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_refresh_list;
    }
}
