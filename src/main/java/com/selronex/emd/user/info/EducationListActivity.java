/*
 * Shows a vertical list of education entries passed in through the intent. The static getIntent
 * packs the list under the extra key "KEY1", and init reads it back under that same key and hands
 * it to an EducationAdapter.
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
import com.selronex.emd.user.info.adapter.EducationAdapter;
import com.selronex.emd.user.info.bean.EducationEntity;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;

import java.util.ArrayList;

public class EducationListActivity extends ToolbarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_list;
    }

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        setStatusBarColor(true);
        mTvTitle.setText(R.string.work_experience);
        // This is null if the activity was started without the extra, and the value is passed to
        // the adapter unchanged.
        ArrayList<EducationEntity> educationEntities = getIntent().getParcelableArrayListExtra("KEY1");
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.setAdapter(new EducationAdapter(true, educationEntities));
    }

    /**
     * Starting the activity with this intent keeps the extra key in step with the one init reads.
     */
    public static Intent getIntent(Context context, ArrayList<EducationEntity> list) {
        Intent intent = new Intent(context, EducationListActivity.class);
        intent.putExtra("KEY1", list);
        return intent;
    }
}
