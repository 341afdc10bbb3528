/*
 * Shows the followed wiki companies for one path in a pull-to-refresh list and opens a company's
 * page when a row is tapped. onInit builds the list, starts the request and wires the listeners.
 * Each successful response is parsed as a JSON array and replaces the adapter's data. The adapter
 * is attached to the RecyclerView only on the first successful load, and every pull repeats the
 * same request.
 */
package com.selronex.emd.user.follow.holder;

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
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.adapter.CompanyListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private CompanyListAdapter mAdapter;
    /**
     * Set once in the constructor and passed unchanged to every list request, including the ones
     * started by pull-to-refresh.
     */
    private String mPath;

    public CompanyHolder(String path) {
        mPath = path;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_refresh_list, parent, false);
    }

    @Override
    protected void onInit() {
        // initView must run before initEvent, which registers listeners on mAdapter and would
        // otherwise find it null.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(65, 15, 0.5f,
                mContext.getResources().getColor(R.color.home_hot_line)));
        // The adapter starts with an empty list but is not attached here; setData attaches it
        // after the first successful response.
        mAdapter = new CompanyListAdapter(new ArrayList<>());
    }

    private void initData() {
        ApiUtil.getFollowWikiList(mPath, new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleSuccess(String s) {
                // The body arrives as a raw string and is parsed here into company entities.
                List<HomeCompanyEntity> array = JSON.parseArray(s, HomeCompanyEntity.class);
                setData(array);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the spinner that a pull turned on, so it does not keep spinning once the
                // request has finished.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCompanyEntity company = (HomeCompanyEntity) adapter.getData().get(position);
                // position indexes the adapter's current data, so the tapped row is the one shown
                // after the latest setNewData; startActivity takes the Intent that getCompany
                // builds from the company id.
                mContext.startActivity(StartUtil.getCompany(mContext, company.getCompanyId()));
            }
        });
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void setData(List<HomeCompanyEntity> list) {
        mAdapter.setNewData(list);
        // Only the first successful load attaches the adapter and its empty view; later refreshes
        // just swap the data. Until that first load the RecyclerView has no adapter and shows
        // nothing.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            EmdUtil.setEmptyView(mAdapter, mRcList);
        }
    }
}
