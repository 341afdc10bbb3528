/*
 * Lists the coupons the user can claim for a plan, one page at a time, and claims a coupon when
 * its row is tapped. Each successful page response feeds the adapter through
 * EmdUtil.setLoadMoreAndEmpty and also refreshes the share fields used by the options menu. mPage
 * is the only paging state: initData resets it to 1, a load-more request increments it before
 * fetching, and a failed fetch replaces it with the value EmdUtil.loadMoreFail returns.
 */
package com.selronex.emd.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.coupon.adapter.ReceiveCouponAdapter;
import com.selronex.emd.user.coupon.bean.CouponBean;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReceiveCouponActivity extends PaddingToolbarActivity {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.bt_history)
    Button mBtHistory;
    private ReceiveCouponAdapter mAdapter;
    private int mPage;
    private String mPlanId;

    /**
     * The plan id goes under KEY1 and is read back in initView.
     */
    public static Intent getIntent(Context context, String planId) {
        Intent intent = new Intent(context, ReceiveCouponActivity.class);
        intent.putExtra("KEY1", planId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initView creates mAdapter and reads mPlanId, and both loadData and
        // initEvent rely on them.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mPlanId = getIntent().getStringExtra("KEY1");
        mTvTitle.setText("领取优惠劵");
        setStatusBarColor(true);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyItemDecoration(10, 10, 92));
        // Starts empty; rows arrive only through setData.
        mAdapter = new ReceiveCouponAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        loadData();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getCoupon(position);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request so that loadData asks for the next page;
                // if that request fails, the error handler passes the page to loadMoreFail.
                mPage++;
                loadData();
            }
        }, mRcList);
    }

    private void loadData() {
        ApiUtil.getReceiveCoupon(mPage, mPlanId, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> data) {
                setData(data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // mPage takes whatever loadMoreFail returns, so later load-more requests start
                // from that value.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void setData(Map<String, String> data) {
        String jsonString = data.get("list");
        // The share fields are overwritten by every page response, so the latest page's values are
        // the ones used.
        mShareTitle = data.get("shareTitle");
        mShareText = data.get("shareText");
        mShareImgUrl = data.get("shareImgUrl");
        mShareUrl = data.get("shareUrl");
        // A null or empty list string skips parsing and is treated as an empty page.
        List<CouponBean.CouponInfoBean> list = TextUtils.isEmpty(jsonString) ? new ArrayList<>() :
                JSON.parseArray(jsonString, CouponBean.CouponInfoBean.class);
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, list);
        // The empty view is installed only once, so later pages do not replace it.
        if (mAdapter.getEmptyView() == null) {
            EmdUtil.setEmptyView(R.mipmap.not_coupon, "很遗憾，暂无可以领取的优惠券", mAdapter, mRcList);
        }
    }

    /**
     * On success the claimed coupon is removed at the row where it currently sits.
     */
    private void getCoupon(int position) {
        // The item object is captured now and looked up again on success, because rows may be
        // added or removed while the request is running and the original position could by then
        // point at another coupon.
        final CouponBean.CouponInfoBean item = mAdapter.getData().get(position);
        ApiUtil.getCoupon(item.getId(), new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {
                ToastUtils.showShort(ReceiveCouponActivity.this, "领取成功");
                // indexOf relies on CouponInfoBean's equals; if the item is no longer in the list,
                // the result is -1 and nothing is removed.
                int index = mAdapter.getData().indexOf(item);
                if (index >= 0) {
                    mAdapter.remove(index);
                }
            }
        });
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @OnClick(R.id.bt_history)
    public void onViewClicked() {
        // Opens the screen for the user's own coupon list built by StartUtil.
        startActivity(StartUtil.getCouponList(this));
    }

    /**
     * All four stay null until the first successful load, so sharing before then passes nulls to
     * EmdUtil.onShare.
     */
    private String mShareTitle;
    private String mShareText;
    private String mShareImgUrl;
    private String mShareUrl;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.job_share, menu);
        // Returning the superclass result leaves the final decision on showing the menu to the
        // base activity.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item shares the coupon page.
        EmdUtil.onShare(this, mShareTitle, mShareText, mShareImgUrl, mShareUrl, null);
        // The share runs before the superclass sees the item, whatever that call returns.
        return super.onOptionsItemSelected(item);
    }

}
