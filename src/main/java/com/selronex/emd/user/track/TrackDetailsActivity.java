/*
 * Shows one track's records in a paged list. getIntent packs the track id, contract address and
 * title as extras. init reads them back, sets the title, adds a header row showing the address and
 * loads the first page. Each load-more request raises mPage and calls initData again, which
 * fetches that page for mTrackId. Tapping a record opens a share screen built from the record's
 * trade hash.
 */
package com.selronex.emd.user.track;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.bean.TrackBean;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrackDetailsActivity extends ToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private TrackDetailsAdapter mAdapter;
    /**
     * One-based page counter. On this screen it only grows, because nothing here resets it.
     */
    private int mPage = 1;
    /**
     * Read from the intent in initView, before initData uses it for the request.
     */
    private String mTrackId;

    /**
     * The extra keys must match the ones initView reads back; the caller starts the returned
     * intent itself.
     */
    public static Intent getIntent(Context context, String trackId, String contractAddress, String title) {
        Intent intent = new Intent(context, TrackDetailsActivity.class);
        intent.putExtra("KEY1", trackId);
        intent.putExtra("KEY2", contractAddress);
        intent.putExtra("KEY3", title);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first, because it creates mAdapter and sets mTrackId, and both
        // initData and initEvent need them.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        Intent intent = getIntent();
        mTrackId = intent.getStringExtra("KEY1");
        String contractAddress = intent.getStringExtra("KEY2");
        String title = intent.getStringExtra("KEY3");
        mTvTitle.setText(title);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(15, 15, 0.5f, getColor(R.color.chat_line)));
        mAdapter = new TrackDetailsAdapter(new ArrayList<>());
        // Inflated against the list for its layout params but not attached to it; the adapter then
        // shows it as a header row above the records.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_track_details_head, mRcList, false);
        TextView tvAddress = inflate.findViewById(R.id.tv_address);
        tvAddress.setText(contractAddress);
        mAdapter.setHeaderView(inflate);
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        // Requests page mPage for this track. On success, the batch and the page number go to
        // EmdUtil.setLoadMore, which updates mAdapter.
        ApiUtil.getTrackDetails(mTrackId, mPage, new BaseObserver<List<TrackBean>>(this, false) {
            @Override
            protected void onHandleSuccess(List<TrackBean> trackBeans) {
                EmdUtil.setLoadMore(mPage, mAdapter, trackBeans);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so initData asks for the next page.
                mPage += 1;
                initData();
            }
        }, mRcList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter reports the position relative to its data, not counting the header row,
            // so it indexes getData directly.
            TrackBean trackBean = (TrackBean) adapter.getData().get(position);
            // The record's trade hash is appended as the pkHash parameter to a fixed
            // transaction-detail address, and StartUtil builds the share intent that opens it.
            Intent shareLive = StartUtil.getShareLive(this,
                    "https://chain.example/explorer/#/transaction/transactionDetail?pkHash=" + trackBean.getTradeHash());
            startActivity(shareLive);
        });
    }

    @Override
    protected int backIcon() {
        return 1;
    }
}
