/*
 * Shows the points page: a header of avatar and text views, a three-column grid of prize cells and
 * a vertical list of recommended items, each filled from a fixed list of eight entries. init calls
 * initView, initData and initEvent in that order, and initView relies on the bound view fields
 * being set. Clicks on six regions all go to onViewClicked. Depending on the view's id, it either
 * starts another screen through an intent from StartUtil, or switches the prize section between
 * its two tabs and shows or hides that section.
 */
package com.selronex.emd.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.integral.adapter.MallAdapter;
import com.selronex.emd.integral.adapter.PrizeAdapter;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.decoration.GridDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends PaddingToolbarActivity {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.rl_income)
    RelativeLayout mRlIncome;
    @BindView(R.id.rc_item)
    RecyclerView mRcItem;
    @BindView(R.id.bt_exchange)
    Button mBtExchange;
    @BindView(R.id.rl_item)
    RelativeLayout mRlItem;
    @BindView(R.id.rc_recommend)
    RecyclerView mRcRecommend;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.rl_jd)
    RelativeLayout mRlJd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    /**
     * Callers get the launch intent from here instead of naming the class themselves; it carries
     * no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, IntegralActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        initData();
        initEvent();
    }

    private void initData() {
    }

    private void initView() {
        // Three columns with eight items lay out as rows of 3, 3 and 2 cells.
        mRcItem.setLayoutManager(new GridLayoutManager(this, 3));
        mRcItem.addItemDecoration(new GridDecoration(2.5f, 7.5f, 15f));
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        // The list's size, eight, sets how many cells the grid shows.
        PrizeAdapter adapter = new PrizeAdapter(list);
        mRcItem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // A single column, so each of the eight entries becomes one full-width row.
        mRcRecommend.setLayoutManager(new LinearLayoutManager(this));
        mRcRecommend.addItemDecoration(new EmptyItemDecoration(7, 0, 0));
        List<String> list1 = new ArrayList<>();
        list1.add("");
        list1.add("");
        list1.add("");
        list1.add("");
        list1.add("");
        list1.add("");
        list1.add("");
        list1.add("");
        MallAdapter adapter1 = new MallAdapter(list1);
        mRcRecommend.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initEvent() {
    }

    /**
     * Every id listed here needs a case in the switch below to have any effect. The binding looks
     * each one up as required, so each id must also exist in the layout.
     */
    @OnClick({R.id.rl_income, R.id.rl_mall, R.id.rl_phone, R.id.rl_jd, R.id.iv_gone, R.id.rl_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_income:
                startActivity(StartUtil.getIntegralConvert(this));
                break;
            // The two tab regions mirror each other. The tapped one loses its background and the
            // other gets its side's drawable, so the selected tab is the one without a background.
            // Either choice also makes the prize section visible.
            case R.id.rl_phone:
                mRlPhone.setBackground(null);
                mRlJd.setBackgroundResource(R.drawable.bg_integral_prize_item_right);
                mRlItem.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_jd:
                mRlPhone.setBackgroundResource(R.drawable.bg_integral_prize_item_left);
                mRlJd.setBackground(null);
                mRlItem.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_mall:
                startActivity(StartUtil.getIntegralMall(this));
                break;
            // Only hides the prize section. The tab backgrounds stay as last set until either tab
            // is tapped again.
            case R.id.iv_gone:
                mRlItem.setVisibility(View.GONE);
                break;
            case R.id.rl_history:
                startActivity(StartUtil.getIntegralHistory(this));
                break;
        }
    }

    @Override
    protected int onPadding() {
        return 2;
    }
}
