/*
 * Wires IdentityActivity's three identity buttons to its onViewClicked handler and undoes that
 * wiring later. The constructor looks up each button under the given root view, keeps a reference
 * to it and installs a debouncing click listener that forwards the clicked view. unbind drops the
 * activity, removes the three listeners and clears the references, and may run only once.
 */
package com.selronex.emd.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  private View btStudentView;
  private View btWorkingView;
  private View btLiberalsView;

  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // With no root given, the search runs in the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_student, "method 'onViewClicked'");
    btStudentView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_working, "method 'onViewClicked'");
    btWorkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_liberals, "method 'onViewClicked'");
    btLiberalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A cleared target marks the binding as spent; a second unbind throws instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btStudentView.setOnClickListener(null);
    btStudentView = null;
    btWorkingView.setOnClickListener(null);
    btWorkingView = null;
    btLiberalsView.setOnClickListener(null);
    btLiberalsView = null;
  }
}
