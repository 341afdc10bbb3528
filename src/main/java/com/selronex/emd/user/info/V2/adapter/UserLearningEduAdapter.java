/*
 * Fills each item_user_learning row from one course enrollment: plan title, creation time
 * formatted as yyyy-MM-dd, score with a status label, and the comment text.
 */
package com.selronex.emd.user.info.V2.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.proxy.bean.CourseProxyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserLearningEduAdapter extends BaseEmdQuickAdapter<CourseProxyEntity, BaseViewHolder> {

    public UserLearningEduAdapter(List<CourseProxyEntity> datas) {
        super(R.layout.item_user_learning, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseProxyEntity item) {
        helper.setText(R.id.tv_name, item.getPlanInfo().getPlanTitle());
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd"));
        // Only status 1 picks the first label, and any other value, such as 0 or 2, gets the
        // second, so score 80 with status 2 shows 80 followed by that label.
        String status = item.getUserPlanStatus() == 1 ? "学习中" : "已毕业";
        helper.setText(R.id.tv_info, "学习得分: " + item.getScore() + "  " + status);
        helper.setText(R.id.tv_eval, item.getComment());
    }
}
