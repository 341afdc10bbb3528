/*
 * Connects the three views of a VideoQuestionHolder to a source view and routes clicks on
 * R.id.bt_send to onViewClicked; unbind clears the fields and the listener, and a second unbind
 * throws because target is already null.
 */
package com.selronex.emd.course.video.holder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class VideoQuestionHolder_ViewBinding implements Unbinder {
  private VideoQuestionHolder target;

  /**
   * Kept apart from target.mBtSend so that unbind can still remove the click listener after the
   * fields are nulled.
   */
  private View sendView;

  public VideoQuestionHolder_ViewBinding(final VideoQuestionHolder target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onViewClicked'");
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
    sendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoQuestionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mBtSend = null;
    target.mRcList = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
