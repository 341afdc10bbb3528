/*
 * Shows a list of messages fetched with getMessageList(2, ...) and opens a detail screen when one
 * is tapped. init runs initView, initData and initEvent in that order. The adapter created in
 * initView is the one the request callback fills and the click listener reads from, so initView
 * must run first. The list starts empty and is replaced whole when the request succeeds.
 */
package com.selronex.emd.user.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.user.message.adapter.MessageAdapter;
import com.selronex.emd.user.message.bean.MessageEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private MessageAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives;
        // setNewData later swaps in the response.
        mAdapter = new MessageAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        ApiUtil.getMessageList(2, new BaseObserver<List<MessageEntity>>(getActivity()) {
            @Override
            protected void onHandleSuccess(List<MessageEntity> messageEntities) {
                mAdapter.setNewData(messageEntities);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list last passed to
                // setNewData.
                MessageEntity entity = (MessageEntity) adapter.getData().get(position);
                // Message types 2 and 3 share the social-content screen, and any type not listed
                // is ignored, so the tap does nothing. In every case outId is turned into a String
                // before it is passed on.
                switch (entity.getMsgType()) {
                    case 5: //视频
                        startActivity(StartUtil.getCourseVideo(getActivity(), String.valueOf(entity.getOutId()), ""));
                        break;
                    case 4: //文章
                        startActivity(StartUtil.getArticle(getActivity(), String.valueOf(entity.getOutId())));
                        break;
                    case 2:
                    case 3:
                        startActivity(StartUtil.getSocialContent(getActivity(), String.valueOf(entity.getOutId())));
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.item_list;
    }
}
