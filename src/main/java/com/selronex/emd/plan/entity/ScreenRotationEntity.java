/*
 * Carries either a full-screen flag or a status code, each set by its own constructor and never
 * changed afterwards.
 */
package com.selronex.emd.plan.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScreenRotationEntity {
    public static final int NORMAL = 0;
    public static final int STOP = 1;
    public static final int DESTROY = 2;

    /**
     * Marks values that are one of NORMAL, STOP or DESTROY.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

    }

    private boolean mFull;
    private int mStatus;

    /**
     * This constructor leaves mStatus at 0, which equals NORMAL; the int constructor leaves mFull
     * false.
     */
    public ScreenRotationEntity(boolean full) {
        mFull = full;
    }

    public ScreenRotationEntity(@Status int status) {
        mStatus = status;
    }

    @Status
    public int getStatus() {
        return mStatus;
    }

    public boolean isFull() {
        return mFull;
    }
}
