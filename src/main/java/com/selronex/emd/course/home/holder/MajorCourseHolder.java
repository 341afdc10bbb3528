/*
 * Shows a pull-to-refresh, two-column grid of major courses, paged from the server, and routes a
 * tapped item to one of two detail screens. onInit builds the grid, requests page 1, and then
 * wires up load-more, item taps and refresh, all of which share the mPage counter. Replies go to
 * EmdUtil helpers that fill the adapter, or that compute the page after a failure.
 */
package com.selronex.emd.course.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.adapter.MajorCourseAdapter;
import com.selronex.emd.course.home.bean.SystemCourseEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.GridDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class MajorCourseHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private int mPage = 1;
    private MajorCourseAdapter mAdapter;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, parent, false);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // RecyclerView adds together the offsets of every decoration attached, so both of these
        // apply to each item.
        mRcList.addItemDecoration(new GridDecoration(10, 4.5f, 15));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = new MajorCourseAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        loadData(mPage);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(() -> {
            // The counter is raised before the call, so the first load-more after page 1 asks for
            // page 2.
            mPage++;
            loadData(mPage);
        }, mRcList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SystemCourseEntity entity = (SystemCourseEntity) adapter.getData().get(position);
            // classType 1 opens the plan detail with the id as a string. Any other value takes the
            // course path, where the id must parse as a long. For example, id "1024" with
            // courseType 2 calls getCourseInfo with 1024L and 2, while a non-numeric id throws
            // NumberFormatException.
            if (entity.getClassType() == 1) {
                // 规划课程
                mContext.startActivity(StartUtil.getPlanDetails(mContext, entity.getId()));
            } else {
                // 普通课程
                mContext.startActivity(StartUtil.getCourseInfo(mContext, Long.parseLong(entity.getId()), entity.getCourseType()));
            }
        });
        mSwRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            loadData(mPage);
        });
    }

    private void loadData(int page) {
        ApiUtil.getMajorCourseList(page, new BaseObserver<List<SystemCourseEntity>>(mContext, false) {

            @Override
            protected void onHandleSuccess(List<SystemCourseEntity> systemCourseEntities) {
                setData(systemCourseEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // A failed request replaces mPage with what EmdUtil.loadMoreFail returns for the
                // failed page and the adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The spinner started by a pull-to-refresh is turned off here, not in the success
                // or error callback.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<SystemCourseEntity> systemCourseEntities) {
        // The field mPage is handed on rather than loadData's page argument, so the helper sees
        // the counter as it stands when the reply arrives.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, systemCourseEntities);
    }
}
