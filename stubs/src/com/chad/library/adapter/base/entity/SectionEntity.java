package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * Stand-in for BRVAH 2.9: an entry of a sectioned list, either a header (isHeader, header) or a
 * content row (t). BaseSectionQuickAdapter binds headers with convertHead and rows with convert.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
