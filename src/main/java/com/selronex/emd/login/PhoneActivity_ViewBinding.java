/*
 * Binds PhoneActivity's views, click handlers and three hint strings, using ButterKnife's Utils
 * helpers. The constructor finds each required view under the given root and stores it in the
 * activity's field. For clickable views it attaches a debouncing listener, and every one of these
 * listeners forwards to the same onViewClicked(View) method, which has to tell the views apart by
 * the view it is passed. Clickable views are also kept in this object's own fields so that unbind
 * can later detach their listeners. unbind works only once: it nulls target first, and a second
 * call then throws.
 */
package com.selronex.emd.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class PhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays non-null until unbind runs, so null here means the bindings
   * are already cleared.
   */
  private PhoneActivity target;

  /**
   * This field and the nine like it each hold one clickable view. They are set in the constructor
   * and used only by unbind, to remove that view's listener and drop the reference.
   */
  private View view2131296413;

  private View view2131296425;

  private View view2131296653;

  private View view2131296763;

  private View view2131297262;

  private View view2131297263;

  private View view2131297266;

  private View view2131297326;

  private View view2131297443;

  private View view2131297510;

  public PhoneActivity_ViewBinding(PhoneActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window. The
    // activity's content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the hierarchy, and the quoted description
    // names the field and method in that error. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
    target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    view2131296763 = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'mBtSkip' and method 'onViewClicked'");
    target.mBtSkip = Utils.castView(view, R.id.bt_skip, "field 'mBtSkip'", Button.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only read or written by the activity, so it gets no click listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'mTvWx' and method 'onViewClicked'");
    target.mTvWx = Utils.castView(view, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'mTvAuth' and method 'onViewClicked'");
    target.mTvAuth = Utils.castView(view, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // These two are bound as plain View with no cast, so any view type in the layout is accepted.
    target.mLlCheck = Utils.findRequiredView(source, R.id.ll_check, "field 'mLlCheck'");
    target.mRlDescription = Utils.findRequiredView(source, R.id.rl_description, "field 'mRlDescription'");
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onViewClicked'");
    target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, the views have a click handler but no field in the activity; the reference is
    // kept only so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.tv_aware, "method 'onViewClicked'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_describe, "method 'onViewClicked'");
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_because, "method 'onViewClicked'");
    view2131297266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_security, "method 'onViewClicked'");
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The strings are resolved from the root view's context at bind time, so they follow the
    // locale that is active when binding happens.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPhoneHint = res.getString(R.string.please_enter_correct_phone_number);
    target.mSendCode = res.getString(R.string.verification_code_sent_successfully);
    target.mInputCode = res.getString(R.string.please_enter_the_correct_verification_code);
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    // Guards against a second unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; mPhoneHint, mSendCode and mInputCode keep their strings.
    target.mLlBack = null;
    target.mBtSkip = null;
    target.mTvTitle = null;
    target.mBtNext = null;
    target.mTvWx = null;
    target.mTvAuth = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mLlCheck = null;
    target.mRlDescription = null;
    target.mIvCheck = null;

    // Listeners are removed in the same order they were attached, and each reference is then
    // nulled so the view can be released.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
    view2131297266.setOnClickListener(null);
    view2131297266 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
  }
}
