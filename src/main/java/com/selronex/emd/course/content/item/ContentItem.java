/*
 * Wraps one learning entry for the multi-type content list, with a flag marking it as today's; the
 * one-argument constructor leaves that flag false. It reports view type 1, while TitleItem reports
 * 0.
 */
package com.selronex.emd.course.content.item;

import com.selronex.emd.course.content.bean.LearnProEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContentItem implements MultiItemEntity {

    private LearnProEntity mLearn;
    private boolean mToDay;

    public ContentItem(LearnProEntity learn) {
        mLearn = learn;
    }

    public ContentItem(LearnProEntity learn, boolean toDay) {
        mLearn = learn;
        mToDay = toDay;
    }

    public boolean isToDay() {
        return mToDay;
    }

    public LearnProEntity getLearn() {
        return mLearn;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
