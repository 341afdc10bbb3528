/*
 * Lets the user search for people and invite them to a project whose id comes in through the
 * launching intent. On start the screen fills its list by sending "*" as the search key. Pressing
 * the keyboard's search action runs a new search with the typed text. Each search replaces the
 * adapter's list with the server result. Tapping a row opens a confirm dialog, and confirming
 * sends an add request for that user to the same project id.
 */
package com.selronex.emd.project;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.project.adapter.ProjectSearchAdapter;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProjectSearchActivity extends ToolbarActivity {


    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_search)
    ImageView mTvSearch;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private ProjectSearchAdapter mAdapter;

    /**
     * Read once in initView from the "KEY1" extra, then passed to both the search and the add
     * request, so both calls target the same project.
     */
    private String mProjectId;

    /**
     * Static factory that puts the project id under "KEY1", the key initView reads back. It takes
     * parameters, so it does not replace the activity's own getIntent().
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, ProjectSearchActivity.class);
        intent.putExtra("KEY1", id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_search;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initView creates mAdapter, and both the first search's success callback
        // and the item click listener in initEvent use it.
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        // Calls the no-argument Activity.getIntent(), not the static factory above.
        mProjectId = getIntent().getStringExtra("KEY1");
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MarginLineDecoration(24, 24, 0.5F, Color.parseColor("#FFDEDEDE")));
        mAdapter = new ProjectSearchAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        // The list is requested with the key "*" before any input, so it shows whatever the server
        // returns for that key.
        searchKey("*");
    }

    private void initEvent() {
        mEtInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled; returning false for any other action leaves it to
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索的逻辑由方法实现
                String key = ((TextView) v).getText().toString();
                Logger.e("initEvent: " + key);
                searchKey(key);
                //点击搜索时，收起键盘
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Returning true marks the search action as consumed.
                return true;
            }
            return false;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //弹窗确认是否邀请用户加入项目
            UserEntity itemBean = (UserEntity) adapter.getData().get(position);
            showaddDialog(itemBean);
        });
    }

    public void searchKey(String key) {
        ApiUtil.onSearchProjectUser(key, mProjectId, new BaseObserver<List<UserEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<UserEntity> baseEntity) {
                mAdapter.setNewData(baseEntity);
            }
        });
    }

    private void showaddDialog(UserEntity userEntity) {
        String phone = userEntity.getPhone();
        // Masks the middle four of eleven digits, e.g. "13812345678" becomes "138****5678"; a
        // number that does not match the pattern is shown unchanged.
        String sub = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        String title = "确认邀请 \"" + userEntity.getNickName() + " " + sub + "\"加入项目吗?";
        ConfirmDialog dialog = ConfirmDialog.getDialog(title);
        dialog.setListener(new ConfirmDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                // The add request takes the user id as a String, so the numeric id is converted
                // here.
                toAddUser(String.valueOf(userEntity.getUserId()));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "Confirm");
    }

    private void toAddUser(String userId) {
        // Only the success callback is overridden, so the "sent" toast appears only after the
        // server accepts the request.
        ApiUtil.onAddProjectUser(mProjectId, userId, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {
                ToastUtils.showShort(ProjectSearchActivity.this, "邀请已发送");
            }
        });
    }
}
