/*
 * List of users the current user follows. It reuses FollowerAdapter without the follow button.
 * initView builds the list. initData fetches users and replaces the adapter data. initEvent opens
 * a user's profile on tap. A DataChangeEvent sets the inherited mReLoad flag, and onReLoad repeats
 * the fetch.
 */
package com.selronex.emd.user.follow.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFollowFragment extends BaseFragment {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private FollowerAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_follow;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first- and last-item decorations space only the two ends of the list.
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        // The one-argument constructor is used, so mFocus is false and rows show no follow button.
        mAdapter = new FollowerAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        ApiUtil.getFollowUserList(new BaseObserver<List<OtherEntity>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(List<OtherEntity> list) {
                // setNewData replaces the whole list, so a repeated fetch does not stack items.
                mAdapter.setNewData(list);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OtherEntity entity = (OtherEntity) adapter.getData().get(position);
                // The clicked row's userId is passed to StartUtil to build the intent for that
                // user's page.
                startActivity(StartUtil.getOtherUser(getActivity(), entity.getUserId()));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        Logger.e("onMessageEvent: ");
        // Marks the data as stale; the refetch itself happens later, in onReLoad.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData();
    }
}
