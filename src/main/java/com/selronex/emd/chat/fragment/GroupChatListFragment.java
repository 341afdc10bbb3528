/*
 * Shows a paged, pull-to-refresh list of group chats and opens the group that is tapped. Every
 * load goes through loadMore with the shared mPage counter: onResume and pull-to-refresh reset it
 * to 1, the adapter's load-more callback advances it, and after a failed request
 * EmdUtil.loadMoreFail returns the page to keep. A successful response is a string map whose group
 * list is parsed from JSON before EmdUtil fills the adapter.
 */
package com.selronex.emd.chat.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.chat.adapter.GroupChatAdapter;
import com.selronex.emd.chat.bean.GroupChatEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupChatListFragment extends BaseFragment {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    private GroupChatAdapter mAdapter;

    /**
     * 1-based page counter read by loadMore; it is written only by the resume, refresh, load-more
     * and error paths.
     */
    private int mPage = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_chat_list;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initEvent();
    }

    private void initView() {
        mAdapter = new GroupChatAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.setAdapter(mAdapter);
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(75, 15, 0.5f, getActivity().getColor(R.color.chat_line)));
    }

    /**
     * Runs on every resume, so returning to this screen always reloads from page 1.
     */
    private void initData() {
        mPage = 1;
        loadMore();
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is built, since loadMore reads mPage
                // when it makes the call.
                mPage++;
                loadMore();
            }
        }, mRcList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the group id is passed on; StartUtil builds the intent for the group chat
                // screen.
                GroupChatEntity entity = (GroupChatEntity) adapter.getData().get(position);
                String id = entity.getId();
                startActivity(StartUtil.getGroupChat(id, getActivity()));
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
        ApiUtil.getGroupChatList(mPage, new BaseObserver<HashMap<String, String>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> stringStringHashMap) {
                setData(stringStringHashMap);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The helper's return value replaces mPage, so the next load-more counts up from
                // whatever page it chose after the failure.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // The spinner is cleared in the end-of-request hook rather than in either outcome
                // handler.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(HashMap<String, String> stringStringHashMap) {
        // The list arrives as a JSON string under imGroupList; a null or empty value reaches the
        // parser as an empty string.
        String resultData = stringStringHashMap.get("imGroupList");
        List<GroupChatEntity> groupChatEntities = JSONObject.parseArray(TextUtils.isEmpty(resultData) ? "" : resultData, GroupChatEntity.class);
        // Passes the current page along with the parsed list; the adapter update is left to
        // EmdUtil.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, groupChatEntities);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
