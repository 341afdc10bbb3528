/*
 * Renders each encyclopedia word group as a title above a nested three-column grid of its
 * contents. convert reuses the nested adapter stored on the recycled inner RecyclerView and builds
 * it only on first use. It then gives the grid either the full list or the first MORE entries,
 * depending on the group's expansion flag. Tapping the flagged "more" cell expands that group in
 * place, and tapping any other cell opens that content's screen through StartUtil.
 */
package com.selronex.emd.home.growing.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.GridDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseEncyclopediaListAdapter extends BaseEmdQuickAdapter<BaseEncyclopediaEntity, BaseViewHolder> {
    /**
     * Number of cells a collapsed group shows; it is also the list size at which collapsing
     * starts.
     */
    public static final int MORE = 12;

    public BaseEncyclopediaListAdapter(List<BaseEncyclopediaEntity> data) {
        super(R.layout.item_base_list_encyclopedia, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEncyclopediaEntity item) {
        helper.setText(R.id.tv_title, item.getWordTitle());
        List<BaseEncyclopediaEntity.ContentBean> contentList = item.getContentList();

        RecyclerView rcList = helper.getView(R.id.rc_list);
        BaseEncyclopediaItemAdapter adapter = (BaseEncyclopediaItemAdapter) rcList.getAdapter();
        // The layout manager, decoration and adapter are attached only once per inner
        // RecyclerView. Adding them on every bind would stack grid decorations on recycled rows.
        if (adapter == null) {
            adapter = new BaseEncyclopediaItemAdapter(new ArrayList<>());

            rcList.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
            rcList.addItemDecoration(new GridDecoration(5.0F, 7.5F, 15.0F));
            rcList.setAdapter(adapter);
        }

        // Collapsed lists show only the first MORE items, the last one acting as the "more" entry
        if (contentList != null
                && contentList.size() >= MORE) {
            if (item.isExpansion()) {
                adapter.setNewData(contentList);
            } else {
                // For example, with 15 contents the first 12 are shown and the bean at index 11 is
                // flagged as the more cell. The flag is set on the same bean object the group's
                // full list holds.
                List<BaseEncyclopediaEntity.ContentBean> temp = contentList.subList(0, MORE);
                temp.get(MORE - 1).setMore(true);
                adapter.setNewData(temp);
            }
        } else {
            adapter.setNewData(contentList);
        }

        // The listener is replaced on every bind so it captures this row's item and helper, not
        // those of an earlier group bound to the same recycled view.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseEncyclopediaEntity.ContentBean itemData =
                        (BaseEncyclopediaEntity.ContentBean) adapter.getData().get(position);
                // The more flag is cleared before expanding, so in the full list that bean renders
                // as an ordinary title cell again.
                if (itemData.isMore()) {
                    itemData.setMore(false);
                    item.setExpansion(true);
                    // The expansion flag is stored on the group, so a later rebind of this row
                    // takes the expanded branch and keeps the full list.
                    adapter.setNewData(item.getContentList());
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = StartUtil.getEncyclopediaContent(helper.itemView.getContext(), itemData.getContentId());
                    StartUtil.startActivity(helper.itemView.getContext(), intent);
                }
            }
        });
    }
}
