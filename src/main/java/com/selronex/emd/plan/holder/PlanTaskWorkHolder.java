/*
 * Renders one plan task row: the task requirement text, an answer button, a button to contact the
 * teacher, and a feedback block with score, total and comment. setEntity must be called before any
 * click, because onViewClicked reads the entity and listener it stores. The teacher button also
 * needs setTeacherId to have been called first. The task type and status read in setEntity decide
 * which views show and what the answer button says, and onViewClicked uses the type again to
 * choose where a tap goes.
 */
package com.selronex.emd.plan.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.plan.entity.UserLearnEntity;
import com.selronex.emd.plan.listener.PlanTaskClickListener;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.StartUtil;

public class PlanTaskWorkHolder extends BaseItemHolder {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.sv_comment)
    View mSvComment;
    @BindView(R.id.ll_task)
    LinearLayout mLlTask;
    @BindView(R.id.bt_answer)
    Button mBtAnswer;
    @BindView(R.id.bt_teacher)
    Button mBtTeacher;
    @BindView(R.id.sd_web)
    View mSdWeb;

    /**
     * The entity and listener are held only so onViewClicked can use them later; both stay null
     * until setEntity runs.
     */
    private UserLearnEntity mEntity;
    private PlanTaskClickListener mListener;
    /**
     * Compared to the logged-in user's lecturer id when the teacher button is tapped.
     */
    private String mTeacherId;

    @Override
    protected View onFindView(ViewGroup container) {
        return LayoutInflater.from(container.getContext()).inflate(R.layout.item_plan_task_work, container, false);
    }

    public void setTeacherId(String teacherId) {
        mTeacherId = teacherId;
    }

    @Override
    protected void onInit() {

    }

    @OnClick({R.id.bt_answer, R.id.bt_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_answer:
                // Type 1 tasks open the plan work screen for this entity. Every other type hands
                // the tap to the listener, so the screen that owns the listener decides what
                // happens.
                if (mEntity.getTaskType() == 1) {
                    mContext.startActivity(StartUtil.getPlanWork(mContext, mEntity));
                } else {
                    mListener.onClickAnswer();
                }
                break;
            case R.id.bt_teacher:
                UserEntity user = UserUtil.getInstance().getUser();
                long uid = user.getUserId();
                // When the logged-in user is the lecturer this task names, the button opens the
                // chat list. Otherwise it opens a single chat with the teacher, passing the user's
                // numeric id as a string.
                if (mTeacherId.equals(user.getLecturerId())) {
                    mContext.startActivity(StartUtil.getChatList(mContext));
                } else {
                    mContext.startActivity(StartUtil.getChat(mContext, mTeacherId, String.valueOf(uid)));
                }
                break;
            default:
                break;
        }
    }

    public void setEntity(UserLearnEntity entity, PlanTaskClickListener listener) {
        mListener = listener;
        mEntity = entity;
        mTvContent.setText(entity.getTaskRequire());

        int type = entity.getTaskType();
        int status = entity.getTaskStatus();

        // The web view shows for every type except 1.
        mSdWeb.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        // Type 2 tasks show the teacher button and hide the total-score line. Their answer button
        // shows only when a reference video id is present.
        if (type == 2) {
            mBtTeacher.setVisibility(View.VISIBLE);
            mTvSum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(entity.getRefVodId())) {
                mBtAnswer.setVisibility(View.VISIBLE);
                mBtAnswer.setText(R.string.view_answer);
            } else {
                mBtAnswer.setVisibility(View.GONE);
            }
        } else {
            mTvSum.setVisibility(View.VISIBLE);
            // The total question count is compared as a string, so a null count does not throw
            // here. It simply falls through to the answer button being shown.
            if ("0".equals(entity.getTotalQuestion())) {
                mBtAnswer.setVisibility(View.GONE);
                return;
            }
            mBtAnswer.setVisibility(View.VISIBLE);
            mBtAnswer.setText(status == 1 ? R.string.do_home_work : R.string.view_assignment);
            mBtTeacher.setVisibility(View.GONE);
        }

        // With zero questions the feedback views are left at whatever visibility they had before,
        // which matters when the holder is reused.
        if ("0".equals(entity.getTotalQuestion())) {
            return;
        }

        // Status 1 hides the feedback block. Any other status shows the score, the prefixed total,
        // and the comment, or the fallback text when the comment is empty.
        if (status == 1) {
            mLlFeedback.setVisibility(View.GONE);
            mSvComment.setVisibility(View.GONE);
        } else {
            String comment_tip = "导师暂未评价";

            if (status == 2) {
                mLlFeedback.setVisibility(View.VISIBLE);
                mSvComment.setVisibility(View.VISIBLE);
                mTvScore.setText(entity.getUserScore() + "");
                mTvSum.setText("总分:" + entity.getTotalScore() + "分");
                mTvComment.setText(!TextUtils.isEmpty(mEntity.getComment()) ? mEntity.getComment() : comment_tip);
            } else {
                mLlFeedback.setVisibility(View.VISIBLE);
                mSvComment.setVisibility(View.VISIBLE);
                mTvScore.setText(entity.getUserScore() + "");
                mTvSum.setText("总分:" + entity.getTotalScore() + "分");
                mTvComment.setText(!TextUtils.isEmpty(mEntity.getComment()) ? mEntity.getComment() : comment_tip);
            }
        }
    }
}
