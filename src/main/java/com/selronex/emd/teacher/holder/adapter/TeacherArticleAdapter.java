/*
 * Fills item_home_new rows from article entities. Each row gets the title, the body text with
 * markup stripped, a relative release time and a count line, and its image block is always hidden.
 */
package com.selronex.emd.teacher.holder.adapter;

import com.selronex.emd.R;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherArticleAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {
    public TeacherArticleAdapter(List<ArticleEntity> data) {
        super(R.layout.item_home_new, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleEntity item) {
        holder.setText(R.id.tv_title, item.getArticleTile());
        // Tags are removed first, then every "&nbsp;" entity with or without its semicolon; other
        // HTML entities stay as written.
        holder.setText(R.id.tv_content, item.getArticleText()
                .replaceAll("<[^>]*>", "")//去除html标签
                .replaceAll("&nbsp;?", ""));

        // Hidden on every bind, so a recycled row never shows the image block.
        holder.setGone(R.id.ll_img, false);
        holder.setText(R.id.tv_time, EmdUtil.getTimeBefore(item.getReleaseTime()));
        // The question count comes after its label. For example, collectNum 3 and questionNum 5
        // give "3收藏  ·  提问5".
        holder.setText(R.id.tv_like, item.getCollectNum() + "收藏  ·  提问" + item.getQuestionNum());
    }
}
