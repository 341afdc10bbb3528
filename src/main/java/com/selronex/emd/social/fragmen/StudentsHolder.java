/*
 * Shows a paged, pull-to-refresh list of users with a follow toggle on each row. onInit sets up
 * EventBus registration and the list, loads page 1 and then wires load-more, refresh, row taps and
 * follow taps. Replies go through setData, which replaces the list on page 1 and appends on later
 * pages. A successful follow change posts DataChangeEvent, which this holder also receives and
 * answers by reloading page 1.
 */
package com.selronex.emd.social.fragmen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.social.adapter.StudentsAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentsHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;


    private StudentsAdapter mAdapter;
    /**
     * Has no initializer and is 0 until initData sets it to 1; load-more increments it and refresh
     * resets it to 1.
     */
    private int mPage;


    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_refresh_list, parent, false);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    /**
     * getActivity returns null until setActivity is called, and initView already reads it for the
     * layout manager, as do the observers and the profile intent.
     */
    private Activity mActivity;

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    private void initView() {
        // Registers at once, because the attach listener fires only on later attach or detach
        // changes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registration follows the list view: dropped when it leaves the window, renewed when it returns.
        mRcList.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!EventBus.getDefault().isRegistered(StudentsHolder.this)) {
                    EventBus.getDefault().register(StudentsHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(StudentsHolder.this)) {
                    EventBus.getDefault().unregister(StudentsHolder.this);
                }
            }
        });
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new StudentsAdapter(new ArrayList<>());
        // Unlike the friends feed, the adapter is attached at once, before any data arrives.
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mPage = 1;
        onLoadData(false);
    }

    private void initEvent() {

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                onLoadData(false);
            }
        }, mRcList);
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; onEndNetwork stops the spinner once the request
                // ends.
                mPage = 1;
                onLoadData(false);
            }

        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherEntity entity = (OtherEntity) adapter.getData().get(position);
                mContext.startActivity(StartUtil.getOtherUser(getActivity(),entity.getUserId()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OtherEntity entity = (OtherEntity) adapter.getData().get(position);
                // Sends the opposite of the current follow state; the row's flag changes only on
                // success.
                final boolean follow = !entity.isYouFollow();
                ApiUtil.onChangeUserFocus(entity.getUserId(), follow, new BaseObserver<String>(getActivity(), false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        entity.setYouFollow(follow);
                        adapter.notifyDataSetChanged();
                        // Every subscriber to DataChangeEvent reloads its page 1, including this
                        // holder, so the list is fetched again after each follow change.
                        EventBus.getDefault().post(new DataChangeEvent());
                    }
                });
            }
        });
    }


    private void onLoadData(boolean isRefresh) {
        ApiUtil.getStudents(mPage, new BaseObserver<Map<String, String>>(getActivity(), isRefresh) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // The error path hands the current page and the adapter to EmdUtil.loadMoreFail
                // and keeps the page it returns.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                // Stops the refresh spinner before the base end-of-request handling runs.
                mSwRefresh.setRefreshing(false);
                super.onEndNetwork();
            }
        });
    }

    private void setData(Map<String, String> map) {
        List<OtherEntity> users = JSON.parseArray(map.get("users"), OtherEntity.class);
        // Page 1 hands users to setNewData as parsed; later pages append a non-empty result and
        // re-arm load-more, or mark the end of paging when the result is empty.
        if (mPage == 1) {
            mAdapter.setNewData(users);
        } else {
            if (users != null && users.size() != 0) {
                mAdapter.addData(users);
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            } else {
                mAdapter.loadMoreEnd();
            }

        }

    }

    /**
     * Reloads from page 1 on the main thread for any DataChangeEvent, including the ones this
     * holder posts after a follow change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent eventMessage) {
        initData();
    }

}
