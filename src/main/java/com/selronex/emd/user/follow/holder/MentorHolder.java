/*
 * Lists the mentors the user follows in a pull-to-refresh list, opens a mentor's page on a row
 * tap, and sends a follow change on a child-view tap. The adapter is created in initView, attached
 * on the first successful load, and has its data replaced on every refresh. When a follow change
 * succeeds, that mentor's row is dropped from the list rather than redrawn.
 */
package com.selronex.emd.user.follow.holder;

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
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.teacher.adapter.MentorListAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MentorHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    /**
     * Created in initView; initEvent and every response callback use it, so initView has to run
     * first.
     */
    MentorListAdapter mAdapter;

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

    private void initView() {
        mAdapter = new MentorListAdapter(new ArrayList<>());
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyItemDecoration(12));
    }

    private void initData() {
        // Takes no path, unlike the company list, so the same request is repeated on every pull.
        ApiUtil.getNewFollowTeacherList(new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleSuccess(String s) {
                setData(s);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Ends the pull spinner after the request finishes.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The view argument is not checked, so every child view the adapter reports as clicked
        // leads to onFocus for that row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onFocus(adapter, position);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherEntity teacher = (TeacherEntity) adapter.getData().get(position);
                // Opens the mentor's page using the lecturer id of the tapped row.
                mContext.startActivity(StartUtil.getTeacher(mContext, teacher.getLecturerId()));
            }
        });
    }

    private void setData(String s) {
        List<TeacherEntity> array = JSON.parseArray(s, TeacherEntity.class);
        mAdapter.setNewData(array);
        // The adapter and its empty view are attached once, on the first successful response;
        // later responses only replace the data.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            EmdUtil.setEmptyView(mAdapter, mRcList);
        }
    }

    /**
     * position is read at click time; the row is looked up again when the response arrives.
     */
    private void onFocus(BaseQuickAdapter adapter, final int position) {
        // The entity itself is captured, not just the index, so the success callback can find the
        // row again even if rows have shifted since the click.
        final TeacherEntity mentor = (TeacherEntity) adapter.getData().get(position);
        // Sends the opposite of the row's current follow flag. On success the clicked mentor's
        // row is removed, not updated.
        ApiUtil.onFollowTeacher(mentor.getLecturerId(), !mentor.isYouFollow(), new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleSuccess(String baseEntity) {
                // indexOf compares with equals; if a refresh has replaced the list and no row
                // equals the captured mentor, the index is -1 and nothing is removed.
                int index = mAdapter.getData().indexOf(mentor);
                if (index >= 0) {
                    mAdapter.remove(index);
                }
            }
        });
    }
}
