package com.selronex.emd.user.bean;

/**
 * A school, faculty, major or class as a node of the school tree (id and title). Grades are
 * built locally from a title only.
 */
public class SchoolEntity {
    private String id;
    private String title;

    public SchoolEntity() {
    }

    public SchoolEntity(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
