package com.selronex.emd.base;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Base of the app's multi-layout list adapters (BRVAH 2.9 BaseMultiItemQuickAdapter); subclasses
 * register their layouts with addItemType in the constructor.
 */
public abstract class BaseEmdMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {

    public BaseEmdMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Nothing is bound here; subclasses call super and bind by item type.
     */
    @Override
    protected void convert(K helper, T item) {
    }
}
