/*
 * Runs the join-company screen. A search box queries the server by company name and the results
 * fill a list. A tap on a result becomes the pick, shown by name and marked in the list, and the
 * save button sends that pick with the typed position. mCompany is the state shared by the list,
 * the name label and the join request; each successful search clears it. On a successful join the
 * screen posts a DataChangeEvent and closes.
 */
package com.selronex.emd.user.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.company.bean.CreateCompanyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入企业: the user searches a company by name, picks it from the results, gives their position
 * and applies to join. Someone whose company is not listed can go on to create it.
 */
public class JoinCompanyActivity extends PaddingToolbarActivity {

    /**
     * These views are looked up in initView, so they are null until init has run.
     */
    EditText mEtCompany;
    RecyclerView mRcList;
    TextView mTvCompanyName;
    EditText mEtPost;

    private CompanyAdapter mAdapter;
    /**
     * The company picked from the results; null until one is tapped.
     */
    private CreateCompanyEntity mCompany;

    public static Intent getIntent(Context context) {
        return new Intent(context, JoinCompanyActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_company;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView has to come first, because initEvent attaches listeners to mEtCompany and
        // mAdapter, which initView sets up.
        initView();
        initEvent();
    }

    private void initView() {
        mEtCompany = findViewById(R.id.et_company);
        mRcList = findViewById(R.id.rc_list);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mEtPost = findViewById(R.id.et_post);

        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("加入企业");
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new MarginLineDecoration(15, 15, 0.5f, Color.parseColor("#FFEEEEEE")));
        mAdapter = new CompanyAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initEvent() {
        mEtCompany.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the keyboard's search action; any other action returns false
            // and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearch();
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> onSearch());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The pick is taken from the adapter's current data at the tapped position.
            // notifyDataSetChanged then redraws every row, so convert moves the mark from the old
            // pick to the new one.
            mCompany = (CreateCompanyEntity) adapter.getData().get(position);
            mTvCompanyName.setText(mCompany.getCompanyName());
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.bt_save).setOnClickListener(v -> onJoin());
        findViewById(R.id.tv_create).setOnClickListener(v -> {
            // This screen finishes as the create screen opens, so backing out of the create screen
            // does not return here.
            startActivity(StartUtil.getCreateCompany(this));
            finish();
        });
    }

    private void onSearch() {
        // Spaces are trimmed before the empty check, so a keyword of only spaces shows the prompt
        // and sends no request.
        String keyword = mEtCompany.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, keyword, "请输入公司名称")) {
            return;
        }
        ApiUtil.searchCompanyList(keyword, new BaseObserver<List<CreateCompanyEntity>>(this) {
            @Override
            protected void onHandleSuccess(List<CreateCompanyEntity> data) {
                // A new search drops an earlier pick that is not among the new results.
                mCompany = null;
                mTvCompanyName.setText("");
                // setNewData replaces the whole list; results of an earlier search are not kept.
                mAdapter.setNewData(data);
                // The empty view is set up on the first successful search and then kept, so later
                // empty results reuse the same message.
                if (mAdapter.getEmptyView() == null) {
                    EmdUtil.setEmptyView(0, "没有找到相关企业", mAdapter, mRcList);
                }
            }
        });
    }

    private void onJoin() {
        // The pick is checked before the position, so a missing pick is reported first. Only
        // tapping a result sets it.
        if (mCompany == null) {
            ToastUtils.showShort(this, "请选择要加入的企业");
            return;
        }
        String post = mEtPost.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, post, "请输入您的职位")) {
            return;
        }
        // onJoinCompany hands its arguments on in the order of the form fields: companyId,
        // companyName, userPost.
        ApiUtil.onJoinCompany(mCompany.getCompanyId(), mCompany.getCompanyName(), post,
                new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtils.showShort(JoinCompanyActivity.this, "申请已提交");
                        // Posted before finish so any subscriber to DataChangeEvent can reload its
                        // data.
                        EventBus.getDefault().post(new DataChangeEvent());
                        finish();
                    }
                });
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }

    /**
     * Search results: logo, name and city; the picked company is marked.
     */
    class CompanyAdapter extends BaseEmdQuickAdapter<CreateCompanyEntity, BaseViewHolder> {

        CompanyAdapter(List<CreateCompanyEntity> data) {
            super(R.layout.item_home_company, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CreateCompanyEntity item) {
            ImageUtil.loadUrl(item.getCompanyLogo(), helper.getView(R.id.iv_icon));
            // Rows match the pick by companyId through TextUtils.equals, which also treats two
            // null ids as equal. For example, with pick id c1, the row with id c1 shows its name
            // with the picked suffix in the highlight colour, and every other row shows its plain
            // name in the normal colour.
            boolean picked = mCompany != null && TextUtils.equals(mCompany.getCompanyId(), item.getCompanyId());
            helper.setText(R.id.tv_title, picked ? item.getCompanyName() + "（已选择）" : item.getCompanyName());
            helper.setTextColor(R.id.tv_title, picked ? Color.parseColor("#FF0282FF") : Color.parseColor("#FF333333"));
            // A null or empty city is written as an empty string.
            helper.setText(R.id.tv_des, TextUtils.isEmpty(item.getCompanyCity()) ? "" : item.getCompanyCity());
            // The tag row of the shared item layout is hidden for search results.
            helper.setGone(R.id.ll_tag, false);
        }
    }
}
