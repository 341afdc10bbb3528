/*
 * Renders one cell of the three-column grid that BaseEncyclopediaListAdapter nests inside each
 * group row. A cell shows either its content title or the "more" icon, depending on the bean's
 * more flag.
 */
package com.selronex.emd.home.growing.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BaseEncyclopediaItemAdapter extends BaseEmdQuickAdapter<BaseEncyclopediaEntity.ContentBean, BaseViewHolder> {

    public BaseEncyclopediaItemAdapter(List<BaseEncyclopediaEntity.ContentBean> data) {
        super(R.layout.item_base_item_encyclopedia, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEncyclopediaEntity.ContentBean item) {
        helper.setText(R.id.tv_title, item.getContentTitle());
        // Title and icon visibility are set as opposites on every bind, so a recycled cell never
        // shows both at once.
        helper.setVisible(R.id.tv_title, !item.isMore());
        helper.setVisible(R.id.iv_more, item.isMore());
    }
}
