/*
 * Binds the chat screen's message list, refresh layout, input box and image view into
 * CompanyChatActivity, and routes clicks on the image view to onViewClicked. It also loads two
 * string resources into the activity. unbind clears the view fields and the listener but leaves
 * both strings set.
 */
package com.selronex.emd.wiki.company;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class CompanyChatActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private CompanyChatActivity target;

  private View mIvImageView;

  public CompanyChatActivity_ViewBinding(CompanyChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyChatActivity_ViewBinding(final CompanyChatActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'mEtSend'", EditText.class);
    // The field is named mBtImage but is bound to the iv_image view, which is cast to ImageView
    // rather than Button.
    View view = Utils.findRequiredView(source, R.id.iv_image, "field 'mBtImage' and method 'onViewClicked'");
    target.mBtImage = Utils.castView(view, R.id.iv_image, "field 'mBtImage'", ImageView.class);
    mIvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The strings are read through the source view's context, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These fields are strings rather than views, so unbind does not null them.
    target.mJumpString = res.getString(R.string.jump_key);
    target.mCamera = res.getString(R.string.please_allow_to_use_camera);
  }

  @Override
  public void unbind() {
    CompanyChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mSwRefresh = null;
    target.mEtSend = null;
    target.mBtImage = null;

    // Uses mIvImageView because target.mBtImage was already nulled above.
    mIvImageView.setOnClickListener(null);
    mIvImageView = null;

    super.unbind();
  }
}
