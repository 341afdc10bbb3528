/*
 * Shows a teacher's paged list, fetched by teacher id, in a RecyclerView inside a
 * SwipeRefreshLayout. onInit builds the adapter and decorations, requests page 1, then attaches
 * the load-more and pull-to-refresh listeners. The first load and both listeners all go through
 * loadMore, which calls ApiUtil.getTeacherVle with the current mPage. mPage is the shared state:
 * it is set to 1 on init and refresh, incremented before each load-more request, and replaced by
 * EmdUtil.loadMoreFail's result when a request fails. Each result is passed, with the current
 * page, to EmdUtil.setLoadMoreSmallAndEmpty.
 */
package com.selronex.emd.teacher.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.teacher.bean.TeacherNftEntity;
import com.selronex.emd.teacher.holder.adapter.TeacherNftAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherNftHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Id sent with every page request; set once by the constructor.
     */
    private String mTeacherId;
    private TeacherNftAdapter mAdapter;
    /**
     * 1-based number of the page last requested, read by setData and by the error path.
     */
    private int mPage;

    public TeacherNftHolder(String id) {
        mTeacherId = id;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        // Inflated with no parent, so the layout params of the XML root are not resolved against a
        // container.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_company_holder, null);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        // initEvent runs last because it needs mAdapter from initView; the first request is
        // already sent before any listener exists.
        initEvent();
    }

    private void initView() {
        mAdapter = new TeacherNftAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MasterItemDecoration(RecyclerView.VERTICAL, 8));
        mRcList.addItemDecoration(new MarginLineDecoration(24, 24, 0.5f, Color.parseColor("#FFDEDEDE")));
        mPage = 1;
    }

    private void initData() {
        mPage = 1;
        loadMore();
    }

    private void loadMore() {
        ApiUtil.getTeacherVle(mTeacherId, mPage, new BaseObserver<List<TeacherNftEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<TeacherNftEntity> data) {
                setData(data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // On failure the page counter takes whatever loadMoreFail returns, given the
                // failed page and the adapter.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Clears the pull-to-refresh spinner when the request ends.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<TeacherNftEntity> data) {
        EmdUtil.setLoadMoreSmallAndEmpty(mPage, mRcList, mAdapter, data);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so with page 1 shown the next call asks
                // for page 2.
                mPage++;
                loadMore();
            }
        }, mRcList);

        // A pull-to-refresh reruns initData, which resets mPage to 1 and fetches the first page
        // again.
        mSwRefresh.setOnRefreshListener(this::initData);
    }
}
