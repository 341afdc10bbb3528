package com.selronex.emd.wiki.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.teacher.adapter.ChatListAdapter;
import com.selronex.emd.teacher.bean.ChatListEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged chat list. mPage is 1-based: page 1 replaces the list and any higher page appends to it.
 */
public class CompanyChatListActivity extends ToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private ChatListAdapter mAdapter;
    private int mPage = 1;

    public static Intent getIntent(Context context) {
        return new Intent(context, CompanyChatListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_chat_list;
    }

    /**
     * initView must run first because it creates mAdapter, which initEvent and setData use.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mAdapter = new ChatListAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(75, 15, 0.5f, getColor(R.color.chat_line)));

        mTvTitle.setText(R.string.chat);
    }

    private void initData() {
        mPage = 1;
        loadMore();
    }

    private void initEvent() {
        // mRcList is passed so the adapter can detect scrolling to the end. mPage is raised before
        // the request is sent.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                loadMore();
            }
        }, mRcList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the unread count locally and redraws only that row before opening the
                // chat. It then posts a MessageEntity so that listeners can update unread state.
                ChatListEntity entity = (ChatListEntity) adapter.getData().get(position);
                entity.setOutUnreadNum(0);
                adapter.notifyItemChanged(position);
                startActivity(StartUtil.getToUserChat(CompanyChatListActivity.this, entity.getOutId(), entity.getUserId()));
                EventBus.getDefault().post(new MessageEntity());
            }
        });
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 and replaces the list.
                mPage = 1;
                loadMore();
            }
        });
    }

    private void loadMore() {
        ApiUtil.getCompanyChatList(mPage, new BaseObserver<List<ChatListEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<ChatListEntity> data) {
                setData(data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // This runs after the request ends, so the refresh spinner stops whether the
                // request succeeded or failed.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<ChatListEntity> data) {
        // Each page is sorted alone by ChatListEntity's natural order, so rows are never re-sorted
        // across pages. A null page is not sorted.
        if (data != null) Collections.sort(data);
        if (mPage == 1) {
            mAdapter.setNewData(data);
        } else {
            // An empty or null later page marks the end, so no more load-more requests fire.
            if (data == null || data.size() == 0){
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.addData(data);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }
        }
        // The adapter is attached only after the first successful response, so the empty view is
        // set up once.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            EmdUtil.setEmptyView(mAdapter, mRcList);
        }
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData();
    }

    /**
     * Any MessageEntity, including the one posted on item click, only sets mReLoad. The reload
     * itself goes through onReLoad, which restarts at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity event) {
        mReLoad = true;
    }

}
