/*
 * Shows a bottom-sheet dialog with a vertical list of jobs and a "/count" label. The views are
 * bound in onCreateView, and in onStart init reads the job list from the arguments under "KEY1"
 * and hands it to a JobAdapter. The caller must therefore supply arguments that hold that list
 * before the dialog starts.
 */
package com.selronex.emd.wiki.company.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseBottomDialogFragment;
import com.selronex.emd.job.adapter.JobAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class CompanyBottomDialog extends BaseBottomDialogFragment {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_company, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((View) getView().getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        Logger.i("onStart: ");
        // init runs on every onStart, so the dialog coming back to the foreground sets a new
        // layout manager and adapter each time.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("onResume: ");
    }

    private void init() {
        Bundle arguments = getArguments();
        // The list is read as a raw ArrayList. If no arguments were set, or the key is absent, the
        // next lines fail with a NullPointerException.
        ArrayList jobs = arguments.getParcelableArrayList("KEY1");

        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.setAdapter(new JobAdapter(jobs));
        // Shows only the total with a leading slash: three jobs gives "/3".
        mTvNumber.setText("/" + jobs.size());
    }
}
