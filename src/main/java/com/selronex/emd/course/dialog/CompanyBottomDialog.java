/*
 * Bottom sheet listing the companies passed in through its arguments, each row expandable.
 * onCreateView inflates and binds the view, and onStart fills the list. Tapping a row's title area
 * or name toggles that company's expanded flag and redraws only that row. The close icon dismisses
 * the sheet.
 */
package com.selronex.emd.course.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseBottomDialogFragment;
import com.selronex.emd.course.content.adapter.CompanyAdapter;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class CompanyBottomDialog extends BaseBottomDialogFragment {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_school_bottom_company, container, false);
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every onStart, so a new layout manager and adapter are built from the
        // arguments each time the sheet becomes visible again.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        // The arguments must be set and must hold the list under "KEY1". Without arguments,
        // getArguments() returns null and this line throws.
        ArrayList<HomeCompanyEntity> extra = getArguments().getParcelableArrayList("KEY1");
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));

        CompanyAdapter adapter = new CompanyAdapter(R.layout.item_school_company_content, extra);
        mRcList.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only these two ids toggle the row; any other child click does nothing here.
                if (R.id.rl_title == view.getId() || R.id.tv_name == view.getId()) {
                    HomeCompanyEntity company = (HomeCompanyEntity) adapter.getData().get(position);
                    company.setExpanded(!company.isExpanded());
                    adapter.notifyItemChanged(position);
                }
            }
        });

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
