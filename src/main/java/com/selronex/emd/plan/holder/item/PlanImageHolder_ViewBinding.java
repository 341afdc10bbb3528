/*
 * Binds PlanImageHolder to its layout: it finds the resizable image view and reads the jump_key
 * string from resources. unbind clears the image field once and throws on a second call, while the
 * copied string stays on the holder.
 */
package com.selronex.emd.plan.holder.item;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.utils.view.ResizableImageView;

public class PlanImageHolder_ViewBinding implements Unbinder {
  private PlanImageHolder target;

  public PlanImageHolder_ViewBinding(PlanImageHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ResizableImageView.class);
    target.mJumpString = source.getContext().getResources().getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    PlanImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
  }
}
