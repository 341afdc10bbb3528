/*
 * Shows one text section of a plan, with the entity's title and content set once in initView.
 * onUpdate shows the item at full width only when show is 2 and otherwise collapses it to zero
 * size, and destroying it releases nothing.
 */
package com.selronex.emd.plan.holder.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selronex.emd.R;

public class PlanTextHolder extends BasePlanItemHolder {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected View onFindView(ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_plan_job_text, container, false);
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getEntity().getTitle());
        mTvContent.setText(getEntity().getContent());
    }

    @Override
    public void onUpdate() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getView().getLayoutParams();

        if (getEntity().getShow() == 2) {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            getView().setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            getView().setVisibility(View.GONE);
        }
        getView().setLayoutParams(params);
    }


    @Override
    public void onDestroy() {

    }
}
