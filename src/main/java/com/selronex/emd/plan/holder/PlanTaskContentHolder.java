/*
 * Lists plan tasks in a vertical RecyclerView and keeps a single selection. Tapping a row that can
 * be selected marks only that row as selected, reports its entity to the PlanTaskClickListener
 * given to the constructor, and redraws the list. The data comes from outside through setRcList,
 * which replaces the adapter's list. setRcList needs onInit to have run first, because mAdapter is
 * created there.
 */
package com.selronex.emd.plan.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.plan.adapter.PlanTaskContentAdapter;
import com.selronex.emd.plan.bean.PlanTaskEntity;
import com.selronex.emd.plan.bean.PlanTaskStatusEntity;
import com.selronex.emd.plan.listener.PlanTaskClickListener;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlanTaskContentHolder extends BaseItemHolder {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private PlanTaskContentAdapter mAdapter;
    /**
     * Called once per accepted tap, with the tapped entity after it has been marked selected.
     */
    private PlanTaskClickListener mListener;

    public PlanTaskContentHolder(PlanTaskClickListener listener) {
        mListener = listener;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false);
    }

    @Override
    protected void onInit() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyItemDecoration(10));
        mAdapter = new PlanTaskContentAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PlanTaskEntity> data = adapter.getData();
                // item type 1 is not selectable
                if (data.get(position).getItemType() == 1) {
                    return;
                }
                PlanTaskEntity entity;
                // Example: with three rows where row 0 is selected and has no status, tapping row
                // 2 gives row 0 a new PlanTaskStatusEntity and deselects it, while row 2 becomes
                // selected and is passed to the listener.
                for (int i = 0; i < data.size(); i++) {
                    entity = data.get(i);
                    // This check runs before setSelected, so it sees the old selection. Tapping
                    // the row that is already selected also gives it a status if it lacked one.
                    if (entity.isSelected() && entity.getTaskStatus() == null) {
                        entity.setTaskStatus(new PlanTaskStatusEntity());
                    }
                    entity.setSelected(i == position);
                    if (i == position) {
                        mListener.onClickTask(entity);
                    }
                }
                // A full refresh, since any number of rows may have changed their selection or
                // status.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Replaces the whole list; mAdapter is null until onInit has run.
     */
    public void setRcList(List<PlanTaskEntity> list) {
        mAdapter.setNewData(list);
    }
}
