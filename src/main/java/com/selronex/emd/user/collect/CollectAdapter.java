/*
 * Binds a user's mixed list of collected items (section titles, courses, articles, wiki news,
 * policy news and files, mentors, companies, plans, jobs and encyclopedia entries) into a
 * multi-type RecyclerView list. Each CollectEntity reports an item type, the constructor maps that
 * type to a row layout, and convert switches on the holder's view type to read the matching
 * payload from the entity and fill that layout. Rows are recycled, so each branch sets visibility
 * on both sides of its conditions rather than relying on a layout's defaults. Policy news rows
 * delegate their up-to-three image thumbnails to setImages.
 */
package com.selronex.emd.user.collect;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CollectAdapter extends BaseEmdMultiItemQuickAdapter<CollectEntity, BaseViewHolder> {

    /**
     * Registers a layout for each item type that CollectEntity can report. Several types share a
     * layout: ARTICLE and POLICY_NEWS both use item_home_new, and NEWS and ENCYCLOPEDIA both use
     * wiki_item_entry_list_item, so the branches in convert decide which parts of those shared
     * layouts are shown.
     */
    public CollectAdapter(List<CollectEntity> data) {
        super(data);
        addItemType(CollectEntity.TITLE, R.layout.collect_item_title);
        addItemType(CollectEntity.COURSE, R.layout.course_recommend_item);
        addItemType(CollectEntity.ARTICLE, R.layout.item_home_new);
        addItemType(CollectEntity.NEWS, R.layout.wiki_item_entry_list_item);
        addItemType(CollectEntity.POLICY_NEWS, R.layout.item_home_new);
        addItemType(CollectEntity.POLICY_FILE, R.layout.collect_item_policy);
        addItemType(CollectEntity.MENTOR, R.layout.item_home_mentor);
        addItemType(CollectEntity.COMPANY, R.layout.item_home_company);
        addItemType(CollectEntity.PLAN, R.layout.item_plan_list);
        addItemType(CollectEntity.JOB, R.layout.item_job_list);
        addItemType(CollectEntity.ENCYCLOPEDIA, R.layout.wiki_item_entry_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectEntity item) {
        super.convert(helper, item);
        // Dispatches on the view type, which the library takes from CollectEntity.getItemType.
        // Each case reads only the payload getter that matches its type, so the entity must have
        // been filled through the setter that sets that same type.
        switch (helper.getItemViewType()) {
            case CollectEntity.TITLE:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case CollectEntity.COURSE:
                CourseEntity course = item.getCourse();
                // The leading space is a one-character placeholder that the ImageSpan replaces
                // over range 0 to 1, so the tag icon draws before the title. When getImageTag
                // returns null, the space stays in the text as plain whitespace.
                SpannableString name = new SpannableString(" " + course.getCourseTitle());
                ImageSpan tag = EmdUtil.getImageTag(mContext, course.getTagName());
                if (tag != null) {
                    name.setSpan(tag, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                helper.setText(R.id.tv_title, name);
                helper.setText(R.id.tv_des, course.getCourseDes());
                // Produces text such as "12报名  ·  30关注" from the order and collection counts.
                helper.setText(R.id.tv_like, course.getOrderNum() + "报名" +
                        "  ·  " + course.getCollectionNum() + "关注");
                ImageUtil.loadUrl(course.getCourseCoverImg(), helper.getView(R.id.iv_img));
                break;
            case CollectEntity.ARTICLE:
                ArticleEntity article = item.getArticle();
                helper.setText(R.id.tv_title, article.getArticleTile());
                // 只显示文本内容，去除内容标签和特殊字符
                helper.setText(R.id.tv_content, article.getArticleText()
                        .replaceAll("<[^>]*>", "")
                        .replaceAll("&nbsp;?", "")
                );
                // setGone with false sets the view to GONE, so the image row takes no space for
                // articles even though item_home_new has one.
                helper.setGone(R.id.ll_img, false);
                helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(article.getReleaseTime()));
                helper.setText(R.id.tv_like, article.getCollectNum() + "收藏  ·  " + article.getQuestionNum() + "提问");
                break;
            case CollectEntity.NEWS:
                WiKiContentEntity newsEntity = item.getNews();
                // Registers the three thumbnails as child-click targets, so taps on them reach the
                // adapter's item-child click listener rather than the row click.
                helper.addOnClickListener(R.id.iv_one, R.id.iv_two, R.id.iv_three);
                helper.setText(R.id.tv_title, newsEntity.getContentTitle());
                helper.setText(R.id.tv_content, newsEntity.getContentShort());
                helper.setText(R.id.tv_info, newsEntity.getShareNum() + "分享" +
                        "  ·  " + newsEntity.getLikeNum() + "点赞  ·  " + newsEntity.getCollectNum() + "收藏");
                helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(newsEntity.getCreateTime()));
                String contentImgs = newsEntity.getContentImgs();
                if (!TextUtils.isEmpty(contentImgs)) {
                    // A string made only of commas splits to an empty array because Java drops
                    // trailing empty strings, which is the case that hides the image row below.
                    String[] imgArr = contentImgs.split(",");
                    if (imgArr.length == 0) {
                        helper.setGone(R.id.ll_img, false);
                    } else {
                        // All three thumbnail cards are first set INVISIBLE, which keeps their
                        // space, and then only as many as there are URLs are shown again. For
                        // "a,b", cards one and two show, and card three stays invisible but keeps
                        // the row's layout.
                        helper.setGone(R.id.ll_img, true);
                        helper.setVisible(R.id.cd_one, false);
                        helper.setVisible(R.id.cd_two, false);
                        helper.setVisible(R.id.cd_three, false);
                    }
                    if (imgArr.length > 0) {
                        helper.setVisible(R.id.cd_one, true);
                        ImageUtil.loadUrl(imgArr[0], helper.getView(R.id.iv_one));
                    }

                    if (imgArr.length > 1) {
                        helper.setVisible(R.id.cd_two, true);
                        ImageUtil.loadUrl(imgArr[1], helper.getView(R.id.iv_two));
                    }

                    // Only the first three URLs are used, and any further entries in the list are
                    // ignored.
                    if (imgArr.length > 2) {
                        helper.setVisible(R.id.cd_three, true);
                        ImageUtil.loadUrl(imgArr[2], helper.getView(R.id.iv_three));
                    }
                } else {
                    helper.setGone(R.id.ll_img, false);
                }
                break;
            case CollectEntity.POLICY_NEWS:
                HomeInfoEntity newsPolicy = item.getPolicy();
                helper.setText(R.id.tv_title, newsPolicy.getInfoTitle());
                helper.setText(R.id.tv_content, newsPolicy.getInfoIntro());
                String showImgs = newsPolicy.getShowImgs();
                // The image row is collapsed entirely when there are no images, and is otherwise
                // shown with its thumbnails filled by setImages.
                if (TextUtils.isEmpty(showImgs)) {
                    helper.setGone(R.id.ll_img, false);
                } else {
                    helper.setGone(R.id.ll_img, true);
                    String[] imgArr = showImgs.split(",");
                    setImages(helper, imgArr);
                }

                helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(newsPolicy.getCreateTime()));
                helper.setText(R.id.tv_like, newsPolicy.getShareNum() + "分享" +
                        "  ·  " + newsPolicy.getLikeNum() + "点赞" + "  ·  ");
                break;
            case CollectEntity.POLICY_FILE:
                HomeInfoEntity policy = item.getPolicy();
                // The like, share and collect areas are child-click targets, so the screen holding
                // this adapter handles those actions. The icons below only mirror the entity's
                // current isYouLike and isYouCollect flags.
                helper.addOnClickListener(R.id.ll_like, R.id.ll_share, R.id.ll_collect);
                helper.setText(R.id.tv_title, policy.getInfoTitle());
                helper.setText(R.id.tv_like, policy.getLikeNum() + "");
                helper.setImageResource(R.id.iv_like, policy.isYouLike() ?
                        R.mipmap.wiki_like_select : R.mipmap.wiki_like);
                helper.setImageResource(R.id.iv_collect, policy.isYouCollect() ?
                        R.mipmap.policy_selected_star : R.mipmap.policy_normal_star);
                break;
            case CollectEntity.MENTOR:
                TeacherEntity mentor = item.getMentor();
                // The follow button is a child-click target, and setNewFocusStatus styles it from
                // isYouFollow, so after a follow toggle the row must be rebound with updated data
                // to change its look.
                helper.addOnClickListener(R.id.tv_follow);
                ImageUtil.loadHeadUrl(mentor.getLecturerHeadImg(), helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, mentor.getLecturerName());
                helper.setText(R.id.tv_des, mentor.getCourseNum() + "堂课程" + "  ·  " + mentor.getFollowNum() + "位粉丝");
                EmdUtil.setNewFocusStatus(helper.itemView.getContext(), helper.getView(R.id.tv_follow),
                        mentor.isYouFollow());
                String tags = mentor.getTags();
                // A non-empty tag list goes through setMentorTag, while an empty or null one
                // passes an empty array to setTags. In both cases a recycled row has its tag views
                // set again.
                if (!TextUtils.isEmpty(tags)) {
                    EmdUtil.setMentorTag(helper, tags.split(","));
                } else {
                    EmdUtil.setTags(helper, new String[0]);
                }
                break;
            case CollectEntity.COMPANY:
                HomeCompanyEntity companyEntity = item.getCompany();
                helper.setText(R.id.tv_title, companyEntity.getCompanyName());
                helper.setText(R.id.tv_des, EmdUtil.getCompanyInfo(companyEntity));
                ImageUtil.loadUrl(companyEntity.getCompanyLogo(), helper.getView(R.id.iv_icon));
                tags = companyEntity.getTags();
                // This check is for null only, and it collapses the tag area when no tag string is
                // present.
                if (tags != null) {
                    helper.setGone(R.id.ll_tag, true);
                    EmdUtil.setTags(helper, tags.split(","));
                } else {
                    helper.setGone(R.id.ll_tag, false);
                }
                break;
            case CollectEntity.PLAN:
                PlanEntity planEntity = item.getPlanEntity();
                ImageUtil.loadUrl(planEntity.getPlanCover(), helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_title, planEntity.getPlanTitle());
                // The plan's teacher is read without a null check, so every plan shown here needs
                // a teacher object.
                helper.setText(R.id.tv_name, planEntity.getTeacher().getLecturerName());
                ImageUtil.loadHeadUrl(planEntity.getTeacher().getLecturerHeadImg(), helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_number, "学习人数  " + planEntity.getJoinNum());
                helper.setGone(R.id.tv_type, false);
                break;
            case CollectEntity.JOB:
                GrowingJobEntity jobEntity = item.getJobEntity();
                helper.setText(R.id.tv_title, jobEntity.getJobName());
                helper.setText(R.id.tv_salary, jobEntity.getJobSalary());
                helper.setText(R.id.tv_info, jobEntity.getWorkAddr());
                tags = jobEntity.getTags();
                String[] tag_arr;
                if (TextUtils.isEmpty(tags)) {
                    tag_arr = new String[]{};
                } else {
                    tag_arr = tags.split(",");
                }
                TagFlowLayout fl_tag = helper.getView(R.id.fl_tag);
                // A new TagAdapter is set on every bind. Each tag string is inflated into its own
                // item_company_tag TextView, attached to fl_tag only through the layout params
                // (attachToRoot is false), because TagFlowLayout adds the view itself.
                fl_tag.setAdapter(new TagAdapter<String>(tag_arr) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv_tag = (TextView) LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_company_tag, fl_tag, false);
                        tv_tag.setText(s);
                        return tv_tag;
                    }
                });

                // 处理企业信息
                CompanyDetailsEntity company = jobEntity.getCompany();
                // A job may have no company. In that case the company name, logo card and divider
                // line are all collapsed, and they are all shown again when a company exists,
                // because the row may be recycled from either case.
                if (company == null) {
                    helper.setGone(R.id.tv_name, false);
                    helper.setGone(R.id.cd_image, false);
                    helper.setGone(R.id.company_line, false);
                } else {
                    helper.setGone(R.id.tv_name, true);
                    helper.setGone(R.id.cd_image, true);
                    helper.setGone(R.id.company_line, true);
                    helper.setText(R.id.tv_name, company.getCompanyName());
                    ImageUtil.loadUrl(company.getCompanyLogo(),helper.getView(R.id.iv_image));
                }
                break;
            case CollectEntity.ENCYCLOPEDIA:
                WiKiContentEntity userCollectEntry = item.getNews();
                helper.addOnClickListener(R.id.iv_one, R.id.iv_two, R.id.iv_three);
                helper.setText(R.id.tv_title, userCollectEntry.getContentTitle());
                helper.setText(R.id.tv_content, userCollectEntry.getContentShort());
                helper.setText(R.id.tv_info, userCollectEntry.getShareNum() + "分享" +
                        "  ·  " + userCollectEntry.getLikeNum() + "点赞  ·  " + userCollectEntry.getCollectNum() + "收藏");
                helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(userCollectEntry.getCreateTime()));
                // Encyclopedia rows reuse the news layout but never show the image row, so ll_img
                // is collapsed here even when the entry has images.
                helper.setGone(R.id.ll_img,false);
                break;
        }
    }

    /**
     * Fills up to three thumbnails from the URL array. All three are first set INVISIBLE so a
     * recycled row does not keep earlier images, and then each slot from index 0 up is loaded and
     * shown when the array has that many entries. For example, one URL leaves iv_two and iv_three
     * invisible, and an empty array leaves all three invisible.
     */
    private void setImages(BaseViewHolder helper, String[] imgArr) {
        helper.setVisible(R.id.iv_one, false);
        helper.setVisible(R.id.iv_two, false);
        helper.setVisible(R.id.iv_three, false);
        if (imgArr.length > 0) {
            ImageUtil.loadUrl(imgArr[0], helper.getView(R.id.iv_one));
            helper.setVisible(R.id.iv_one, true);
        }

        if (imgArr.length > 1) {
            ImageUtil.loadUrl(imgArr[1], helper.getView(R.id.iv_two));
            helper.setVisible(R.id.iv_two, true);
        }

        if (imgArr.length > 2) {
            ImageUtil.loadUrl(imgArr[2], helper.getView(R.id.iv_three));
            helper.setVisible(R.id.iv_three, true);
        }
    }
}
