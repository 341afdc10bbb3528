package com.selronex.emd.utils.event;

/**
 * 通用的刷新消息, 只用于通知订阅者有数据变化。
 */
public class MessageEvent {

    private String message;

    public MessageEvent() {
    }

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
