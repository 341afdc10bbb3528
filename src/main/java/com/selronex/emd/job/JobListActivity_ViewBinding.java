/*
 * Wires JobListActivity's annotated view fields and its onViewClicked handler to views in the
 * layout, and later undoes that wiring. The constructor looks up each view by id and stores it in
 * the activity's field. For the ten clickable views it also attaches a DebouncingOnClickListener
 * that forwards to onViewClicked, and keeps each of these views in a private field here so unbind
 * can detach them. unbind must run once, after binding: it nulls the activity fields, removes the
 * listeners, and then lets ToolbarActivity_ViewBinding clear its own part.
 */
package com.selronex.emd.job;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JobListActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null marks bindings that are already cleared.
   */
  private JobListActivity target;

  /**
   * Each of these View fields keeps a clickable view so its listener can be removed on unbind,
   * including tag_view and sort_view, which have no field in the activity.
   */
  private View ivDeleteView;

  private View rlSortView;

  private View rlTagView;

  private View btCancelView;

  private View btConfirmView;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  private View tagView;

  private View sortView;

  public JobListActivity_ViewBinding(JobListActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public JobListActivity_ViewBinding(final JobListActivity target, View source) {
    // Base bindings run first, so the parent's toolbar fields are set before this class adds its
    // own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is absent or of
    // another type, instead of leaving the field null.
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mEtKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'mEtKey'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once, cast into the field, then
    // given a listener that forwards to onViewClicked, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener drops further clicks until its pending re-enable has run on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort, "field 'mRlSort' and method 'onViewClicked'");
    target.mRlSort = Utils.castView(view, R.id.rl_sort, "field 'mRlSort'", RelativeLayout.class);
    rlSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tag, "field 'mRlTag' and method 'onViewClicked'");
    target.mRlTag = Utils.castView(view, R.id.rl_tag, "field 'mRlTag'", RelativeLayout.class);
    rlTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    target.mFlTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'mFlTag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel' and method 'onViewClicked'");
    target.mBtCancel = Utils.castView(view, R.id.bt_cancel, "field 'mBtCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'mLlTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onViewClicked'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onViewClicked'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'onViewClicked'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'mLlSort'", LinearLayout.class);
    // tag_view and sort_view are bound only for clicks; onViewClicked treats them as areas that
    // dismiss the two panels.
    view = Utils.findRequiredView(source, R.id.tag_view, "method 'onViewClicked'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_view, "method 'onViewClicked'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobListActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the layout be released even while the activity object
    // remains.
    target.mIvSearch = null;
    target.mEtKey = null;
    target.mIvDelete = null;
    target.mTvSort = null;
    target.mIvSort = null;
    target.mRlSort = null;
    target.mTvTag = null;
    target.mIvTag = null;
    target.mRlTag = null;
    target.mRcList = null;
    target.mSwRefresh = null;
    target.mFlTag = null;
    target.mBtCancel = null;
    target.mBtConfirm = null;
    target.mLlTag = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mLlSort = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlSortView.setOnClickListener(null);
    rlSortView = null;
    rlTagView.setOnClickListener(null);
    rlTagView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    sortView.setOnClickListener(null);
    sortView = null;

    // The parent unbind runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
