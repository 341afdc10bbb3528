/*
 * Binds one social feed card: author header with an identity badge, text, an optional article
 * block, up to three thumbnails, like and comment counters, an optional circle tag and an optional
 * delete button. Taps on the circle tag, share, comment, like, delete, avatar and each thumbnail
 * are forwarded to the host's child-click listener. Each view is reset on every bind, because
 * cells are recycled.
 */
package com.selronex.emd.social.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.bean.SocialContentEntry;
import com.selronex.emd.social.bean.SocialImgEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SocialContentAdapter extends BaseEmdQuickAdapter<SocialContentEntry, BaseViewHolder> {

    /**
     * Decides whether the delete button shows on every card; it stays false when the one-argument
     * constructor is used.
     */
    private boolean mDelete;

    public SocialContentAdapter(boolean isDelete, List<SocialContentEntry> data) {
        super(R.layout.social_circle_content_item, data);
        mDelete = isDelete;
    }

    public SocialContentAdapter( List<SocialContentEntry> data) {
        super(R.layout.social_circle_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialContentEntry item) {
        // The circle tag is hidden first and shown again further down only when the post has a
        // group, so a recycled card does not keep an old tag.
        helper.setGone(R.id.tv_circle, false);
        helper.addOnClickListener(R.id.tv_circle, R.id.ll_share, R.id.ll_comment, R.id.ll_like, R.id.tv_delete);
        helper.addOnClickListener(R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_img);
        OtherEntity author = item.getAuthor();
        if (author != null) {
            ImageUtil.loadUrl(author.getUserHeadImg(), (ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_name, author.getNickName());
            helper.setText(R.id.tv_des, author.getUserDes());
            // Type 0 hides the badge. Types 1, 2 and 3 each set their own label and background.
            int fromUserType = item.getFromUserType();
            helper.setGone(R.id.tv_identity, fromUserType == 0 ? false : true);
            if (fromUserType == 1) {
                helper.setText(R.id.tv_identity, R.string.mentor);
                helper.setBackgroundRes(R.id.tv_identity, R.drawable.social_identity_lecture);
            } else if (fromUserType == 2) {
                helper.setText(R.id.tv_identity, R.string.counselor);
                helper.setBackgroundRes(R.id.tv_identity, R.drawable.social_identity_counselor);
            } else if (fromUserType == 3) {
                helper.setText(R.id.tv_identity, R.string.monitor);
                helper.setBackgroundRes(R.id.tv_identity, R.drawable.social_identity_monitor);
            }
        }

        helper.setText(R.id.tv_content, item.getShowContent());
        // The article block is shown only when contentType equals 2.
        helper.setGone(R.id.rl_article, item.getContentType() == 2);
        helper.setText(R.id.tv_title, item.getArticleTitle());
        helper.setText(R.id.tv_time, EmdUtil.getTimeDay(item.getCreateTime()));
        List<SocialImgEntity> imgs = item.getImgs();
        if (imgs != null && imgs.size() != 0) {
            helper.setGone(R.id.ll_img, true);
            // All three thumbnail cards start invisible (not gone) and are revealed by count, so
            // they keep their grid slots. For example, two images show cd_one and cd_two while
            // cd_three still takes up space. Images after the third are ignored.
            helper.setVisible(R.id.cd_one, false);
            helper.setVisible(R.id.cd_two, false);
            helper.setVisible(R.id.cd_three, false);
            if (imgs.size() >= 1) {
                helper.setVisible(R.id.cd_one, true);
                ImageUtil.loadUrl(imgs.get(0).getImgUrl(), (ImageView) helper.getView(R.id.iv_one));
            }
            if (imgs.size() >= 2) {
                helper.setVisible(R.id.cd_two, true);
                ImageUtil.loadUrl(imgs.get(1).getImgUrl(), (ImageView) helper.getView(R.id.iv_two));
            }
            if (imgs.size() >= 3) {
                helper.setVisible(R.id.cd_three, true);
                ImageUtil.loadUrl(imgs.get(2).getImgUrl(), (ImageView) helper.getView(R.id.iv_three));
            }
        } else
            helper.setGone(R.id.ll_img, false);

        // The like icon and counter colour both follow isYouLike: red and the selected icon when
        // liked, otherwise wiki_icon.
        helper.setImageResource(R.id.iv_like, item.isYouLike() ? R.mipmap.wiki_like_select : R.mipmap.wiki_like);
        int color = item.isYouLike() ? R.color.red : R.color.wiki_icon;
        helper.setTextColor(R.id.tv_like, helper.itemView.getResources().getColor(color));
        helper.setText(R.id.tv_like, item.getLikeNum() + "次");
        helper.setText(R.id.tv_comment, item.getCommentNum() + "");

        SocialCircleEntry group = item.getGroup();
        if (group != null) {
            helper.setGone(R.id.tv_circle, true);
            helper.setText(R.id.tv_circle, "#" + group.getGroupName());
        }

        helper.setGone(R.id.tv_delete, mDelete);
    }

}
