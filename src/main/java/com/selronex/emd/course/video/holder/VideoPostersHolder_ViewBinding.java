/*
 * Binds and releases the ImageView of a VideoPostersHolder: the constructor looks up R.id.iv_img
 * in the source view and stores it in mIvImg, and unbind nulls that field along with the stored
 * target.
 */
package com.selronex.emd.course.video.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class VideoPostersHolder_ViewBinding implements Unbinder {
  private VideoPostersHolder target;

  public VideoPostersHolder_ViewBinding(VideoPostersHolder target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPostersHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
  }
}
