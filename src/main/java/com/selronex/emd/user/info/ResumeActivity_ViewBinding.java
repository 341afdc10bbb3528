/*
 * Binds ResumeActivity's views from a root view. It looks up the required submit button and frame
 * layout, routes debounced clicks on the button to onViewClicked, and loads the storage rationale
 * string. unbind reverses this and may run only once.
 */
package com.selronex.emd.user.info;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class ResumeActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ResumeActivity target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View view7f0900ab;

  @UiThread
  public ResumeActivity_ViewBinding(ResumeActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeActivity_ViewBinding(final ResumeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", FrameLayout.class);
    Context context = source.getContext();
    target.mStorage = context.getResources().getString(R.string.allows_the_use_of_storage_please);
  }

  @Override
  public void unbind() {
    ResumeActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtSubmit = null;
    target.mFlLayout = null;

    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;

    super.unbind();
  }
}
