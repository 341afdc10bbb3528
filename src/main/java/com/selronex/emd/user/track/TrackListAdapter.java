/*
 * Fills each row of the user's track list with the title, the creation time in yyyy-MM-dd HH:mm
 * form and the contract address. When the row is tapped, UserTrackActivity passes the same bean's
 * id, address and title on to the details screen.
 */
package com.selronex.emd.user.track;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.bean.TrackBean;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrackListAdapter extends BaseEmdQuickAdapter<TrackBean, BaseViewHolder> {

    public TrackListAdapter(List<TrackBean> data) {
        super(R.layout.item_track, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_address, item.getContractAddress());
    }
}
