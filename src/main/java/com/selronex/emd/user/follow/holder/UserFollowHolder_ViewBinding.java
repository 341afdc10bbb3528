/*
 * Binds a UserFollowHolder's list and refresh fields to the rc_list and sw_refresh views under the
 * given root, and nulls them when unbound.
 */
package com.selronex.emd.user.follow.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class UserFollowHolder_ViewBinding implements Unbinder {
    private UserFollowHolder target;

    public UserFollowHolder_ViewBinding(UserFollowHolder target, View source) {
        this.target = target;

        // A missing view or a view of another type makes this throw, naming the field it was meant
        // for.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserFollowHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call throws rather than doing
        // nothing.
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
