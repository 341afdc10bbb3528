/*
 * Binds UserProjectActivity's list and refresh views through ButterKnife on top of the base
 * toolbar bindings, and clears them again in unbind.
 */
package com.selronex.emd.user.project;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class UserProjectActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private UserProjectActivity target;

  @UiThread
  public UserProjectActivity_ViewBinding(UserProjectActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProjectActivity_ViewBinding(UserProjectActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserProjectActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;

    // Own fields are cleared first; the base bindings are released afterwards.
    super.unbind();
  }
}
