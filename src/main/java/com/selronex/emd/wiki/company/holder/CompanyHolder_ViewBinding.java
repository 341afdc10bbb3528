/*
 * Connects CompanyHolder's annotated fields to views found under a source view, routes clicks back
 * to it, and later undoes both. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target; three of those views also get click listeners that
 * call onClickView and are kept in fields so unbind can detach them. The jump_key string is read
 * from the source's resources rather than looked up as a view. unbind clears all of this and works
 * once: a second call throws.
 */
package com.selronex.emd.wiki.company.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CompanyHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; being null marks the bindings as already released.
   */
  private CompanyHolder target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvIndustryView;

  private View tvProductView;

  private View rlFileView;

  public CompanyHolder_ViewBinding(final CompanyHolder target, View source) {
    this.target = target;

    // Reused for the three clickable views, which need the raw view for listener setup before the
    // cast.
    View view;
    target.mTvWelfare = Utils.findRequiredViewAsType(source, R.id.tv_welfare, "field 'mTvWelfare'", TextView.class);
    target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
    target.mTvIndustryInfo = Utils.findRequiredViewAsType(source, R.id.tv_industry_info, "field 'mTvIndustryInfo'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'mTvIndustry' and method 'onClickView'");
    target.mTvIndustry = Utils.castView(view, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    tvIndustryView = view;
    // The debouncing listener drops clicks that arrive in quick succession before passing one to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvIndustryTitle = Utils.findRequiredViewAsType(source, R.id.tv_industry_title, "field 'mTvIndustryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'mTvProduct' and method 'onClickView'");
    target.mTvProduct = Utils.castView(view, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    tvProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'mTvProductInfo'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_file, "field 'mRlFile' and method 'onClickView'");
    target.mRlFile = Utils.castView(view, R.id.rl_file, "field 'mRlFile'", RelativeLayout.class);
    rlFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'mRlTime'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mFlWelfare = Utils.findRequiredViewAsType(source, R.id.fl_welfare, "field 'mFlWelfare'", TagFlowLayout.class);
    target.mRcAlbum = Utils.findRequiredViewAsType(source, R.id.rc_album, "field 'mRcAlbum'", RecyclerView.class);
    target.mRcPeople = Utils.findRequiredViewAsType(source, R.id.rc_people, "field 'mRcPeople'", RecyclerView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'mTvAlbum'", TextView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mTvWebsiteTitle = Utils.findRequiredViewAsType(source, R.id.tv_website_title, "field 'mTvWebsiteTitle'", TextView.class);
    target.mTvWebsiteContent = Utils.findRequiredViewAsType(source, R.id.tv_website_content, "field 'mTvWebsiteContent'", TextView.class);
    // Read through the source view's context, so it resolves against that context's current
    // resources.
    target.mJumpString = source.getContext().getResources().getString(R.string.jump_key);
  }

  @Override
  public void unbind() {
    CompanyHolder target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; mJumpString keeps its value since it holds no view.
    target.mTvWelfare = null;
    target.mSwRefresh = null;
    target.mTvIndustryInfo = null;
    target.mTvIndustry = null;
    target.mTvIndustryTitle = null;
    target.mTvProduct = null;
    target.mTvProductTitle = null;
    target.mTvProductInfo = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mRlFile = null;
    target.mIvAddress = null;
    target.mTvAddress = null;
    target.mRlTime = null;
    target.mTvTime = null;
    target.mFlWelfare = null;
    target.mRcAlbum = null;
    target.mRcPeople = null;
    target.mTvPeople = null;
    target.mTvAlbum = null;
    target.mTvAddressTitle = null;
    target.mRlAddress = null;
    target.mTvWebsiteTitle = null;
    target.mTvWebsiteContent = null;

    // Listeners are removed before dropping the references so the views stop calling back into the
    // target.
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    tvProductView.setOnClickListener(null);
    tvProductView = null;
    rlFileView.setOnClickListener(null);
    rlFileView = null;
  }
}
