package com.selronex.emd.teacher.bean;

/**
 * An avatar offered in the lecturer application form.
 */
public class TeacherHeadEntity {
    private String head;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
