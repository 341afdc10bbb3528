/*
 * Wires a ConvertHolder to its inflated view. The constructor finds rc_list and sw_refresh under
 * source and stores them in the holder's fields, and unbind clears them. The Butterknife
 * required-view helpers fail at bind time if a view is missing or has the wrong type.
 */
package com.selronex.emd.integral.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class ConvertHolder_ViewBinding implements Unbinder {
    private ConvertHolder target;

    public ConvertHolder_ViewBinding(ConvertHolder target, View source) {
        this.target = target;

        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ConvertHolder target = this.target;
        // Unbind may run only once per binding. Target is nulled first, so a second call throws
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
