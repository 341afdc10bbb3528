package com.selronex.emd.course.content.bean;

/**
 * An order as created by order/add2.do (map key orderObj). totalFee is a money text such as "9.90".
 */
public class OrderEntity {
    private long orderId;
    private String totalFee;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }
}
