/*
 * Connects PositionHolder's list and swipe-refresh fields to views in the given layout, then
 * clears them again on unbind.
 */
package com.selronex.emd.wiki.company.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PositionHolder_ViewBinding implements Unbinder {
  private PositionHolder target;

  public PositionHolder_ViewBinding(PositionHolder target, View source) {
    this.target = target;

    // ButterKnife's Utils looks each view up by id and expected type, and it throws if a required
    // view is missing.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PositionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a second unbind call hits the null check and throws.
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
