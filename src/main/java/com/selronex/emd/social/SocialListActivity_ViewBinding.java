/*
 * Fills SocialListActivity's view fields, colors and click handlers from its inflated views, and
 * undoes that in unbind. The constructor looks up each required view, stores it on the activity,
 * and attaches debouncing listeners that forward clicks to the activity's handlers. unbind clears
 * the fields and listeners, and it can run only once per binding.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class SocialListActivity_ViewBinding implements Unbinder {
  private SocialListActivity target;

  private View viewTvFriends;

  private View viewTvStudents;

  private View viewIvEdit;

  private View viewLlBack;

  public SocialListActivity_ViewBinding(SocialListActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SocialListActivity_ViewBinding(final SocialListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception quoting this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_friends, "field 'mTvFriends' and method 'onViewClicked'");
    target.mTvFriends = Utils.castView(view, R.id.tv_friends, "field 'mTvFriends'", TextView.class);
    viewTvFriends = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks. It passes the view on, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_students, "field 'mTvStudents' and method 'onViewClicked'");
    target.mTvStudents = Utils.castView(view, R.id.tv_students, "field 'mTvStudents'", TextView.class);
    viewTvStudents = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onEdit'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
    // The pager and root have no click handlers, so no view is kept for unbind.
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // Colors are resolved once at bind time from the source view's context.
    Context context = source.getContext();
    target.mNormal = ContextCompat.getColor(context, R.color.def_content);
    target.mSelected = ContextCompat.getColor(context, R.color.home_text_select);
  }

  @Override
  public void unbind() {
    SocialListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFriends = null;
    target.mTvStudents = null;
    target.mIvEdit = null;
    target.mVpPager = null;
    target.mRlRoot = null;

    // The stored views are needed here because the activity's own fields were just nulled.
    viewTvFriends.setOnClickListener(null);
    viewTvFriends = null;
    viewTvStudents.setOnClickListener(null);
    viewTvStudents = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
