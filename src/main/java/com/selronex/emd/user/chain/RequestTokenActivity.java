/*
 * A form that requests a digital token through requestNft, for a type picked from a spinner. The
 * types come from UserUtil's cached chain type list, which TokenActivity stores after
 * getNftTypeList. Picking a type sets mPr and mCode and calls onChangeHint to show or hide the PR,
 * account and gist rows. The fetched GitHub account also calls onChangeHint, so the rows match
 * whichever of the two arrives last. On submit, onViewClicked checks the inputs; when a PR is
 * needed and no account is bound, it authenticates the gist first and only then requests the
 * token.
 */
package com.selronex.emd.user.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.chain.bean.ChainTypeEntity;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RequestTokenActivity extends PaddingToolbarActivity {

    @BindView(R.id.sp_list)
    AppCompatSpinner mSpList;
    @BindView(R.id.et_des)
    EditText mEtDes;
    @BindView(R.id.et_pr)
    EditText mEtPr;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.et_gist)
    EditText mEtGist;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.rl_pr_title)
    RelativeLayout mRlPrTitle;
    @BindView(R.id.rl_pr_content)
    RelativeLayout mRlPrContent;
    @BindView(R.id.rl_account_title)
    RelativeLayout mRlAccountTitle;
    @BindView(R.id.rl_account_content)
    RelativeLayout mRlAccountContent;
    @BindView(R.id.rl_gist_title)
    RelativeLayout mRlGistTitle;
    @BindView(R.id.rl_gist_content)
    RelativeLayout mRlGistContent;
    @BindView(R.id.rl_pr_line)
    View mRlPrLine;
    @BindView(R.id.rl_account_line)
    View mRlAccountLine;
    @BindView(R.id.rl_gist_line)
    View mRlGistLine;

    /**
     * Chain types in spinner order, so a spinner position indexes this list directly.
     */
    private ArrayList<ChainTypeEntity> mList;
    /**
     * Whether the selected type needs a PR and a GitHub account. It stays false until the spinner
     * reports a selection.
     */
    private boolean mPr;
    /**
     * Code of the selected type, sent as the second argument of requestNft.
     */
    private String mCode;
    /**
     * GitHub account from getUserGitHub. While it is empty or null, the gist rows appear for types
     * that need a PR, and submit requires a gist link.
     */
    private String mGitHub;

    public static Intent getIntent(Context context) {
        return new Intent(context, RequestTokenActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_token;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);

        mList = UserUtil.getInstance().getChainType();
        // Names are added in the same order as mList, so spinner item i matches mList.get(i).
        List<String> toString = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            toString.add(mList.get(i).getName());
        }
        mSpList.setAdapter(new ArrayAdapter(this, R.layout.item_simple_spinner, toString));
        // dp2px converts dp to pixels, so the drop-down offset and width scale with screen
        // density.
        mSpList.setDropDownVerticalOffset(AutoSizeUtils.dp2px(this, 36));
        mSpList.setDropDownWidth(AutoSizeUtils.dp2px(this, 327));
    }

    private void initData() {
        ApiUtil.getUserGitHub(new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {
                mGitHub = data;
                // Reapplies the rows with the current mPr, so the account text and gist rows
                // update once the account is known.
                onChangeHint(mPr);
            }
        });
    }

    private void initEvent() {
        mSpList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ChainTypeEntity item = mList.get(position);
                mPr = item.isNeedGithubAcc();
                mCode = item.getCode();
                onChangeHint(item.isNeedGithubAcc());
            }

            // Left empty, so mPr and mCode keep the last selection.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * need toggles the PR and account rows together, while the gist rows need both need and no
     * account. Example: need=true with mGitHub empty shows PR, account and gist; need=true with an
     * account hides the gist rows; need=false hides all of them.
     */
    private void onChangeHint(boolean need) {
        mRlPrTitle.setVisibility(need ? View.VISIBLE : View.GONE);
        mRlPrContent.setVisibility(need ? View.VISIBLE : View.GONE);
        mRlPrLine.setVisibility(need ? View.VISIBLE : View.GONE);
        mRlAccountTitle.setVisibility(need ? View.VISIBLE : View.GONE);
        mRlAccountContent.setVisibility(need ? View.VISIBLE : View.GONE);
        mRlAccountLine.setVisibility(need ? View.VISIBLE : View.GONE);

        // With no account only the hint is set; otherwise the account is written as the text.
        if (TextUtils.isEmpty(mGitHub)) {
            mTvAccount.setHint("请填写gist链接来绑定账户");
        } else {
            mTvAccount.setText(mGitHub);
        }
        mRlGistTitle.setVisibility(need && TextUtils.isEmpty(mGitHub) ? View.VISIBLE : View.GONE);
        mRlGistContent.setVisibility(need && TextUtils.isEmpty(mGitHub) ? View.VISIBLE : View.GONE);
        mRlGistLine.setVisibility(
                need && TextUtils.isEmpty(mGitHub) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Inputs are trimmed, so whitespace-only input counts as empty in the checks below.
        String des = mEtDes.getText().toString().trim();
        String pr = mEtPr.getText().toString().trim();
        String gist = mEtGist.getText().toString().trim();

        // A description is required for every type, before any PR check.
        if (TextUtils.isEmpty(des)) {
            ToastUtils.showShort(this, "请填写数字令牌描述");
            return;
        }

        if (mPr) {
            if (TextUtils.isEmpty(pr)) {
                ToastUtils.showShort(this, "请添加Pr链接用确认贡献");
                return;
            }

            if (TextUtils.isEmpty(mGitHub)) {
                // A gist link is only asked for when no account is bound yet.
                if (TextUtils.isEmpty(gist)) {
                    ToastUtils.showShort(this, "请添加Gist链接用于验证账户");
                    return;
                } else {
                    // The token request is sent only once the gist link is accepted.
                    ApiUtil.onAuthUserGitHub(gist, new BaseObserver<String>(this, false) {
                        @Override
                        protected void onHandleSuccess(String data) {
                            onRequestToken(des, mCode, pr);
                        }
                    });
                }
            } else {
                // An account is already bound, so the request goes straight out with the PR link
                // as its third argument.
                onRequestToken(des, mCode, pr);
            }

        } else {
            // Types without the PR need send "" as the third argument and ignore the PR and gist
            // inputs.
            onRequestToken(des, mCode, "");
        }
    }

    /**
     * The third parameter carries the PR link or "". Only the success callback shows the toast and
     * finishes, so the form stays open otherwise.
     */
    private void onRequestToken(String des, String code, String github) {
        ApiUtil.requestNft(des, code, github, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {
                ToastUtils.showShort(mContext, "申请成功,等待管理员审核发放");
                RequestTokenActivity.this.finish();
            }
        });
    }
}
