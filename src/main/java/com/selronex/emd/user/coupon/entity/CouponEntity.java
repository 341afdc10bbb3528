package com.selronex.emd.user.coupon.entity;

/**
 * The coupons chosen for an order, posted on EventBus: comma separated coupon ids and the
 * discount as a money text.
 */
public class CouponEntity {
    private String ids;
    private String money;

    public CouponEntity() {
    }

    public CouponEntity(String ids, String money) {
        this.ids = ids;
        this.money = money;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
