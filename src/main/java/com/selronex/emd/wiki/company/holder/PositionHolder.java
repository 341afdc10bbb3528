/*
 * Shows a company's job postings as a paged, pull-to-refresh list inside a reloadable holder, and
 * lets a company admin toggle each posting's status from a row button. onInit builds the list and
 * adapter, fires the first request, then registers listeners. Every fetch goes through initData,
 * which reads the shared mPage counter, so refresh, reload and load-more differ only in how they
 * set mPage before calling it. Results and failures are passed to EmdUtil helpers together with
 * mPage and the adapter, and the swipe spinner is cleared when a request's network phase ends.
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
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.holder.adapter.PositionAdapter;
import com.selronex.emd.wiki.company.holder.bean.V2JobEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PositionHolder extends BaseReloadHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Company whose jobs are listed; it is also compared with the signed-in user's company to
     * decide admin mode.
     */
    private final String mCompanyId;
    private boolean mIsAdmin;
    private PositionAdapter mAdapter;

    /**
     * One-based page of the latest request; refresh and reload reset it to 1, and load-more
     * increments it.
     */
    private int mPage = 1;

    public PositionHolder(String companyId) {
        mCompanyId = companyId;
    }

    @Override
    protected View onFindView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_company_position, null);
    }

    @Override
    protected void onInit() {
        // initView must run before initEvent, because the listeners are attached to mAdapter,
        // which only initView creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MarginLineDecoration(24, 24, 0.5f,
                Color.parseColor("#FFDEDEDE")));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());

        ArrayList<V2JobEntity> list = new ArrayList<>();
        // Admin only when the id is non-null and equals the signed-in user's company id; a null id
        // always yields false, and the null check keeps equals from being called on null.
        mIsAdmin = mCompanyId != null && mCompanyId.equals(UserUtil.getInstance().getCompanyId());
        mAdapter = new PositionAdapter(list, mIsAdmin);
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        ApiUtil.getCompanyJob(mCompanyId, mPage, new BaseObserver<List<V2JobEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<V2JobEntity> list) {
                setData(list);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // mPage is replaced by whatever page the shared helper returns, so the next fetch
                // uses that value.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the pull-to-refresh spinner once the request's network phase ends.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_request) {
                    V2JobEntity entity = (V2JobEntity) adapter.getData().get(position);
                    // The server is sent the flip of the old status, and the row is flipped
                    // locally without waiting for the reply; e.g. status 1 sends 0 and shows 0 at
                    // once.
                    onChangJobAudit(entity.getJobId(), entity.getDataStatus());
                    entity.setDataStatus(entity.getDataStatus() == 1 ? 0 : 1);
                    adapter.notifyItemChanged(position);
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            V2JobEntity entity = (V2JobEntity) adapter.getData().get(position);
            mContext.startActivity(StartUtil.getJobDetails(mContext, entity.getJobId()));
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increment before fetching so initData requests the next page; e.g. once page 1
                // has loaded, reaching the end asks for page 2.
                mPage++;
                initData();
            }
        }, mRcList);
    }

    @Override
    public void onReload() {
        mPage = 1;
        initData();
    }

    private void setData(List<V2JobEntity> list) {
        // Hands the helper the current page along with the list, the RecyclerView and the adapter,
        // so it knows which page these results belong to.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, list);
    }

    private void onChangJobAudit(String jobId, int dataStatus) {
        // Sends the opposite of dataStatus; no result is handled here, so the caller updates the
        // row itself.
        ApiUtil.onChangJobAudit(mCompanyId, jobId, dataStatus == 1 ? 0 : 1, new BaseEmptyObserver<>(mContext, false));
    }
}
