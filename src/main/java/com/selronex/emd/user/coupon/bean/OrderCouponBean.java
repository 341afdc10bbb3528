/*
 * Wraps either a section title or a coupon definition for the order-time picker. It carries a view
 * type, which the adapter reads through getItemType, and a check flag that the picker toggles on
 * click. The title constructor always yields TITLE, and the content constructor takes one of the
 * coupon kinds.
 */
package com.selronex.emd.user.coupon.bean;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderCouponBean implements MultiItemEntity {

    /**
     * These values double as the view types registered in UseCouponAdapter, so each must stay
     * distinct.
     */
    public static final int TITLE = 1;
    public static final int MULTI = 2;
    public static final int ENABLED = 3;
    public static final int SINGLE = 4;

    private int mType;
    private String mTitle;
    private CouponBean.CouponInfoBean mContent;
    /**
     * Starts false. Only MULTI and SINGLE items are toggled on click, and checked items feed the
     * discount total.
     */
    private boolean mCheck;

    public OrderCouponBean(String title) {
        this.mTitle = title;
        this.mType = TITLE;
    }

    public OrderCouponBean(CouponBean.CouponInfoBean content, @CouponType int type) {
        this.mContent = content;
        this.mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public CouponBean.CouponInfoBean getContent() {
        return mContent;
    }

    public void setContent(CouponBean.CouponInfoBean content) {
        this.mContent = content;
    }

    public boolean isCheck() {
        return mCheck;
    }

    public void setCheck(boolean check) {
        this.mCheck = check;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    /**
     * A source-only lint check that limits the content constructor's type to the three coupon
     * kinds. TITLE is left out because titles have their own constructor.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SINGLE, MULTI, ENABLED})
    @interface CouponType {
    }
}
