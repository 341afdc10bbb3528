/*
 * Section-list entry: the one-argument constructor makes a content row holding t, and the other
 * makes a header row with text.
 */
package com.selronex.emd.course.content.item;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CourseDayItem<T> extends SectionEntity<T> {

    public CourseDayItem(T t) {
        super(t);
    }

    public CourseDayItem(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
