/*
 * Builds a PlaceholderListHolder page from a HistoryAdapter over an empty list, spaced by
 * EmptyItemDecoration(1); the parent class fills the rows.
 */
package com.selronex.emd.integral.holder;

import com.selronex.emd.integral.adapter.HistoryAdapter;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;

import java.util.ArrayList;

/**
 * One page of 积分记录 (积分明细 / 兑换记录).
 */
public class HistoryHolder extends PlaceholderListHolder {

    public HistoryHolder() {
        super(new HistoryAdapter(new ArrayList<String>()), new EmptyItemDecoration(1));
    }
}
