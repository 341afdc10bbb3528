/*
 * Binds ChainActivity's mRcList to the rc_list view after the parent binding has run, and clears
 * it again on unbind. The one-argument constructor uses the window's decor view as the root for
 * the lookup.
 */
package com.selronex.emd.user.chain;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class ChainActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private ChainActivity target;

  @UiThread
  public ChainActivity_ViewBinding(ChainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChainActivity_ViewBinding(ChainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChainActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;

    super.unbind();
  }
}
