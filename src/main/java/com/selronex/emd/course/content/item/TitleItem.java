/*
 * Header entry for the multi-type content list, always view type 0, recording whether it heads
 * today's section or an earlier one.
 */
package com.selronex.emd.course.content.item;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TitleItem implements MultiItemEntity {

    /**
     * With SOURCE retention, only lint checks the TODAY/BEFORE restriction; nothing stops another
     * int from being passed at runtime.
     */
    @IntDef({TODAY,BEFORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TitleType {}

    public static final int TODAY = 1;
    public static final int BEFORE = 2;

    private int mType;
    public TitleItem(@TitleType int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
