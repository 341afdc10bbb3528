/*
 * Shows a paged, pull-to-refresh list of one-to-one conversations and opens a chat with the other
 * participant of the tapped row. loadMore fetches page mPage as a list of ChatInfoEntity: onResume
 * and pull-to-refresh reset mPage to 1, the adapter's load-more callback increments it, and after
 * a failed request EmdUtil.loadMoreFail returns the page to keep. Results and the empty state are
 * handed to EmdUtil.setLoadMoreAndEmpty.
 */
package com.selronex.emd.chat.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.chat.adapter.ChatListAdapter;
import com.selronex.emd.chat.bean.ChatInfoEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleChatListFragment extends BaseFragment {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private ChatListAdapter mAdapter;

    /**
     * 1-based page counter shared by the resume, refresh, load-more and error paths.
     */
    private int mPage = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_chat_list;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initEvent();
    }

    private void initView() {
        mAdapter = new ChatListAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.setAdapter(mAdapter);
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(75, 15, 0.5f, getActivity().getColor(R.color.chat_line)));
    }

    /**
     * Called from onResume, so each return to the screen reloads from page 1.
     */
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
                ChatInfoEntity entity = (ChatInfoEntity) adapter.getData().get(position);
                // Both unread counters are cleared on the local row before the chat opens; this
                // method sends nothing to the server.
                entity.setOutUnreadNum(0);
                entity.setUnreadNum(0);
                // The signed-in user's id is turned into a string so it can be compared with the
                // entity's string ids.
                String userId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
                String chatUserId;
                // The other party is whichever id differs from the signed-in user's. Example:
                // signed-in user 42, userId "42" and outUserId "57" opens chat 57; if userId were
                // "57" instead, chat 57 would open as well.
                if (entity.getUserId().equals(userId))
                    chatUserId = entity.getOutUserId();
                else
                    chatUserId = entity.getUserId();
                // An empty partner id leaves the user on the list instead of opening a chat.
                if (TextUtils.isEmpty(chatUserId))
                    return;
                startActivity(StartUtil.getUserChat(getActivity(), chatUserId));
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
        // Unlike the group list, this response already arrives as a typed list, so this class does
        // no JSON parsing.
        ApiUtil.getUserChatList(mPage, new BaseObserver<List<ChatInfoEntity>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(List<ChatInfoEntity> chatInfoEntities) {
                setData(chatInfoEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The helper's return value replaces mPage, so the next load-more counts up from
                // the page it chose.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Cleared in the end-of-request hook, not in either outcome handler.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<ChatInfoEntity> data) {
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
