/*
 * Finds each view RequestTokenActivity declares with @BindView under the given root and assigns it
 * to the matching field. It also wires bt_submit to onViewClicked through a debouncing click
 * listener. Each required lookup fails with a message naming the field when its id is not found
 * under the root. unbind nulls every field and removes the submit listener, and it may run only
 * once.
 */
package com.selronex.emd.user.chain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class RequestTokenActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
  /**
   * Held until unbind; being null afterwards marks the bindings as cleared.
   */
  private RequestTokenActivity target;

  /**
   * Keeps the submit view separately so unbind can still remove its listener after
   * target.mBtSubmit has been nulled.
   */
  private View mBtSubmitView;

  @UiThread
  public RequestTokenActivity_ViewBinding(RequestTokenActivity target) {
    // The root is the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestTokenActivity_ViewBinding(RequestTokenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSpList = Utils.findRequiredViewAsType(source, R.id.sp_list, "field 'mSpList'", AppCompatSpinner.class);
    target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'mEtDes'", EditText.class);
    target.mEtPr = Utils.findRequiredViewAsType(source, R.id.et_pr, "field 'mEtPr'", EditText.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mEtGist = Utils.findRequiredViewAsType(source, R.id.et_gist, "field 'mEtGist'", EditText.class);
    // The description names both the field and the click method, since both depend on bt_submit.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
    // castView checks that the found view is a Button before assigning it.
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    mBtSubmitView = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRlPrTitle = Utils.findRequiredViewAsType(source, R.id.rl_pr_title, "field 'mRlPrTitle'", RelativeLayout.class);
    target.mRlPrContent = Utils.findRequiredViewAsType(source, R.id.rl_pr_content, "field 'mRlPrContent'", RelativeLayout.class);
    target.mRlAccountTitle = Utils.findRequiredViewAsType(source, R.id.rl_account_title, "field 'mRlAccountTitle'", RelativeLayout.class);
    target.mRlAccountContent = Utils.findRequiredViewAsType(source, R.id.rl_account_content, "field 'mRlAccountContent'", RelativeLayout.class);
    target.mRlGistTitle = Utils.findRequiredViewAsType(source, R.id.rl_gist_title, "field 'mRlGistTitle'", RelativeLayout.class);
    target.mRlGistContent = Utils.findRequiredViewAsType(source, R.id.rl_gist_content, "field 'mRlGistContent'", RelativeLayout.class);
    // The three line views are bound as plain View without a cast, matching their field types.
    target.mRlPrLine = Utils.findRequiredView(source, R.id.rl_pr_line, "field 'mRlPrLine'");
    target.mRlAccountLine = Utils.findRequiredView(source, R.id.rl_account_line, "field 'mRlAccountLine'");
    target.mRlGistLine = Utils.findRequiredView(source, R.id.rl_gist_line, "field 'mRlGistLine'");
  }

  @Override
  public void unbind() {
    RequestTokenActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpList = null;
    target.mEtDes = null;
    target.mEtPr = null;
    target.mTvAccount = null;
    target.mEtGist = null;
    target.mBtSubmit = null;
    target.mRlPrTitle = null;
    target.mRlPrContent = null;
    target.mRlAccountTitle = null;
    target.mRlAccountContent = null;
    target.mRlGistTitle = null;
    target.mRlGistContent = null;
    target.mRlPrLine = null;
    target.mRlAccountLine = null;
    target.mRlGistLine = null;

    // The listener is removed through the saved reference, since the activity field was already
    // cleared above.
    mBtSubmitView.setOnClickListener(null);
    mBtSubmitView = null;

    super.unbind();
  }
}
