/*
 * Lists plain strings in a RecyclerView, inflating the item_integral_history row layout for each
 * entry through the shared BaseEmdQuickAdapter base.
 */
package com.selronex.emd.integral.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseEmdQuickAdapter<String, BaseViewHolder> {
    public HistoryAdapter(List<String> data) {
        super(R.layout.item_integral_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
