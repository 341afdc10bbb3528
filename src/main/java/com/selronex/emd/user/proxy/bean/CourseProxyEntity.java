package com.selronex.emd.user.proxy.bean;

import com.selronex.emd.course.content.bean.TeacherEntity;

/**
 * An agent (proxy) record: the agent code for a plan, the plan and the user's state in it.
 */
public class CourseProxyEntity {
    private String id;
    private String agentCode;
    private PlanInfoBean planInfo;
    private int userPlanStatus;
    private int score;
    private String comment;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public PlanInfoBean getPlanInfo() {
        return planInfo;
    }

    public void setPlanInfo(PlanInfoBean planInfo) {
        this.planInfo = planInfo;
    }

    public int getUserPlanStatus() {
        return userPlanStatus;
    }

    public void setUserPlanStatus(int userPlanStatus) {
        this.userPlanStatus = userPlanStatus;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The proxied plan. price is a money text.
     */
    public static class PlanInfoBean {
        private String id;
        private String planTitle;
        private String planCover;
        private String price;
        private TeacherEntity lecturer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public String getPlanCover() {
            return planCover;
        }

        public void setPlanCover(String planCover) {
            this.planCover = planCover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public TeacherEntity getLecturer() {
            return lecturer;
        }

        public void setLecturer(TeacherEntity lecturer) {
            this.lecturer = lecturer;
        }
    }
}
