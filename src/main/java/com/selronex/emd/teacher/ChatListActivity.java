/*
 * Lists the user's chat rooms page by page: pull-to-refresh reloads page 1, and scrolling to the
 * end requests the next page. mPage is shared by every request; it is raised before a load-more
 * request and stepped back if that request fails. Tapping a room clears its unread count locally,
 * opens ChatActivity and posts a MessageEntity. Any MessageEntity received sets the reload flag,
 * and onReLoad restarts at page 1.
 */
package com.selronex.emd.teacher;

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

public class ChatListActivity extends ToolbarActivity {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    /**
     * Page of the current request; 1 means the list is replaced rather than appended.
     */
    private int mPage = 1;
    private ChatListAdapter mAdapter;

    public static Intent getIntent(Context context) {
        return new Intent(context, ChatListActivity.class);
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
                ChatListEntity item = (ChatListEntity) adapter.getData().get(position);
                // Zeroed locally and the row refreshed at once, without waiting for a reload.
                item.setOutUnreadNum(0);
                adapter.notifyItemChanged(position);
                // Passes the lecturer id and the user id, which ChatActivity reads as KEY1 and
                // KEY2.
                startActivity(StartUtil.getChat(ChatListActivity.this, item.getLecturerInfo().getLecturerId(), item.getUser().getUserId()));


                //发通知，消除未读消息
                EventBus.getDefault().post(new MessageEntity());
            }
        });

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                loadMore();
            }
        });
    }

    private void loadMore() {
        ApiUtil.getChatList(mPage, new BaseObserver<List<ChatListEntity>>(this, false) {
            // A new observer is made for each request, so this flag covers only that one call.
            private boolean mSucceeded;

            @Override
            protected void onHandleSuccess(List<ChatListEntity> list) {
                mSucceeded = true;
                setData(list);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
                // A failed load-more steps back one page. For example, a failed page 3 leaves
                // mPage at 2, so the next scroll asks for page 3 again. A failure on page 1 leaves
                // the list unchanged.
                if (!mSucceeded && mPage > 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void setData(List<ChatListEntity> list) {
        if (list != null) {
            Collections.sort(list);
        }
        // Page 1 replaces the data, even with an empty or null list. Later pages append, and an
        // empty later page ends loading more.
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            if (list != null && list.size() != 0) {
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.loadMoreEnd();
            }
        }

        // The adapter is attached on the first response only, and the empty view is set up at that
        // point.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        // Only sets the inherited reload flag; onReLoad later restarts from page 1.
        mReLoad = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }
}
