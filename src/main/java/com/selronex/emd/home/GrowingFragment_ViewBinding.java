/*
 * Butter Knife binding for GrowingFragment. The constructor looks up required views by id and
 * stores them in the fragment's fields. It attaches debounced click listeners to two views that
 * both call onViewClicked, and reads one string resource into mJumpString. unbind clears the view
 * fields and detaches the listeners but leaves mJumpString set. The two clickable views are kept
 * here only so that unbind can detach their listeners.
 */
package com.selronex.emd.home;

import android.content.Context;
import android.view.View;
import android.widget.Space;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds GrowingFragment's indicator, spacer and pager, its transition-name string and the edit and
 * search clicks. Unbind only once.
 */
public class GrowingFragment_ViewBinding implements Unbinder {
  private GrowingFragment target;

  private View ivEditView;

  private View ivImgView;

  public GrowingFragment_ViewBinding(final GrowingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
    target.mSpacer = Utils.findRequiredViewAsType(source, R.id.spacer, "field 'mSpacer'", Space.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same target method as the edit icon, so onViewClicked gets the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'onViewClicked'");
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    // Resolved once here from the source view's context.
    target.mJumpString = context.getResources().getString(R.string.search_jump_key);
  }

  @Override
  public void unbind() {
    GrowingFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMgIndicator = null;
    target.mSpacer = null;
    target.mVpPager = null;

    // Removing the listener drops the inner class's reference to the fragment.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
