package com.selronex.emd.integral.holder;

import com.selronex.emd.integral.adapter.MallAdapter;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;

import java.util.ArrayList;

/**
 * One category page of the points mall (课程 / 电子产品 / 书籍).
 */
public class MallHolder extends PlaceholderListHolder {

    public MallHolder() {
        super(new MallAdapter(new ArrayList<String>()), new EmptyItemDecoration(7, 0, 0));
    }
}
