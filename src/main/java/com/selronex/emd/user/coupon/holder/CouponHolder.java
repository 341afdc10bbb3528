/*
 * Shows one paged, pull-to-refresh list of the user's coupons for a given type code. On init it
 * sets up the list, creates the adapter, loads page 1 and wires the events. Load-more advances
 * mPage and refresh resets it to 1; both then call loadData, whose result or error goes through
 * EmdUtil helpers together with the current page. Only type 1 rows respond to taps, and a tap
 * opens that coupon's plan list.
 */
package com.selronex.emd.user.coupon.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.user.coupon.adapter.CouponAdapter;
import com.selronex.emd.user.coupon.bean.CouponBean;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    /**
     * Passed to the adapter, which uses it for layout and label, and to ApiUtil.getCouponList as
     * the list filter.
     */
    private int mType;
    private CouponAdapter mAdapter;
    /**
     * Page number starting at 1, shared by load-more, refresh and the response handlers. It must
     * still match the request in flight when the result arrives.
     */
    private int mPage = 1;

    public CouponHolder(int type) {
        mType = type;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refresh_list, parent, false);
    }

    @Override
    protected void onInit() {
        // Order matters: initData creates mAdapter, and initEvent then attaches listeners to it.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyItemDecoration(10, 5, 92));
    }

    private void initData() {
        mAdapter = new CouponAdapter(mType, new ArrayList<CouponBean>());
        mRcList.setAdapter(mAdapter);
        // The first load always asks for page 1, and that page is what setListData later hands to
        // EmdUtil with the result.
        mPage = 1;
        loadData();
    }

    private void initEvent() {
        // Only the type 1 list, whose rows read 去使用, opens the coupon's plan list on tap. Other
        // lists ignore taps.
        if (mType == 1){
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CouponBean coupon = (CouponBean) adapter.getData().get(position);
                    mContext.startActivity(StartUtil.getCouponPlanList(coupon.getCouponId(),mContext));
                }
            });
        }
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. If the request fails, onHandleError
                // sets mPage to whatever EmdUtil.loadMoreFail returns.
                mPage++;
                loadData();
            }
        }, mRcList);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and reuses the same load path as the first load.
                mPage = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        ApiUtil.getCouponList(mType, mPage, new BaseObserver<List<CouponBean>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<CouponBean> couponBeans) {
                setListData(couponBeans);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // Clears the refresh indicator when the network call ends, before the base
                // handling runs.
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    private void setListData(List<CouponBean> couponBeans) {
        // The page, the list, the adapter and the new items all go to EmdUtil, which applies the
        // result to the list.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, couponBeans);
    }
}
