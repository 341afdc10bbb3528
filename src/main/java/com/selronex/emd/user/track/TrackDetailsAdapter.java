/*
 * Fills each record row on the track details screen with the record's title and its creation time.
 * EmdUtil.getFormatTime formats the time with the yyyy-MM-dd HH:mm pattern.
 */
package com.selronex.emd.user.track;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.bean.TrackBean;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrackDetailsAdapter extends BaseEmdQuickAdapter<TrackBean, BaseViewHolder> {

    public TrackDetailsAdapter(List<TrackBean> data) {
        super(R.layout.item_track_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }
}
