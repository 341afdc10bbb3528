/*
 * Holds a single string, set through either constructor or the setter and read back with getEnd.
 */
package com.selronex.emd.utils.bean;

public class HeadBackgroundEntry {

    private String mEnd;

    public HeadBackgroundEntry() {
    }

    public HeadBackgroundEntry(String mEnd) {
        this.mEnd = mEnd;
    }

    public String getEnd() {
        return mEnd;
    }

    public void setEnd(String mEnd) {
        this.mEnd = mEnd;
    }
}
