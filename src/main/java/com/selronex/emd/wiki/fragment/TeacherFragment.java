/*
 * Shows TeacherEntity rows in a layout that adds a certificate image to the list. Rows come from
 * the JSON array string passed to setData, and row clicks open the teacher page by lecturer id.
 * The focus button toggles follow, except in the followed list (request type 2 from KEY1), where
 * it unfollows and removes the row after success. setCertStatus stores a CertStatus that controls
 * whether the image is shown and whether tapping it opens the audit page, and data-change and
 * CertStatus events set mReLoad only while the fragment has a view.
 */
package com.selronex.emd.wiki.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.teacher.bean.CertStatus;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.fragment.adapter.TeacherAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeacherFragment extends WikiBaseFragment<TeacherAdapter, TeacherEntity> {
    @BindView(R.id.iv_cert)
    ImageView mIvCert;
    /**
     * This holds the last status given to setCertStatus; onViewClicked reads it, so it must be set
     * before the image can be tapped.
     */
    private CertStatus mStatus;

    public static Fragment getInstance(int type) {
        TeacherFragment fragment = new TeacherFragment();
        Bundle data = new Bundle();
        data.putInt("KEY1", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getType() {
        return 4;
    }

    @Override
    protected int getRequestType() {
        return getArguments().getInt("KEY1", 1);
    }

    @Override
    protected int getLayout() {
        // This layout contains iv_cert, which the binding requires for mIvCert.
        return R.layout.wiki_master_refresh_list;
    }

    @Override
    protected TeacherAdapter getAdapter() {
        return new TeacherAdapter(new ArrayList<>(), mRequestType == 2);
    }

    @Override
    protected void setData(String data) {
        List<TeacherEntity> list = JSON.parseArray(data, TeacherEntity.class);
        onLoadData(list);
    }

    @Override
    protected void setAdapterEvent(TeacherAdapter adapter) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                TeacherEntity entity = (TeacherEntity) a.getData().get(position);
                startActivity(StartUtil.getTeacher(getActivity(), entity.getLecturerId()));
            }
        });
        final boolean infocus = mRequestType == 2;
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                TeacherEntity entity = (TeacherEntity) a.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_focus:
                        // For example, outside the followed list a teacher whose isYouFollow is
                        // false sends follow true, and success sets the flag to true.
                        final boolean follow = !infocus && !entity.isYouFollow();
                        ApiUtil.onFollowTeacher(entity.getLecturerId(), follow, new BaseObserver<String>(getActivity(), false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                if (infocus) {
                                    // The row is looked up again because it may have moved or left
                                    // the list during the request, and -1 skips the removal.
                                    int index = a.getData().indexOf(entity);
                                    if (index >= 0) {
                                        a.remove(index);
                                    }
                                } else {
                                    entity.setYouFollow(follow);
                                    a.notifyDataSetChanged();
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Events that arrive while the fragment has no view are ignored.
        if (getView() != null) {
            mReLoad = true;
        }
    }

    /**
     * This overloads the data-change handler by parameter type, so the event bus delivers posted
     * CertStatus objects here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CertStatus event) {
        if (getView() != null) {
            mReLoad = true;
        }
    }

    @Override
    protected void setCertStatus(CertStatus status) {
        mStatus = status;
        // Apply status 5 hides the image, and every other value shows it.
        mIvCert.setVisibility(mStatus.getApplyStatus() == 5 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.iv_cert)
    public void onViewClicked() {
        // Status 0 leaves the tap without effect; any other value opens the audit page.
        if (mStatus.getApplyStatus() != 0) {
            startActivity(StartUtil.getAuditMaster(getActivity()));
        }
    }
}
