/*
 * Binds an IndustryEncyclopediaHolder's list and refresh views from an inflated view: the
 * constructor fills the holder's fields, and unbind clears them once.
 */
package com.selronex.emd.home.growing.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class IndustryEncyclopediaHolder_ViewBinding implements Unbinder {
  private IndustryEncyclopediaHolder target;

  public IndustryEncyclopediaHolder_ViewBinding(IndustryEncyclopediaHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or the view has a different type,
    // rather than leaving a null field.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IndustryEncyclopediaHolder target = this.target;
    // A second unbind call throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
