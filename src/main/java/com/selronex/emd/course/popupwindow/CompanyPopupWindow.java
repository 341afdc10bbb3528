/*
 * A wrap-content popup that lists HomeCompanyEntity items vertically with CompanyAdapter, with the
 * first item expanded at start. Tapping a row's title view flips that item's expanded flag and
 * redraws only that row. Showing the popup with showAsDropDown(View) dims the host activity's
 * whole window to 0.7 alpha, and dismiss sets it back to 1.0.
 */
package com.selronex.emd.course.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selronex.emd.R;
import com.selronex.emd.course.content.adapter.CompanyAdapter;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CompanyPopupWindow extends PopupWindow {
    private Activity mActivity;

    /**
     * list must not be empty, because the first item is read directly.
     */
    public CompanyPopupWindow(Activity activity, View contentView, List<HomeCompanyEntity> list) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        mActivity = activity;
        RecyclerView rv = contentView.findViewById(R.id.rc_list);

        rv.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        CompanyAdapter adapter = new CompanyAdapter(list);
        // Set before setAdapter, so the first bind already draws item 0 expanded.
        list.get(0).setExpanded(true);
        rv.setAdapter(adapter);
        initEvent(adapter);
    }

    private void initEvent(CompanyAdapter adapter) {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the rl_title child toggle expansion; notifyItemChanged rebinds
                // just that position instead of the whole list.
                if (R.id.rl_title == view.getId()) {
                    HomeCompanyEntity item = (HomeCompanyEntity) adapter.getData().get(position);
                    item.setExpanded(!item.isExpanded());
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Only this one-argument drop-down overload dims the window, because the other show
        // methods are not overridden.
        onShadow(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        onShadow(false);
    }

    /**
     * Changes alpha on the activity's window attributes, not on the popup, so everything behind
     * the popup fades; setAttributes is needed for the change to take effect.
     */
    private void onShadow(boolean isShadow) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = isShadow ? 0.7f : 1.0f;
        mActivity.getWindow().setAttributes(lp);
    }
}
