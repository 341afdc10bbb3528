/*
 * Carries one cooperation record between a company and a lecturer, with the lecturer's profile
 * held in a nested bean. setCoopStatus stores the raw status code unchanged. getCoopStatus
 * translates that code on every read into one of the seven constants declared at the top, so
 * callers compare against those constants rather than raw codes.
 */
package com.selronex.emd.wiki.company.holder.bean;

public class ZhiKuEntity {
    /**
     * 合作中
     */
    public static final int IN_COOPERATION = 1;
    /**
     * 公司方确认
     */
    public static final int COMPANY_CONFIRM = 2;
    /**
     * 智库方确认
     */
    public static final int OTHER_CONFIRM = 3;
    /**
     * 公司拒绝
     */
    public static final int COMPANY_REFUSE = 4;
    /**
     * 智库方拒绝
     */
    public static final int OTHER_REFUSE = 5;
    /**
     * 公司方撤销
     */
    public static final int COMPANY_CANCEL = 6;
    /**
     * 智库方撤销
     */
    public static final int OTHER_CANCEL = 7;

    private String id;
    private String companyId;
    private String lecturerId;
    /**
     * Holds the raw code exactly as set; only the getter maps it.
     */
    private int coopStatus;
    private LecturerInfoBean lecturerInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    /**
     * Maps raw codes by exact match: 1, 31 and 32 all become IN_COOPERATION, 12 becomes
     * COMPANY_CONFIRM, 11 becomes OTHER_CONFIRM, 21 COMPANY_REFUSE, 22 OTHER_REFUSE, 41
     * COMPANY_CANCEL and 42 OTHER_CANCEL. For example, a stored 31 reads back as 1, and a stored
     * 12 reads back as 2.
     */
    public int getCoopStatus() {
        if (coopStatus == 1
                || coopStatus == 31
                || coopStatus == 32) {
            return IN_COOPERATION;
        }
        if (coopStatus == 12) {
            return COMPANY_CONFIRM;
        }
        if (coopStatus == 11) {
            return OTHER_CONFIRM;
        }
        if (coopStatus == 21) {
            return COMPANY_REFUSE;
        }
        if (coopStatus == 22) {
            return OTHER_REFUSE;
        }
        if (coopStatus == 41) {
            return COMPANY_CANCEL;
        }
        if (coopStatus == 42) {
            return OTHER_CANCEL;
        }
        // Any code not matched above is returned unchanged, so 0 stays 0 and raw values 2 to 7
        // pass through as the constant with the same number. Feeding a getter result back into
        // setCoopStatus therefore reads back the same constant.
        return coopStatus;
    }

    public void setCoopStatus(int coopStatus) {
        this.coopStatus = coopStatus;
    }

    public LecturerInfoBean getLecturerInfo() {
        return lecturerInfo;
    }

    public void setLecturerInfo(LecturerInfoBean lecturerInfo) {
        this.lecturerInfo = lecturerInfo;
    }

    /**
     * Plain holder for the lecturer's profile fields; like the outer class, it only stores and
     * returns values. Its lecturerId is kept separately from the outer lecturerId, and nothing
     * here keeps the two equal.
     */
    public static class LecturerInfoBean {
        private String lecturerId;
        private String lecturerName;
        private String lecturerDes;
        private String lecturerHeadImg;
        private String socialDuty;
        private String tags;
        private int followNum;
        private int thinkTank;

        public String getLecturerId() {
            return lecturerId;
        }

        public void setLecturerId(String lecturerId) {
            this.lecturerId = lecturerId;
        }

        public String getLecturerName() {
            return lecturerName;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public String getLecturerDes() {
            return lecturerDes;
        }

        public void setLecturerDes(String lecturerDes) {
            this.lecturerDes = lecturerDes;
        }

        public String getLecturerHeadImg() {
            return lecturerHeadImg;
        }

        public void setLecturerHeadImg(String lecturerHeadImg) {
            this.lecturerHeadImg = lecturerHeadImg;
        }

        public String getSocialDuty() {
            return socialDuty;
        }

        public void setSocialDuty(String socialDuty) {
            this.socialDuty = socialDuty;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getThinkTank() {
            return thinkTank;
        }

        public void setThinkTank(int thinkTank) {
            this.thinkTank = thinkTank;
        }
    }
}
