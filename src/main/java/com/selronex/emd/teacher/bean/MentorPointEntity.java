package com.selronex.emd.teacher.bean;

/**
 * One strength ("point") a lecturer lists in the application form.
 */
public class MentorPointEntity {
    private String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
