/*
 * Binds each SystemCourseEntity to a major-course card showing title, cover and price.
 */
package com.selronex.emd.course.home.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.home.bean.SystemCourseEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MajorCourseAdapter extends BaseEmdQuickAdapter<SystemCourseEntity, BaseViewHolder> {

    public MajorCourseAdapter(List<SystemCourseEntity> data) {
        super(R.layout.item_course_list_major, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemCourseEntity item) {
        // The price goes through EmdUtil.formatMoney and then gets a full-width yen sign in front,
        // the same prefix the other price rows use.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_money, "￥" + EmdUtil.formatMoney(item.getPrice()));
        ImageUtil.loadUrl(item.getCoverImg(), helper.getView(R.id.iv_image));
    }


}
