/*
 * Attaches PlanTypeActivity's single click handler to the six school, company and course buttons
 * and icons; none of them is stored in an activity field. Each view is looked up under the root,
 * kept in a private field, and given a listener that passes the clicked view on, so the activity
 * can switch on its id. unbind detaches all six listeners and drops the references before the
 * parent binding cleans up.
 */
package com.selronex.emd.plan;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PlanTypeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PlanTypeActivity target;

  /**
   * One field per clickable view; they exist only so unbind can reach the views again.
   */
  private View schoolButton;

  private View schoolIcon;

  private View companyButton;

  private View companyIcon;

  private View courseButton;

  private View courseIcon;

  @UiThread
  public PlanTypeActivity_ViewBinding(PlanTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanTypeActivity_ViewBinding(PlanTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws during construction, with this description in the message.
    view = Utils.findRequiredView(source, R.id.bt_school, "method 'onViewClicked'");
    schoolButton = view;
    // Each listener forwards the clicked view p0, whose id is what onViewClicked switches on;
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_school, "method 'onViewClicked'");
    schoolIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_company, "method 'onViewClicked'");
    companyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company, "method 'onViewClicked'");
    companyIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_course, "method 'onViewClicked'");
    courseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course, "method 'onViewClicked'");
    courseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields were assigned by this binding, so only the listeners need undoing here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // With the listeners removed, a click delivered after unbind cannot call into the released
    // activity.
    schoolButton.setOnClickListener(null);
    schoolButton = null;
    schoolIcon.setOnClickListener(null);
    schoolIcon = null;
    companyButton.setOnClickListener(null);
    companyButton = null;
    companyIcon.setOnClickListener(null);
    companyIcon = null;
    courseButton.setOnClickListener(null);
    courseButton = null;
    courseIcon.setOnClickListener(null);
    courseIcon = null;

    super.unbind();
  }
}
