/*
 * Binds CircleListActivity's RecyclerView field to R.id.rc_list after the parent toolbar bindings.
 * unbind clears that field before the parent's bindings and throws if it is called a second time.
 */
package com.selronex.emd.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class CircleListActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private CircleListActivity target;

    public CircleListActivity_ViewBinding(CircleListActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CircleListActivity_ViewBinding(CircleListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRcList = Utils.findRequiredViewAsType(
                source,
                R.id.rc_list,
                "field 'mRcList'",
                RecyclerView.class);

    }

    @Override
    public void unbind() {
        CircleListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        super.unbind();
    }
}
