/*
 * Binds LocationActivity's map, list, text box and address label from the given root view and
 * clears them on unbind. Each lookup throws an exception naming the field when its id is missing
 * or has the wrong type. The one-argument constructor uses the window's decor view as root. unbind
 * nulls the target first, so a second call throws IllegalStateException, and it ends by releasing
 * the superclass bindings.
 */
package com.selronex.emd.utils.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class LocationActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mAtText = Utils.findRequiredViewAsType(source, R.id.at_text, "field 'mAtText'", AutoCompleteTextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMap = null;
    target.mRcList = null;
    target.mAtText = null;
    target.mTvAddress = null;

    super.unbind();
  }
}
