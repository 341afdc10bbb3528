/*
 * Shows the signed-in user's projects as a paged list with pull-to-refresh and load-more. Refresh
 * and load-more share the mPage counter and both go through initData, which fetches that page and
 * hands the result to EmdUtil. Tapping a row clears its unread badge, then opens the project
 * detail screen with the count it had before it was cleared.
 */
package com.selronex.emd.user.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.project.adapter.UserProjectAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.bean.UserProjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人项目
 */
public class UserProjectActivity extends PaddingToolbarActivity {
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private UserProjectAdapter mAdapter;
    /**
     * Page to request next. Refresh resets it to 1 and load-more increments it before calling
     * initData, so it always names the page being fetched.
     */
    private int mPage = 1;

    public static Intent getIntent(Context context) {
        return new Intent(context, UserProjectActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_project;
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
        mTvTitle.setText("我的项目");

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        // Divider between rows, with 24 on each side, 0.5 thick, in light grey.
        mRcList.addItemDecoration(new MarginLineDecoration(24, 24, 0.5f, Color.parseColor("#FFDEDEDE")));
        // Starts with an empty list; rows arrive only through setData.
        mAdapter = new UserProjectAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        ApiUtil.getUserProject(mPage, new BaseObserver<List<UserProjectEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<UserProjectEntity> userProjectEntities) {
                setData(userProjectEntities);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // mPage is overwritten with whatever loadMoreFail returns, so the next load-more
                // continues from that value instead of the failed increment.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the swipe spinner once the request ends, whether it was started by refresh
                // or by load-more.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(() -> {
            mPage = 1;
            initData();
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<UserProjectEntity> data = adapter.getData();
            UserProjectEntity entity = data.get(position);

            // Read before onChangUnreadMsg resets it to 0, so the detail screen still receives the
            // original unread count.
            int unreadMsg = entity.getUnreadMsg();
            // 置空未读消息
            onChangUnreadMsg(entity, data);

            startActivity(StartUtil.getProjectDetails(UserProjectActivity.this,
                    entity.getId(), unreadMsg));
        });

        mAdapter.setOnLoadMoreListener(() -> {
            mPage++;
            initData();
        }, mRcList);
    }

    /**
     * Walks the whole list, and for every row whose company id equals the tapped row's, sets the
     * tapped entity's unread count to 0. The whole list is then redrawn so the badge disappears.
     */
    private void onChangUnreadMsg(UserProjectEntity entity, List<UserProjectEntity> list) {
        for (UserProjectEntity liftEntity : list) {
            // equals is called on the tapped entity's company id, so that id must not be null.
            if (!entity.getCompanyId().equals(liftEntity.getCompanyId())){
                continue;
            }
            entity.setUnreadMsg(0);
        }
        mAdapter.notifyDataSetChanged();
    }


    private void setData(List<UserProjectEntity> result) {
        // The current page is passed along with the result, so the helper knows which page this
        // data belongs to.
        EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, result);
    }

}
