/*
 * Shows the user's plan groups as a vertical list with divider lines. onInit sets up the list, the
 * adapter and an empty view whose tap opens the plan type screen. setItem then parses a JSON
 * string into LearningListEntity objects and gives them to the adapter, so it must follow onInit.
 * Tapping a group sets its unread count to zero, redraws that row and opens the plan chat for the
 * group's id.
 */
package com.selronex.emd.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.adapter.PlanGroupAdapter;
import com.selronex.emd.home.bean.LearningListEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlanListHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private String mData;

    private PlanGroupAdapter mAdapter;

    private View mEmptyView;

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, null);
    }

    @Override
    protected void onInit() {
        initView();
        initEvent();
    }

    public void setItem(String data) {
        mData = data;
        initData();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new MarginLineDecoration(75, 15, 0.5f, mContext.getResources().getColor(R.color.chat_line)));
        mAdapter = new PlanGroupAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        // Inflated once against the list with attachToRoot false and reused on every setItem call.
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_plan_group_empty, mRcList, false);
        mEmptyView.setOnClickListener(this::onViewClicked);
    }

    private void initData() {
        List<LearningListEntity> list = JSON.parseArray(mData, LearningListEntity.class);
        // The parsed list goes to the adapter unchanged, and the empty view is set afterwards on
        // each call.
        mAdapter.setNewData(list);
        mAdapter.setEmptyView(mEmptyView);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LearningListEntity entity = (LearningListEntity) adapter.getData().get(position);
                // The counter is zeroed in the local entry and only that position is redrawn, so
                // the row shows no unread messages without a new fetch.
                entity.getGroupMessage().setUnreadNum(0);
                adapter.notifyItemChanged(position);
                mContext.startActivity(StartUtil.getPlanChat(mContext, entity.getPlanGroup().getId()));
            }
        });
    }

    /**
     * Reached through the method reference set on the empty view in initView.
     */
    private void onViewClicked(View view) {
        mContext.startActivity(StartUtil.getPlanType(mContext));
    }
}
