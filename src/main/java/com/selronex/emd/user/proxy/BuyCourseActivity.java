/*
 * Shows one proxied course, with its cover, name, teacher, price and invite code, above a paged
 * list of buyers. The course comes as a Parcelable extra, and its proxy id keys every buyer-list
 * request. Refresh and load-more share mPage and both call loadData. Tapping the copy text goes
 * through CopyCodeListener, which reads mCode and puts it on the clipboard.
 */
package com.selronex.emd.user.proxy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.proxy.adapter.BuyCourseAdapter;
import com.selronex.emd.user.proxy.bean.BuyUserEntity;
import com.selronex.emd.user.proxy.bean.CourseProxyBean;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 课程购买列表
 */
public class BuyCourseActivity extends PaddingToolbarActivity {
    @BindView(R.id.iv_head) ImageView mIvHead;
    @BindView(R.id.tv_teacher) TextView mTvTeacher;
    @BindView(R.id.tv_price) TextView mTvPrice;
    @BindView(R.id.tv_code) TextView mTvCode;
    @BindView(R.id.tv_copy) TextView mTvCopy;
    @BindView(R.id.tv_course_name) TextView mTvCourseName;
    @BindView(R.id.rc_list) RecyclerView mRcList;
    @BindView(R.id.sw_refresh) SwipeRefreshLayout mSwRefresh;

    /**
     * Next page to request; refresh sets it back to 1 and load-more increments it before loadData.
     */
    private int mPage = 1;
    /**
     * Set once in initData, before the first loadData, and sent with every later page request.
     */
    private String mProxyId;
    private BuyCourseAdapter mAdapter;

    /**
     * Package-visible so that CopyCodeListener can read the current invite code when the copy text
     * is tapped.
     */
    String mCode;

    public static Intent getIntent(Context context, CourseProxyBean entity) {
        Intent intent = new Intent(context, BuyCourseActivity.class);
        // The extra key must match the one read in initData.
        intent.putExtra("KEY1", entity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_course;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        // Full-width divider, 0.5 thick, with no side margins.
        mRcList.addItemDecoration(new MarginLineDecoration(0, 0, 0.5f,
                Color.parseColor("#FFE1E6EB")));
        mAdapter = new BuyCourseAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }


    private void initData() {
        // The activity must be started with an intent from getIntent, otherwise the extra is null
        // and the next line fails.
        CourseProxyBean entity = getIntent().getParcelableExtra("KEY1");
        mProxyId = entity.getProxyId();

        mCode = entity.getCode();
        ImageUtil.loadUrl(entity.getCover(), mIvHead);
        mTvCourseName.setText(entity.getCourseName());
        mTvTeacher.setText(entity.getTeacherName());
        // The price goes through EmdUtil.formatMoney and is shown after a currency sign.
        mTvPrice.setText("¥" + EmdUtil.formatMoney(entity.getPrice()));
        // The code is joined right after its label with no separator.
        mTvCode.setText("邀请码" + mCode);

        // The header is filled first, then the first page of buyers is requested.
        loadData();
    }

    private void initEvent() {
        //点击复制邀请码
        mTvCopy.setOnClickListener(new CopyCodeListener(this));

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                loadData();
            }
        }, mRcList);

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        ApiUtil.getProxyBuyList(mPage, mProxyId, new BaseObserver<List<BuyUserEntity>>(BuyCourseActivity.this, false) {
            @Override
            protected void onHandleSuccess(List<BuyUserEntity> list) {
                // The current page goes along with the buyer list, so the helper knows which page
                // it is handling.
                EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, list);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // mPage takes the value that loadMoreFail returns, so the next load-more starts
                // from that value.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Ends the pull-to-refresh animation once the request ends.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

}
