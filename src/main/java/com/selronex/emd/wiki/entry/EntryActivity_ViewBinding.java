/*
 * Connects EntryActivity's annotated fields to views and resources found under a root view, and
 * undoes that on unbind. The constructor looks up each required view by id and keeps the follow
 * label so its click listener can be removed later. It also reads the colour and string resources.
 * unbind clears the fields and the listener, then lets the parent binding release its own part.
 */
package com.selronex.emd.wiki.entry;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class EntryActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
 private EntryActivity target;

 private View tvFocusView;

 /**
  * Uses the window's decor view as the root, so the activity's layout must already be set.
  */
 public EntryActivity_ViewBinding(EntryActivity target) {
 this(target, target.getWindow().getDecorView());
 }

 public EntryActivity_ViewBinding(final EntryActivity target, View source) {
 super(target, source);
 this.target = target;

 View view;
 target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
 target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
 target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
 target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
 // The follow label is both a field and a click target, so it is found once, cast, and kept in
 // tvFocusView.
 view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onClick'");
 target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
 tvFocusView = view;
 // The debouncing listener suppresses rapid repeated taps before forwarding to onClick.
 view.setOnClickListener(new DebouncingOnClickListener() {
  @Override
  public void doClick(View v) {
   target.onClick(v);
  }
 });
 target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);

 Context context = source.getContext();
 Resources res = context.getResources();
 target.mLine = ContextCompat.getColor(context, R.color.line);
 target.mJumpString = res.getString(R.string.jump_key);
 }

    @Override
 public void unbind() {
 EntryActivity target = this.target;
 // A second unbind fails here, because the first call nulls target.
 if (target == null) throw new IllegalStateException("Bindings already cleared.");
 this.target = null;

 target.mRcList = null;
 target.mSwRefresh = null;
 target.mIvImg = null;
 target.mTvDescribe = null;
 target.mTvFocus = null;
 target.mTvName = null;

 // Removing the listener stops the view from holding the activity through it.
 tvFocusView.setOnClickListener(null);
 tvFocusView = null;

 super.unbind();
 }
}
