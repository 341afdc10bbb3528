/*
 * Assigns the holder's two list views from the inflated layout by id, and fills mJumpString from
 * the string resource through the source view's context. unbind clears only the two views and
 * leaves mJumpString set.
 */
package com.selronex.emd.social.fragmen;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class FriendsHolder_ViewBinding implements Unbinder {
  private FriendsHolder target;

  public FriendsHolder_ViewBinding(FriendsHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mRcTop = Utils.findRequiredViewAsType(source, R.id.rc_top, "field 'mRcTop'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mJumpString = res.getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    FriendsHolder target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mRcTop = null;
  }
}
