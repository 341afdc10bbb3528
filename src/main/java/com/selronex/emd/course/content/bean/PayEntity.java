/*
 * Holds the sign data of one payment. Which fields carry values depends on the payment channel,
 * and callers pick the branch by testing appid. Every field is a String and is kept exactly as
 * received.
 */
package com.selronex.emd.course.content.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Sign data from order/pay/{path}/getPaySign.do. An empty appid means Alipay (orderInfo holds the
 * signed order string); otherwise the WeChat Pay request fields are filled.
 */
public class PayEntity {
    /**
     * The channel switch: a missing key leaves this null rather than "", so an emptiness test
     * should cover both.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The wire key is "package", a Java keyword.
     */
    @JSONField(name = "package")
    private String packageValue;
    private String noncestr;
    /**
     * Kept as text rather than a number, so it is passed on exactly as received.
     */
    private String timestamp;
    private String sign;
    private String orderInfo;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
