package com.selronex.emd.user.bean;

/**
 * Text entered in an input dialog, posted on EventBus to the screen that opened it.
 */
public class InputEntity {
    private String content;

    public InputEntity() {
    }

    public InputEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
