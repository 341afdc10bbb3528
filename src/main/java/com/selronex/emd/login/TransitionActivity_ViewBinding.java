/*
 * Binds SchoolActivity's sibling TransitionActivity only through its mStorage string, read from
 * resources; there are no views, so unbind has nothing to clear. Every constructor ends in the
 * Context form.
 */
package com.selronex.emd.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.selronex.emd.R;

public class TransitionActivity_ViewBinding implements Unbinder {
  public TransitionActivity_ViewBinding(TransitionActivity target) {
    // The activity itself serves as the Context.
    this(target, target);
  }

  @Deprecated
  public TransitionActivity_ViewBinding(TransitionActivity target, View source) {
    this(target, source.getContext());
  }

  public TransitionActivity_ViewBinding(TransitionActivity target, Context context) {
    Resources res = context.getResources();
    target.mStorage = res.getString(R.string.allows_the_use_of_storage_please);
  }

  @Override
  public void unbind() {
  }
}
