/*
 * A list item holder with two two-column grids: current plans on top, and below them a paged list
 * of history courses with pull-to-refresh. onInit builds both adapters first, then fetches data,
 * then wires listeners. initData resets the page to 1 and requests one map whose "current" and
 * "history" JSON strings setData parses into the two adapters. Load-more raises mPage and calls
 * loadMore for that page, with EmdUtil handling success and failure. A refresh swipe reruns
 * initData, and the spinner stops when the request's end hook runs.
 */
package com.selronex.emd.course.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.home.adapter.SystemCurrentCourseAdapter;
import com.selronex.emd.course.home.adapter.SystemHistoryCourseAdapter;
import com.selronex.emd.course.home.bean.SystemCourseEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.GridDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemCourseHolder extends BaseItemHolder {
    @BindView(R.id.rc_current)
    RecyclerView mRcCurrent;
    @BindView(R.id.rc_history)
    RecyclerView mRcHistory;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private SystemCurrentCourseAdapter mCurrentAdapter;
    private SystemHistoryCourseAdapter mHistoryAdapter;

    /**
     * Page number of the history list: initData sets it to 1, the load-more listener raises it
     * before loadMore, and on error it becomes whatever EmdUtil.loadMoreFail returns.
     */
    private int mPage = 1;

    @Override
    protected View onFindView(ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_course_system, container, false);
    }

    @Override
    protected void onInit() {
        // initView must run first: the request callback (setData) and initEvent both use
        // mCurrentAdapter and mHistoryAdapter, which are null until initView creates them.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Both grids use two columns and the same GridDecoration spacing; each adapter starts with
        // an empty list until setData fills it.
        mRcCurrent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRcCurrent.addItemDecoration(new GridDecoration(10f, 4.5f, 15f));
        mCurrentAdapter = new SystemCurrentCourseAdapter(new ArrayList<>());
        mRcCurrent.setAdapter(mCurrentAdapter);

        mRcHistory.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRcHistory.addItemDecoration(new GridDecoration(10f, 4.5f, 15f));
        mHistoryAdapter = new SystemHistoryCourseAdapter(new ArrayList<>());
        mRcHistory.setAdapter(mHistoryAdapter);
    }

    private void initData() {
        // Resetting here means a pull-to-refresh reloads the first history page, and the next
        // load-more asks for page 2.
        mPage = 1;
        ApiUtil.getSystemCourseList(new BaseObserver<Map<String, String>>(mContext, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the pull-to-refresh spinner in the request's end hook, so a swipe started
                // by onRefresh does not keep spinning.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mCurrentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The current adapter only receives PlanEntity lists from setData, so this cast
                // matches its data.
                PlanEntity entity = (PlanEntity) adapter.getData().get(position);
                // 跳转到方案详情页面
                mContext.startActivity(StartUtil.getPlanDetails(mContext, entity.getId()));
            }
        });

        mHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SystemCourseEntity entity = (SystemCourseEntity) adapter.getData().get(position);
                // classType 1 opens plan details with the string id; any other value opens course
                // info with the id parsed as a long, so an id that is not numeric throws
                // NumberFormatException here.
                if (entity.getClassType() == 1) {
                    // 跳转到方案详情页面
                    mContext.startActivity(StartUtil.getPlanDetails(mContext, entity.getId()));
                } else {
                    // 跳转到课程详情页面
                    mContext.startActivity(StartUtil.getCourseInfo(mContext, Long.parseLong(entity.getId()), entity.getCourseType()));
                }
            }
        });

        mHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so the first load-more after a fresh load
                // asks for page 2.
                mPage++;
                loadMore();
            }
        }, mRcHistory);

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    public void setData(Map<String, String> map) {
        // Both keys hold JSON array strings; setNewData replaces each adapter's list rather than
        // appending, which is what a refresh needs.
        List<PlanEntity> current = JSON.parseArray(map.get("current"), PlanEntity.class);
        mCurrentAdapter.setNewData(current);

        List<SystemCourseEntity> history = JSON.parseArray(map.get("history"), SystemCourseEntity.class);
        mHistoryAdapter.setNewData(history);
    }

    public void loadMore() {
        ApiUtil.getHistorySystemCourseList(mPage, new BaseObserver<List<SystemCourseEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<SystemCourseEntity> planEntities) {
                // The fetched page goes to EmdUtil.setLoadMore along with the page number and the
                // history adapter.
                EmdUtil.setLoadMore(mPage, mHistoryAdapter, planEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // On failure mPage takes the value EmdUtil.loadMoreFail returns, so the next
                // load-more request depends on that result.
                mPage = EmdUtil.loadMoreFail(mPage, mHistoryAdapter);
            }
        });
    }
}
