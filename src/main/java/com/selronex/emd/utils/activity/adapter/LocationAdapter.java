package com.selronex.emd.utils.activity.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 附近地点: the places around the map centre, name above address, with the distance when known.
 */
public class LocationAdapter extends BaseEmdQuickAdapter<PoiItem, BaseViewHolder> {

    public LocationAdapter(List<PoiItem> data) {
        super(R.layout.item_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        String snippet = item.getSnippet();
        helper.setGone(R.id.tv_address, !TextUtils.isEmpty(snippet));
        helper.setText(R.id.tv_address, snippet);
        // -1 means the search gave no distance; 1000 m and more read as kilometres.
        int distance = item.getDistance();
        if (distance < 0) {
            helper.setText(R.id.tv_info, "");
        } else if (distance < 1000) {
            helper.setText(R.id.tv_info, distance + "m");
        } else {
            helper.setText(R.id.tv_info, String.format("%.1fkm", distance / 1000f));
        }
    }
}
