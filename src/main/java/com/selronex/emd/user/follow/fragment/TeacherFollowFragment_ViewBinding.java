/*
 * Binds the fragment's RecyclerView from the given source view by its rc_list id and clears the
 * field on unbind.
 */
package com.selronex.emd.user.follow.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class TeacherFollowFragment_ViewBinding implements Unbinder {
  private TeacherFollowFragment target;

  @UiThread
  public TeacherFollowFragment_ViewBinding(TeacherFollowFragment target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFollowFragment target = this.target;
    // Throws on a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
  }
}
