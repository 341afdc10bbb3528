/*
 * Binds a mixed list of hot companies, mentors and policy topics, picking the row layout from each
 * item's type as registered in the constructor. convert reads only the entity that matches the
 * type, so each HotMultiItemEntity must carry the object for its own type.
 */
package com.selronex.emd.home.holder.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotAdapter extends BaseMultiItemQuickAdapter<HotMultiItemEntity, BaseViewHolder> {

	public HotAdapter(List<HotMultiItemEntity> data) {
		super(data);
		// Each of the three type constants is paired with its own row layout here, and convert
		// switches on the same constants.
		addItemType(HotMultiItemEntity.COMPANY, R.layout.item_home_company);
		addItemType(HotMultiItemEntity.MENTOR, R.layout.item_home_mentor);
		addItemType(HotMultiItemEntity.POLICY, R.layout.item_home_policy);
	}

	@Override
	protected void convert(BaseViewHolder helper, HotMultiItemEntity item) {
		switch (item.getItemType()) {
			case HotMultiItemEntity.MENTOR:
				TeacherEntity entity = item.getTeacherEntity();
				ImageUtil.loadHeadUrl(entity.getLecturerHeadImg(), (ImageView) helper.getView(R.id.iv_head));
				helper.setText(R.id.tv_name, entity.getLecturerName());
				// Shows the course count and the follower count joined by a middle-dot separator.
				helper.setText(R.id.tv_des, entity.getCourseNum() + "堂课程  ·  " + entity.getFollowNum() + "位粉丝");
				helper.setGone(R.id.tv_follow, false);
				String tags = entity.getTags();
				// An empty or null tag string goes to setTags as an empty array instead of being
				// split.
				if (!TextUtils.isEmpty(tags)) {
					EmdUtil.setMentorTag(helper, tags.split(","));
				} else {
					EmdUtil.setTags(helper, new String[0]);
				}
				break;
			case HotMultiItemEntity.COMPANY:
				HomeCompanyEntity homeCompanyEntity = item.getCompanyEntity();
				helper.setText(R.id.tv_title, homeCompanyEntity.getCompanyName());
				helper.setText(R.id.tv_des, EmdUtil.getCompanyInfo(homeCompanyEntity));
				ImageUtil.loadUrl(homeCompanyEntity.getCompanyLogo(), (ImageView) helper.getView(R.id.iv_icon));
				String companyTags = homeCompanyEntity.getTags();
				// Only a null tag string hides the tag row; an empty string still shows it and
				// splits into a single empty tag.
				if (companyTags != null) {
					helper.setGone(R.id.ll_tag, true);
					EmdUtil.setTags(helper, companyTags.split(","));
				} else {
					helper.setGone(R.id.ll_tag, false);
				}
				break;
			case HotMultiItemEntity.POLICY:
				WikiHotEntity wikiHotEntity = item.getWikiHotEntity();
				ImageUtil.loadUrl(wikiHotEntity.getWordLogo(), (ImageView) helper.getView(R.id.iv_head));
				helper.setText(R.id.tv_name, wikiHotEntity.getWordTitle());
				helper.setText(R.id.tv_des, wikiHotEntity.getDataNum() + "条快讯  ·  " + wikiHotEntity.getFollowNum() + "人关注");
				break;
		}
	}
}
