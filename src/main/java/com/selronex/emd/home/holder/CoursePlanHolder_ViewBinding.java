/*
 * Wires the six click targets of CoursePlanHolder to its onViewClicked and removes them on unbind.
 * The constructor finds each required view, keeps it in a field and sets a debouncing listener
 * that forwards the clicked view, so the holder can tell the ids apart. unbind later uses those
 * fields to detach the listeners, and it may run only once.
 */
package com.selronex.emd.home.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class CoursePlanHolder_ViewBinding implements Unbinder {
  private CoursePlanHolder target;

  /**
   * These references are kept only so unbind can remove the listeners it attached; the holder
   * itself has no fields for these views.
   */
  private View ivCourse;
  private View btCourse;
  private View ivSchool;
  private View btSchool;
  private View ivCompany;
  private View btCompany;

  public CoursePlanHolder_ViewBinding(final CoursePlanHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_course, "method 'onViewClicked'");
    ivCourse = view;
    // DebouncingOnClickListener drops a repeated click that comes in quick succession, so a double
    // tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_course, "method 'onViewClicked'");
    btCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_school, "method 'onViewClicked'");
    ivSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_school, "method 'onViewClicked'");
    btSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company, "method 'onViewClicked'");
    ivCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_company, "method 'onViewClicked'");
    btCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing is written to the target here, so the guard can check the field directly before
    // clearing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the released holder.
    ivCourse.setOnClickListener(null);
    ivCourse = null;
    btCourse.setOnClickListener(null);
    btCourse = null;
    ivSchool.setOnClickListener(null);
    ivSchool = null;
    btSchool.setOnClickListener(null);
    btSchool = null;
    ivCompany.setOnClickListener(null);
    ivCompany = null;
    btCompany.setOnClickListener(null);
    btCompany = null;
  }
}
