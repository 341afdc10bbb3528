/*
 * Connects CourseArticleActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the activity. The share area, the favorite icon
 * and the send button get debounced click listeners that forward to onViewClicked. The constructor
 * also reads the white color and the related-courses string into their fields. unbind reverses all
 * of this: it clears the view fields and the stored click targets and can be called only once.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class CourseArticleActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Activity being bound. It is set to null in unbind, which is how a second unbind is detected.
   */
  private CourseArticleActivity target;

  private View viewRlShare;
  private View viewIvCollect;
  private View viewBtSend;

  public CourseArticleActivity_ViewBinding(CourseArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The super call binds the toolbar views first. The lookups here fail when a required id is
   * missing or a view has the wrong type, and the description string names the field in that
   * failure.
   */
  public CourseArticleActivity_ViewBinding(final CourseArticleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvH1 = Utils.findRequiredViewAsType(source, R.id.tv_h1, "field 'mTvH1'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    // The clickable views are also kept in their own fields so unbind can remove their listeners
    // after the activity's fields are cleared.
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'mRlShare' and method 'onViewClicked'");
    target.mRlShare = Utils.castView(view, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlQuest = Utils.findRequiredViewAsType(source, R.id.rl_quest, "field 'mRlQuest'", RelativeLayout.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'mBtSend' and method 'onViewClicked'");
    target.mBtSend = Utils.castView(view, R.id.bt_send, "field 'mBtSend'", Button.class);
    viewBtSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);

    // Resources are read from the source view's context, so they follow that view's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitleColor = ContextCompat.getColor(context, R.color.white);
    target.mCourseTitle = res.getString(R.string.this_article_related_courses);
  }

  @Override
  public void unbind() {
    CourseArticleActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvH1 = null;
    target.mTvNumber = null;
    target.mRcList = null;
    target.mIvShare = null;
    target.mRlShare = null;
    target.mIvCollect = null;
    target.mRlQuest = null;
    target.mEtInput = null;
    target.mBtSend = null;
    target.mWebView = null;

    // Removing the listeners drops their references to the activity before super.unbind clears the
    // toolbar bindings.
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewBtSend.setOnClickListener(null);
    viewBtSend = null;

    super.unbind();
  }
}
