/*
 * Connects TeacherNftHolder's two view fields to the views with ids rc_list and sw_refresh found
 * in a given root, and nulls them again on unbind. The constructor does the lookup, and
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.selronex.emd.teacher.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class TeacherNftHolder_ViewBinding implements Unbinder {
  private TeacherNftHolder target;

  public TeacherNftHolder_ViewBinding(TeacherNftHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TeacherNftHolder target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
