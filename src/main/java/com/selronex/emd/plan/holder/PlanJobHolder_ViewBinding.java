/*
 * Looks up rc_list in the source view and assigns it to PlanJobHolder.mRcList. unbind nulls that
 * field, and because target is cleared the first time, calling unbind twice throws
 * IllegalStateException.
 */
package com.selronex.emd.plan.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PlanJobHolder_ViewBinding implements Unbinder {
    private PlanJobHolder target;

    public PlanJobHolder_ViewBinding(PlanJobHolder target, View source) {
        this.target = target;

        // Fails if the source has no rc_list view of RecyclerView type.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlanJobHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
    }
}
