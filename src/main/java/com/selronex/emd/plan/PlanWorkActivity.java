/*
 * Shows a plan task's questions, collects the user's answers and submits them. The caller passes a
 * UserLearnEntity under "KEY1"; init builds an empty list, then reads the entity and requests the
 * task details, whose questions fill the adapter and whose totals fill the header. A submit tap
 * first runs checkSubmit, which gathers the answers into mAnswers and reports whether every choice
 * question has a selection; the confirmation dialog then calls onSubmit, which posts those
 * answers. On success the activity shows a toast, records the completion with a chain upload and
 * closes.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.plan.adapter.PlanWorkAnswerAdapter;
import com.selronex.emd.plan.bean.PlanAnswerEntity;
import com.selronex.emd.plan.bean.PlanWorkEntity;
import com.selronex.emd.plan.bean.PlanWorkOptionEntity;
import com.selronex.emd.plan.entity.UserLearnEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanWorkActivity extends ToolbarActivity {

    public static Intent getIntent(Context context, UserLearnEntity entity) {
        Intent intent = new Intent(context, PlanWorkActivity.class);
        // initData reads the entity back with getParcelableExtra under this same key.
        intent.putExtra("KEY1", entity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_work;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first, because initData's response handler calls setData on the
        // adapter created there.
        initView();
        initData();
    }


    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private PlanWorkAnswerAdapter mAdapter;
    private UserLearnEntity mLearn;

    private void initView() {
        mTvTitle.setText("答题");
        setStatusBarColor(true);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyItemDecoration(15));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());

        List<PlanWorkEntity> list = new ArrayList<>();
        // The adapter starts empty and is filled later by setData once the details request
        // returns.
        mAdapter = new PlanWorkAnswerAdapter(list);
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        mLearn = getIntent().getParcelableExtra("KEY1");
        // the submit button is only offered while the task is still in progress
        mBtSubmit.setVisibility(mLearn.getTaskStatus() == 1 ? View.VISIBLE : View.GONE);
        // The request uses mLearn's task and require ids, and its result is handed to setData.
        ApiUtil.getPlanTaskDetails(mLearn.getTaskId(), mLearn.getRequireId(), new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> data) {
                setData(data);
            }
        });
    }

    private void setData(Map<String, String> data) {
        // The questions value is a JSON array string, parsed into entities whose item type decides
        // how checkSubmit reads them.
        List<PlanWorkEntity> list = JSON.parseArray(data.get("questions"), PlanWorkEntity.class);
        String score = data.get("totalScore");
        String num = data.get("totalQuestionNum");
        mAdapter.setNewData(list);
        // While the task is in progress only the totals are shown; otherwise the user's score is
        // put in front, e.g. a user score of 80 with totalScore "100" shows "80/100分".
        if (mLearn.getTaskStatus() == 1) {
            mTvScore.setText(score + "分");
            mTvTopic.setText(num + "题");
        } else {
            mTvScore.setText(mLearn.getUserScore() + "/" + score + "分");
            mTvTopic.setText(num + "题");
        }
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        boolean check = checkSubmit();
        String msg = "";
        // An incomplete answer set only adds a warning in front of the same prompt; submitting is
        // still allowed.
        if (check) {
            msg += "提交作业后，不可修改，是否现在提交？";
        } else {
            msg += "您的作业未完成，";
            msg += "提交作业后，不可修改，是否现在提交？";
        }
        ConfirmDialog dialog = ConfirmDialog.getDialog(msg);
        dialog.show(getSupportFragmentManager(), "submit");
        // onCancel does nothing, so cancelling leaves the answers editable and unsent.
        dialog.setListener(new ConfirmDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                onSubmit();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Assigned by checkSubmit on every call.
     */
    List<PlanAnswerEntity> mAnswers;

    // item types: 2 = single choice, 3 = multiple choice, 1 = free text
    private boolean checkSubmit() {
        // A choice question (type 2 or 3) with nothing checked makes the check return false and
        // is left out of mAnswers. Unanswered free-text questions do not fail the check.
        List<PlanAnswerEntity> answers = new ArrayList<>();
        // Starts true and only ever turns false; one unanswered choice question is enough.
        boolean complete = true;
        for (PlanWorkEntity entity : mAdapter.getData()) {
            if (entity.getItemType() == 2) {
                List<PlanWorkOptionEntity> options = entity.getOptions();
                String answer = "";
                // Single choice keeps the first checked option and stops looking.
                for (PlanWorkOptionEntity option : options) {
                    if (option.isCheck()) {
                        answer = option.getOptionNo();
                        break;
                    }
                }
                if (TextUtils.isEmpty(answer)) {
                    complete = false;
                } else {
                    PlanAnswerEntity answerEntity = new PlanAnswerEntity(mLearn.getTaskId(), entity.getId(), answer);
                    answers.add(answerEntity);
                }
            } else if (entity.getItemType() == 3) {
                List<PlanWorkOptionEntity> options = entity.getOptions();
                String answer = "";
                // Multiple choice joins the option number of every checked option in list order,
                // e.g. options A and C checked give "AC".
                for (PlanWorkOptionEntity option : options) {
                    if (option.isCheck()) {
                        answer += option.getOptionNo();
                    }
                }
                if (TextUtils.isEmpty(answer)) {
                    complete = false;
                } else {
                    PlanAnswerEntity answerEntity = new PlanAnswerEntity(mLearn.getTaskId(), entity.getId(), answer);
                    answers.add(answerEntity);
                }
            } else if (entity.getItemType() == 1) {
                String text = entity.getText();
                if (!TextUtils.isEmpty(text)) {
                    PlanAnswerEntity answerEntity = new PlanAnswerEntity(mLearn.getTaskId(), entity.getId(), text);
                    answers.add(answerEntity);
                }
            }
        }
        // Replaces the previous set, so a confirm sends only the answers from the latest check.
        mAnswers = answers;
        return complete;
    }

    private void onSubmit() {
        // onSubmit is reached only through the dialog opened after checkSubmit, so mAnswers has
        // been set by then and is sent as a JSON array.
        String str = JSON.toJSONString(mAnswers);
        ApiUtil.onSubmitTask(mLearn.getPlanId(), mLearn.getTaskId(), str, new BaseObserver<String>(this, true) {

            @Override
            protected void onHandleSuccess(String data) {
                ToastUtils.showShort(PlanWorkActivity.this, "提交成功");
                // Runs before finish; chainUpload takes no observer, so no result is handled here.
                onLearnChain();
                finish();
            }
        });
    }

    private void onLearnChain() {
        UserUtil userUtil = UserUtil.getInstance();
        String signer = userUtil.getSigner();
        String weID = userUtil.getWeId();
        String id = mLearn.getPlanId();
        // Tags the record with the current user's signer and WeID, the plan id and the
        // "behavior.finish.plan.task" action.
        WeChainBody body = new WeChainBody("1", signer, "1", weID, id, 13, "behavior.finish.plan.task");
        ApiUtil.chainUpload(body);
    }
}
