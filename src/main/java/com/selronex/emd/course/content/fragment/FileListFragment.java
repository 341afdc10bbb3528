/*
 * Shows a list of course files that a caller passes through getInstance. The list travels in the
 * fragment arguments under "KEY1". init reads it back, hands it to a FileAdapter and attaches an
 * empty view. Tapping a row starts the activity that StartUtil.openPolicyFile builds from that
 * file's URL and title.
 */
package com.selronex.emd.course.content.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.course.content.bean.CourseFileEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class FileListFragment extends BaseFragment {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    public FileListFragment() {
    }

    /**
     * Packs the list into the arguments so it is kept when the fragment is recreated. The key must
     * match the one read in init.
     */
    public static Fragment getInstance(ArrayList<CourseFileEntity> list) {
        FileListFragment fragment = new FileListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY1", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean onRegister() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.item_list;
    }

    @Override
    protected void init() {
        super.init();
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        // getArguments is only non-null when the fragment was built through getInstance. The other
        // constructor leaves it unset, and this line would then throw.
        ArrayList data = getArguments().getParcelableArrayList("KEY1");
        FileAdapter adapter = new FileAdapter(data);
        mRcList.setAdapter(adapter);
        // The adapter is attached before the empty view is set, so the empty view applies to the
        // adapter the list now shows.
        EmdUtil.setEmptyView(adapter, mRcList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is the same list taken from the
                // arguments.
                CourseFileEntity item = (CourseFileEntity) adapter.getData().get(position);
                startActivity(StartUtil.openPolicyFile(getActivity(), item.getMaterialUrl(), item.getMaterialTitle()));
            }
        });
    }
}
