/*
 * Connects EncyclopediaActivity's view fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the matching activity field, and wires the four
 * clickable views to onViewClicked; unbind clears the same fields and listeners. The parent
 * binding handles the toolbar's own views, first in the constructor and last in unbind.
 */
package com.selronex.emd.wiki.entry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class EncyclopediaActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EncyclopediaActivity target;

  private View rlLikeView;
  private View rlCollectionView;
  private View ivWxView;
  private View ivCircleView;

  @UiThread
  public EncyclopediaActivity_ViewBinding(EncyclopediaActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaActivity_ViewBinding(final EncyclopediaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested type. The quoted
    // text names the field in that error message.
    target.mRcRecommend = Utils.findRequiredViewAsType(source, R.id.rc_recommend, "field 'mRcRecommend'", RecyclerView.class);
    target.mTvH1 = Utils.findRequiredViewAsType(source, R.id.tv_h1, "field 'mTvH1'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    // mRlShare is declared as a plain View, so it needs no type check.
    target.mRlShare = Utils.findRequiredView(source, R.id.rl_share, "field 'mRlShare'");
    target.mIvShareHead = Utils.findRequiredViewAsType(source, R.id.iv_share_head, "field 'mIvShareHead'", ImageView.class);
    target.mTvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'mTvShareName'", TextView.class);
    target.mTvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'mTvShareTime'", TextView.class);
    target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTvShareTitle'", TextView.class);
    target.mTvShareContent = Utils.findRequiredViewAsType(source, R.id.tv_share_content, "field 'mTvShareContent'", TextView.class);
    target.mIvShareQr = Utils.findRequiredViewAsType(source, R.id.iv_share_qr, "field 'mIvShareQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'onViewClicked'");
    // The view is kept in a field so that unbind can remove its listener later.
    rlLikeView = view;
    // The debouncing listener drops a click that follows another within the same frame, which also
    // limits rapid repeated like and collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onViewClicked'");
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onViewClicked'");
    ivWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle, "method 'onViewClicked'");
    ivCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EncyclopediaActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.mRcRecommend = null;
    target.mTvH1 = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.mIvCollection = null;
    target.mRlShare = null;
    target.mIvShareHead = null;
    target.mTvShareName = null;
    target.mTvShareTime = null;
    target.mTvShareTitle = null;
    target.mTvShareContent = null;
    target.mIvShareQr = null;

    // The listeners are removed so the views no longer call back into the activity.
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    ivWxView.setOnClickListener(null);
    ivWxView = null;
    ivCircleView.setOnClickListener(null);
    ivCircleView = null;

    // The parent is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
