/*
 * Binds PlanSignActivity's labels and calendar view with Butter Knife, and wires the sign view's
 * clicks to onViewClicked. unbind clears every field and detaches that click listener.
 */
package com.selronex.emd.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class PlanSignActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private PlanSignActivity target;

  private View tvSignView;

  public PlanSignActivity_ViewBinding(PlanSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanSignActivity_ViewBinding(final PlanSignActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvCompleteSign = Utils.findRequiredViewAsType(source, R.id.tv_complete_sign, "field 'mTvCompleteSign'", TextView.class);
    target.mTvCompleteTarget = Utils.findRequiredViewAsType(source, R.id.tv_complete_target, "field 'mTvCompleteTarget'", TextView.class);
    target.mCdView = Utils.findRequiredViewAsType(source, R.id.cd_view, "field 'mCdView'", MaterialCalendarView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    View view;
    // tv_sign is both a field and a click target, so it is found once as a View and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'mTvSign' and method 'onViewClicked'");
    target.mTvSign = Utils.castView(view, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvSignView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap does not send two check-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlanSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompleteSign = null;
    target.mTvCompleteTarget = null;
    target.mCdView = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvSign = null;

    // Detaching the listener removes the view's reference to the activity through the anonymous
    // listener.
    tvSignView.setOnClickListener(null);
    tvSignView = null;

    super.unbind();
  }
}
