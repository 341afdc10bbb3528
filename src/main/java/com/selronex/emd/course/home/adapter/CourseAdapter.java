/*
 * Binds CourseListEntity rows to layouts by item type. The two title types share one layout and
 * differ only in the right-hand label. Course rows show a title with an optional tag image, a
 * description, counts and a cover. Article rows show the title, body text stripped of HTML, a
 * relative time and counts. Every branch sets each state it touches both ways, so recycled views
 * never keep an earlier row's state.
 */
package com.selronex.emd.course.home.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.course.home.CourseListEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseAdapter extends BaseEmdMultiItemQuickAdapter<CourseListEntity, BaseViewHolder> {

    public CourseAdapter(List<CourseListEntity> data) {
        super(data);
        // Registers one layout per type; both title types use item_course_title.
        addItemType(CourseListEntity.COURSE_TITLE, R.layout.item_course_title);
        addItemType(CourseListEntity.COURSE, R.layout.course_recommend_item);
        addItemType(CourseListEntity.ARTICLE_TITLE, R.layout.item_course_title);
        addItemType(CourseListEntity.ARTICLE, R.layout.item_home_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListEntity item) {
        switch (item.getItemType()) {
            case CourseListEntity.COURSE_TITLE:
            case CourseListEntity.ARTICLE_TITLE:
                // A disabled row does not fire its click listener, so titles without more cannot
                // be tapped. Both branches set enabled and visibility so a recycled row is always
                // reset.
                if (item.isMore()) {
                    helper.itemView.setEnabled(true);
                    helper.setVisible(R.id.tv_right, true)
                            .setVisible(R.id.iv_arrow, true);
                } else {
                    helper.setVisible(R.id.tv_right, false)
                            .setVisible(R.id.iv_arrow, false);
                    helper.itemView.setEnabled(false);
                }
                // The right label is chosen by type: COURSE_TITLE gives all_course, and
                // ARTICLE_TITLE gives all_article.
                helper.setText(R.id.tv_left, item.getTitle())
                        .setText(R.id.tv_right, EmdUtil.getString(helper.itemView.getContext(),
                                item.getItemType() == CourseListEntity.COURSE_TITLE ? R.string.all_course : R.string.all_article));
                break;
            case CourseListEntity.COURSE:
                CourseEntity course = item.getCourse();
                // The leading space is a placeholder that the ImageSpan covers over range [0,1).
                // For a title "Intro" the text is " Intro" and the tag image replaces the space.
                // If getImageTag returns null, the plain space stays.
                SpannableString spannableString = new SpannableString(" " + course.getCourseTitle());
                ImageSpan imageSpan = EmdUtil.getImageTag(mContext, course.getTagName());
                if (imageSpan != null) {
                    spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tv_title, spannableString)
                        .setText(R.id.tv_des, course.getCourseDes())
                        .setText(R.id.tv_like, course.getOrderNum() + "报名  ·  " + course.getCollectionNum() + "关注");

                ImageUtil.loadUrl(course.getCourseCoverImg(), helper.getView(R.id.iv_img));
                break;
            case CourseListEntity.ARTICLE:
                ArticleEntity article = item.getArticle();
                // The first regex drops anything between angle brackets, and the second drops
                // "&nbsp" with or without its semicolon. For example, "<p>Hi&nbsp;there</p>"
                // becomes "Hithere"; other entities are left as they are. setGone with false hides
                // the image block.
                helper.setText(R.id.tv_title, article.getArticleTile())
                        .setText(R.id.tv_content, article.getArticleText().replaceAll("<[^>]*>", "").replaceAll("&nbsp;?", ""))
                        .setGone(R.id.ll_img, false)
                        .setText(R.id.tv_time, EmdUtil.getTimeBefore(article.getReleaseTime()))
                        .setText(R.id.tv_like, article.getCollectNum() + "收藏  ·  " + article.getQuestionNum() + "提问");
                break;
            default:
        }
    }
}
