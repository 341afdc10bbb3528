/*
 * A list item whose only action is a tap on the tree text, which opens a fixed web page through
 * StartUtil; onInit has nothing to set up.
 */
package com.selronex.emd.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.utils.StartUtil;

public class TreeHolder extends BaseItemHolder {

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.wiki_item_tree, parent, false);
    }

    @Override
    protected void onInit() {

    }

    /**
     * Wired by the matching binding class, which routes debounced clicks here.
     */
    @OnClick(R.id.tv_tree)
    public void onViewClicked(View view) {
        mContext.startActivity(
                StartUtil.getNoShareWeb(mContext,
                        "http://app.plans.example/h5-0.2/planTree.html",
                        4096));
    }
}
