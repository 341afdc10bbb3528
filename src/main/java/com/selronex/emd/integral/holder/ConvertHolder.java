/*
 * Builds a PlaceholderListHolder page from a ConvertAdapter over an empty list, spaced by
 * EmptyItemDecoration(1); the parent class fills the rows.
 */
package com.selronex.emd.integral.holder;

import com.selronex.emd.integral.adapter.ConvertAdapter;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;

import java.util.ArrayList;

/**
 * One page of 累计收益 (分红纪录 / 提现记录).
 */
public class ConvertHolder extends PlaceholderListHolder {

    public ConvertHolder() {
        super(new ConvertAdapter(new ArrayList<String>()), new EmptyItemDecoration(1));
    }
}
