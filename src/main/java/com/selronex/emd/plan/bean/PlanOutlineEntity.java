package com.selronex.emd.plan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A chapter of a plan's syllabus with its points (same shape). type is the local row type the
 * syllabus list sets: 1 chapter, 4096 chapter without points, 16 point, 256 last point.
 */
public class PlanOutlineEntity implements MultiItemEntity {
    private String id;
    private String title;
    private List<PlanOutlineEntity> points;
    private int type;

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

    public List<PlanOutlineEntity> getPoints() {
        return points;
    }

    public void setPoints(List<PlanOutlineEntity> points) {
        this.points = points;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
