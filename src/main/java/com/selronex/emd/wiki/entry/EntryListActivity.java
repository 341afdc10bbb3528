/*
 * Lists the wiki's blockchain entries page by page. initData resets to page 1 and loads, and
 * pull-to-refresh and onReLoad both use it. Scrolling to the end bumps mPage and loads the next
 * page, and a failed page rolls the number back. Follow taps toggle the state on the server, then
 * update the row and post a DataChangeEvent. A received DataChangeEvent only sets mReLoad, and the
 * base class's onReLoad hook then calls initData.
 */
package com.selronex.emd.wiki.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.fragment.adapter.EntryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 链技术: the wiki's blockchain entries, paged, each with its follower and content counts and a
 * follow button. A row opens the entry.
 */
public class EntryListActivity extends PaddingToolbarActivity {

    /**
     * wiki/list.do type of the blockchain entries; the page comes back under "blockchains".
     */
    private static final int CHAIN = 1;

    RecyclerView mRcList;
    SwipeRefreshLayout mSwRefresh;

    private EntryAdapter mAdapter;
    /**
     * Pages are numbered from 1. mPage always holds the last page requested.
     */
    private int mPage = 1;

    public static Intent getIntent(Context context) {
        return new Intent(context, EntryListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList = findViewById(R.id.rc_list);
        mSwRefresh = findViewById(R.id.sw_refresh);
        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("链技术");
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        // Empty first and last decorations give spacing at both ends, and the line decoration
        // separates the rows between them.
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(65, 15, 0.5f, getResources().getColor(R.color.home_hot_line)));
        mAdapter = new EntryAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        loadMore();
    }

    private void initEvent() {
        // A row tap opens that entry by its word id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WikiHotEntity entity = (WikiHotEntity) adapter.getData().get(position);
            startActivity(StartUtil.getEntry(this, entity.getWordId()));
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Of the row's child views, only tv_focus is handled.
                if (view.getId() == R.id.tv_focus) {
                    onFocus(adapter, position);
                }
            }
        });
        // The page number is raised before the request, and the error callback lowers it again if
        // the request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            loadMore();
        }, mRcList);
        mSwRefresh.setOnRefreshListener(this::initData);
    }

    private void loadMore() {
        ApiUtil.getWikiList(CHAIN, mPage, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> data) {
                // The page arrives as JSON text under "blockchains".
                List<WikiHotEntity> list = JSON.parseArray(data.get("blockchains"), WikiHotEntity.class);
                // The page number, list view, adapter and parsed list all go to
                // EmdUtil.setLoadMoreAndEmpty.
                EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, list);
            }

            @Override
            protected void onHandleErrorHint(String string) {
                super.onHandleErrorHint(string);
                // A failed first page leaves mPage at 1. A failed later page steps back, so if
                // page 3 fails, mPage returns to 2 and the next load-more asks for 3 again.
                if (mPage != 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onEndNetwork() {
                // The refresh spinner is cleared when the request ends, whether it succeeded or
                // failed.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Sends the opposite of the current follow state; the row changes once the server accepts.
     */
    private void onFocus(BaseQuickAdapter adapter, int position) {
        WikiHotEntity entity = (WikiHotEntity) adapter.getData().get(position);
        // The captured entity and target state are used in the callback even if the list changes
        // meanwhile.
        final boolean follow = !entity.isYouFollow();
        ApiUtil.onChangeEntryFocus(entity.getWordId(), follow, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                // The guard stops a double toggle. Two quick taps that both succeed change the
                // flag and the follower count only once, for example from 10 to 11.
                if (entity.isYouFollow() != follow) {
                    entity.setYouFollow(follow);
                    entity.setFollowNum(entity.getFollowNum() + (follow ? 1 : -1));
                }
                // Adapter positions include header views, but the data index does not, so the
                // header count is added.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                // The posted DataChangeEvent is the event type this screen's onMessageEvent also
                // receives.
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }

    /**
     * A follow changed elsewhere (e.g. on the entry page) reloads the list on return.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // mReLoad is a flag kept by the base class. The reload itself runs in onReLoad.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Reloads from page 1, dropping any pages loaded before.
        initData();
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }
}
