package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BRVAH 2.9: an item of a multi-type list. BaseMultiItemQuickAdapter uses
 * getItemType() as the view type and picks the layout added for it with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
