/*
 * Butter Knife binding for WikiBaseFragment: the constructor finds the swipe-refresh layout and
 * the list view in the source view and assigns them to the target's fields, and unbind sets those
 * fields back to null.
 */
package com.selronex.emd.wiki.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class WikiBaseFragment_ViewBinding implements Unbinder {
    private WikiBaseFragment target;

    public WikiBaseFragment_ViewBinding(WikiBaseFragment target, View source) {
        this.target = target;

        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WikiBaseFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwRefresh = null;
        target.mRcList = null;
    }
}
