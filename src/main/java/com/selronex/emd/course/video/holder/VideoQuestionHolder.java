/*
 * Shows a video's question list with paging, an input box for new questions and a like toggle on
 * each question. The constructor copies the first page into mList, which is handed to
 * QuestionAdapter. onInit must run initView before initData and initEvent, because both use
 * mAdapter. initData fetches the page in mPage and appends it, and the load-more listener advances
 * mPage and calls initData again. Sending and liking go through ApiUtil, and the adapter is
 * updated only on success.
 */
package com.selronex.emd.course.video.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.course.comment.QuestionAdapter;
import com.selronex.emd.course.comment.bean.QuestionEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoQuestionHolder extends BaseItemHolder {
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.bt_send)
    Button mBtSend;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    QuestionAdapter mAdapter;

    /**
     * Filled from the constructor list before being handed to QuestionAdapter in initView; a null
     * list leaves it empty.
     */
    private List<QuestionEntity> mList = new ArrayList<>();
    private String mVideoId;
    /**
     * Because onInit calls initData straight away, the first request asks for page 2; each
     * load-more adds one first, so the next request asks for page 3.
     */
    private int mPage = 2;//第一页数据由构造参数传入

    public VideoQuestionHolder(List<QuestionEntity> list, String vodId) {
        if (list != null) {
            mList.addAll(list);
        }
        mVideoId = vodId;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.video_question_list, parent, false);
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new QuestionAdapter(mList);
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        ApiUtil.onQuestionList(1, mVideoId, mPage, new BaseObserver<List<QuestionEntity>>(mContext, false) {
            @Override
            protected void onHandleSuccess(List<QuestionEntity> list) {
                // A null or empty page ends paging with loadMoreEnd, so the adapter stops asking
                // for more.
                if (list == null || list.size() == 0) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                mAdapter.addData(list);
                mAdapter.notifyDataSetChanged();
                // The load-more state is completed and re-enabled so that reaching the end of the
                // list can trigger the next page.
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // On failure mPage takes the value EmdUtil.loadMoreFail returns, and the next
                // load-more increments from there.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }
        });
    }

    private void initEvent() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is enabled for any non-empty text, spaces included, and disabled
                // again once the box is emptied.
                mBtSend.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                initData();
            }
        }, mRcList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionEntity item = (QuestionEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_head:
                        mContext.startActivity(StartUtil.getOtherUser(mContext, item.getUserId()));
                        break;
                    case R.id.iv_star:
                        // The target state is fixed before the request as the opposite of the
                        // current flag. On success it is applied only if the item still differs:
                        // likeNum 5 with isYouLike false becomes 6 and true, and a second success
                        // for the same target changes nothing.
                        final boolean like = !item.isYouLike();
                        ApiUtil.onLikeQuest(item.getQuestionId(), like, new BaseObserver<String>(mContext, false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                if (item.isYouLike() != like) {
                                    item.setYouLike(like);
                                    item.setLikeNum(item.getLikeNum() + (!like ? -1 : 1));
                                }
                                adapter.notifyItemChanged(position);
                            }
                        });

                        break;
                }
            }
        });
    }


    @OnClick({R.id.bt_send})
    public void onViewClicked(View view) {
        String context = mEtInput.getText().toString();
        // The text is sent unchanged, with mVideoId filling both id arguments; the list changes
        // only after the server answers with the new question's id.
        ApiUtil.onSendQuestion(1, mVideoId, mVideoId, context, new BaseObserver<String>(mContext, false) {
            @Override
            protected void onHandleSuccess(String s) {
                // On success a local QuestionEntity is built from that id, the current time and
                // the logged-in user, and put at the top of the list; clearing the box then
                // disables the send button through the text watcher.
                UserEntity user = UserUtil.getInstance().getUser();
                QuestionEntity item = new QuestionEntity();
                item.setQuestionId(s);
                item.setQuestionContent(context);
                item.setCreateTime(System.currentTimeMillis());
                QuestionEntity.UserBean userBean = new QuestionEntity.UserBean();
                userBean.setNickName(user.getNickName());
                userBean.setUserHeadImg(user.getUserHeadImg());
                userBean.setUserId(String.valueOf(user.getUserId()));
                item.setUser(userBean);
                mAdapter.addData(0, item);
                mEtInput.setText("");
            }
        });
    }
}
