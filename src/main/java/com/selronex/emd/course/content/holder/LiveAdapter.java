/*
 * Binds each live-session entry into one list row: title, description, formatted start time, a
 * status label, a cover image and a subscribe button whose visibility and state come from the
 * entry. The adapter only registers the subscribe button for child clicks. Whoever sets the
 * item-child listener handles the click, and once that handler flips the order flag and refreshes
 * the row, convert redraws the button as disabled.
 */
package com.selronex.emd.course.content.holder;

import android.content.Context;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.CourseLiveEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveAdapter extends BaseEmdQuickAdapter<CourseLiveEntity, BaseViewHolder> {

    public LiveAdapter(List<CourseLiveEntity> data) {
        super(R.layout.item_course_list_live_content,data);
    }

    @Override
    protected void convert(BaseViewHolder lBaseVh, CourseLiveEntity item) {
        Context context = lBaseVh.itemView.getContext();

        lBaseVh.setText(R.id.tv_title,item.getLiveTitle());
        lBaseVh.setText(R.id.tv_content,item.getLiveDes());
        lBaseVh.setText(R.id.tv_time, String.format(EmdUtil.getString(context,R.string.live_time)
                ,EmdUtil.getFormatTime(item.getBeginTime(),"MM月dd日   HH:mm")));

        // Subscribing is offered only for a not-started session (status 1) once the current time
        // is past the order time. Rows are reused, so the else branch must hide the button again.
        if (System.currentTimeMillis() > item.getOrderTime() && item.getLiveStatus() == 1) {
            lBaseVh.setVisible(R.id.iv_subscribe,true);
            //条目内部控件点击
            lBaseVh.addOnClickListener(R.id.iv_subscribe);
            lBaseVh.setEnabled(R.id.iv_subscribe,!item.isOrderStatus());
            lBaseVh.setImageResource(R.id.iv_subscribe,item.isOrderStatus() ? R.mipmap.have_subscribe_live : R.mipmap.subscribe_live);
        } else {
            lBaseVh.setVisible(R.id.iv_subscribe,false);
        }

        int liveStatus = item.getLiveStatus();
        // Statuses 1, 2 and 3 each get their own label; 4 and any other value both fall through to
        // the playback label.
        lBaseVh.setText(R.id.tv_countdown, liveStatus == 1 ? EmdUtil.getString(context,R.string.not_started) :
                liveStatus == 2 ? EmdUtil.getString(context,R.string.live_on) :
                liveStatus == 3 ? EmdUtil.getString(context,R.string.have_finished) :
                liveStatus == 4 ? EmdUtil.getString(context,R.string.live_playback) :
                        EmdUtil.getString(context,R.string.live_playback));

        ImageUtil.loadHeadUrl(context,item.getLiveCoverImg(),(ImageView) lBaseVh.getView(R.id.iv_head));
    }

}
