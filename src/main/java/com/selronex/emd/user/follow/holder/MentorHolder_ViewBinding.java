/*
 * Binds a MentorHolder's list and refresh fields to the rc_list and sw_refresh views under the
 * given root, and nulls them on unbind.
 */
package com.selronex.emd.user.follow.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class MentorHolder_ViewBinding implements Unbinder {
    private MentorHolder target;

    public MentorHolder_ViewBinding(MentorHolder target, View source) {
        this.target = target;

        // Throws if the view is absent or has another type, with the field named in the message.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MentorHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated unbind into an IllegalStateException.
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
