/*
 * Binds claimable coupons, given directly as coupon info records, to the normal coupon row. The
 * row gets the same amount, threshold, scope and validity text as the other coupon lists, and its
 * status label is always 立即领取.
 */
package com.selronex.emd.user.coupon.adapter;

import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.coupon.bean.CouponBean;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReceiveCouponAdapter extends BaseEmdQuickAdapter<CouponBean.CouponInfoBean, BaseViewHolder> {

    public ReceiveCouponAdapter(List<CouponBean.CouponInfoBean> data) {
        super(R.layout.item_coupon_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.CouponInfoBean item) {
        helper.setText(R.id.tv_number, EmdUtil.formatMoney(item.getDiscount()));
        boolean disEmpty = EmdUtil.isZero(item.getOverPrice());

        // The scope reads 全部 when the out id is empty or "0" and 部分 otherwise. Both validity times
        // are formatted as yyyy.MM.dd and joined with a dash.
        helper.setText(R.id.tv_type, disEmpty ? "无门槛" : "满减卷")
                .setText(R.id.tv_title, disEmpty ? "无门槛优惠券" : "满￥" + EmdUtil.formatMoney(item.getOverPrice()) + "使用")
                .setText(R.id.tv_info, item.getLecturerInfo().getLecturerName() + "老师" + (TextUtils.isEmpty(item.getOutId()) || "0"
                        .equals
                        (item.getOutId()) ? "全部" : "部分") + "课程可用")
                .setText(R.id.tv_time, EmdUtil.getFormatTime(item.getUseBeginTime(), "yyyy.MM.dd") + "-" + EmdUtil.getFormatTime
                        (item.getUseEndTime(), "yyyy.MM.dd"))
                .setText(R.id.tv_status, "立即领取");
    }
}
