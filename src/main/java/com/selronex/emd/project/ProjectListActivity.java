/*
 * Lists all projects page by page. initData resets mPage to 1 and requests it, reaching the end of
 * the list raises mPage and requests the next page, and pull-to-refresh calls initData again. Each
 * response goes to EmdUtil.setLoadMoreAndEmpty together with the page number. A failed later page
 * moves mPage back, so a retry asks for the same page. Tapping a row opens the project's details
 * by its id.
 */
package com.selronex.emd.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.project.adapter.ProjectAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部项目: every online project of every company, paged, with pull-to-refresh. A row opens the
 * project page.
 */
public class ProjectListActivity extends PaddingToolbarActivity {

    RecyclerView mRcList;
    SwipeRefreshLayout mSwRefresh;

    private ProjectAdapter mAdapter;
    /**
     * 1-based; page 1 replaces the list and later pages append.
     */
    private int mPage = 1;

    public static Intent getIntent(Context context) {
        return new Intent(context, ProjectListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList = findViewById(R.id.rc_list);
        mSwRefresh = findViewById(R.id.sw_refresh);
        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("全部项目");
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyItemDecoration(10));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mAdapter = new ProjectAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        // Resetting first makes a refresh start over from page 1 instead of the last page loaded.
        mPage = 1;
        loadMore();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's data is cast to ProjectEntity; only the project's id is passed to the
                // details screen.
                ProjectEntity entity = (ProjectEntity) adapter.getData().get(position);
                startActivity(StartUtil.getProjectDetails(ProjectListActivity.this, entity.getId()));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request, so loadMore asks for the next page.
                mPage++;
                loadMore();
            }
        }, mRcList);
        mSwRefresh.setOnRefreshListener(this::initData);
    }

    private void loadMore() {
        // mPage is read when the request is built, so callers must change it before calling.
        ApiUtil.getProjectList(mPage, new BaseObserver<List<ProjectEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<ProjectEntity> data) {
                EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
            }

            @Override
            protected void onHandleErrorHint(String string) {
                super.onHandleErrorHint(string);
                // A failed later page can be retried by tapping the footer.
                if (mPage != 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Clears the pull-to-refresh spinner at the end of the request, which covers loads
                // not started by a pull as well.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }
}
