package com.selronex.emd.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Base of the app's sectioned list adapters (BRVAH 2.9 BaseSectionQuickAdapter): header rows use
 * sectionHeadResId and convertHead, the others layoutResId and convert.
 */
public abstract class BaseEmdSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseSectionQuickAdapter<T, K> {

    public BaseEmdSectionQuickAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId,
                                      @Nullable List<T> data) {
        super(layoutResId, sectionHeadResId, data);
    }
}
