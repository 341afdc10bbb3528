/*
 * Renders a course list that mixes two kinds of row. A title row labels today's or earlier
 * courses, and a content row shows one learning entry with its day title, study count and number
 * of learners. The constructor maps the item types to layouts, and convert dispatches on
 * getItemType to the matching binder, which casts the item to TitleItem or ContentItem.
 */
package com.selronex.emd.course.content.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.course.content.item.ContentItem;
import com.selronex.emd.course.content.item.TitleItem;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseListAdapter extends BaseEmdMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final  int TYPE_TITLE=0;
    public static final  int TYPE_CONTENT=1;

    public CourseListAdapter(List<MultiItemEntity> data) {
        super(data);
        // The literals 0 and 1 equal TYPE_TITLE and TYPE_CONTENT, which convert switches on;
        // changing one without the other leaves rows unbound.
        addItemType(0,R.layout.item_course_list_title);
        addItemType(1,R.layout.item_course_list_content);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        super.convert(helper,item);
        switch (item.getItemType()){
            case TYPE_CONTENT:
                setContent(helper,item);
                break;
            case TYPE_TITLE:
                setTitle(helper,item);
                break;
            default:
                break;
        }
    }

    private void setTitle(BaseViewHolder helper, MultiItemEntity item) {
        // A title type of 1 selects the today text and icon; any other value shows the
        // earlier-course pair.
        boolean type= ((TitleItem) item).getType()==1;
        helper.setText(R.id.tv_name,type?R.string.today_course:R.string.before_course);
        helper.setImageResource(R.id.iv_icon,type?R.mipmap.today_icon:R.mipmap.before_icon);
    }

    private void setContent(BaseViewHolder helper, MultiItemEntity item) {
        ContentItem contentItem = (ContentItem) item;
        // The entry's sort value is passed through EmdUtil.ToCH and inserted into the
        // course_day_title format string.
        helper.setText(R.id.tv_title,String.format(helper.itemView.getContext().getResources()
                .getString(R.string.course_day_title), EmdUtil.ToCH(contentItem.getLearn().getSort())));
        // String.valueOf is needed because setText with an int would treat the count as a string
        // resource id.
        helper.setText(R.id.tv_count,String.valueOf(contentItem.getLearn().getStudyTimes()));
        helper.setText(R.id.tv_number,String.valueOf(contentItem.getLearn().getCourseDay().getStudyPeopleNum()));
    }
}
