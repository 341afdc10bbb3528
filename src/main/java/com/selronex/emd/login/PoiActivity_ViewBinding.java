/*
 * Extends the toolbar binding for PoiActivity. The constructor calls super first so the base views
 * are bound, then binds three views and connects the complete button to onViewClicked(). unbind
 * clears this level's fields and listener, then calls super.unbind last.
 */
package com.selronex.emd.login;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class PoiActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PoiActivity target;

  /**
   * Holds the complete button so unbind can detach its listener.
   */
  private View view2131296398;

  public PoiActivity_ViewBinding(PoiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoiActivity_ViewBinding(final PoiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onViewClicked'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PoiActivity target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdentity = null;
    target.mTvHint = null;
    target.mRcList = null;

    view2131296398.setOnClickListener(null);
    view2131296398 = null;

    super.unbind();
  }
}
