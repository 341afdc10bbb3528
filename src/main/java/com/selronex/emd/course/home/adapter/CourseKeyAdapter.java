/*
 * Binds each PoiEntity to a key item whose label is its tag name and whose checked state follows
 * isCheck, set on every bind so recycled items show the current state.
 */
package com.selronex.emd.course.home.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.login.bean.PoiEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseKeyAdapter extends BaseEmdQuickAdapter<PoiEntity, BaseViewHolder> {

    public CourseKeyAdapter(List<PoiEntity> data) {
        super(R.layout.item_course_key, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiEntity item) {
        helper.setText(R.id.ck_key, item.getTagName())
                .setChecked(R.id.ck_key, item.isCheck());
    }
}
