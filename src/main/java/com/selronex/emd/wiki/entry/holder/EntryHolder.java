/*
 * Shows a swipe-refreshable list of WikiHotEntity rows from one of two sources, chosen by the
 * constructor used: a paged entry list for the PoiEntity's tag id, or one unpaged follow list for
 * a path string. onInit sets up the list, requests page 1, then wires refresh and item clicks, and
 * adds load-more only in the tag mode. Both requests pass their rows to setData, which reads mPage
 * to decide between replacing and appending, and both stop the refresh spinner when the request
 * ends.
 */
package com.selronex.emd.wiki.entry.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class EntryHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Next page to request: set to 1 on init and refresh, raised by load-more, and read by setData
     * to choose between replacing and appending.
     */
    private int mPage;
    private EntryAdapter mAdapter;
    /**
     * Only the PoiEntity constructor sets this, and loadData reads its tag id whenever mPath is
     * empty.
     */
    private PoiEntity mEntity;
    /**
     * A non-empty path switches the holder to the unpaged follow-list request, which has no
     * load-more.
     */
    private String mPath;

    public EntryHolder(PoiEntity entity) {
        mEntity = entity;
    }

    public EntryHolder(String byPath) {
        mPath = byPath;
    }

    @Override
    protected View onFindView(ViewGroup container) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_refresh_list, container, false);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MarginLineDecoration(65, 15, 0.5f, mContext.getResources().getColor(R.color.home_hot_line)));
        mAdapter = new EntryAdapter(new ArrayList<>());
    }

    private void initData() {
        mPage = 1;
        loadData();
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The visible rows are emptied before initData sets mPage back to 1 and reloads,
                // and the result of that reload then replaces the data.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WikiHotEntity item = (WikiHotEntity) adapter.getData().get(position);
                mContext.startActivity(StartUtil.getEntry(mContext, item.getWordId()));
            }
        });
        // Load-more is only registered in the tag mode, because the path request takes no page and
        // mPage stays 1 there.
        if (TextUtils.isEmpty(mPath)) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPage++;
                    loadData();
                }
            }, mRcList);
        }
    }

    private void loadData() {
        if (TextUtils.isEmpty(mPath)) {
            ApiUtil.getEntryList(String.valueOf(mEntity.getTagId()), mPage, new BaseObserver<List<WikiHotEntity>>(mContext, false) {
                @Override
                protected void onHandleSuccess(List<WikiHotEntity> wikiHotEntities) {
                    setData(wikiHotEntities);
                }

                @Override
                public void onHandleError() {
                    super.onHandleError();
                    // On failure mPage takes whatever EmdUtil.loadMoreFail returns for the current
                    // page and adapter.
                    mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    mSwRefresh.setRefreshing(false);
                }
            });
        } else {
            ApiUtil.getFollowWikiList(mPath, new BaseObserver<String>(mContext, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    // The path request yields raw JSON, which is parsed here into rows; mPage is
                    // still 1, so setData replaces the list.
                    List<WikiHotEntity> wikiHotEntities = JSON.parseArray(s, WikiHotEntity.class);
                    setData(wikiHotEntities);
                }

                @Override
                protected void onEndNetwork() {
                    super.onEndNetwork();
                    mSwRefresh.setRefreshing(false);
                }
            });
        }
    }

    private void setData(List<WikiHotEntity> data) {
        if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            // A null or empty later page ends load-more; for example, page 3 returning no rows
            // calls loadMoreEnd and leaves the list unchanged.
            if (data == null || data.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
        // The adapter is attached on the first response rather than in initView, so the empty view
        // from EmdUtil only appears once a result, even an empty one, has arrived.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            EmdUtil.setEmptyView(mAdapter, mRcList);
        }
    }
}
