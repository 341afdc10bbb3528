/*
 * Binds the message list and swipe-refresh views of CompanyChatListActivity by id from a root
 * view, and clears both fields on unbind; there are no click listeners to detach.
 */
package com.selronex.emd.wiki.company;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class CompanyChatListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private CompanyChatListActivity target;

  public CompanyChatListActivity_ViewBinding(CompanyChatListActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyChatListActivity_ViewBinding(CompanyChatListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CompanyChatListActivity target = this.target;
    // Guards against a second unbind, which would otherwise re-null the fields of a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;

    super.unbind();
  }
}
