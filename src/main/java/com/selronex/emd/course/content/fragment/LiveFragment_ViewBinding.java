/*
 * Connects LiveFragment to its layout. It binds the two RecyclerViews, the two header layouts and
 * the ll_data view into fields. Both headers send their clicks to onViewClicked, which tells them
 * apart by view id. unbind clears every field, detaches both click listeners and drops the target,
 * and a second call throws IllegalStateException.
 */
package com.selronex.emd.course.content.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  private View rlLiveClickView;

  private View rlRecordedClickView;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    target.mRcLive = Utils.findRequiredViewAsType(source, R.id.rc_live, "field 'mRcLive'", RecyclerView.class);
    target.mRcRecorded = Utils.findRequiredViewAsType(source, R.id.rc_recorded, "field 'mRcRecorded'", RecyclerView.class);
    View view;
    // Each header is looked up once and kept, because it serves both as a field and as the click
    // source that unbind must detach later.
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'mRlLive' and method 'onViewClicked'");
    target.mRlLive = Utils.castView(view, R.id.rl_live, "field 'mRlLive'", RelativeLayout.class);
    rlLiveClickView = view;
    // The clicked view p0 is passed on, so that the single onViewClicked method can switch on its
    // id to tell the live header from the recorded one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recorded, "field 'mRlRecorded' and method 'onViewClicked'");
    target.mRlRecorded = Utils.castView(view, R.id.rl_recorded, "field 'mRlRecorded'", RelativeLayout.class);
    rlRecordedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_data is bound but given no listener, since the fragment only changes its visibility.
    target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the null check above, instead of
    // touching fields that were already cleared.
    this.target = null;

    target.mRcLive = null;
    target.mRcRecorded = null;
    target.mRlLive = null;
    target.mRlRecorded = null;
    target.mLlData = null;

    // The stored header views are cleared after their listeners are removed, so that no listener
    // keeps a reference to the fragment.
    rlLiveClickView.setOnClickListener(null);
    rlLiveClickView = null;
    rlRecordedClickView.setOnClickListener(null);
    rlRecordedClickView = null;
  }
}
