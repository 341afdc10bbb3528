package com.selronex.emd.integral.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.integral.adapter.ConvertAdapter;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of 累计收益 (分红纪录 / 提现记录). The points centre has no server side yet, so the rows
 * are local placeholders, like the lists of IntegralActivity.
 */
public class ConvertHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private ConvertAdapter mAdapter;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, parent, false);
    }

    @Override
    protected void onInit() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyItemDecoration(1));
        mAdapter = new ConvertAdapter(new ArrayList<String>());
        mRcList.setAdapter(mAdapter);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    /**
     * Eight placeholder rows, each drawn by the adapter's layout.
     */
    private void loadData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            list.add("");
        }
        mAdapter.setNewData(list);
        mSwRefresh.setRefreshing(false);
    }
}
