/*
 * Connects a HomeProjectHolder to its layout. The constructor finds the list and the "more" text
 * view in the source view, assigns them to the target and sends debounced clicks on the text view
 * to target.onViewClicked(). unbind() nulls those fields and removes the listener, and may run
 * only once before it throws IllegalStateException.
 */
package com.selronex.emd.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class HomeProjectHolder_ViewBinding implements Unbinder {
  private HomeProjectHolder target;

  /**
   * Kept only so unbind() can remove the listener from the view it was set on.
   */
  private View tvMoreView;

  public HomeProjectHolder_ViewBinding(final HomeProjectHolder target, View source) {
    this.target = target;

    View view;
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeProjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mTvMore = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
