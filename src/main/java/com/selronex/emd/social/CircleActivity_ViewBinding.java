/*
 * Fills CircleActivity's list and refresh views from the layout by id and loads the jump_key
 * string, on top of the base bindings; unbind clears them once.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class CircleActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private CircleActivity target;

  public CircleActivity_ViewBinding(CircleActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleActivity_ViewBinding(CircleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);

    Context context = source.getContext();
    target.mJumpString = context.getResources().getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    CircleActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;

    super.unbind();
  }
}
