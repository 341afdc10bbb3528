/*
 * Shows a teacher's plans, paged, in a RecyclerView, using PlanListAdapter and
 * ApiUtil.getTeacherPlan keyed by the teacher's id. onInit sets mPage to 1 in initView, requests
 * that page, then wires item clicks and load-more; load-more increments mPage before each further
 * request. setData replaces or appends rows, and on the first response attaches the adapter and
 * picks an empty view. When the signed-in user's lecturer id equals the teacher's id, the teacher
 * course view is used, chosen by audit status; otherwise the small empty view is used.
 */
package com.selronex.emd.teacher.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.plan.adapter.PlanListAdapter;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.teacher.bean.TeacherContentEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TeacherPlanHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    /**
     * Teacher whose plans are listed; its id keys every request and is compared with the user's
     * lecturer id.
     */
    private TeacherContentEntity mItem;

    private int mPage;
    private PlanListAdapter mAdapter;

    public TeacherPlanHolder(TeacherContentEntity item) {
        mItem = item;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, null);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mAdapter = new PlanListAdapter(new ArrayList());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        // mPage is set here rather than in initData, so initData only sends the request for
        // whatever page is current.
        mPage = 1;
    }

    private void initData() {
        loadMore();
    }

    private void loadMore() {
        ApiUtil.getTeacherPlan(mItem.getId(), mPage, new BaseObserver<List<PlanEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<PlanEntity> data) {
                setData(data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void setData(List<PlanEntity> list) {
        // Page 1 replaces the rows. A null or empty later page ends load-more; otherwise its rows
        // are appended and load-more is re-enabled.
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            if (list == null || list.size() == 0) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }

        // The adapter is attached, and the empty view chosen, only on the first successful
        // response.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            // A null user goes straight to the small empty view, so getLecturerId is never called
            // on null.
            UserEntity user = UserUtil.getInstance().getUser();
            if (user != null && mItem.getId().equals(user.getLecturerId())) {
                // Audit status 2 gets setTeacherCourse; any other status gets
                // setTeacherCourseAudit.
                if (mItem.getAuditStatus() == 2) {
                    EmdUtil.setTeacherCourse(mRcList, mAdapter);
                } else {
                    EmdUtil.setTeacherCourseAudit(mRcList, mAdapter);
                }
            } else {
                EmdUtil.setSmallEmptyView(mAdapter, mRcList);
            }
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter passed to the callback, casts it to PlanEntity,
                // and opens its details by id.
                PlanEntity planEntity = (PlanEntity) adapter.getData().get(position);
                view.getContext().startActivity(StartUtil.getPlanDetails(view.getContext(), planEntity.getId()));
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request: with pages 1 and 2 shown, the next request
                // is page 3, and a failure hands that number to loadMoreFail.
                mPage++;
                loadMore();
            }
        }, mRcList);
    }
}
