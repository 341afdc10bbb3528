/*
 * Connects IntroductionFragment to its layout. It binds the iv_img view both as the mIvImg field
 * and as the source of taps that call onViewClicked. It also reads the jump_key string into
 * mJumpString. unbind clears the field, removes the click listener and drops the target, and a
 * second call throws.
 */
package com.selronex.emd.course.content.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  private View ivImgClickView;

  @UiThread
  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    View view;
    // The same view serves the field and the click method, so it is looked up once and kept in
    // ivImgClickView.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
    target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    ivImgClickView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a double tap opens
    // the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string comes from the resources of the root view's context.
    target.mJumpString = res.getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;

    // The listener must be removed here, because it holds the target and would keep the fragment
    // reachable.
    ivImgClickView.setOnClickListener(null);
    ivImgClickView = null;
  }
}
