/*
 * Connects SingleChatListFragment to its layout: the constructor looks up rc_list and sw_refresh
 * in the source view and stores them in the fragment's fields, and unbind clears those fields
 * again.
 */
package com.selronex.emd.chat.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class SingleChatListFragment_ViewBinding implements Unbinder {
  private SingleChatListFragment target;

  public SingleChatListFragment_ViewBinding(SingleChatListFragment target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SingleChatListFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
