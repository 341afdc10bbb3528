/*
 * Looks up rc_list and sw_refresh in the given view, casts them and stores them in an
 * EntryHolder's fields; unbind clears those fields and may run only once, because a second call
 * throws IllegalStateException.
 */
package com.selronex.emd.wiki.entry.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class EntryHolder_ViewBinding implements Unbinder {
    private EntryHolder target;

    public EntryHolder_ViewBinding(EntryHolder target, View source) {
        this.target = target;

        // Both views are required, so a missing id or a wrong view type fails here instead of
        // leaving a null field.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        EntryHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
