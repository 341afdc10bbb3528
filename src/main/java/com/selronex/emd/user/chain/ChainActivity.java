/*
 * Shows a paged history of VleHistoryEntity records in a RecyclerView, below a header view that
 * holds the current count and a request button. init runs initView, then initData, then initEvent.
 * initView has to run first because it creates mAdapter and mTvCount, which the network callbacks
 * and listeners use. Each initData call fetches the page held in mPage and also the user info map,
 * whose "vle" entry replaces the count first taken from the launch extra. Load-more advances mPage
 * and calls initData again, and a successful apply resets mPage to 1 and reloads.
 */
package com.selronex.emd.user.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.chain.adapter.IncomeAdapter;
import com.selronex.emd.user.chain.bean.VleHistoryEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChainActivity extends PaddingToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    TextView mTvCount;

    private IncomeAdapter mAdapter;
    /**
     * Page number sent to getUserVle, starting at 1. Load-more increments it, a successful apply
     * resets it, and a failed load replaces it with the value from EmdUtil.loadMoreFail.
     */
    private int mPage = 1;
    /**
     * Launch value from the "KEY1" extra, shown in the header until getUserInfoMap returns.
     */
    private String mVle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chain;
    }

    /**
     * The value is stored under "KEY1", which initView reads back, so the two keys must stay the
     * same.
     */
    public static Intent getIntent(Context context, String vle) {
        Intent intent = new Intent(context, ChainActivity.class);
        intent.putExtra("KEY1", vle);
        return intent;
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
        mRcList.addItemDecoration(new MarginLineDecoration(
                24, 24, 0.5f, Color.parseColor("#FFDEDEDE")));
        mAdapter = new IncomeAdapter(new ArrayList<>());
        mRcList.setNestedScrollingEnabled(false);
        mRcList.setAdapter(mAdapter);

        mVle = getIntent().getStringExtra("KEY1");
        // Inflated with mRcList as parent but not attached, so it gets the list's layout params
        // while setHeaderView below is what adds it to the list.
        View headView = LayoutInflater.from(this).inflate(R.layout.chain_head_view, mRcList, false);
        mTvCount = headView.findViewById(R.id.tv_count);
        // The header button calls onClick, which applies and then reloads from page 1.
        headView.findViewById(R.id.bt_request).setOnClickListener(this::onClick);
        mTvCount.setText(mVle + " 星能量");
        mTvTitle.setText("星能量");
        mAdapter.setHeaderView(headView);
    }

    private void initData() {
        ApiUtil.getUserVle(mPage, new BaseObserver<List<VleHistoryEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<VleHistoryEntity> data) {
                setData(data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // On failure the page counter goes through EmdUtil.loadMoreFail, and its return
                // value becomes the page that the next load-more builds on.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });

        // Runs on every initData call, including load-more pages, and overwrites the header count
        // each time it succeeds.
        ApiUtil.getUserInfoMap(new BaseObserver<HashMap<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> data) {
                mTvCount.setText(data.get("vle") + " 星能量");
            }
        });
    }

    private void initEvent() {
        // mPage is advanced before initData, so getUserVle asks for the next page.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            initData();
        }, mRcList);

        // A tapped row is cast to VleHistoryEntity, and its trade hash is appended to a fixed
        // explorer address passed to StartUtil.getShareLive.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(
                StartUtil.getShareLive(this,
                        "https://chain.example/explorer/#/transaction/transactionDetail?pkHash="
                                + ((VleHistoryEntity) adapter.getData().get(position)).getTradeHash())));
    }

    private void setData(List<VleHistoryEntity> data) {
        // An empty first page still gets one placeholder entry
        if (mPage == 1 && (data == null || data.size() == 0)) {
            // A null first page gets a new list so the placeholder can be added; pages after the
            // first go to EmdUtil unchanged, even when empty.
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(new VleHistoryEntity());
        }
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    /**
     * Calls onApplyChain, and only on success shows a toast, sets mPage back to 1 and reruns
     * initData, so both the history and the header count reload.
     */
    public void onClick(View view) {
        ApiUtil.onApplyChain(new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {
                ToastUtils.showShort(ChainActivity.this, "申请成功");
                mPage = 1;
                initData();
            }
        });
    }
}
