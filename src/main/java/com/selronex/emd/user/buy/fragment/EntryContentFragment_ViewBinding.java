/*
 * Fills EntryContentFragment's list and refresh-layout fields from the fragment's view and nulls
 * them on unbind.
 */
package com.selronex.emd.user.buy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class EntryContentFragment_ViewBinding implements Unbinder {
    private EntryContentFragment target;

    public EntryContentFragment_ViewBinding(EntryContentFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the source tree lacks the id or the view has
        // the wrong type.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EntryContentFragment target = this.target;
        // Unbinding twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
