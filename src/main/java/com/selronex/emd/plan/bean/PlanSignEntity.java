/*
 * Holds one sign time as a long, set by deserialization or setSignTime.
 */
package com.selronex.emd.plan.bean;

public class PlanSignEntity {
    /**
     * SignTime : 0
     */

    private long signTime;

    public long getSignTime() {
        return signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }
}
