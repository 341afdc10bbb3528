/*
 * Fills EntryFragment's list and refresh-layout fields from the fragment's view and nulls them on
 * unbind.
 */
package com.selronex.emd.user.buy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class EntryFragment_ViewBinding implements Unbinder {
    private EntryFragment target;

    public EntryFragment_ViewBinding(EntryFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if the view tree has no view with this id or the view has
        // another type.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EntryFragment target = this.target;
        // Calling unbind a second time throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
