/*
 * Lists entries in a RecyclerView, inflating the item_integral_prize row layout for each one
 * through the shared BaseEmdQuickAdapter base class.
 */
package com.selronex.emd.integral.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PrizeAdapter extends BaseEmdQuickAdapter<String, BaseViewHolder> {
    public PrizeAdapter(List data) {
        super(R.layout.item_integral_prize, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
