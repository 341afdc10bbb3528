/*
 * Binds SocialContentActivity's annotated fields to views under the given root and routes bt_send
 * clicks to onViewClicked through a debouncing listener. The one-argument constructor uses the
 * window's decor view as that root, and the string field is read from resources. unbind clears
 * every field and the click listener, throws if called twice, then lets the base binding release
 * its own fields.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class SocialContentActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SocialContentActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view2131296423;

  public SocialContentActivity_ViewBinding(SocialContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialContentActivity_ViewBinding(final SocialContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is absent from
    // the layout.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mIvInput = Utils.findRequiredViewAsType(source, R.id.iv_input, "field 'mIvInput'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onViewClicked'");
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
    view2131296423 = view;
    // The debouncing listener drops rapid repeat taps, so one press sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Context context = source.getContext();
    target.mJumpString = context.getResources().getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    SocialContentActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mEtInput = null;
    target.mIvInput = null;
    target.mTvTitle = null;
    target.mLine = null;
    target.mBtSend = null;

    view2131296423.setOnClickListener(null);
    view2131296423 = null;

    super.unbind();
  }
}
