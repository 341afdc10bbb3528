/*
 * Renders each PoiEntity as one grid cell of item_poi, showing the tag name, an image loaded from
 * a URL, and a check icon. Because PoiActivity toggles the flag and then calls notifyItemChanged,
 * convert runs again for that row.
 */
package com.selronex.emd.login;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 标签选择
 */

public class PoiAdapter extends BaseEmdQuickAdapter<PoiEntity, BaseViewHolder> {
    public PoiAdapter(List<PoiEntity> data) {
        super(R.layout.item_poi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiEntity item) {
        helper.setText(R.id.tv_type, item.getTagName());
        ImageUtil.loadUrl(helper.itemView.getContext(), item.getTagImg(), (ImageView) helper.getView(R.id.iv_img));
        // The icon is recomputed on every bind, so recycled cells never keep another item's
        // selection state.
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.mipmap.poi_selected : R.mipmap.poi_normal);
    }
}
