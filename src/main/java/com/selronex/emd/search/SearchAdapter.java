/*
 * Binds search results of several kinds into one list. The constructor ties each SearchEntity type
 * constant to a row layout. convert reads the row's view type, takes the matching payload from the
 * entity and fills that layout's views. Because rows are recycled, the article and policy branches
 * reset views that an earlier item may have set. Divider rows have no case here and get only the
 * base class binding.
 */
package com.selronex.emd.search;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.selronex.emd.wiki.policy.bean.PolicyEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdapter extends BaseEmdMultiItemQuickAdapter<SearchEntity, BaseViewHolder> {
    public SearchAdapter(List<SearchEntity> data) {
        super(data);
        // Each addItemType call maps a value returned by SearchEntity.getItemType to the layout
        // inflated for rows of that type.
        addItemType(SearchEntity.DIVIDER, R.layout.item_home_course_divider);
        addItemType(SearchEntity.TITLE, R.layout.search_title);
        addItemType(SearchEntity.COURSE, R.layout.search_course);
        addItemType(SearchEntity.ARTICLE, R.layout.search_article);
        addItemType(SearchEntity.POLICY, R.layout.search_policy);
        addItemType(SearchEntity.COMPANY, R.layout.search_master);
        addItemType(SearchEntity.BOSS, R.layout.wiki_teacher_item);
        addItemType(SearchEntity.CONTENT, R.layout.search_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity item) {
        super.convert(helper, item);
        switch (helper.getItemViewType()) {
            case SearchEntity.TITLE:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case SearchEntity.COURSE:
                CourseEntity course = item.getCourse();
                ImageUtil.loadUrl(helper.itemView.getContext(), course.getCourseCoverImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_title, course.getCourseTitle());
                // The subtitle is derived only when empty, then stored back into the CourseEntity
                // with setSubtitle, so later binds of the same course reuse it instead of cleaning
                // the description again.
                if (TextUtils.isEmpty(course.getSubtitle())) {
                    String des = course.getCourseDes();
                    // strip HTML tags and &nbsp, then keep at most 50 characters
                    String text = des.replaceAll("<[^>]*>", "").replaceAll("&nbsp;?", "");
                    // For example, a 120-character cleaned text keeps characters 0 to 49, and a
                    // 30-character one is kept whole. The &nbsp removal inserts no space, so
                    // "<p>a&nbsp;b</p>" becomes "ab".
                    int len = text.length() > 50 ? 50 : text.length();
                    course.setSubtitle(text.substring(0, len));
                }
                helper.setText(R.id.tv_content, course.getSubtitle());
                // Counts are joined to fixed suffix text, so 12 followers give "12人关注" and 3
                // orders give "3人报名".
                helper.setText(R.id.tv_follow, course.getCollectionNum() + "人关注");
                helper.setText(R.id.tv_apply, course.getOrderNum() + "人报名");
                // Registers iv_chain as a child click target, so taps on it reach the adapter's
                // child click listener rather than the row click.
                helper.addOnClickListener(R.id.iv_chain);
                break;
            case SearchEntity.ARTICLE:
                ArticleEntity article = item.getArticle();
                helper.setText(R.id.tv_title, article.getArticleTile());
                // The article body gets the same tag and &nbsp stripping as course descriptions,
                // but no 50-character cap.
                helper.setText(R.id.tv_content, article.getArticleText().replaceAll("<[^>]*>", "").replaceAll("&nbsp;?", ""));
                TeacherEntity teacher = article.getTeacher();
                // Head image, name and time are set when the article has a teacher, else cleared.
                if (teacher != null) {
                    ImageUtil.loadHeadUrl(teacher.getLecturerHeadImg(), (ImageView) helper.getView(R.id.iv_head));
                    helper.setText(R.id.tv_name, teacher.getLecturerName());
                    helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(article.getReleaseTime()));
                } else {
                    // Clearing is needed because the holder may be recycled from a row that had a
                    // teacher; without it, that row's head image and name would stay visible.
                    helper.setImageDrawable(R.id.iv_head, null);
                    helper.setText(R.id.tv_name, "");
                    helper.setText(R.id.tv_time, "");
                }
                break;
            case SearchEntity.POLICY:
                PolicyEntity policy = item.getPolicy();
                String url = policy.getPolicyUrl();
                helper.setText(R.id.tv_title, policy.getPolicyTitle());
                // The word icon is set before the url check, so a recycled row that last showed
                // the pdf icon falls back to the default when no later branch applies.
                helper.setImageResource(R.id.iv_img, R.mipmap.policy_file_icon_word);
                if (!TextUtils.isEmpty(url)) {
                    // The file type is the text after the last dot, matched ignoring case. For
                    // example, "rules.PDF" shows the pdf icon. Other types, and a null or empty
                    // url, keep the layout's word icon.
                    String[] path = url.split("\\.");
                    // If the url has no dot, split returns the whole string as its only element,
                    // so type is the full url and matches none of the extensions.
                    String type = path[path.length - 1];
                    if ("doc".equalsIgnoreCase(type) || "docx".equalsIgnoreCase(type)) {
                        helper.setImageResource(R.id.iv_img, R.mipmap.policy_file_icon_word);
                    } else if ("pdf".equalsIgnoreCase(type)) {
                        helper.setImageResource(R.id.iv_img, R.mipmap.policy_file_icon_word_pdf);
                    }
                }
                break;
            case SearchEntity.COMPANY:
                CompanyDetailsEntity company = item.getCompany();
                helper.setText(R.id.tv_title, company.getCompanyName());
                helper.setText(R.id.tv_des, company.getCompanyIntro());
                ImageUtil.loadUrl(company.getCompanyLogo(), (ImageView) helper.getView(R.id.iv_img));
                break;
            case SearchEntity.BOSS:
                TeacherEntity master = item.getMaster();
                ImageUtil.loadUrl(master.getLecturerHeadImg(), (ImageView) helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_title, master.getLecturerName());
                helper.setText(R.id.tv_describe, master.getLecturerDes());
                // Builds one summary line. For example, 5 courses and 120 followers give "课堂 5 |
                // 粉丝 120".
                helper.setText(R.id.tv_info, "课堂 " + master.getCourseNum() + " | " + "粉丝 " + master.getFollowNum());
                // The focus button's look follows isYouFollow. tv_focus and iv_chain are then
                // registered, so follow and chain taps go to the child click listener.
                EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus), master.isYouFollow());
                helper.addOnClickListener(R.id.tv_focus, R.id.iv_chain);
                break;
            case SearchEntity.CONTENT:
                WiKiContentEntity content = item.getContent();
                helper.setText(R.id.tv_title, content.getContentTitle());
                helper.setText(R.id.tv_content, content.getContentShort());
                break;
        }
    }
}
