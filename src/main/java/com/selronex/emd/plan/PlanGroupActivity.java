/*
 * Shows the members of a plan chat or group in a five-column grid and lets the user act on them.
 * One of the getIntent overloads packs the extras KEY1 to KEY8. init then builds the list, reads
 * those extras into fields, picks a member endpoint by type and installs listeners, in that order,
 * since initEvent reads the mDel that initData sets. Tapping a member either opens that user's
 * profile or returns the user to the caller, and a child click asks to remove the member from the
 * project. For the school type the menu offers to quit the project and announces the quit over
 * EventBus.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.plan.adapter.PlanUserAdapter;
import com.selronex.emd.plan.bean.PlanChatMemberEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.PlanGroupUserItemDecoration;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.event.ProjectQuitEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanGroupActivity extends ToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.rl_head)
    LinearLayout mRlHead;

    /**
     * Plan id from KEY1, used to load members and passed to the notice, company and task screens.
     */
    private String mChatPlanId;
    private String mTeacherId;
    private PlanUserAdapter mAdapter;
    /**
     * Read from KEY3 and only forwarded to the notice screen.
     */
    private boolean mCreate;
    /**
     * Read from KEY5; it defaults to PlanListActivity.COMPANY (16) when absent, as with the first
     * getIntent overload.
     */
    private int mType;
    /**
     * True only from the three-argument getIntent; decides whether a tap opens a profile or
     * returns a result.
     */
    private boolean mSelected;
    private boolean mDel;
    /**
     * Read from KEY8 and used by both member removal and project quit.
     */
    private String mProjectId;

    /**
     * Sets no KEY5, so mType falls back to COMPANY and the header row stays visible.
     */
    public static Intent getIntent(Context context, String title, String chatPlanId, String teacherId, boolean isCastIv) {
        Intent intent = new Intent(context, PlanGroupActivity.class);
        intent.putExtra("KEY1", chatPlanId);
        intent.putExtra("KEY2", teacherId);
        intent.putExtra("KEY3", isCastIv);
        intent.putExtra("KEY4", title);
        return intent;
    }

    /**
     * Delegates with delete mode off and an empty project id.
     */
    public static Intent getIntent(Context context, String title, String chatPlanId, int type) {
        return getIntent(context, title, chatPlanId, type, false, "");
    }

    public static Intent getIntent(Context context, String title, String chatPlanId, int type, boolean del, String projectId) {
        Intent intent = new Intent(context, PlanGroupActivity.class);
        intent.putExtra("KEY1", chatPlanId);
        intent.putExtra("KEY4", title);
        intent.putExtra("KEY5", type);
        intent.putExtra("KEY7", del);
        intent.putExtra("KEY8", projectId);
        return intent;
    }

    /**
     * Type 1 hides the header, and KEY6 set to true makes taps open the member's profile instead
     * of returning the member.
     */
    public static Intent getIntent(Context context, String title, String chatPlanId) {
        Intent intent = new Intent(context, PlanGroupActivity.class);
        intent.putExtra("KEY1", chatPlanId);
        intent.putExtra("KEY4", title);
        intent.putExtra("KEY5", 1);
        intent.putExtra("KEY6", true);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first because the member callbacks started in initData write to
        // mAdapter.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);

        // Five members per row.
        mRcList.setLayoutManager(new GridLayoutManager(this, 5));
        mRcList.addItemDecoration(new PlanGroupUserItemDecoration());
        mAdapter = new PlanUserAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        Intent intent = getIntent();
        mChatPlanId = intent.getStringExtra("KEY1");
        mTeacherId = intent.getStringExtra("KEY2");
        mCreate = intent.getBooleanExtra("KEY3", false);
        mTvTitle.setText(intent.getStringExtra("KEY4"));
        mType = intent.getIntExtra("KEY5", PlanListActivity.COMPANY);
        mSelected = intent.getBooleanExtra("KEY6", false);
        mDel = intent.getBooleanExtra("KEY7", false);
        mProjectId = intent.getStringExtra("KEY8");
        // 1 is the value of PlanListActivity.SCHOOL. That type hides the header and asks the
        // group-chat member endpoint; every other type asks the plan-chat one.
        if (mType == 1) {
            mRlHead.setVisibility(View.GONE);
            ApiUtil.getGroupChatMember(mChatPlanId, new BaseObserver<List<PlanChatMemberEntity>>(this, false) {
                @Override
                protected void onHandleSuccess(List<PlanChatMemberEntity> chatPlanMemberEntities) {
                    mAdapter.setNewData(chatPlanMemberEntities);
                }
            });
        } else {
            mRlHead.setVisibility(View.VISIBLE);
            ApiUtil.getPlanChatMember(mChatPlanId, new BaseObserver<List<PlanChatMemberEntity>>(this, false) {
                @Override
                protected void onHandleSuccess(List<PlanChatMemberEntity> chatPlanMemberEntities) {
                    mAdapter.setNewData(chatPlanMemberEntities);
                }
            });
        }
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlanChatMemberEntity entity = (PlanChatMemberEntity) adapter.getData().get(position);
                // In picker mode the chosen member's OtherEntity goes back under KEY1 with
                // RESULT_OK, and the screen closes.
                if (mSelected) {
                    startActivity(StartUtil.getOtherUser(PlanGroupActivity.this, entity.getUserId()));
                } else {
                    OtherEntity user = entity.getUser();
                    Intent intent = new Intent();
                    intent.putExtra("KEY1", user);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // A click on any child view in a row leads to the removal confirmation for that row's
        // member.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PlanChatMemberEntity entity = (PlanChatMemberEntity) adapter.getData().get(position);
            showDelHint(entity);
        });
        // Starts the adapter in the delete mode requested by KEY7.
        mAdapter.setDel(mDel);
        if (mDel) {
            // Long press is installed only when delete mode was requested. Each press flips the
            // adapter's flag and redraws all rows, and returning true marks the press as handled.
            mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                mAdapter.setDel(!mAdapter.isDel());
                mAdapter.notifyDataSetChanged();
                return true;
            });
        }
    }

    /**
     * Removal happens only after the dialog's confirm button; cancel does nothing.
     */
    private void showDelHint(final PlanChatMemberEntity entity) {
        ConfirmDialog dialog = ConfirmDialog.getDialog("是否将当前用户从项目中移除?");
        dialog.setListener(new ConfirmDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                ApiUtil.onRemoveProjectMember(mProjectId, entity.getUser().getUserId(), new BaseObserver<String>(PlanGroupActivity.this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtils.showShort(PlanGroupActivity.this, "移除成功");

                        // The index is looked up before removal, since afterwards indexOf would
                        // give -1. For example, removing the third member notifies position 2.
                        int index = mAdapter.getData().indexOf(entity);
                        mAdapter.getData().remove(entity);
                        mAdapter.notifyItemRemoved(index);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "Confirm");
    }

    @OnClick({R.id.ll_learn, R.id.ll_job, R.id.ll_teacher, R.id.ll_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_notice:
                startActivity(StartUtil.getPlanNotice(this, mChatPlanId, mCreate));
                break;
            case R.id.ll_job:
                startActivity(StartUtil.getPlanCompanyList(this, mChatPlanId));
                break;
            case R.id.ll_teacher:
                // Opens a chat between the plan's teacher and the signed-in user, whose numeric id
                // is sent as a string.
                long id = UserUtil.getInstance().getUser().getUserId();
                startActivity(StartUtil.getChat(this, mTeacherId, String.valueOf(id)));
                break;
            case R.id.ll_learn:
                startActivity(StartUtil.getPlanTask(this, mChatPlanId));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The quit item is offered only for the school type and only when delete mode is off.
        if (mType == PlanListActivity.SCHOOL && !mDel) {
            getMenuInflater().inflate(R.menu.project_quit, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any selected item opens the quit confirmation; nothing checks which item it was.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ConfirmDialog dialog = ConfirmDialog.getDialog("是否退出当前项目?");
        dialog.setListener(new ConfirmDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                ApiUtil.onQuitProject(mProjectId, new BaseObserver<String>(PlanGroupActivity.this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtils.showShort(PlanGroupActivity.this, "退出成功");
                        // The event is posted before finish so other screens can react to the
                        // quit.
                        EventBus.getDefault().post(new ProjectQuitEvent());
                        finish();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "QUIT");
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_group;
    }
}
