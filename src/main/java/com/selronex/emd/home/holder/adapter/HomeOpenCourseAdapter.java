/*
 * Fills one open-course card per HomeOpenEntity: the background and optional title image come from
 * the course type object, and up to three course titles go into fixed text slots.
 */
package com.selronex.emd.home.holder.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.HomeOpenEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeOpenCourseAdapter extends BaseEmdQuickAdapter<HomeOpenEntity, BaseViewHolder> {

	public HomeOpenCourseAdapter(List<HomeOpenEntity> data) {
		super(R.layout.wiki_open_course_item, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, HomeOpenEntity item) {
		List<HomeOpenEntity.CourseOpenObjsBean> courseOpenObjs = item.getCourseOpenObjs();
		HomeOpenEntity.CourseOpenTypeObjBean courseTypeObj = item.getCourseOpenTypeObj();
		ImageUtil.loadUrl(courseTypeObj.getBgImg(), (ImageView) helper.getView(R.id.iv_bg));

		// The head image is shown only when a title image URL is present; otherwise it is GONE.
		helper.setGone(R.id.iv_head, !TextUtils.isEmpty(courseTypeObj.getTitleImg()));
		ImageUtil.loadHeadUrl(courseTypeObj.getTitleImg(), (ImageView) helper.getView(R.id.iv_head));

		// With no course list the method stops here and leaves the three text slots untouched.
		if (courseOpenObjs == null) return;

		// Each slot shows the title at its index or is cleared and hidden, e.g. two courses fill
		// tv_one and tv_two and hide tv_three.
		if (courseOpenObjs.size() >= 1) {
			helper.setText(R.id.tv_one, courseOpenObjs.get(0).getTitle());
			helper.setGone(R.id.tv_one, true);
		} else {
			helper.setText(R.id.tv_one, "");
			helper.setGone(R.id.tv_one, false);
		}

		if (courseOpenObjs.size() >= 2) {
			helper.setText(R.id.tv_two, courseOpenObjs.get(1).getTitle());
			helper.setGone(R.id.tv_two, true);
		} else {
			helper.setText(R.id.tv_two, "");
			helper.setGone(R.id.tv_two, false);
		}

		if (courseOpenObjs.size() >= 3) {
			helper.setText(R.id.tv_three, courseOpenObjs.get(2).getTitle());
			helper.setGone(R.id.tv_three, true);
		} else {
			helper.setText(R.id.tv_three, "");
			helper.setGone(R.id.tv_three, false);
		}
	}
}
