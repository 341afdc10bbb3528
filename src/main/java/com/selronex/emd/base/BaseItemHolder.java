package com.selronex.emd.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A piece of screen with its own view and logic (not a RecyclerView holder). Create it, call
 * init(parent), then add getView() to a layout or to an adapter as header/footer. init finds the
 * view through onFindView(parent) (usually inflated with attachToRoot false), binds it with
 * ButterKnife and calls onInit().
 */
public abstract class BaseItemHolder {

    protected Context mContext;

    private View mView;
    private Unbinder mUnbinder;

    public void init(ViewGroup parent) {
        // A context given to the holder before init is kept.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        mView = onFindView(parent);
        mUnbinder = ButterKnife.bind(this, mView);
        onInit();
    }

    public View getView() {
        return mView;
    }

    protected abstract View onFindView(ViewGroup parent);

    protected abstract void onInit();

    /**
     * Releases the bound views; the holder needs init again to be used.
     */
    public void clear() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mView = null;
    }
}
