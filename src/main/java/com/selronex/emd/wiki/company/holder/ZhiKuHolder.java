package com.selronex.emd.wiki.company.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseReloadHolder;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.holder.adapter.ZhiKuAdapter;
import com.selronex.emd.wiki.company.holder.bean.ZhiKuEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged think-tank list of one company. Each row has confirm, refuse and cancel actions, and
 * tapping a row opens the lecturer.
 */
public class ZhiKuHolder extends BaseReloadHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private final String mCompanyId;
    private boolean mIsAdmin;
    private ZhiKuAdapter mAdapter;

    private FragmentActivity mActivity;
    private int mPage = 1;

    public ZhiKuHolder(FragmentActivity activity, String companyId) {
        mCompanyId = companyId;
        mActivity = activity;
    }

    @Override
    protected View onFindView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_company_zhi_ku, null);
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

        // This is false whenever mCompanyId is null, so a missing company id never counts as a
        // match.
        mIsAdmin = mCompanyId != null && mCompanyId.equals(UserUtil.getInstance().getCompanyId());
        mAdapter = new ZhiKuAdapter(new ArrayList<>(), mIsAdmin);
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        ApiUtil.getCompanyZhiku(mCompanyId, mPage, new BaseObserver<List<ZhiKuEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<ZhiKuEntity> list) {
                setData(list);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is read before the switch, so the cancel branch can still use it
                // after its row is removed.
                ZhiKuEntity entity = (ZhiKuEntity) adapter.getData().get(position);
                int type;
                // Child clicks on any other view do nothing.
                switch (view.getId()) {
                    case R.id.bt_confirm:
                        // Codes are passed as given. Confirm sends type 11 and shows status 31
                        // locally; refuse sends 12 and shows 21.
                        applyThinkTankOperation(entity, 11, 31, "以通过申请");
                        break;
                    case R.id.bt_refused:
                        applyThinkTankOperation(entity, 12, 21, "以拒绝申请");
                        break;
                    case R.id.bt_cancel:
                        // The row leaves the list before the request is sent. On error the adapter
                        // is only redrawn, and the entity is not put back.
                        adapter.remove(position);
                        // The cancel type depends on coop status: 2 gives 24, 3 gives 14, and any
                        // other value gives 13.
                        if (entity.getCoopStatus() == 2) {
                            type = 24;
                        } else if (entity.getCoopStatus() == 3) {
                            type = 14;
                        } else {
                            type = 13;
                        }
                        removeThinkTankOperation(entity, type, "取消成功");
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZhiKuEntity entity = (ZhiKuEntity) adapter.getData().get(position);
            mContext.startActivity(StartUtil.getTeacher(mContext, entity.getLecturerId()));
        });
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the fetch, so setData sees the new page number.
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

    private void setData(List<ZhiKuEntity> list) {
        // This list uses setLoadMoreSmallAndEmpty, unlike the other company holders.
        EmdUtil.setLoadMoreSmallAndEmpty(mPage, mRcList, mAdapter, list);
    }

    /**
     * Local state is not changed here; the caller has already removed the row. Success shows the
     * hint and fetches again.
     */
    public void removeThinkTankOperation(ZhiKuEntity entity, int type, String hint) {
        ApiUtil.applyThinkTankOperation(entity.getId(), type, new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(mContext, hint);
                // This fetches mPage as it currently stands, not page 1.
                initData();
            }

            @Override
            protected void onHandleErrorHint(String msg) {
                super.onHandleErrorHint(msg);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 先更新本地合作状态，再提交智库操作
     */
    public void applyThinkTankOperation(ZhiKuEntity entity, int type, int status, String hint) {
        // 保存原状态，请求失败时还原
        final int oldStatus = entity.getCoopStatus();
        entity.setCoopStatus(status);
        mAdapter.notifyDataSetChanged();
        ApiUtil.applyThinkTankOperation(entity.getId(), type, new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(mContext, hint);
                // On success the list is fetched again at the current mPage, replacing the locally
                // set status with the server's data.
                initData();
            }

            @Override
            protected void onHandleErrorHint(String msg) {
                super.onHandleErrorHint(msg);
                entity.setCoopStatus(oldStatus);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

}
