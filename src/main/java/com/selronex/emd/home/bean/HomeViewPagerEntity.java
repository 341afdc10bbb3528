/*
 * Pairs a title with a data string and derives a list item type from the title for a multi-type
 * adapter.
 */
package com.selronex.emd.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeViewPagerEntity implements MultiItemEntity {

    String mTitle;
    String mData;

    public HomeViewPagerEntity(String title, String data) {
        mTitle = title;
        mData = data;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getData() {
        return mData;
    }

    @Override
    public int getItemType() {
        // An exact match on this literal gives 1, and any other title, including null, gives 2.
        if ("热门".equals(mTitle)) {
            return 1;
        } else {
            return 2;
        }
    }
}
