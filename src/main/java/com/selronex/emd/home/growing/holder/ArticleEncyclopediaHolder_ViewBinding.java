/*
 * Binds the list and swipe-refresh views of an ArticleEncyclopediaHolder from its inflated
 * item_refresh_list view, and nulls them on unbind. The constructor throws if either id is missing
 * or has another type, so binding must finish before the holder's onInit touches these fields.
 */
package com.selronex.emd.home.growing.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class ArticleEncyclopediaHolder_ViewBinding implements Unbinder {
  private ArticleEncyclopediaHolder target;

  public ArticleEncyclopediaHolder_ViewBinding(ArticleEncyclopediaHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArticleEncyclopediaHolder target = this.target;
    // The first unbind nulls the target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
