/*
 * Fills the fragment's package-private view fields and its string field by resource id when bound,
 * and clears the view fields on unbind. Once unbind has run, the binding must not be unbound a
 * second time.
 */
package com.selronex.emd.user.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class UserDynamicFragment_ViewBinding implements Unbinder {

    private UserDynamicFragment target;

    public UserDynamicFragment_ViewBinding(UserDynamicFragment target, View view) {
        this.target = target;

        target.mRcList = Utils.findRequiredViewAsType(view, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(view, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        // The string is read once from resources at bind time, and unbind leaves it in place.
        target.mJumpString = view.getContext().getResources().getString(R.string.jump_key);
    }

    @Override
    public void unbind() {
        UserDynamicFragment target = this.target;
        // Because target is set to null just below, a second unbind call throws here instead of
        // clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
    }
}
