/*
 * Finds the holder's list and swipe refresh views by id in the inflated layout and assigns them; a
 * missing view or one of the wrong type throws with the field name. unbind clears both fields and
 * throws if it is called a second time.
 */
package com.selronex.emd.social.fragmen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class StudentsHolder_ViewBinding implements Unbinder {
  private StudentsHolder target;

  public StudentsHolder_ViewBinding(StudentsHolder target, View source) {
    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudentsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
  }
}
