/*
 * Holds one integer index, set once at construction and read through getIndex.
 */
package com.selronex.emd.utils.event;

public class ImageEvnet {

    private int mIndex;

    public ImageEvnet(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }
}
