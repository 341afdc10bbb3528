/*
 * Copies a list view, a refresh view and one string resource onto an activity's fields, and clears
 * the two view fields again on unbind. The one-argument constructor looks the views up from the
 * window's decor view. The parent binding runs first in the constructor and last in unbind.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class UserDynamicActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UserDynamicActivity target;

  @UiThread
  public UserDynamicActivity_ViewBinding(UserDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDynamicActivity_ViewBinding(UserDynamicActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    Context context = source.getContext();
    target.mJumpString = context.getResources().getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    UserDynamicActivity target = this.target;
    // A second unbind throws here, because the first call nulls target before it clears any
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;

    super.unbind();
  }
}
