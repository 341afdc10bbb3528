/*
 * Drives a paged news list inside one item of a RecyclerView home screen. The first page comes
 * from the item's JSON string, parsed into HomeInfoEntity objects; later pages are fetched through
 * ApiUtil.getNewsInfo when the adapter asks for more. mPage is the shared state:
 * onLoadMoreRequested raises it before loadMore runs, setData reads it to choose between replacing
 * and appending, and a failed request gives it to EmdUtil.loadMoreFail, which returns the new
 * value. Tapping a row opens the news detail for that row's info id.
 */
package com.selronex.emd.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.home.bean.HomeViewPagerEntity;
import com.selronex.emd.home.holder.adapter.NewsAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsHolder {

    private BaseViewHolder mHelper;
    private RecyclerView mRcList;
    private NewsAdapter mAdapter;
    private HomeViewPagerEntity mItem;
    /**
     * Page counter starting at 1; while it is 1, setData replaces the adapter's list instead of
     * appending to it.
     */
    private int mPage;

    public HomeNewsHolder(BaseViewHolder helper, HomeViewPagerEntity item) {
        mHelper = helper;
        mItem = item;
        initView();
        initData();
        initEvent();
    }

    /**
     * mPage must be reset to 1 before initData, or the new item's data would be appended to the
     * old item's rows instead of replacing them.
     */
    public void setItem(HomeViewPagerEntity item) {
        mItem = item;
        mPage = 1;
        initData();
    }

    private void initView() {
        mRcList = mHelper.getView(R.id.rc_list);
        mAdapter = new NewsAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mHelper.itemView.getContext()));
        mRcList.setAdapter(mAdapter);
        mPage = 1;
    }

    private void initData() {
        setData(JSON.parseArray(mItem.getData(), HomeInfoEntity.class));
    }

    private void loadMore() {
        Context context = mHelper.itemView.getContext();
        ApiUtil.getNewsInfo(1, mPage, new BaseObserver<List<HomeInfoEntity>>(context, false) {

            @Override
            protected void onHandleSuccess(List<HomeInfoEntity> homeInfoEntities) {
                HomeNewsHolder.this.setData(homeInfoEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The page was already raised before the request, so its new value is left to
                // loadMoreFail instead of keeping the page that failed.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    /**
     * Worked cases: with mPage 1 the list replaces all rows; with mPage 3 and ten results the rows
     * are appended and loading more is turned back on; with mPage 3 and a null or empty result
     * loadMoreEnd is called, which marks the list as having no further pages.
     */
    private void setData(List<HomeInfoEntity> homeInfoEntities) {
        if (mPage == 1) {
            mAdapter.setNewData(homeInfoEntities);
        } else if (homeInfoEntities != null && homeInfoEntities.size() != 0) {
            mAdapter.addData(homeInfoEntities);
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Context context = mHelper.itemView.getContext();
                HomeInfoEntity entity = mAdapter.getData().get(position);
                context.startActivity(StartUtil.getPolicyNews(context, entity.getInfoId()));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so loadMore asks for the following page; after the
                // first page the value becomes 2.
                mPage++;
                loadMore();
            }
        }, mRcList);
    }
}
