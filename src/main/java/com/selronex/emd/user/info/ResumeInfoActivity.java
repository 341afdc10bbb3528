/*
 * Shows the user's job application records as a paged list and opens a job's details when a row is
 * tapped. init must build the adapter in initData before initEvent attaches listeners to it. Each
 * page request sends mPage. The reply's "applyRecords" JSON string is parsed into ResumeInfoEntity
 * objects and handed to EmdUtil with the page number to append them or show the empty view.
 */
package com.selronex.emd.user.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.info.adapter.DeliveryAdapter;
import com.selronex.emd.user.info.bean.ResumeInfoEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 投递记录
 */
public class ResumeInfoActivity extends ToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private DeliveryAdapter mAdapter;
    /**
     * Starts at 1 for the first request. Load-more raises it before fetching, and a failed request
     * replaces it with the value returned by EmdUtil.loadMoreFail.
     */
    private int mPage = 1;

    public static Intent getIntent(Context context) {
        return new Intent(context, ResumeInfoActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // Must run before initEvent, which calls methods on the adapter created here.
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText(R.string.delivery_record);
    }

    private void initData() {
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeliveryAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
        onLoadData();
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the call so onLoadData requests the next page, for example page 2
                // after the first load.
                mPage++;
                onLoadData();
            }
        }, mRcList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds ResumeInfoEntity items, and each row's job id is passed to the
                // details screen.
                ResumeInfoEntity item = (ResumeInfoEntity) adapter.getData().get(position);
                startActivity(StartUtil.getJobDetails(ResumeInfoActivity.this, item.getJobId()));
            }
        });
    }

    private void onLoadData() {
        ApiUtil.getResumeHistory(mPage, new BaseObserver<Map<String, String>>(this, false) {

            @Override
            protected void onHandleSuccess(Map<String, String> stringStringMap) {
                setData(stringStringMap);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void setData(Map<String, String> map) {
        // The record list arrives as a JSON array string under "applyRecords" in the reply map.
        List<ResumeInfoEntity> data = JSON.parseArray(map.get("applyRecords"), ResumeInfoEntity.class);
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_info;
    }

    @Override
    protected int backIcon() {
        return 3;
    }
}
