/*
 * Connects a CompanyHolder's list and refresh fields to the views with ids rc_list and sw_refresh
 * inside the given root, and clears those fields again on unbind.
 */
package com.selronex.emd.user.follow.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class CompanyHolder_ViewBinding implements Unbinder {
    private CompanyHolder target;

    public CompanyHolder_ViewBinding(CompanyHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the
        // message names the field.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CompanyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind call throw instead of passing
        // silently.
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
