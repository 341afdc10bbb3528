/*
 * Shows a list of users who follow someone, and lets the viewer open a user's page or toggle
 * following them. getInstance stores an optional user id, and init runs initView, initData and
 * initEvent in that order, so the adapter exists before any reply or listener uses it. With no id
 * the list comes from getFollowerList; with an id it is parsed from the "followers" field of
 * getUserDetailInfo's map. A successful follow change posts a DataChangeEvent, and receiving one
 * sets mReLoad, with onReLoad re-requesting the list.
 */
package com.selronex.emd.user.info.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.user.follow.adapter.FollowerAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowerFragment extends BaseFragment {

    /**
     * Stores id under "KEY1"; a null or empty id later selects the getFollowerList branch in
     * initData.
     */
    public static Fragment getInstance(String id) {
        FollowerFragment navInfoFragment = new FollowerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", id);
        navInfoFragment.setArguments(bundle);
        return navInfoFragment;
    }

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private FollowerAdapter mAdapter;
    private String mId;

    @Override
    protected int getLayout() {
        return R.layout.item_list;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // mId must be read here, before initData runs, because initData branches on it.
        mId = getArguments().getString("KEY1");
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list, so the empty view and decorations are in place
        // before the first reply replaces the data through setNewData.
        mAdapter = new FollowerAdapter(true, new ArrayList<OtherEntity>());
        EmdUtil.setEmptyView(mAdapter, mRcList);
        mRcList.setAdapter(mAdapter);
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
    }

    private void initData() {
        // TextUtils.isEmpty is true for both null and "", so getInstance(null) and getInstance("")
        // both load through getFollowerList.
        if (TextUtils.isEmpty(mId)) {
            ApiUtil.getFollowerList(new BaseObserver<List<OtherEntity>>(getActivity()) {
                @Override
                protected void onHandleSuccess(List<OtherEntity> entities) {
                    mAdapter.setNewData(entities);
                }
            });
        } else {
            ApiUtil.getUserDetailInfo(3, mId, new BaseObserver<Map<String, String>>(getActivity()) {
                @Override
                protected void onHandleSuccess(Map<String, String> map) {
                    // The "followers" value is a JSON array string, and each element becomes one
                    // OtherEntity row.
                    List<OtherEntity> list = JSON.parseArray(map.get("followers"), OtherEntity.class);
                    mAdapter.setNewData(list);
                }
            });
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the tapped row's user id selects
                // the profile that is opened.
                OtherEntity entity = (OtherEntity) adapter.getData().get(position);
                startActivity(StartUtil.getOtherUser(getActivity(), entity.getUserId()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OtherEntity entity = (OtherEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // The request asks for the opposite of the row's current state: a followed
                        // user is unfollowed, and an unfollowed one is followed.
                        final boolean follow = !entity.isYouFollow();
                        ApiUtil.onChangeUserFocus(entity.getUserId(), follow, new BaseObserver<String>(getActivity(), false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                // Sets the entity captured at click time, so a list reload during
                                // the request does not move the change to another row.
                                entity.setYouFollow(follow);
                                mAdapter.notifyDataSetChanged();
                                // Subscribers to DataChangeEvent, such as the onMessageEvent
                                // methods of these profile fragments, respond by setting their
                                // reload flag.
                                EventBus.getDefault().post(new DataChangeEvent());
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Re-runs the same branch as the first load, and setNewData replaces the list as a whole,
        // so rows are not duplicated.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only marks the inherited reload flag; the list itself is left unchanged here.
        mReLoad = true;
        Logger.e("onMessageEvent: ");
    }

}
