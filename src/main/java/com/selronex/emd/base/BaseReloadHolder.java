package com.selronex.emd.base;

import android.view.ViewGroup;

/**
 * Holder that can fetch its data again, e.g. a page of a pager when the screen refreshes. Its view
 * carries the holder as its tag, which is how a screen finds the visible page's holder to reload.
 */
public abstract class BaseReloadHolder extends BaseItemHolder {

    @Override
    public void init(ViewGroup parent) {
        super.init(parent);
        getView().setTag(this);
    }

    public abstract void onReload();
}
