/*
 * Connects `CreateProjectActivity` to its layout. The constructor first lets the toolbar
 * superclass bind its own views, then looks up each form view by id and assigns it to the
 * activity's field. It also wires the start-date, end-date and submit views to `onViewClicked`
 * through debouncing listeners, so rapid repeated taps are collapsed. `unbind` reverses this by
 * clearing the fields and removing the listeners, then calls the superclass.
 */
package com.selronex.emd.wiki.company;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class CreateProjectActivity_ViewBinding extends ToolbarActivity_ViewBinding {

  /**
   * Becomes null after `unbind`, which is how a second `unbind` call is detected.
   */
  private CreateProjectActivity target;

  /**
   * The clickable views are kept here only so `unbind` can detach their listeners.
   */
  private View mTvStartView;

  private View mTvEndView;

  private View mBtSubmitView;

  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // A single lookup serves both the field binding and the click binding, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    mTvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    mTvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'mEtTag'", EditText.class);
    target.mEtIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'mEtIntroduction'", EditText.class);
    target.mTvIntroductionCount = Utils.findRequiredViewAsType(source, R.id.tv_introduction_count, "field 'mTvIntroductionCount'", TextView.class);
    target.mEtDemand = Utils.findRequiredViewAsType(source, R.id.et_demand, "field 'mEtDemand'", EditText.class);
    target.mTvDemandCount = Utils.findRequiredViewAsType(source, R.id.tv_demand_count, "field 'mTvDemandCount'", TextView.class);
    target.mEtBudge = Utils.findRequiredViewAsType(source, R.id.et_budge, "field 'mEtBudge'", EditText.class);
    target.mEtPeopleNumber = Utils.findRequiredViewAsType(source, R.id.et_people_number, "field 'mEtPeopleNumber'", EditText.class);
    target.mEtVleNumber = Utils.findRequiredViewAsType(source, R.id.et_vle_number, "field 'mEtVleNumber'", EditText.class);
    // The submit button has no activity field and is held here only for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    mBtSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateProjectActivity target = this.target;
    // Calling `unbind` twice throws, because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mEtTag = null;
    target.mEtIntroduction = null;
    target.mTvIntroductionCount = null;
    target.mEtDemand = null;
    target.mTvDemandCount = null;
    target.mEtBudge = null;
    target.mEtPeopleNumber = null;
    target.mEtVleNumber = null;

    mTvStartView.setOnClickListener(null);
    mTvStartView = null;
    mTvEndView.setOnClickListener(null);
    mTvEndView = null;
    mBtSubmitView.setOnClickListener(null);
    mBtSubmitView = null;

    // The superclass clears its own toolbar bindings last.
    super.unbind();
  }
}
