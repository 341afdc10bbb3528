/*
 * Binds a UserFragment's fields to views inside the given root and routes clicks from nine views
 * to the fragment's single onViewClicked(View) handler, which tells them apart by the clicked
 * view. The constructor does every lookup and listener hookup at once, so the layout must contain
 * each id it asks for. unbind later nulls the fragment's view fields and detaches each listener.
 * The nine clickable views are also held in this object's own fields, because five of them (the
 * token, follower, course, chain and edit rows) have no field on the fragment and could not
 * otherwise be reached at unbind time.
 */
package com.selronex.emd.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private UserFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for each
   * View field below.
   */
  private View ivHeadView;

  private View ivCopyView;

  private View rlRootTeacherView;

  private View rlRootCompanyView;

  private View llTokenView;

  private View llFollowerView;

  private View llCourseView;

  private View llChainView;

  private View ivEditView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks on debounced views, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that the fragment only reads or updates need no listener, so a single typed lookup is
    // enough.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvToken = Utils.findRequiredViewAsType(source, R.id.tv_token, "field 'mTvToken'", TextView.class);
    target.mTvFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'mTvFollower'", TextView.class);
    target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'mTvCourse'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvChain = Utils.findRequiredViewAsType(source, R.id.tv_chain, "field 'mTvChain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'mIvCopy' and method 'onViewClicked'");
    target.mIvCopy = Utils.castView(view, R.id.iv_copy, "field 'mIvCopy'", ImageView.class);
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcLearn = Utils.findRequiredViewAsType(source, R.id.rc_learn, "field 'mRcLearn'", RecyclerView.class);
    target.mRcCompany = Utils.findRequiredViewAsType(source, R.id.rc_company, "field 'mRcCompany'", RecyclerView.class);
    target.mRcUser = Utils.findRequiredViewAsType(source, R.id.rc_user, "field 'mRcUser'", RecyclerView.class);
    target.mRcOther = Utils.findRequiredViewAsType(source, R.id.rc_other, "field 'mRcOther'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_root_teacher, "field 'mRlRootTeacher' and method 'onViewClicked'");
    // Assigned without castView, so the fragment field accepts a plain View here.
    target.mRlRootTeacher = view;
    rlRootTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTeacher = Utils.findRequiredView(source, R.id.rl_teacher, "field 'mRlTeacher'");
    view = Utils.findRequiredView(source, R.id.rl_root_company, "field 'mRlRootCompany' and method 'onViewClicked'");
    target.mRlRootCompany = view;
    rlRootCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlCompany = Utils.findRequiredView(source, R.id.rl_company, "field 'mRlCompany'");
    target.mRlHead = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    // Click-only view: the description names just the method, since the fragment has no field for
    // it and llTokenView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ll_token, "method 'onViewClicked'");
    llTokenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follower, "method 'onViewClicked'");
    llFollowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course, "method 'onViewClicked'");
    llCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chain, "method 'onViewClicked'");
    llChainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // Guards against unbinding twice; the target is cleared before anything else, so any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the old view hierarchy be collected while the
    // fragment object itself stays alive.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvToken = null;
    target.mTvFollower = null;
    target.mTvCourse = null;
    target.mTvDes = null;
    target.mTvChain = null;
    target.mIvCopy = null;
    target.mRcLearn = null;
    target.mRcCompany = null;
    target.mRcUser = null;
    target.mRcOther = null;
    target.mSwRefresh = null;
    target.mRlRootTeacher = null;
    target.mRlTeacher = null;
    target.mRlRootCompany = null;
    target.mRlCompany = null;
    target.mRlHead = null;

    // Each listener reaches the fragment through the captured target, so removing it breaks the
    // link from these views back to the fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivCopyView.setOnClickListener(null);
    ivCopyView = null;
    rlRootTeacherView.setOnClickListener(null);
    rlRootTeacherView = null;
    rlRootCompanyView.setOnClickListener(null);
    rlRootCompanyView = null;
    llTokenView.setOnClickListener(null);
    llTokenView = null;
    llFollowerView.setOnClickListener(null);
    llFollowerView = null;
    llCourseView.setOnClickListener(null);
    llCourseView = null;
    llChainView.setOnClickListener(null);
    llChainView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
  }
}
