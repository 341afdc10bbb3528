/*
 * Shows a paged, pull-to-refresh list of article contents fetched from ApiUtil.getEncyclopediaList
 * with 3 as its first argument. onInit builds the list, requests page 1, and then wires the
 * refresh, load-more and item-click listeners. mPage is the state they share: refresh resets it to
 * 1, load-more increments it, and a failed request replaces it with what EmdUtil.loadMoreFail
 * returns. A response is applied only while its page still matches mPage. Tapping a row opens the
 * entry content screen for that content id.
 */
package com.selronex.emd.home.growing.holder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.growing.adapter.ArticleEncyclopediaItemAdapter;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleEncyclopediaHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private ArticleEncyclopediaItemAdapter mAdapter;
    /**
     * This is the page most recently requested, and responses are compared against it to decide
     * whether they still apply.
     */
    private int mPage = 1;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, null);
    }

    @Override
    protected void onInit() {
        // initView must run first, because initData and initEvent both use the mAdapter it
        // creates, and setting the load-more listener on a null adapter would throw.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());

        mAdapter = new ArticleEncyclopediaItemAdapter(new ArrayList<>());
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
                // Resetting to page 1 also makes any load-more response still in flight mismatch
                // and be dropped.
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
        // This captures the page the request is for. For example, if a refresh resets mPage to 1
        // while a page 3 request is pending, the page 3 result is ignored when it arrives.
        final int page = mPage;
        ApiUtil.getEncyclopediaList(
                3, mPage,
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
                        // The refresh spinner is stopped once the network call ends, whichever way
                        // the request went.
                        mSwRefresh.setRefreshing(false);
                    }
                }
        );
    }

    private void setData(Map<String, List<BaseEncyclopediaEntity>> map) {
        // Only the first group under the "wiki" key supplies rows. A missing or empty list yields
        // an empty content list, which EmdUtil.setLoadMoreAndEmpty handles for the current page.
        List<BaseEncyclopediaEntity> temp = map.get("wiki");
        List<BaseEncyclopediaEntity.ContentBean> data = EmdUtil.isEmpty(temp)
                ? new ArrayList<>() : temp.get(0).getContentList();
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }
}
