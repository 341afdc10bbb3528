/*
 * Binds PlanListHolder's list view from the source layout when constructed and nulls it in
 * unbind(). unbind() may run only once; a second call throws IllegalStateException.
 */
package com.selronex.emd.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PlanListHolder_ViewBinding implements Unbinder {
  private PlanListHolder target;

  public PlanListHolder_ViewBinding(PlanListHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
  }
}
