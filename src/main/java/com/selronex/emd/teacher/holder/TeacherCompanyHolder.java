/*
 * Lists the companies tied to a teacher, with paging, pull-to-refresh, and row buttons that change
 * each row's cooperation status. loadMore requests a page of TeacherCompanyBean from
 * ApiUtil.getTeacherThinkTank and passes it with mPage to EmdUtil.setLoadMoreSmallAndEmpty. A
 * swipe and onReload both restart at page 1 through initData. Row buttons send operation codes
 * through ApiUtil.applyThinkTankOperation: confirm and refuse change the row before the reply and
 * roll back on an error hint, while cancel removes the row at once.
 */
package com.selronex.emd.teacher.holder;

import android.content.Context;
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
import com.selronex.emd.teacher.bean.TeacherCompanyBean;
import com.selronex.emd.teacher.holder.adapter.TeacherCompanyAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherCompanyHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;


    /**
     * 1-based page of the latest request; it is reset to 1 by refresh and reload.
     */
    private int mPage;
    private String mTeacherId;
    private TeacherCompanyAdapter mAdapter;

    public TeacherCompanyHolder( String teacherId) {
        mTeacherId = teacherId;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_company_holder, null);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mAdapter = new TeacherCompanyAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MasterItemDecoration(1, 8));
        mRcList.addItemDecoration(new MarginLineDecoration(24, 24, 0.5f, Color.parseColor("#FFDEDEDE")));
        mPage = 1;
    }


    private void initData() {
        mPage = 1;
        loadMore();
    }

    private void loadMore() {
        ApiUtil.getTeacherThinkTank(mTeacherId, mPage, new BaseObserver<List<TeacherCompanyBean>>(mRcList.getContext(), false) {
            @Override
            protected void onHandleSuccess(List<TeacherCompanyBean> bean) {
                setData(bean);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // The refresh spinner is cleared in this observer's onEndNetwork hook, which is
                // shared by first loads, refreshes and load-more pages.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<TeacherCompanyBean> beanList) {
        EmdUtil.setLoadMoreSmallAndEmpty(mPage, mRcList, mAdapter, beanList);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row opens the company screen for that row's company id.
            TeacherCompanyBean bean = (TeacherCompanyBean) adapter.getData().get(position);
            mRcList.getContext().startActivity(StartUtil.getCompany(mRcList.getContext(), bean.getCompanyId()));
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TeacherCompanyBean bean = (TeacherCompanyBean) adapter.getData().get(position);
            switch (view.getId()) {
                // Confirm sends operation 21 but shows status 32 right away; refuse sends 22 and
                // shows 22.
                case R.id.bt_confirm:
                    onChangeZhiKu(view.getContext(), bean, 21, 32);
                    break;
                case R.id.bt_refused:
                    onChangeZhiKu(view.getContext(), bean, 22, 22);
                    break;
                case R.id.bt_cancel:
                    int theType;
                    // Cancel picks its code from the adapter's mapping of the row's status: 2
                    // sends 24, 3 sends 14, and anything else sends 23.
                    int okType = mAdapter.getCoopStatus(bean.getCoopStatus());

                    if (okType == 2) {
                        theType = 24;
                    } else if (okType == 3) {
                        theType = 14;

                    } else {
                        theType = 23;
                    }
                    onRemoveZhiKu(view.getContext(), bean, theType);
                    // The row is removed right after the request is sent, without waiting for its
                    // result.
                    adapter.remove(position);
                    break;
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incrementing before loadMore makes the request ask for the next page.
                mPage++;
                loadMore();
            }
        }, mRcList);
        // A swipe restarts from page 1 via initData.
        mSwRefresh.setOnRefreshListener(() -> initData());
    }

    /**
     * Sends the operation without touching any row state; the success callback does nothing.
     */
    public void onRemoveZhiKu(Context context, TeacherCompanyBean bean, int type) {
        ApiUtil.applyThinkTankOperation(bean.getId(), type, new BaseObserver<String>(context, false) {
            @Override
            protected void onHandleSuccess(String s) {

            }
        });
    }

    /**
     * @param context    上下文
     * @param bean       查看bean
     * @param type       操作码
     * @param cancelType 请求前先行显示的新状态，失败时回滚为老的状态
     */
    public void onChangeZhiKu(Context context, TeacherCompanyBean bean, int type, int cancelType) {
        // The old status is saved before the early change so onHandleErrorHint can restore it. For
        // example, a row at status 20 shows 32 while confirm (21) is in flight, and returns to 20
        // if an error hint arrives.
        int oldType = bean.getCoopStatus();
        bean.setCoopStatus(cancelType);
        // Redraws so the new status appears before the server replies.
        mAdapter.notifyDataSetChanged();
        ApiUtil.applyThinkTankOperation(bean.getId(), type, new BaseObserver<String>(context, false) {

            @Override
            protected void onHandleSuccess(String s) {

            }

            @Override
            protected void onHandleErrorHint(String errorHint) {
                super.onHandleErrorHint(errorHint);
                // The status is restored only on an error hint; on success the early value stays.
                bean.setCoopStatus(oldType);
                mAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Public entry point that reloads the list from page 1.
     */
    public void onReload() {
        initData();
    }
}
