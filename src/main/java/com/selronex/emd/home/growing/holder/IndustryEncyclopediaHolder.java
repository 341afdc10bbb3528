/*
 * Shows a paged, pull-to-refresh, two-column grid of industry entries fetched from
 * ApiUtil.getEncyclopediaList with 2 as its first argument, and lets the user toggle collection of
 * each entry. onInit builds the grid, requests page 1, and then wires refresh, load-more, star
 * clicks and item clicks. mPage is shared by these paths: refresh resets it to 1, load-more
 * increments it, and a failure replaces it with EmdUtil.loadMoreFail's result. Stale-page
 * responses are dropped. Tapping a star sends the opposite collect state to
 * ApiUtil.onCollectEntry, and the bean and its row change only after the server succeeds.
 */
package com.selronex.emd.home.growing.holder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.growing.adapter.IndustryEncyclopediaItemAdapter;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.GridDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndustryEncyclopediaHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private IndustryEncyclopediaItemAdapter mAdapter;
    /**
     * This is the page most recently requested, and responses for any other page are ignored.
     */
    private int mPage = 1;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, null);
    }

    @Override
    protected void onInit() {
        // initView must come first, because the listeners set in initEvent are attached to the
        // mAdapter it creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        // GridDecoration is given the same two first values here, while the nested grid in
        // BaseEncyclopediaListAdapter uses 5 and 7.5.
        mRcList.addItemDecoration(new GridDecoration(7.5F, 7.5F, 15.0F));

        mAdapter = new IndustryEncyclopediaItemAdapter(new ArrayList<>());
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
                // Restarting at page 1 also makes any pending load-more response mismatch and be
                // dropped.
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

        // Child clicks come only from the star view that IndustryEncyclopediaItemAdapter
        // registers, so every child click is treated as a collect toggle.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onCollect(mAdapter.getData().get(position));
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseEncyclopediaEntity.ContentBean bean = mAdapter.getData().get(position);
                Intent intent = StartUtil.getEntryContent(mContext, bean.getContentId());
                StartUtil.startActivity(mContext, intent);
            }
        });
    }

    private void loadData() {
        // The captured page is checked on success. For example, a page 4 result arriving after a
        // refresh set mPage to 1 is discarded.
        final int page = mPage;
        ApiUtil.getEncyclopediaList(
                2, mPage,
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
                        mSwRefresh.setRefreshing(false);
                    }
                }
        );
    }

    private void setData(Map<String, List<BaseEncyclopediaEntity>> map) {
        // Only the contents of the first group under "wiki" become grid items. A missing or empty
        // list gives an empty content list for this page.
        List<BaseEncyclopediaEntity> temp = map.get("wiki");
        List<BaseEncyclopediaEntity.ContentBean> data = EmdUtil.isEmpty(temp)
                ? new ArrayList<>() : temp.get(0).getContentList();
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }

    private void onCollect(BaseEncyclopediaEntity.ContentBean bean) {
        // The requested state is the inverse of the current one. For example, a collected entry
        // sends false.
        final boolean collect = !bean.isYouCollect();
        ApiUtil.onCollectEntry(bean.getContentId(), collect,
                new BaseObserver<String>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String datas) {
                        // The state is changed only on success, so a failed request leaves the
                        // star as it was.
                        bean.setYouCollect(collect);
                        // The position is looked up when the response arrives rather than captured
                        // at the click, since the list may have been refreshed or extended while
                        // the request ran.
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                    }
                });
    }
}
