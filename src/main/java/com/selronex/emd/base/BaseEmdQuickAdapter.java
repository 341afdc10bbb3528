/*
 * Keeps one layout resource for every row and passes it with the list straight to BRVAH's
 * BaseQuickAdapter; subclasses fill each row in convert.
 */
package com.selronex.emd.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base of the app's single-layout list adapters (BRVAH 2.9 BaseQuickAdapter).
 */
public abstract class BaseEmdQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseEmdQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
