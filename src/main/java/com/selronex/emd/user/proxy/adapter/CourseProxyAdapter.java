/*
 * Binds each course agent entry to a row that shows the plan cover, title, lecturer name,
 * formatted price and agent code. The copy button is exposed as a child click so that
 * CourseProxyActivity can handle it.
 */
package com.selronex.emd.user.proxy.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.proxy.bean.CourseProxyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CourseProxyAdapter extends BaseEmdQuickAdapter<CourseProxyEntity, BaseViewHolder> {

    public CourseProxyAdapter(List<CourseProxyEntity> data) {
        super(R.layout.item_course_proxy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseProxyEntity item) {
        // Registering tv_copy here is what lets the activity's OnItemChildClickListener receive
        // taps on it.
        helper.addOnClickListener(R.id.tv_copy);
        CourseProxyEntity.PlanInfoBean plan = item.getPlanInfo();
        ImageUtil.loadUrl(plan.getPlanCover(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_title, plan.getPlanTitle());
        helper.setText(R.id.tv_teacher, plan.getLecturer().getLecturerName());
        // The price is formatted by EmdUtil.formatMoney and prefixed with a yuan sign. The agent
        // code line below is prefixed with a fixed label.
        helper.setText(R.id.tv_price, "¥" + EmdUtil.formatMoney(plan.getPrice()));
        helper.setText(R.id.tv_code, "邀请码" + item.getAgentCode());
    }
}
