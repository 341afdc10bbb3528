// Stand-in for the Aliyun player SDK 5.x: one player info, e.g. the current position in ms.
package com.aliyun.player.bean;

public class InfoBean {

    private final InfoCode mCode;
    private final long mExtraValue;

    public InfoBean(InfoCode code, long extraValue) {
        mCode = code;
        mExtraValue = extraValue;
    }

    public InfoCode getCode() {
        return mCode;
    }

    public long getExtraValue() {
        return mExtraValue;
    }
}
