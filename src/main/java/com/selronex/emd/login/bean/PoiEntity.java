package com.selronex.emd.login.bean;

import java.util.Objects;

/**
 * A selectable tag (job tags, company tags, interest points). check is the local selection state;
 * equality is by tag name.
 */
public class PoiEntity {
    private int tagId;
    private String tagName;
    private String tagImg;
    private boolean check;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagImg() {
        return tagImg;
    }

    public void setTagImg(String tagImg) {
        this.tagImg = tagImg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Two tags are the same tag when their names match: tags rebuilt from a stored comma list
     * have a name only, and must find the fetched tag of the same name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiEntity)) return false;
        return Objects.equals(tagName, ((PoiEntity) o).tagName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tagName);
    }
}
