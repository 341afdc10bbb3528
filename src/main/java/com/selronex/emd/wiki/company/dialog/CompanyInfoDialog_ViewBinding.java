/*
 * Binds CompanyInfoDialog's title and content views, and routes clicks on the close icon to
 * onViewClicked. The close view is kept in a field so unbind can remove its listener and drop
 * every reference to the dialog.
 */
package com.selronex.emd.wiki.company.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class CompanyInfoDialog_ViewBinding implements Unbinder {
  private CompanyInfoDialog target;

  /**
   * Kept only so unbind can reach the view whose listener refers to target.
   */
  private View ivClose;

  public CompanyInfoDialog_ViewBinding(final CompanyInfoDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivClose = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoDialog target = this.target;
    // Only the first unbind proceeds; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;

    // Removing the listener drops the anonymous class's hold on the dialog, so the view no longer
    // keeps it reachable.
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
