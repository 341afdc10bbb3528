/*
 * Binds teacher rows: the avatar, name, description, an info line of course and follower counts,
 * and a follow button that the focus flag hides or sets to the item's follow state.
 */
package com.selronex.emd.wiki.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 讲师
 */
public class TeacherAdapter extends BaseEmdQuickAdapter<TeacherEntity, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor. When true, each row's follow button is hidden.
     */
    private boolean mFocus;

    public TeacherAdapter(List<TeacherEntity> data, boolean focus) {
        this(data);
        mFocus = focus;
    }

    public TeacherAdapter(List<TeacherEntity> data) {
        super(R.layout.wiki_teacher_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity item) {
        ImageUtil.loadUrl(item.getLecturerHeadImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getLecturerName());
        helper.setText(R.id.tv_describe, item.getLecturerDes());
        // Builds the info line directly instead of from a resource; for example, 5 courses and 120
        // followers give "课堂 5 | 粉丝 120".
        helper.setText(R.id.tv_info, "课堂 " + item.getCourseNum() +
                " | 粉丝 " + item.getFollowNum());
        if (mFocus) {
            helper.setGone(R.id.tv_focus, false);
        } else {
            EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus),
                    item.isYouFollow());
        }
        // Registers child clicks on the follow button and iv_chain for the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.tv_focus, R.id.iv_chain);
    }
}
