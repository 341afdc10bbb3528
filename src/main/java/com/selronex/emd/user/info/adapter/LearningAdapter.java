/*
 * Fills each user_learning_item row from one course-learning record: cover image, title and
 * description from the attached course, plus a status icon, colour and text chosen by completion.
 */
package com.selronex.emd.user.info.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.CourseLearnEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LearningAdapter extends BaseEmdQuickAdapter<CourseLearnEntity, BaseViewHolder> {

    public LearningAdapter(List<CourseLearnEntity> datas) {
        super(R.layout.user_learning_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLearnEntity item) {
        CourseEntity planEntity = item.getCourseInfo();
        helper.addOnClickListener(R.id.tv_status, R.id.iv_chain);
        ImageUtil.loadUrl(planEntity.getCourseCoverImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, planEntity.getCourseTitle());
        helper.setText(R.id.tv_des, planEntity.getCourseDes());
        // Only exactly 100 counts as complete, so 99 still gets the ongoing icon, colour and
        // progress text.
        boolean isComplete = item.getRatePercent() == 100;
        helper.setImageResource(R.id.iv_status, isComplete ? R.mipmap.learning_complete : R.mipmap.learning_ongoing);
        Resources resources = helper.itemView.getResources();
        helper.setTextColor(R.id.tv_status, resources.getColor(isComplete ? R.color.orange : R.color.home_text_select));
        // Complete rows show the graduated string. Otherwise the progress resource is formatted
        // with the percent and a % sign is appended, so 40 yields that text with 40 followed by %.
        String content = isComplete ? resources.getString(R.string.graduated)
                : String.format(resources.getString(R.string.learing_progress), item.getRatePercent()) + "%";
        helper.setText(R.id.tv_status, content);
    }
}
