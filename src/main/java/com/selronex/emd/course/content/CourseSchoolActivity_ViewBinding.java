/*
 * Connects a CourseSchoolActivity to its layout on top of the base toolbar binding. The
 * constructor resolves twenty-two required views, nineteen of them into the activity's fields. It
 * hooks five views to the activity's onViewClicked through debounced listeners, then reads one
 * colour and one string from resources. The five clickable views are remembered privately so
 * unbind can strip their listeners before releasing the base binding. unbind is single-use and
 * throws once the target has been cleared.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseSchoolActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind clears it and rejects a second call.
   */
  private CourseSchoolActivity target;

  /**
   * Only these five views get listeners; the rest are bound for display only.
   */
  private View cdCalenderView;
  private View rlCompanyView;
  private View cdClassView;
  private View cdChainView;
  private View tvBuyView;

  /**
   * Uses the decor view as the lookup root so every id in the activity's window is reachable.
   */
  public CourseSchoolActivity_ViewBinding(CourseSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSchoolActivity_ViewBinding(final CourseSchoolActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mTvTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'mTvTitleBottom'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mRlHead = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead'");
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mRlMentor = Utils.findRequiredViewAsType(source, R.id.rl_mentor, "field 'mRlMentor'", RelativeLayout.class);
    target.mRcMentor = Utils.findRequiredViewAsType(source, R.id.rc_mentor, "field 'mRcMentor'", RecyclerView.class);
    target.mRlCounselor = Utils.findRequiredViewAsType(source, R.id.rl_counselor, "field 'mRlCounselor'", RelativeLayout.class);
    // Counselor and monitor avatars are cast to CircleImageView; a layout declaring another view
    // type here would fail the type check at bind time.
    target.mIvCounselor = Utils.findRequiredViewAsType(source, R.id.iv_counselor, "field 'mIvCounselor'", CircleImageView.class);
    target.mTvCounselor = Utils.findRequiredViewAsType(source, R.id.tv_counselor, "field 'mTvCounselor'", TextView.class);
    target.mRlMonitor = Utils.findRequiredViewAsType(source, R.id.rl_monitor, "field 'mRlMonitor'", RelativeLayout.class);
    target.mIvMonitor = Utils.findRequiredViewAsType(source, R.id.iv_monitor, "field 'mIvMonitor'", CircleImageView.class);
    target.mTvMonitor = Utils.findRequiredViewAsType(source, R.id.tv_monitor, "field 'mTvMonitor'", TextView.class);
    target.mTvLearning = Utils.findRequiredViewAsType(source, R.id.tv_learning, "field 'mTvLearning'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // cd_calender lands in a field named mLlCalender, kept as an uncast View.
    View view = Utils.findRequiredView(source, R.id.cd_calender, "field 'mLlCalender' and method 'onViewClicked'");
    target.mLlCalender = view;
    cdCalenderView = view;
    // Each listener forwards the tapped view to onViewClicked, which has to branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'mRlCompany' and method 'onViewClicked'");
    target.mRlCompany = Utils.castView(view, R.id.rl_company, "field 'mRlCompany'", RelativeLayout.class);
    rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    // cd_view is cast to CardView here, while the course details binding keeps the same id as a
    // plain View.
    target.mCdView = Utils.findRequiredViewAsType(source, R.id.cd_view, "field 'mCdView'", CardView.class);
    // cd_class, cd_chain and tv_buy are click targets with no activity field.
    view = Utils.findRequiredView(source, R.id.cd_class, "method 'onViewClicked'");
    cdClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_chain, "method 'onViewClicked'");
    cdChainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Loaded once at bind time; only mTitleColor and mLearn are filled, whereas the details
    // binding also reads a jump string.
    target.mTitleColor = ContextCompat.getColor(context, R.color.white);
    target.mLearn = res.getString(R.string.learn);
  }

  @Override
  public void unbind() {
    CourseSchoolActivity target = this.target;
    // The local copy lets the field be cleared first while the rest of the method still reaches
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBottom = null;
    target.mIvBg = null;
    target.mRlHead = null;
    target.mTvCourseTitle = null;
    target.mTvDes = null;
    target.mRlMentor = null;
    target.mRcMentor = null;
    target.mRlCounselor = null;
    target.mIvCounselor = null;
    target.mTvCounselor = null;
    target.mRlMonitor = null;
    target.mIvMonitor = null;
    target.mTvMonitor = null;
    target.mTvLearning = null;
    target.mTabLayout = null;
    target.mLlCalender = null;
    target.mRlCompany = null;
    target.mVpPager = null;
    target.mCdView = null;

    // Detaching each listener cuts the link from the view back to the activity through the
    // anonymous listener.
    cdCalenderView.setOnClickListener(null);
    cdCalenderView = null;
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    cdClassView.setOnClickListener(null);
    cdClassView = null;
    cdChainView.setOnClickListener(null);
    cdChainView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;

    // Base toolbar bindings are released after this class's own.
    super.unbind();
  }
}
