/*
 * Connects the dialog's fields to the views in the inflated root by id, and routes taps on the
 * confirm and cancel icons to onClickConfirm and onCancel. Each lookup is required, so the layout
 * must contain every id. unbind clears the fields and listeners and may run only once.
 */
package com.selronex.emd.utils.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.selronex.emd.R;

public class WheelPickerBottomDialog_ViewBinding implements Unbinder {
  private WheelPickerBottomDialog target;

  /**
   * Keeps the two clickable views so unbind can detach their listeners.
   */
  private View view2131296665;

  private View view2131296650;

  public WheelPickerBottomDialog_ViewBinding(final WheelPickerBottomDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'mIvConfirm' and method 'onClickConfirm'");
    target.mIvConfirm = Utils.castView(view, R.id.iv_confirm, "field 'mIvConfirm'", ImageView.class);
    view2131296665 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap does not post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onCancel'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // A required lookup fails, naming the field, when the id is missing from the layout.
    target.mWpLeft = Utils.findRequiredViewAsType(source, R.id.wp_left, "field 'mWpLeft'", WheelPicker.class);
    target.mWpMiddle = Utils.findRequiredViewAsType(source, R.id.wp_middle, "field 'mWpMiddle'", WheelPicker.class);
    target.mWpRight = Utils.findRequiredViewAsType(source, R.id.wp_right, "field 'mWpRight'", WheelPicker.class);
  }

  @Override
  public void unbind() {
    WheelPickerBottomDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvConfirm = null;
    target.mIvCancel = null;
    target.mWpLeft = null;
    target.mWpMiddle = null;
    target.mWpRight = null;

    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
