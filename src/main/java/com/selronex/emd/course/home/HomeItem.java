package com.selronex.emd.course.home;

/**
 * A row of the old course home list (older generation of the course list). Same row as
 * CourseListEntity; header marks the section title rows.
 */
public class HomeItem extends CourseListEntity {
    private boolean mHeader;

    public HomeItem(@CourseType int type) {
        super(type);
    }

    public boolean isHeader() {
        return mHeader;
    }

    public void setHeader(boolean header) {
        mHeader = header;
    }
}
