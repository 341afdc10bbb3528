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
import com.selronex.emd.teacher.bean.TeacherLearnerEntity;
import com.selronex.emd.teacher.holder.adapter.TeacherLearnerAdapter;
import com.selronex.emd.user.bean.LearnerEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists a teacher's learners with pull-to-refresh and confirm, refuse and cancel buttons that
 * change each learner's status.
 */
public class TeacherLearnerHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private int mPage;
    private String mTeacherId;
    private TeacherLearnerAdapter mAdapter;

    public TeacherLearnerHolder(String teacherId) {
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
        mAdapter = new TeacherLearnerAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MasterItemDecoration(1, 8));
        mRcList.addItemDecoration(new MarginLineDecoration(24, 24, 0.5f, Color.parseColor("#FFDEDEDE")));
        mPage = 1;
    }


    private void initData() {
        // The page is reset so a pull-to-refresh restarts from page 1.
        mPage = 1;
        loadMore();
    }

    private void loadMore() {
        ApiUtil.getLearnerList(mTeacherId, mPage, new BaseObserver<List<TeacherLearnerEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<TeacherLearnerEntity> bean) {
                setData(bean);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // Stops the refresh spinner once the request ends, for both first loads and later
                // pages.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<TeacherLearnerEntity> beanList) {
        EmdUtil.setLoadMoreSmallAndEmpty(mPage, mRcList, mAdapter, beanList);
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                loadMore();
            }
        }, mRcList);
        mSwRefresh.setOnRefreshListener(() -> initData());
        // type is the status shown locally and operation is the code sent to the server. Confirm
        // sends 1 and shows 2. Refuse sends 2 and shows 3.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TeacherLearnerEntity bean = (TeacherLearnerEntity) adapter.getData().get(position);
            int type = bean.getCoopStatus();
            int operation = 1;
            switch (view.getId()) {
                case R.id.bt_confirm:
                    type = 2;
                    break;
                case R.id.bt_refused:
                    type = 3;
                    operation = 2;
                    break;
                case R.id.bt_cancel:
                    // On cancel, type itself is sent: status 1 sends 4 and posts a LearnerEntity
                    // event with empty fields, and any other status sends 3. The row is removed
                    // without waiting for the reply.
                    if (type==1) {
                        type = 4;
                        EventBus.getDefault().post(new LearnerEntity("",""));
                    } else {
                        type = 3;
                    }
                    onChangStatus(bean, type, bean.getCoopStatus());
                    adapter.remove(position);
                    return;
            }
            // The current status is read before setCoopStatus below, so an error restores the
            // value from before the click.
            onChangStatus(bean, operation, bean.getCoopStatus());
            bean.setCoopStatus(type);
            adapter.notifyItemChanged(position);
        });
    }

    /**
     * Sends the audit operation. On error it puts back oldType and redraws the whole list, since
     * no position is passed in.
     */
    private void onChangStatus(TeacherLearnerEntity bean, int type, int oldType) {
        ApiUtil.auditLearner(bean.getId(), type, new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleSuccess(String integers) {
            }

            @Override
            protected void onHandleErrorHint(String errorHint) {
                super.onHandleErrorHint(errorHint);
                bean.setCoopStatus(oldType);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
