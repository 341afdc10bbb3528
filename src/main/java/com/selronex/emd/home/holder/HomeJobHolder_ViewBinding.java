/*
 * Connects a HomeJobHolder to its inflated layout. The constructor finds the list and the "more"
 * text view inside the source view, stores them on the target and sends debounced clicks on the
 * text view to target.onViewClicked(). unbind() undoes this once, nulling the target's view fields
 * and removing the listener; a second call throws IllegalStateException.
 */
package com.selronex.emd.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class HomeJobHolder_ViewBinding implements Unbinder {
  private HomeJobHolder target;

  /**
   * Kept only so unbind() can take the click listener off the same view it was set on.
   */
  private View tvMoreView;

  public HomeJobHolder_ViewBinding(final HomeJobHolder target, View source) {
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
    HomeJobHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mTvMore = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
