package com.selronex.emd.teacher.adapter;

import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 导师列表: avatar, name, course and follower counts, up to three tags and a follow button. Taps on
 * the follow button (tv_follow) go to the child click listener; the screens toggle the follow there.
 */
public class MentorListAdapter extends BaseEmdQuickAdapter<TeacherEntity, BaseViewHolder> {

    public MentorListAdapter(List<TeacherEntity> data) {
        super(R.layout.item_home_mentor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity item) {
        helper.addOnClickListener(R.id.tv_follow);
        ImageUtil.loadHeadUrl(item.getLecturerHeadImg(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getLecturerName());
        // Reads like "12堂课程  ·  300位粉丝".
        helper.setText(R.id.tv_des, item.getCourseNum() + "堂课程" + "  ·  " + item.getFollowNum() + "位粉丝");
        EmdUtil.setNewFocusStatus(helper.itemView.getContext(), helper.getView(R.id.tv_follow),
                item.isYouFollow());
        String tags = item.getTags();
        if (!TextUtils.isEmpty(tags)) {
            EmdUtil.setMentorTag(helper, tags.split(","));
        } else {
            // An empty array hides the three tag views of a recycled row.
            EmdUtil.setTags(helper, new String[0]);
        }
    }
}
