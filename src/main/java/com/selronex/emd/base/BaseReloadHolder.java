package com.selronex.emd.base;

/**
 * Holder that can fetch its data again, e.g. a page of a pager when the screen refreshes.
 */
public abstract class BaseReloadHolder extends BaseItemHolder {

    public abstract void onReload();
}
