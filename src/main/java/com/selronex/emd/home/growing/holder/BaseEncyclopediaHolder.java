/*
 * Shows a paged, pull-to-refresh list of encyclopedia word groups fetched from
 * ApiUtil.getEncyclopediaList with 1 as its first argument. Each group is rendered by
 * BaseEncyclopediaListAdapter, which handles its own cell clicks, so this holder registers no
 * item-click listener. mPage is shared state: refresh resets it to 1, load-more increments it, and
 * a failed request replaces it with EmdUtil.loadMoreFail's result. Responses for a page other than
 * the current mPage are dropped.
 */
package com.selronex.emd.home.growing.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.growing.adapter.BaseEncyclopediaListAdapter;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseEncyclopediaHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private BaseEncyclopediaListAdapter mAdapter;
    /**
     * This is the page most recently requested, and it is the value the request callbacks are
     * checked against.
     */
    private int mPage = 1;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, null);
    }

    @Override
    protected void onInit() {
        // initView creates mAdapter, so it must come before initEvent attaches the load-more
        // listener to it.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());

        mAdapter = new BaseEncyclopediaListAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        loadData();
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes any load-more response still in flight mismatch and be
                // ignored.
                mPage = 1;
                loadData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                loadData();
            }
        }, mRcList);
    }

    private void loadData() {
        // The captured page number is compared with mPage on success. A response for page 2 that
        // arrives after a refresh reset mPage to 1 is dropped.
        final int page = mPage;
        ApiUtil.getEncyclopediaList(
                1, mPage,
                new BaseObserver<Map<String, List<BaseEncyclopediaEntity>>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(Map<String, List<BaseEncyclopediaEntity>> map) {
                        if (page != mPage) {
                            return;
                        }
                        setData(map);
                    }

                    @Override
                    public void onHandleError() {
                        super.onHandleError();
                        mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        // The refresh spinner stops when the network call ends.
                        mSwRefresh.setRefreshing(false);
                    }
                }
        );
    }

    private void setData(Map<String, List<BaseEncyclopediaEntity>> map) {
        // Unlike the article and industry holders, this one pages the whole list of groups under
        // "wiki" rather than the contents of the first group.
        List<BaseEncyclopediaEntity> data = map.get("wiki");

        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }
}
