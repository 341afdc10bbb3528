/*
 * Shows a horizontal strip of open-course categories in one section of the home screen. The list
 * given to the constructor is kept until onInit builds the RecyclerView, its decorations and the
 * adapter, and is then pushed into the adapter; setList later swaps in a new list the same way.
 * Tapping an entry opens the open course list for that entry's open type id. clear() drops the
 * context, the activity and the list, and empties the list object as well.
 */
package com.selronex.emd.home.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.bean.HomeOpenEntity;
import com.selronex.emd.home.holder.adapter.HomeOpenCourseAdapter;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeOpenCourseHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private List<HomeOpenEntity> mList;

    private HomeOpenCourseAdapter mAdapter;

    /**
     * Set only through setActivity; the only other use in this class is clearing it in clear().
     */
    private Activity mActivity;

    public HomeOpenCourseHolder(List<HomeOpenEntity> list) {
        mList = list;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        // Inflated against the parent with attachToRoot false, so the root's layout parameters
        // come from the parent without adding the view to it.
        return LayoutInflater.from(mContext).inflate(R.layout.wiki_open_course, parent, false);
    }

    @Override
    protected void onInit() {
        initView();
        changeData();
    }

    /**
     * changeData uses mAdapter, which exists only after onInit has run initView, so this must not
     * be called before onInit.
     */
    public void setList(List<HomeOpenEntity> list) {
        mList = list;
        changeData();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRcList.addItemDecoration(new MasterItemDecoration(0, 8));
        mRcList.addItemDecoration(new EmptyLastItemDecoration(0));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration(0));
        mAdapter = new HomeOpenCourseAdapter(mList);
        mRcList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeOpenEntity homeTypeEntity = (HomeOpenEntity) adapter.getData().get(position);
                mContext.startActivity(StartUtil.getOpenCourseList(mContext, homeTypeEntity.getCourseOpenTypeObj().getOpenTypeId()));
            }
        });
    }

    private void changeData() {
        mAdapter.setNewData(mList);
    }

    @Override
    public void clear() {
        super.clear();
        mContext = null;
        mActivity = null;
        // clear() empties the list object itself, so every other reference to the same list sees
        // it empty, not just this field.
        mList.clear();
        mList = null;
    }
}
