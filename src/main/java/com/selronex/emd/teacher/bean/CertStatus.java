package com.selronex.emd.teacher.bean;

/**
 * The user's lecturer application status (applyStatus).
 */
public class CertStatus {
    private int applyStatus;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
