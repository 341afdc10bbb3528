/*
 * Binds each question entity to one item_course_quest row: author name and avatar, relative
 * creation time, like icon, like count and its color, and the question text. The avatar and like
 * icon are registered as child clicks, so the screen that owns the adapter decides what a tap
 * does. A reply line is shown only when the answer text is non-empty, and it starts with a label
 * whose first two characters are tinted.
 */
package com.selronex.emd.course.comment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.course.comment.bean.QuestionEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionEntity, BaseViewHolder> {

    public QuestionAdapter(List<QuestionEntity> questions) {
        super(R.layout.item_course_quest, questions);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity item) {
        helper.addOnClickListener(R.id.iv_head, R.id.iv_star);
        helper.setText(R.id.tv_name, item.getUser().getNickName());//用户名称
        ImageUtil.loadHeadUrl(item.getUser().getUserHeadImg(), (ImageView) helper.getView(R.id.iv_head));//用户头像
        // The like icon and the count color both follow isYouLike. The count is turned into text
        // by appending an empty string, because an int passed to setText would be read as a string
        // resource id.
        helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(item.getCreateTime()))//时间
                .setImageResource(R.id.iv_star, item.isYouLike() ? R.mipmap.wiki_like_select : R.mipmap.wiki_like)//点赞
                .setText(R.id.tv_number, item.getLikeNum() + "")//点赞数量
                .setTextColor(R.id.tv_number, helper.itemView.getResources().getColor(item.isYouLike() ? R.color.start_color : R.color.normal_color))//点赞数量
                .setText(R.id.tv_content, item.getQuestionContent());//评论内容

        int nameColor = helper.itemView.getContext().getResources().getColor(R.color.comment_name);

        boolean hasAnswer = !TextUtils.isEmpty(item.getAnswer());
        helper.setGone(R.id.tv_reply, hasAnswer);//是否有回复
        if (hasAnswer) {
            String setAnswer = item.getAnswer();

            SpannableString reply = new SpannableString("导师回复: " + setAnswer);
            // Indexes 0 to 2 cover only the first two characters of the label, and they are drawn
            // in the comment_name color.
            reply.setSpan(new ForegroundColorSpan(nameColor),0,2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.tv_reply, reply);//回复
        }
    }

}
