/*
 * Builds one section of the course content list showing live sessions: a header whose icon and
 * title depend on the first entry's status, and a vertical list of rows drawn by LiveAdapter over
 * the list passed to the constructor. Tapping a row opens the live screen for that entry's id.
 * Tapping the subscribe button marks the entry as ordered in place, redraws the row and then
 * reports the booking through ApiUtil.
 */
package com.selronex.emd.course.content.holder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.content.bean.CourseLiveEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LiveHolder extends BaseItemHolder {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private List<CourseLiveEntity> mLive;

    public LiveHolder(List<CourseLiveEntity> live) {
        mLive = live;
    }

    @Override
    protected View onFindView(ViewGroup pParent) {
        return LayoutInflater.from(pParent.getContext()).inflate(R.layout.item_course_list_live_title
                ,pParent,false);
    }

    @Override
    protected void onInit() {
        // Only the first entry decides the header, so the list must not be empty; an empty list
        // makes get(0) throw IndexOutOfBoundsException. Status 3 or 4 counts as a past session,
        // and any other value as current or upcoming.
        int liveStatus = mLive.get(0).getLiveStatus();

        boolean isOffLine = liveStatus == 3 || liveStatus == 4;
        mIvIcon.setImageResource(isOffLine ? R.mipmap.offline_icon : R.mipmap.online_icon);
        mTvType.setText(isOffLine ? R.string.before_live : R.string.live_events);

        LiveAdapter adapter = new LiveAdapter(mLive);
        //预约拿取订阅id再调接口
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter lBaseQuickAdapter, View lView, int lI) {
                switch (lView.getId()) {
                    case R.id.iv_subscribe:
                        CourseLiveEntity live = (CourseLiveEntity) lBaseQuickAdapter.getData().get(lI);
                        // The flag is set and the row refreshed before the request. The button
                        // therefore turns disabled and shows the booked image at once, and a
                        // second tap on this row cannot start another booking.
                        live.setOrderStatus(true);
                        lBaseQuickAdapter.notifyItemChanged(lI);
                        ApiUtil.onAlreadyBooked(live.getLiveId(),new BaseEmptyObserver<>(getView().getContext()));
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter lBaseQuickAdapter, View lView, int lI) {
                CourseLiveEntity live = (CourseLiveEntity) lBaseQuickAdapter.getData().get(lI);
                Intent intent = StartUtil.getLive(mRcList.getContext(),live.getLiveId());
                StartUtil.startActivity(mRcList.getContext(),intent);
            }
        });

        mRcList.setAdapter(adapter);
        mRcList.setLayoutManager(new LinearLayoutManager(mRcList.getContext()));
    }
}
