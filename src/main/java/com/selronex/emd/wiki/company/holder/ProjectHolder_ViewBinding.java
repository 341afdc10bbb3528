/*
 * Connects ProjectHolder's list and swipe-refresh fields to views in the given layout, then clears
 * them again on unbind.
 */
package com.selronex.emd.wiki.company.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class ProjectHolder_ViewBinding implements Unbinder {
  private ProjectHolder target;

  public ProjectHolder_ViewBinding(ProjectHolder target, View source) {
    this.target = target;

    // Each view is looked up by id and expected type, and the lookup throws if a required view is
    // missing.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail on the null check.
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
