/*
 * Drives a mixed wiki list in which each WikiEntity's type selects one of four layouts registered
 * in the constructor, and convert fills the matching views. Title rows get an optional more arrow.
 * Entry rows show a hot word, a company or a teacher with follow status. Content rows show a post
 * with its author, time, up to three thumbnails and its like and reward counts. Divider rows get
 * no binding beyond the base class's convert. Child clicks are registered per row so the host can
 * react to follow, link, share, like, name and image taps.
 */
package com.selronex.emd.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WikiAdapter extends BaseEmdMultiItemQuickAdapter<WikiEntity, BaseViewHolder> {

    public WikiAdapter(List<WikiEntity> data) {
        super(data);

        // Each type constant maps to one layout, and the value WikiEntity.getItemType returns is
        // the key that selects the layout here.
        addItemType(WikiEntity.WIKI_LINE, R.layout.item_course_divider);
        addItemType(WikiEntity.WIKI_TITLE, R.layout.wiki_item_title);
        addItemType(WikiEntity.WIKI_TYPE, R.layout.wiki_item_entry);
        addItemType(WikiEntity.WIKI_CONTENT, R.layout.wiki_item_entry_content);

    }

    @Override
    protected void convert(BaseViewHolder helper, WikiEntity item) {
        super.convert(helper, item);
        // Switching on the holder's view type keeps the binding in step with the layout that was
        // inflated for that holder.
        switch (helper.getItemViewType()) {
            case WikiEntity.WIKI_TITLE:
                // setVisible hides with INVISIBLE, so when more is false the arrow and the more
                // label keep their space.
                helper.setVisible(R.id.iv_arrow, item.isMore());
                helper.setVisible(R.id.tv_more, item.isMore());

                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case WikiEntity.WIKI_TYPE:
                WikiHotEntity hot = item.getHot();
                CompanyDetailsEntity company = item.getCompany();
                TeacherEntity teacher = item.getTeacher();
                // Only the first non-null of hot, company and teacher is bound, in that order.
                // WikiEntity's single-payload constructors set just one of them; an entity built
                // from the bare type constant has none, and its row's views are left untouched.
                if (hot != null) {
                    ImageUtil.loadUrl(hot.getWordLogo(), (ImageView) helper.getView(R.id.iv_img));
                    helper.setText(R.id.tv_title, hot.getWordTitle());
                    // The entry_info_text template is filled with the follow count first, then the
                    // data count.
                    helper.setText(R.id.tv_info, String.format(helper.itemView.getContext().getResources().getString(R.string.entry_info_text),
                            hot.getFollowNum(), hot.getDataNum()));

                    // 设置关注状态
                    EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus), hot.isYouFollow());
                    // Registering tv_focus and iv_chain as child-click views routes follow and
                    // link taps to the adapter's item child click listener.
                    helper.addOnClickListener(R.id.tv_focus).addOnClickListener(R.id.iv_chain);
                } else if (company != null) {// 公司
                    helper.setText(R.id.tv_title, company.getCompanyName());
                    helper.setText(R.id.tv_info, EmdUtil.getCompanyInfo(company));
                    EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus), company.isYouFollow());
                    helper.addOnClickListener(R.id.tv_focus, R.id.iv_chain);
                    ImageUtil.loadUrl(company.getCompanyLogo(), (ImageView) helper.getView(R.id.iv_img));

                } else if (teacher != null) {// 老师
                    ImageUtil.loadUrl(teacher.getLecturerHeadImg(), (ImageView) helper.getView(R.id.iv_img));
                    helper.setText(R.id.tv_title, teacher.getLecturerName());

                    helper.setText(R.id.tv_info, teacher.getLecturerDes());
                    EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus), teacher.isYouFollow());
                    helper.addOnClickListener(R.id.tv_focus, R.id.iv_chain);
                }
                break;
            case WikiEntity.WIKI_CONTENT:
                WiKiContentEntity content = item.getContent();

                // 内容
                WikiHotEntity wiKiContent = content.getWord();
                if (wiKiContent != null) {
                    ImageUtil.loadUrl(wiKiContent.getWordLogo(), (ImageView) helper.getView(R.id.iv_img));
                    helper.setText(R.id.tv_title, wiKiContent.getWordTitle());
                }
                // Shows only the hour and minute of the modified time, followed by a fixed suffix
                // meaning "from".
                helper.setText(R.id.tv_time, EmdUtil.getFormatTime(content.getModifyTime(), "HH:mm") + "来自");
                OtherEntity author = content.getAuthor();
                if (author != null) {
                    helper.setText(R.id.tv_name, author.getNickName());
                }

                String contentImgs = content.getContentImgs();
                helper.setText(R.id.tv_content, content.getContentShort());

                // Sets the whole image strip to gone when the post has no comma-separated image
                // list.
                helper.setGone(R.id.ll_img, !TextUtils.isEmpty(contentImgs));

                if (!TextUtils.isEmpty(contentImgs)) {
                    String[] imgs = contentImgs.split(",");
                    // All three cells are hidden first because a recycled holder keeps the
                    // previous row's visibility; then one cell is shown per image. For example,
                    // "a.jpg,b.jpg" shows cells one and two, and any URL beyond the third is
                    // ignored.
                    helper.setVisible(R.id.cd_one, false);
                    helper.setVisible(R.id.cd_two, false);
                    helper.setVisible(R.id.cd_three, false);

                    if (imgs.length > 0) {
                        helper.setVisible(R.id.cd_one, true);
                        ImageView img = helper.getView(R.id.iv_one);
                        ImageUtil.loadUrl(imgs[0], img);
                    }
                    if (imgs.length > 1) {
                        helper.setVisible(R.id.cd_two, true);
                        ImageView img = helper.getView(R.id.iv_two);
                        ImageUtil.loadUrl(imgs[1], img);
                    }
                    if (imgs.length > 2) {
                        helper.setVisible(R.id.cd_three, true);
                        ImageView img = helper.getView(R.id.iv_three);
                        ImageUtil.loadUrl(imgs[2], img);
                    }

                }

                String.format(helper.itemView.getResources().getString(R.string.unlock_entry_content), content.getPayNum());

                // 点赞状态
                int likeId = content.isYouLike() ? R.mipmap.wiki_like_select : R.mipmap.wiki_like;
                // The like icon and the like-count text colour both follow isYouLike, switching to
                // the red resource when it is true.
                helper.setImageResource(R.id.iv_like, likeId);
                helper.setText(R.id.tv_like, content.getLikeNum() + "次");
                // 点赞的字体颜色
                int likeColor = content.isYouLike() ? R.color.red : R.color.wiki_icon;
                helper.setTextColor(R.id.tv_like, helper.itemView.getResources().getColor(likeColor));
                helper.setText(R.id.tv_emd, content.getGetEmd() + "emd");
                // Share, like, the author name and each thumbnail are also child-click targets.
                helper.addOnClickListener(R.id.iv_chain).addOnClickListener(R.id.tv_name).addOnClickListener(R.id.ll_share)
                        .addOnClickListener(R.id.ll_like).addOnClickListener(R.id.iv_one).addOnClickListener(R.id.iv_two).addOnClickListener(R.id.iv_three);
                break;
        }
    }
}
