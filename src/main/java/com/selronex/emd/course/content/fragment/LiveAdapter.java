/*
 * Binds one lesson to a list row. The row shows a 1-based position, the title, the lesson time
 * formatted to the minute, and the play count followed by a fixed suffix.
 */
package com.selronex.emd.course.content.fragment;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.LessonEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LiveAdapter extends BaseEmdQuickAdapter<LessonEntity, BaseViewHolder> {
    public LiveAdapter(List<LessonEntity> data) {
        super(R.layout.item_course_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonEntity item) {
        helper.setText(R.id.tv_index, (getData().indexOf(item) + 1) + "");
        helper.setText(R.id.tv_title, item.getLessonTitle());
        // A lesson time of 0 leaves the time field blank instead of formatting the epoch.
        if (item.getLessonTime() != 0) {
            helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getLessonTime(), "yyyy-MM-dd HH:mm"));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        helper.setText(R.id.tv_count, item.getPv() + "次播放 | ");
    }
}
