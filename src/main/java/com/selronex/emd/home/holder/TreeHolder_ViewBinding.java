/*
 * Attaches a debounced click listener to the tv_tree view that forwards to
 * TreeHolder.onViewClicked, and keeps that view so unbind can detach the listener.
 */
package com.selronex.emd.home.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class TreeHolder_ViewBinding implements Unbinder {
  private TreeHolder target;

  private View tvTreeView;

  public TreeHolder_ViewBinding(TreeHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tree, "method 'onViewClicked'");
    tvTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws; the listener is set to null so the view no longer calls into the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTreeView.setOnClickListener(null);
    tvTreeView = null;
  }
}
