/*
 * Shows a company's projects as a paged, pull-to-refresh list and lets a company admin toggle a
 * project's status from a row button. The flow matches the job list: onInit creates the adapter,
 * requests the first page and registers listeners, and every fetch goes through initData using the
 * shared mPage counter. Refresh, reload and load-more only change mPage before fetching. Unlike
 * the job toggle, a status change here is undone locally when the server reports an error.
 */
package com.selronex.emd.wiki.company.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseReloadHolder;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.holder.adapter.ProjectAdapter;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectHolder extends BaseReloadHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private final String mCompanyId;
    private boolean mIsAdmin;
    private ProjectAdapter mAdapter;

    /**
     * One-based page of the latest request; refresh and reload reset it to 1, and load-more
     * increments it.
     */
    private int mPage = 1;

    public ProjectHolder(String companyId) {
        mCompanyId = companyId;
    }

    @Override
    protected View onFindView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_company_project, null);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MarginLineDecoration(24, 24, 0.5f,
                Color.parseColor("#FFDEDEDE")));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());

        // Admin only when the company id is non-null and equals the signed-in user's company id;
        // the flag is handed to the adapter.
        mIsAdmin = mCompanyId != null && mCompanyId.equals(UserUtil.getInstance().getCompanyId());
        mAdapter = new ProjectAdapter(new ArrayList<>(), mIsAdmin);
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        ApiUtil.getCompanyProject(mCompanyId, mPage, new BaseObserver<List<ProjectEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<ProjectEntity> list) {
                setData(list);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The shared helper decides which page number replaces mPage after a failed
                // request.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // Clears the spinner before the base end-of-network handling runs.
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ProjectEntity entity = (ProjectEntity) adapter.getData().get(position);
            mContext.startActivity(StartUtil.getProjectDetails(mContext, entity.getId()));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.bt_add) {
                ProjectEntity entity = (ProjectEntity) adapter.getData().get(position);
                // The new status is the flip of the current one, e.g. 1 becomes 0. It is shown at
                // once and sent to the server, and onChangProjectStatus reverts it if the server
                // reports an error.
                int status = entity.getDataStatus() == 1 ? 0 : 1;
                onChangProjectStatus(entity, status);
                entity.setDataStatus(status);
                adapter.notifyItemChanged(position);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increment before fetching so the request asks for the page after the last one
                // loaded.
                mPage++;
                initData();
            }
        }, mRcList);

        mSwRefresh.setOnRefreshListener(() -> {
            // Pulling down restarts from the first page.
            mPage = 1;
            initData();
        });
    }

    @Override
    public void onReload() {
        mPage = 1;
        initData();
    }

    private void setData(List<ProjectEntity> list) {
        // The current page goes to the helper with the results so it knows which page they belong
        // to.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, list);
    }

    /**
     * 提交项目的新状态，失败时还原本地状态
     */
    private void onChangProjectStatus(ProjectEntity entity, int type) {
        // Uses the project's own company id rather than mCompanyId.
        ApiUtil.onChangeProjectAudit(entity.getCompanyId(), entity.getId(), type, new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleErrorHint(String msg) {
                super.onHandleErrorHint(msg);
                // Restores the previous status: type 0 means the old value was 1, so 1 is written
                // back. The whole list is refreshed because the row's position is not kept here.
                entity.setDataStatus(type == 1 ? 0 : 1);
                mAdapter.notifyDataSetChanged();
            }

            // Nothing to do on success, since the row already shows the new status.
            @Override
            protected void onHandleSuccess(String s) {

            }
        });
    }
}
