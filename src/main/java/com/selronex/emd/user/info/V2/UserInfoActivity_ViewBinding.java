/*
 * Binds the views of the user info screen's layout into fields of a UserInfoActivity. It also
 * wires nine of those views so that a click on any of them calls the activity's single
 * onViewClicked handler with the clicked view. The constructor resolves every view from one root
 * view, failing at once if a required id is absent or has the wrong type, and keeps each clickable
 * view in a field of its own. unbind reverses this: it nulls the activity's view fields, detaches
 * the listeners through the kept references, then lets the base binding clear its own bindings.
 */
package com.selronex.emd.user.info.V2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {

  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; each is the same object as
   * the matching typed field on the activity.
   */
  private View downloadClickTarget;
  private View resumeClickTarget;
  private View workClickTarget;
  private View eduClickTarget;
  private View emptyClickTarget;
  private View headClickTarget;
  private View rlWorkClickTarget;
  private View learningClickTarget;
  private View historyClickTarget;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Binding against the window's decor view lets lookups reach every view the activity has set
    // as content, including the views the base binding resolves.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The base binding resolves its own views first, so this class only binds the views specific
    // to this screen.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is not found under source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'mTvArrow'", ImageView.class);
    target.mCdImg = Utils.findRequiredViewAsType(source, R.id.cd_img, "field 'mCdImg'", CardView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    View view;
    // For a clickable view, the view is looked up once without a type and then cast for the field.
    // The same view is reused for the listener and the kept reference, so all three refer to one
    // object.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onViewClicked'");
    target.mIvDownload = Utils
        .castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    downloadClickTarget = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not fire onViewClicked twice. The handler receives the clicked
    // view and must tell the nine sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resume, "field 'mRlResume' and method 'onViewClicked'");
    target.mRlResume = Utils
        .castView(view, R.id.rl_resume, "field 'mRlResume'", RelativeLayout.class);
    resumeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work, "field 'mTvWork' and method 'onViewClicked'");
    target.mTvWork = Utils.castView(view, R.id.tv_work, "field 'mTvWork'", TextView.class);
    workClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only assigned; they get no click handling from this
    // class.
    target.mRcWork = Utils.findRequiredViewAsType(source, R.id.rc_work, "field 'mRcWork'", RecyclerView.class);
    target.mIvWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'mIvWork'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edu, "field 'mTvEdu' and method 'onViewClicked'");
    target.mTvEdu = Utils.castView(view, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    eduClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'mTvMy'", TextView.class);
    target.mRcEdu = Utils.findRequiredViewAsType(source, R.id.rc_edu, "field 'mRcEdu'", RecyclerView.class);
    target.mRcLearning = Utils.findRequiredViewAsType(source, R.id.rc_learning, "field 'mRcLearning'", RecyclerView.class);
    target.mIvLearning = Utils.findRequiredViewAsType(source, R.id.iv_learning, "field 'mIvLearning'", ImageView.class);
    target.mRlNot = Utils.findRequiredViewAsType(source, R.id.rl_not, "field 'mRlNot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty' and method 'onViewClicked'");
    target.mRlEmpty = Utils
        .castView(view, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    emptyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = Utils
        .castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    headClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'mRlWork' and method 'onViewClicked'");
    target.mRlWork = Utils
            .castView(view, R.id.rl_work, "field 'mRlWork'", RelativeLayout.class);
    rlWorkClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWorkExpand = Utils.findRequiredViewAsType(source, R.id.tv_work_expand, "field 'mTvWorkExpand'", TextView.class);
    target.mTvEduExpand = Utils.findRequiredViewAsType(source, R.id.tv_edu_expand, "field 'mTvEduExpand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_learning, "field 'mRlLearning' and method 'onViewClicked'");
    target.mRlLearning = Utils
        .castView(view, R.id.rl_learning, "field 'mRlLearning'", RelativeLayout.class);
    learningClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    target.mTvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'mTvWeb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClicked'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    historyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the field be cleared before the activity's fields are. A
    // null here means unbind already ran, so a second call throws instead of touching released
    // views.
    UserInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvAddress = null;
    target.mTvArrow = null;
    target.mCdImg = null;
    target.mIvHead = null;
    target.mIvDownload = null;
    target.mRlResume = null;
    target.mTvWork = null;
    target.mRcWork = null;
    target.mIvWork = null;
    target.mTvEdu = null;
    target.mTvMy = null;
    target.mRcEdu = null;
    target.mRcLearning = null;
    target.mIvLearning = null;
    target.mRlNot = null;
    target.mRlEmpty = null;
    target.mTvEmpty = null;
    target.mRlHead = null;
    target.mRlInfo = null;
    target.mRlWork = null;
    target.mTvWorkExpand = null;
    target.mTvEduExpand = null;
    target.mRlLearning = null;
    target.mSwRefresh = null;
    target.mTvWeb = null;
    target.mTvHistory = null;

    // Listeners are removed through the kept references, not the activity fields, because those
    // fields were just set to null. Removing them drops each listener's hold on the activity once
    // the screen is gone.
    downloadClickTarget.setOnClickListener(null);
    downloadClickTarget = null;
    resumeClickTarget.setOnClickListener(null);
    resumeClickTarget = null;
    workClickTarget.setOnClickListener(null);
    workClickTarget = null;
    eduClickTarget.setOnClickListener(null);
    eduClickTarget = null;
    emptyClickTarget.setOnClickListener(null);
    emptyClickTarget = null;
    headClickTarget.setOnClickListener(null);
    headClickTarget = null;
    rlWorkClickTarget.setOnClickListener(null);
    rlWorkClickTarget = null;
    learningClickTarget.setOnClickListener(null);
    learningClickTarget = null;
    historyClickTarget.setOnClickListener(null);
    historyClickTarget = null;

    // The base binding is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
