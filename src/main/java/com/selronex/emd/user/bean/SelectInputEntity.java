/*
 * A fixed pair of hint and content strings, set in the constructor and only read afterwards.
 */
package com.selronex.emd.user.bean;

public class SelectInputEntity {

    private String mHint;
    private String mContent;

    public SelectInputEntity(String hint, String content) {
        mHint = hint;
        mContent = content;
    }

    public String getHint() {
        return mHint;
    }

    public String getContent() {
        return mContent;
    }
}
