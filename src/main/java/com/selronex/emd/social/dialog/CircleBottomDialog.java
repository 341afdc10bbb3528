/*
 * Bottom sheet that shows a titled list of circle entries and hands the chosen one back through
 * the default EventBus. getDialog packs the title and the list into the fragment arguments, and
 * onStart reads them back in init to fill the title and the list. A tap posts the tapped
 * SocialCircleEntry and then dismisses, so the choice reaches whatever is subscribed to that type
 * on the default bus at that moment.
 */
package com.selronex.emd.social.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseBottomDialogFragment;
import com.selronex.emd.social.adapter.SelectCircleAdapter;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CircleBottomDialog extends BaseBottomDialogFragment {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The arguments go into a Bundle so they survive fragment recreation; the KEY1 and KEY2 keys
     * must match the ones read back in init.
     */
    public static CircleBottomDialog getDialog(String title, ArrayList<SocialCircleEntry> entries) {
        CircleBottomDialog dialog = new CircleBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", title);
        bundle.putParcelableArrayList("KEY2", entries);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_cricle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every onStart, so each return to the dialog builds a fresh adapter and
        // click listener from the same arguments.
        init();
    }

    private void init() {

        Bundle bundle = getArguments();
        String title = bundle.getString("KEY1");
        // The list comes back as the same parcelable list getDialog stored; the adapter shows it
        // as given.
        ArrayList<SocialCircleEntry> data = bundle.getParcelableArrayList("KEY2");
        mTvTitle.setText(title);

        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        SelectCircleAdapter adapter = new SelectCircleAdapter(data);
        mRcList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SocialCircleEntry entry = (SocialCircleEntry) adapter.getData().get(position);
                EventBus.getDefault().post(entry);
                // The dialog closes only after the chosen entry has been posted.
                dismiss();
            }
        });
    }
}
