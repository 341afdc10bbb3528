package com.selronex.emd.integral.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a points-centre list (ConvertHolder, HistoryHolder, MallHolder). The points centre has
 * no server side yet, so the rows are local placeholders, like the lists of IntegralActivity; each
 * page gives its adapter (the row layout) and spacing.
 */
public abstract class PlaceholderListHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    private final RecyclerView.ItemDecoration mDecoration;

    protected PlaceholderListHolder(BaseQuickAdapter<String, BaseViewHolder> adapter,
                                    RecyclerView.ItemDecoration decoration) {
        mAdapter = adapter;
        mDecoration = decoration;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, parent, false);
    }

    @Override
    protected void onInit() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(mDecoration);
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
