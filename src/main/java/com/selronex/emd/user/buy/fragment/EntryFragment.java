/*
 * Shows a paged, pull-to-refresh list of the user's wiki entries, fetched with
 * ApiUtil.getMyWikiEntryList into an EntryAdapter. Refresh sets mPage to 1 and load-more
 * increments it, and both then call initData. On success, setData replaces the list on page 1 and
 * appends on later pages. init must run initView first, because mAdapter has to exist before the
 * request callbacks and listeners touch it. Tapping a row opens the entry screen for that row's
 * word id.
 */
package com.selronex.emd.user.buy.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.fragment.adapter.EntryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EntryFragment extends BaseFragment {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Page number of the latest request, starting at 1; setData reads it to decide between
     * replacing and appending.
     */
    private int mPage = 1;
    private EntryAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = new EntryAdapter(new ArrayList<>(), true);
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
        mAdapter.setEnableLoadMore(true);
    }

    private void initData() {
        // The result arrives asynchronously, so setData sees mPage as it is when the response
        // comes in.
        ApiUtil.getMyWikiEntryList(mPage, new BaseObserver<List<WikiHotEntity>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(List<WikiHotEntity> wikiContentHotList) {
                setData(wikiContentHotList);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // After a failure, mPage is replaced with EmdUtil.loadMoreFail's result for the
                // current page and adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Ends the refresh spinner once the request is over.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<WikiHotEntity> options) {
        // A first load or refresh replaces all rows with the response as given.
        if (mPage == 1) {
            mAdapter.setNewData(options);
        } else {
            // An empty or null later page ends load-more, so no further page is requested.
            if (options == null || options.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(options);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                // Load-more is enabled again so scrolling to the end can fetch the next page.
                mAdapter.setEnableLoadMore(true);
            }
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on this adapter's rows being WikiHotEntity items.
                WikiHotEntity item = (WikiHotEntity) adapter.getData().get(position);
                startActivity(StartUtil.getEntry(getActivity(), item.getWordId()));
            }
        });
        // 上拉加载更多
        mAdapter.setOnLoadMoreListener(
                new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        //加载更多
                        mPage++;
                        // For example, with pages 1 and 2 shown, reaching the bottom sets mPage to
                        // 3 and fetches page 3.
                        initData();
                    }
                }, mRcList);
        // 下拉刷新
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the response replaces the list rather than being appended.
                mPage = 1;
                initData();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.item_refresh_list;
    }
}
