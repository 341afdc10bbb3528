/*
 * Renders each coupon the user has received as one list row, filling the amount, threshold,
 * lecturer scope and validity text from the coupon's nested info. A type code chooses the row
 * layout and the status label, so one adapter class serves three coupon lists.
 */
package com.selronex.emd.user.coupon.adapter;

import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.coupon.bean.CouponBean;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseEmdQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Type 1 uses the normal layout and the label 去使用. Type 2 shows 已使用. Any other value shows
     * 已过期. Types other than 1 use the enabled layout.
     */
    private int mType;

    public CouponAdapter(int type, List<CouponBean> data) {
        super(type == 1 ? R.layout.item_coupon_normal : R.layout
                .item_coupon_enabled, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        // Every item needs coupon info, and that info needs lecturer info, because both are read
        // without a null check when the row is bound.
        CouponBean.CouponInfoBean couponInfo = item.getCouponInfo();
        helper.setText(R.id.tv_number, EmdUtil.formatMoney(couponInfo.getDiscount()));
        // A zero minimum spend switches the type and title to the no-threshold wording instead of
        // a "满￥X使用" title.
        boolean disEmpty = EmdUtil.isZero(couponInfo.getOverPrice());

        helper.setText(R.id.tv_type, disEmpty ? "无门槛" : "满减卷")
                .setText(R.id.tv_title, disEmpty ? "无门槛优惠券" : "满￥" + EmdUtil.formatMoney(couponInfo.getOverPrice()) + "使用")
                .setText(R.id.tv_info, couponInfo.getLecturerInfo().getLecturerName() + "老师" + (TextUtils.isEmpty(couponInfo.getOutId()) || "0".equals
                        (couponInfo.getOutId()) ? "全部" : "部分") + "课程可用")
                .setText(R.id.tv_time, EmdUtil.getFormatTime(couponInfo.getUseBeginTime(), "yyyy.MM.dd") + "-" + EmdUtil.getFormatTime
                        (couponInfo.getUseEndTime(), "yyyy.MM.dd"))
                .setText(R.id.tv_status, mType == 1 ? "去使用" : (mType == 2 ?
                        "已使用" : "已过期"));
    }
}
