/*
 * Renders the coupon picker shown at order time, where section titles and coupon rows share one
 * list. Each OrderCouponBean reports its own view type. Title rows only set text, while the three
 * coupon kinds share one row layout and differ only in the selection icon. Multi-select and
 * single-select rows draw a checked or unchecked icon from the item's check flag, and disabled
 * rows hide the icon.
 */
package com.selronex.emd.user.coupon.adapter;

import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.user.coupon.bean.CouponBean;
import com.selronex.emd.user.coupon.bean.OrderCouponBean;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UseCouponAdapter extends BaseMultiItemQuickAdapter<OrderCouponBean, BaseViewHolder> {

    /**
     * Every type the data can report must be registered here. TITLE gets its own layout, and
     * MULTI, SINGLE and ENABLED all reuse item_coupon_use.
     */
    public UseCouponAdapter(List<OrderCouponBean> data) {
        super(data);
        addItemType(OrderCouponBean.TITLE, R.layout.item_coupon_title);
        addItemType(OrderCouponBean.MULTI, R.layout.item_coupon_use);
        addItemType(OrderCouponBean.SINGLE, R.layout.item_coupon_use);
        addItemType(OrderCouponBean.ENABLED, R.layout.item_coupon_use);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCouponBean item) {
        switch (helper.getItemViewType()) {
            case OrderCouponBean.TITLE:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            default:
                // Coupon rows read their content here, so a coupon row built with null content
                // would throw. Title rows built from a string carry none.
                CouponBean.CouponInfoBean couponInfo = item.getContent();
                helper.setText(R.id.tv_number, EmdUtil.formatMoney(couponInfo.getDiscount()));
                boolean disEmpty = EmdUtil.isZero(couponInfo.getOverPrice());

                helper.setText(R.id.tv_type, disEmpty ? "无门槛" : "满减卷")
                        .setText(R.id.tv_title, disEmpty ? "无门槛优惠券" : "满￥" + EmdUtil.formatMoney(couponInfo.getOverPrice
                                ()) + "使用")
                        .setText(R.id.tv_info, couponInfo.getLecturerInfo().getLecturerName() + "老师" + (TextUtils.isEmpty
                                (couponInfo.getOutId()) || "0".equals
                                (couponInfo.getOutId()) ? "全部" : "部分") + "课程可用")
                        .setText(R.id.tv_time, EmdUtil.getFormatTime(couponInfo.getUseBeginTime(), "yyyy.MM.dd") + "-" + EmdUtil
                                .getFormatTime
                                        (couponInfo.getUseEndTime(), "yyyy.MM.dd"));

                // MULTI uses the multi-select icon pair and SINGLE the single-select pair. ENABLED
                // sets no image because its icon is hidden just below.
                switch (helper.getItemViewType()) {
                    case OrderCouponBean.MULTI:
                        helper.setImageResource(R.id.iv_selected, item.isCheck() ? R.mipmap.more_selected : R.mipmap.more_normal);
                        break;
                    case OrderCouponBean.ENABLED:
                        break;
                    case OrderCouponBean.SINGLE:
                        helper.setImageResource(R.id.iv_selected, item.isCheck() ? R.mipmap.sign_selected : R.mipmap.sign_normal);
                        break;
                }
                // Visibility is set for every coupon row, not only disabled ones, because rows are
                // recycled. Without it, an icon hidden for a disabled coupon would stay hidden
                // when the view is reused for a selectable one.
                helper.setVisible(R.id.iv_selected, helper.getItemViewType() != OrderCouponBean.ENABLED);
                break;
        }
    }
}
