package com.selronex.emd.open;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.OpenCourseEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公开课列表: cover, title, anchor, class time, status and views of each open course.
 */
public class OpenCourseAdapter extends BaseEmdQuickAdapter<OpenCourseEntity, BaseViewHolder> {

    public OpenCourseAdapter(List<OpenCourseEntity> data) {
        super(R.layout.item_open_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCourseEntity item) {
        ImageUtil.loadUrl(item.getCoverUrl(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, "主讲：" + (item.getAnchor() == null ? "" : item.getAnchor()));
        helper.setText(R.id.tv_time, item.getClassTime() > 0
                ? EmdUtil.getFormatTime(item.getClassTime(), "yyyy-MM-dd HH:mm") : "");
        helper.setText(R.id.tv_status, getStatus(item));
        helper.setText(R.id.tv_pv, item.getPv() + "人观看");
    }

    /**
     * 录播 for a recorded course (openStatus 3); otherwise 未开始 before the class time and 直播
     * from then on.
     */
    public static String getStatus(OpenCourseEntity item) {
        if (item.isAuthVideo()) {
            return "录播";
        }
        return item.getClassTime() > System.currentTimeMillis() ? "未开始" : "直播";
    }
}
