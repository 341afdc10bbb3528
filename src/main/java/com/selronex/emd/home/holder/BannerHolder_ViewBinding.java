/*
 * Binds BannerHolder's carousel and footer image from the inflated item view, and nulls both
 * fields on unbind, which may be called only once.
 */
package com.selronex.emd.home.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.youth.banner.Banner;

public class BannerHolder_ViewBinding implements Unbinder {
  private BannerHolder target;

  public BannerHolder_ViewBinding(BannerHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mViewFoot = Utils.findRequiredViewAsType(source, R.id.view_foot, "field 'mViewFoot'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mViewFoot = null;
  }
}
