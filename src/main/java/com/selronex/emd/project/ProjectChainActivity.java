/*
 * Shows a paged list of a project's awards and, for the manager, starts the award flow. initData
 * requests page 1 of the awards and the group's members; the adapter keeps the members' nicknames
 * in a map to show instead of raw ids. The menu item opens the member picker for a result, and the
 * chosen member opens ProjectAwardActivity. The DataChangeEvent posted there marks this screen for
 * reload, so onReLoad fetches page 1 again. mPage is shared by paging, refresh and reload: it
 * moves forward before each later request and back after a failed later page.
 */
package com.selronex.emd.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.plan.bean.PlanChatMemberEntity;
import com.selronex.emd.project.bean.AwardEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目奖励: the 星能量 awards given to members of a project, newest first, paged. The project's
 * manager (opened with isCompany) gets a "发放奖励" menu: it picks a member of the project group and
 * opens the award form for them; a saved award reloads this list.
 */
public class ProjectChainActivity extends PaddingToolbarActivity {

    /**
     * MENU_AWARD is the only item this screen adds; REQUEST_USER tags the picker request so that
     * onActivityResult can ignore other results.
     */
    private static final int MENU_AWARD = 1;
    private static final int REQUEST_USER = 0x101;

    RecyclerView mRcList;
    SwipeRefreshLayout mSwRefresh;

    private AwardAdapter mAdapter;
    private String mProjectId;
    private String mGroupId;
    /**
     * Read once in initView; onCreateOptionsMenu uses it to decide whether the award item appears.
     */
    private boolean mCompany;
    private int mPage = 1;

    /**
     * @param groupId   the project's group chat, whose members can be awarded
     * @param isCompany true for the project's manager, who may give awards
     */
    public static Intent getIntent(Context context, String projectId, String groupId, boolean isCompany) {
        // initView reads KEY1 to KEY3 back; a missing KEY3 counts as not the manager.
        Intent intent = new Intent(context, ProjectChainActivity.class);
        intent.putExtra("KEY1", projectId);
        intent.putExtra("KEY2", groupId);
        intent.putExtra("KEY3", isCompany);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_chain;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        Intent intent = getIntent();
        mProjectId = intent.getStringExtra("KEY1");
        mGroupId = intent.getStringExtra("KEY2");
        mCompany = intent.getBooleanExtra("KEY3", false);

        mRcList = findViewById(R.id.rc_list);
        mSwRefresh = findViewById(R.id.sw_refresh);
        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("项目奖励");
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyItemDecoration(10));
        mAdapter = new AwardAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        // Resetting to page 1 makes a pull-to-refresh restart paging, and this path also fetches
        // the member names again.
        mPage = 1;
        loadMore();
        loadMembers();
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(() -> {
            // Moves to the next page before the request so loadMore asks for it; a failure moves
            // it back.
            mPage++;
            loadMore();
        }, mRcList);
        mSwRefresh.setOnRefreshListener(this::initData);
    }

    private void loadMore() {
        ApiUtil.getProjectAwardList(mProjectId, mPage, new BaseObserver<List<AwardEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<AwardEntity> data) {
                EmdUtil.setLoadMoreAndEmpty(mPage, mRcList, mAdapter, data);
            }

            @Override
            protected void onHandleErrorHint(String string) {
                super.onHandleErrorHint(string);
                // Only a later page is rolled back and marked failed, so its footer can retry the
                // same page. A failed first page leaves mPage at 1 with just the base handling.
                if (mPage != 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the pull-to-refresh spinner once the request ends, since a refresh reaches
                // this request through initData.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * An award only holds the member's id; the group's member list gives the names.
     */
    private void loadMembers() {
        // Without a group id no names can be fetched, and rows keep showing raw user ids.
        if (TextUtils.isEmpty(mGroupId)) {
            return;
        }
        ApiUtil.getGroupChatMember(mGroupId, new BaseObserver<List<PlanChatMemberEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<PlanChatMemberEntity> members) {
                if (members == null) {
                    return;
                }
                for (PlanChatMemberEntity member : members) {
                    OtherEntity user = member.getUser();
                    // Entries without a user or user id are skipped; a repeated id keeps the
                    // nickname seen last.
                    if (user != null && user.getUserId() != null) {
                        mAdapter.mNames.put(user.getUserId(), user.getNickName());
                    }
                }
                // Rebinds the rows already shown, since the awards may have loaded before the
                // names arrived.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onHandleErrorHint(String string) {
                // Names are optional; the list still shows without them.
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // mCompany is fixed when the screen is created, so a non-manager never gets the item.
        if (mCompany) {
            menu.add(Menu.NONE, MENU_AWARD, Menu.NONE, "发放奖励")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_AWARD) {
            // The group page in picker mode returns the chosen member under KEY1; its first
            // string is the page title.
            startActivityForResult(StartUtil.selectGroupUser(this, "选择获奖成员", mGroupId, 1), REQUEST_USER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and a result without data.
        if (requestCode != REQUEST_USER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker returns the member as a serialized OtherEntity, and only its user id goes to
        // the award form; a null entity opens nothing.
        OtherEntity user = (OtherEntity) data.getSerializableExtra("KEY1");
        if (user != null) {
            startActivity(StartUtil.getAwardIntent(this, mProjectId, user.getUserId()));
        }
    }

    /**
     * A saved award (or any other change) reloads the list when the screen shows again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Only the award list reloads here; the member names stay as last fetched, so a newly
        // joined member shows by id until a pull-to-refresh.
        mPage = 1;
        loadMore();
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }

    /**
     * One award: title, 星能量, the member's name, type and shares, remarks and date.
     */
    static class AwardAdapter extends BaseEmdQuickAdapter<AwardEntity, BaseViewHolder> {

        /**
         * userId to nickname, from the project group.
         */
        final Map<String, String> mNames = new HashMap<>();

        AwardAdapter(List<AwardEntity> data) {
            super(R.layout.item_project_award, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AwardEntity item) {
            helper.setText(R.id.tv_title, item.getShareTitle());
            // A shareVle of 50 reads "+50 星能量".
            helper.setText(R.id.tv_count, "+" + item.getShareVle() + " 星能量");
            // A missing or blank nickname falls back to the user id, as happens before loadMembers
            // returns.
            String name = mNames.get(item.getUserId());
            helper.setText(R.id.tv_name, "获奖成员: " + (TextUtils.isEmpty(name) ? item.getUserId() : name));
            // The type name comes from ProjectAwardActivity's table: type 1 with 3 shares reads
            // "贡献奖励  ·  3份", and an unknown type reads "其他奖励".
            helper.setText(R.id.tv_info, ProjectAwardActivity.getTypeName(item.getShareType())
                    + "  ·  " + item.getShareNum() + "份");
            // The remarks view is shown only when remarks are non-empty. The text is set in both
            // cases, so a recycled row does not keep old remarks.
            helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getRemarks()));
            helper.setText(R.id.tv_content, item.getRemarks());
            // A createTime of 0 shows an empty date instead of a formatted one.
            helper.setText(R.id.tv_time, item.getCreateTime() == 0 ? "" :
                    EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}
