/*
 * Shows a list of notices fetched with getMessageList(1, ...), using the same layout and
 * decorations as MessageFragment but without any tap handling. The adapter is created empty and
 * filled when the request succeeds.
 */
package com.selronex.emd.user.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.user.message.adapter.NoticeAdapter;
import com.selronex.emd.user.message.bean.MessageEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseFragment {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    @Override
    protected void init() {
        super.init();
        initView();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        // Kept as a local rather than a field; the request callback below captures it, which is
        // allowed because it is never reassigned.
        NoticeAdapter adapter = new NoticeAdapter(new ArrayList<>());
        EmdUtil.setEmptyView(adapter, mRcList);
        mRcList.setAdapter(adapter);
        // The request starts inside init, so it is issued each time init runs, and its result
        // replaces the adapter's whole list.
        ApiUtil.getMessageList(1, new BaseObserver<List<MessageEntity>>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(List<MessageEntity> messageEntities) {
                adapter.setNewData(messageEntities);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.item_list;
    }
}
