/*
 * Binds UserTrackActivity's app bar, list and swipe-refresh views into mAppBar, mRcList and
 * mSwRefresh. This happens after the superclass has bound the toolbar views from the same source.
 * Each lookup is required, so a missing id or a view of another type stops binding, and the quoted
 * field name appears in the error message. unbind clears the three fields and then lets the
 * superclass release its own; it throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.selronex.emd.user.track;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

public class UserTrackActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private UserTrackActivity target;

    public UserTrackActivity_ViewBinding(UserTrackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserTrackActivity_ViewBinding(UserTrackActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserTrackActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind fails here
        // before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBar = null;
        target.mRcList = null;
        target.mSwRefresh = null;

        super.unbind();
    }
}
