/*
 * Holds one system course: id, title, cover link, price text, two type codes, a student count and
 * the teacher. Which page opens is chosen from classType, and courseType is kept separately.
 */
package com.selronex.emd.course.home.bean;

import com.selronex.emd.course.content.bean.TeacherEntity;

/**
 * A system (major) course. classType 1 opens the class page, others the course page; price
 * is a money text.
 */
public class SystemCourseEntity {
    /**
     * A String id, while CourseLearnEntity keeps courseId as a long, so moving an id between the
     * two needs a conversion.
     */
    private String id;
    private String title;
    private String coverImg;
    /**
     * A money text; parse it before doing any arithmetic or comparison.
     */
    private String price;
    /**
     * Only 1 has a stated meaning; 0 (unset) and every other value fall to the course page.
     */
    private int classType;
    private int courseType;
    /**
     * Student count stored as received.
     */
    private int stuNum;
    private TeacherEntity teacher;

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

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getStuNum() {
        return stuNum;
    }

    public void setStuNum(int stuNum) {
        this.stuNum = stuNum;
    }

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }
}
