package com.selronex.emd.plan.bean;

import com.selronex.emd.course.content.bean.VideoAuthEntity;

/**
 * One block of a plan's introduction. type 256 is a video (authEntity), 16 an image (content is
 * its URL), anything else a text block. show, click and started are local display states that
 * follow the screen rotation; show starts at 2 (shown, not full screen), as the holders lay it out.
 */
public class JobIntroductionEntity {
    private String id;
    private int type;
    private String title;
    private String content;
    private VideoAuthEntity authEntity;
    private int show = 2;
    private boolean click;
    private boolean started;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public VideoAuthEntity getAuthEntity() {
        return authEntity;
    }

    public void setAuthEntity(VideoAuthEntity authEntity) {
        this.authEntity = authEntity;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public int getItemType() {
        return type;
    }
}
