/*
 * Binds TokenActivity's list, refresh layout and apply button under the given root after the
 * parent binding, and routes apply clicks to onViewClicked through a debouncing listener. unbind
 * nulls the three fields and removes the click listener, and a second call throws.
 */
package com.selronex.emd.user.chain;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class TokenActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private TokenActivity target;

  /**
   * Kept as plain View so unbind can detach the click listener after mBtApply has been nulled.
   */
  private View mBtApplyView;

  @UiThread
  public TokenActivity_ViewBinding(TokenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokenActivity_ViewBinding(TokenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_apply, "field 'mBtApply' and method 'onViewClicked'");
    target.mBtApply = Utils.castView(view, R.id.bt_apply, "field 'mBtApply'", Button.class);
    mBtApplyView = view;
    // Repeated taps in quick succession reach onViewClicked once, so RequestTokenActivity is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TokenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
    target.mBtApply = null;

    // Removed last, through the saved reference, because target.mBtApply is already null at this
    // point.
    mBtApplyView.setOnClickListener(null);
    mBtApplyView = null;

    super.unbind();
  }
}
