/*
 * Shows a read-only list of WorkEntity items passed in through the intent. getIntent stores the
 * list under "KEY1", and init reads it back and hands it to ExperienceAdapter in a linear layout
 * with first and last item decorations.
 */
package com.selronex.emd.user.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.info.adapter.ExperienceAdapter;
import com.selronex.emd.user.info.bean.WorkEntity;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;

import java.util.ArrayList;

public class WorkListActivity extends ToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    public static Intent getIntent(Context context, ArrayList<WorkEntity> works) {
        Intent intent = new Intent(context, WorkListActivity.class);
        // Stores the list as an extra, which init reads back with getParcelableArrayListExtra
        // under the same key.
        intent.putExtra("KEY1", works);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        mTvTitle.setText(R.string.education_experience);
        // The list comes from the same "KEY1" extra written by getIntent.
        ArrayList<WorkEntity> works = getIntent().getParcelableArrayListExtra("KEY1");

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.setAdapter(new ExperienceAdapter(true, works));
    }
}
