/*
 * Holds one coupon as a user received it: the record id, coupon id and receiving user id, a status
 * string, two timestamps and a data status, plus the nested coupon definition. The nested
 * CouponInfoBean carries the values the coupon lists display: threshold and discount as strings,
 * validity begin and end as longs, a scope id and lecturer details. The claim list and the order
 * picker also use it on its own. Values are only stored and returned; no checks or conversions
 * happen here.
 */
package com.selronex.emd.user.coupon.bean;

import com.selronex.emd.course.content.bean.TeacherEntity;

public class CouponBean {

    private String id;
    private String couponId;
    private String receiveUserId;
    private String couponStatus;
    private long useTime;
    private long useEndTime;
    private int dataStatus;
    /**
     * The coupon adapters read this without a null check, so every record shown in a coupon list
     * needs it set.
     */
    private CouponInfoBean couponInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(long useEndTime) {
        this.useEndTime = useEndTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * The adapters build each row's text from these values, and UseCouponHolder sums the discount
     * of checked entries.
     */
    public static class CouponInfoBean {

        private String id;
        private String lecturerId;
        /**
         * The adapters treat an empty or "0" value as valid for all of the lecturer's courses and
         * any other value as valid for some.
         */
        private String outId;
        /**
         * Kept as a string and passed to EmdUtil.isZero and formatMoney. A zero value marks a
         * coupon with no minimum spend.
         */
        private String overPrice;
        /**
         * Kept as a string. UseCouponHolder parses it with Double.parseDouble when totalling a
         * selection, so it must hold a plain number there.
         */
        private String discount;
        /**
         * Both validity times are passed to EmdUtil.getFormatTime with the pattern yyyy.MM.dd.
         */
        private long useBeginTime;
        private long useEndTime;
        /**
         * Read for the lecturer name in every coupon row, so a null value throws when a row is
         * bound.
         */
        private TeacherEntity lecturerInfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLecturerId() {
            return lecturerId;
        }

        public void setLecturerId(String lecturerId) {
            this.lecturerId = lecturerId;
        }

        public String getOutId() {
            return outId;
        }

        public void setOutId(String outId) {
            this.outId = outId;
        }

        public String getOverPrice() {
            return overPrice;
        }

        public void setOverPrice(String overPrice) {
            this.overPrice = overPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public long getUseBeginTime() {
            return useBeginTime;
        }

        public void setUseBeginTime(long useBeginTime) {
            this.useBeginTime = useBeginTime;
        }

        public long getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(long useEndTime) {
            this.useEndTime = useEndTime;
        }

        public TeacherEntity getLecturerInfo() {
            return lecturerInfo;
        }

        public void setLecturerInfo(TeacherEntity lecturerInfo) {
            this.lecturerInfo = lecturerInfo;
        }

    }
}
