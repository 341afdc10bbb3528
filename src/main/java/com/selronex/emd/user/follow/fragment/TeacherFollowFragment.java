/*
 * List of the lecturers the user follows. initView sets up the RecyclerView and an empty
 * MentorListAdapter. initData then fetches the list, fills the adapter and sets its click
 * handlers. A row tap opens that teacher. A tap on the follow view sends the flipped follow state
 * to the server and removes the row once the call succeeds. A DataChangeEvent only sets the
 * inherited mReLoad flag; the refetch happens in onReLoad.
 */
package com.selronex.emd.user.follow.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.teacher.adapter.MentorListAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注的老师
 */
public class TeacherFollowFragment extends BaseFragment {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    /**
     * Rows are cast to TeacherEntity in the click handlers, so the adapter's data must hold
     * TeacherEntity items.
     */
    MentorListAdapter mAdapter;
    private boolean mUpdate;


    @Override
    protected int getLayout() {
        return R.layout.fragment_teacher_follow;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a fixed 12-unit item spacing through EmptyItemDecoration.
        mRcList.addItemDecoration(new EmptyItemDecoration(12));
        mAdapter = new MentorListAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        // Runs after setAdapter so the empty view is attached to the adapter that is actually
        // shown.
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        ApiUtil.getFollowTeacherList(new BaseObserver<List<TeacherEntity>>(getActivity()) {
            @Override
            protected void onHandleSuccess(List<TeacherEntity> list) {
                // Replaces the whole list, so a reload never appends duplicates.
                mAdapter.setNewData(list);
            }
        });
        // initData runs again on every reload, and each call sets a new listener in place of the
        // old one.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherEntity entity = (TeacherEntity) adapter.getData().get(position);
                StartUtil.onClickTeacher(getActivity(), entity.getLecturerId());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Other child views may be clickable too; only tv_follow triggers a follow change.
                if (view.getId() == R.id.tv_follow) {
                    onFocus(position);
                }
            }
        });
    }

    private void onFocus(final int position) {
        final TeacherEntity entity = (TeacherEntity) mAdapter.getData().get(position);
        // Sends the opposite of the current follow state. For a followed teacher (isYouFollow
        // true) this sends false, so success means the teacher is no longer followed.
        ApiUtil.onFollowTeacher(entity.getLecturerId(), !entity.isYouFollow(), new BaseObserver<String>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(String s) {
                // Removes the row by looking the entity up again, since positions may have shifted.
                int index = mAdapter.getData().indexOf(entity);
                if (index >= 0) mAdapter.remove(index);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only marks the list as stale; the network call waits until onReLoad runs.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Refetches and replaces the list, and sets the click listeners again.
        initData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
