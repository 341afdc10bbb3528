/*
 * Shows a course day as sections. Header rows display a CourseDayItem's header text, and content
 * rows show either a video or an article with a matching icon and name, chosen by the runtime type
 * of the wrapped item t.
 */
package com.selronex.emd.course.content.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdSectionQuickAdapter;
import com.selronex.emd.course.content.bean.VideoEntity;
import com.selronex.emd.course.content.item.CourseDayItem;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseDayAdapter extends BaseEmdSectionQuickAdapter<CourseDayItem, BaseViewHolder> {
    public CourseDayAdapter(List<CourseDayItem> data) {
        // The first layout is used for content rows and the second for section headers.
        super(R.layout.item_course_day_content, R.layout.item_course_day_title,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseDayItem item) {
        helper.setText(R.id.tv_title,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDayItem item) {
        // The instanceof checks decide both the icon and which getter supplies the text.
        if(item.t instanceof VideoEntity){
            helper.setImageResource(R.id.iv_icon,R.mipmap.video_icon);
            helper.setText(R.id.tv_content,((VideoEntity) item.t).getVideoName());
        }else if(item.t instanceof ArticleEntity){
            helper.setImageResource(R.id.iv_icon,R.mipmap.article_icon);
            helper.setText(R.id.tv_content,((ArticleEntity) item.t).getArticleTile());
        }
    }
}
