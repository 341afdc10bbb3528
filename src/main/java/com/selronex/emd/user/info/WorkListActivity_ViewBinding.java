/*
 * Binds WorkListActivity's required RecyclerView from a root view and clears it again on unbind,
 * which may run only once.
 */
package com.selronex.emd.user.info;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class WorkListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WorkListActivity target;

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;

    super.unbind();
  }
}
