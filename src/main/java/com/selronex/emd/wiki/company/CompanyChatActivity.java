/*
 * Runs one chat room between a company and a user, from either side, listing messages newest at
 * the bottom and letting the user send text and images. The two static factories put the ids and
 * side into the intent. `init` reads them, loads the room and its first messages, and `setData`
 * fills the list. On the user side, `setData` also sends a job or project card when the history
 * has none for the same id. Outgoing messages are added to the list first and marked failed if the
 * server rejects them. Push broadcasts become `MessageEntity` events, and `onMessageEvent` fetches
 * the new message and merges it, updating project-apply statuses through `onChangProjectStatus`.
 */
package com.selronex.emd.wiki.company;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.teacher.ChatActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.adapter.CompanyChatAdapter;
import com.selronex.emd.wiki.company.bean.CompanyChatEntity;
import com.selronex.emd.wiki.company.bean.CompanyChatRoomEntity;
import com.selronex.emd.wiki.company.bean.CompanyJobEntity;
import com.selronex.emd.wiki.company.bean.CompanySystemEntity;
import com.selronex.emd.wiki.company.bean.ProjectApplyEntity;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CompanyChatActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.et_send)
    EditText mEtSend;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    /**
     * Holds the messages in display order; index 0 is the entry `getHistoryMsg` pages back from
     * and the last index is where new messages are appended.
     */
    CompanyChatAdapter mAdapter;
    @BindView(R.id.iv_image)
    ImageView mBtImage;

    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;
    /**
     * Used as the shared-element transition name when an image bubble opens the image viewer.
     */
    @BindString(R.string.jump_key)
    String mJumpString;

    /**
     * Null until `setData` parses the server reply. Its meId is the company id on the company side
     * and the KEY2 target on the user side.
     */
    private CompanyChatRoomEntity mChatRoom;

    private boolean mCreated;
    /**
     * COMPANY or USER, from KEY3, defaulting to COMPANY when the extra is absent.
     */
    private int mType;
    /**
     * The KEY2 target passed by the caller, distinct from `mUserId` below, which holds the
     * logged-in user's id.
     */
    private String mUserID;
    private String mRoomId;
    /**
     * Id of the job or project this chat was opened for (KEY6); `setData` compares it with the
     * cards already in the history.
     */
    private String mRequestId;
    /**
     * JOB or PROJECT from KEY4, or -1 for company intents, which carry no KEY4.
     */
    private int mUserType;
    private String mUserId;
    private String mCompanyId;
    private LinearLayoutManager mLayoutManager;
    private ChatActivity.ChatReceiver mChatReceiver;

    /**
     * Permission request code for camera and storage, also passed to the image viewer.
     */
    public static final int CAMERA = 16;

    public static final int COMPANY = 1;
    public static final int USER = 2;

    /**
     * Item types compared against `getItemType()`; TEXT, IMAGE, JOB and PROJECT are also passed as
     * the message type to `sendChatMsg`.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int JOB = 3;
    public static final int PROJECT = 4;
    public static final int REQUEST = 5;
    public static final int RESPONSE = 6;
    public static final int SYSTEM = 99;

    /**
     * Company-side intent. It has no KEY4 or KEY6, so `mUserType` is -1 and `setData` never sends
     * a card.
     */
    public static Intent getCompanyIntent(Context context, String companyId, String target) {
        Intent intent = new Intent(context, CompanyChatActivity.class);
        intent.putExtra("KEY1", companyId);
        intent.putExtra("KEY2", target);
        intent.putExtra("KEY3", COMPANY);
        return intent;
    }

    /**
     * User-side intent. `isJob` picks JOB or PROJECT for KEY4, and `id` names the job or project
     * whose card `setData` sends if the history lacks it.
     */
    public static Intent getUserIntent(Context context, String companyId, String target, String id, boolean isJob) {
        Intent intent = new Intent(context, CompanyChatActivity.class);
        intent.putExtra("KEY1", companyId);
        intent.putExtra("KEY2", target);
        intent.putExtra("KEY3", USER);
        intent.putExtra("KEY4", isJob ? JOB : PROJECT);
        intent.putExtra("KEY6", id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // `initView` must run first, since it creates the adapter and layout manager that
        // `initData`'s callback and `initEvent`'s listeners use.
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Registered here and unregistered in `onDestroy`, so each created activity holds exactly
        // one registration.
        mChatReceiver = new ChatActivity.ChatReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jpush.android.intent.RECEIVE_MESSAGE");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addCategory("com.selronex.emd");
        registerReceiver(mChatReceiver, filter);

        setStatusBarColor(true);

        Intent intent = getIntent();
        mUserId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
        mCompanyId = intent.getStringExtra("KEY1");
        mUserID = intent.getStringExtra("KEY2");
        mType = intent.getIntExtra("KEY3", COMPANY);
        mUserType = intent.getIntExtra("KEY4", -1);
        mCreated = intent.getBooleanExtra("KEY5", false);
        mRequestId = intent.getStringExtra("KEY6");

        mLayoutManager = new LinearLayoutManager(this);
        mRcList.setLayoutManager(mLayoutManager);

        // Starts empty; `setData` replaces the list once the room loads.
        mAdapter = new CompanyChatAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        // The reply map is handed whole to `setData`, which reads the room and message list from
        // it.
        ApiUtil.getCompanyChatInfo(mCompanyId, mUserID, 2, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
    }

    private void initEvent() {
        // Returns true for every editor action, so the keyboard action is always consumed, but
        // only SEND posts a message.
        mEtSend.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND)
                sendMessage();

            return true;
        });

        // Pull-to-refresh loads older messages above the current first one.
        mSwRefresh.setOnRefreshListener(this::getHistoryMsg);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CompanyChatEntity chatEntity = (CompanyChatEntity) adapter.getData().get(position);
            final int itemType = chatEntity.getItemType();

            switch (view.getId()) {
                // The error icon on a failed bubble retries the send, reusing the same entity.
                case R.id.iv_error:
                    sendAgain(chatEntity);
                    break;
                case R.id.bt_confirm:
                    if (itemType == REQUEST) {
                        // On a REQUEST card, the confirm button opens the sender's profile.
                        startActivity(StartUtil.getUserInfo(this, chatEntity.getFromUserId()));
                    } else if (itemType == RESPONSE) {
                        // Accept on a RESPONSE card only works from status 0. The status is set to
                        // 1 before the call and restored if the server returns an error hint. For
                        // example, 0 becomes 1 and the request is sent with 1; on an error hint it
                        // goes back to 0.
                        ProjectApplyEntity apply = chatEntity.getCompanyProjectApply();
                        int status = apply.getApplyStatus();
                        if (status != 0)
                            return;
                        apply.setApplyStatus(1);
                        mAdapter.notifyDataSetChanged();
                        onProjectApplyCoop(apply.getId(), 1, new BaseObserver<String>(this, false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                onChangProjectString(s);
                            }

                            @Override
                            protected void onHandleErrorHint(String s) {
                                super.onHandleErrorHint(s);
                                apply.setApplyStatus(status);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                case R.id.tv_cancel:
                    // Cancel on a type 7 card moves status 1 to 3 before the request and rolls
                    // back to the saved status on an error hint; other statuses ignore the tap.
                    if (itemType == 7) {
                        ProjectApplyEntity apply = chatEntity.getCompanyProjectApply();
                        int status = apply.getApplyStatus();
                        if (status != 1)
                            return;
                        apply.setApplyStatus(3);
                        mAdapter.notifyDataSetChanged();
                        onProjectApplyCoop(apply.getId(), 3, new BaseObserver<String>(this, false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                onChangProjectString(s);
                            }

                            @Override
                            protected void onHandleErrorHint(String s) {
                                super.onHandleErrorHint(s);
                                apply.setApplyStatus(status);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                case R.id.tv_confirm:
                    // Confirm on a type 7 card moves status 1 to 2, with the same optimistic
                    // update and rollback as cancel.
                    if (itemType == 7) {
                        ProjectApplyEntity apply = chatEntity.getCompanyProjectApply();
                        int status = apply.getApplyStatus();
                        if (status != 1)
                            return;
                        apply.setApplyStatus(2);
                        mAdapter.notifyDataSetChanged();
                        onProjectApplyCoop(apply.getId(), 2, new BaseObserver<String>(this, false) {
                            @Override
                            protected void onHandleSuccess(String s) {
                                onChangProjectString(s);
                            }

                            @Override
                            protected void onHandleErrorHint(String s) {
                                super.onHandleErrorHint(s);
                                apply.setApplyStatus(status);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;
                case R.id.iv_image:
                    // The viewer gets a one-item list starting at index 0, animated from the
                    // tapped view.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(chatEntity.getMsg());
                    startActivity(StartUtil.getImage(this, list, 0, CAMERA),
                            ActivityOptions.makeSceneTransitionAnimation(this, view, mJumpString).toBundle());
                    break;
                case R.id.ll_job:
                    startActivity(StartUtil.getJobDetails(this, chatEntity.getCompanyJob().getJobId()));
                    break;
                case R.id.ll_project:
                    startActivity(StartUtil.getProjectDetails(this, chatEntity.getCompanyProject().getId()));
                    break;
            }
        });

        // Whenever the list's bottom edge moves up (its height shrinks), it jumps back to the last
        // message, except when the list is empty.
        mRcList.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom < oldBottom) {
                if (mAdapter.getData().size() == 0)
                    return;
                toBottom();
            }
        });
    }

    /**
     * The server's reply to an apply-status change is a chat message JSON. It is parsed and
     * merged; parse failures are logged and dropped.
     */
    final void onChangProjectString(String s) {
        try {
            CompanyChatEntity entity = JSON.parseObject(s, CompanyChatEntity.class);
            onChangProjectStatus(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_image)
    public void onViewClicked(View view) {
        // Passes this activity as the permission callbacks, so a grant leads to
        // `onPermissionsGranted` and then the picker.
        EmdUtil.checkPermissions(this, CAMERA, mCamera, this,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void getHistoryMsg() {
        // With nothing shown there is no timestamp to page from, so the spinner is just stopped.
        List<CompanyChatEntity> data = mAdapter.getData();
        if (data.size() == 0) {
            mSwRefresh.setRefreshing(false);
            return;
        }

        // Uses the first shown item's send time as the cursor for older messages. The sorted batch
        // is inserted at index 0, above the existing ones.
        ApiUtil.getCompanyChatHistory(mChatRoom.getId(), data.get(0).getSendTime(),
                new BaseObserver<List<CompanyChatEntity>>(this, false) {
                    @Override
                    protected void onHandleSuccess(List<CompanyChatEntity> list) {
                        if (list == null || list.size() == 0)
                            return;

                        for (CompanyChatEntity entity : list) {
                            entity.setRoomEntity(mChatRoom);
                        }

                        Collections.sort(list);

                        mAdapter.addData(0, list);
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        // Stops the spinner when the request ends, including the empty-result path
                        // that returns early in `onHandleSuccess`.
                        mSwRefresh.setRefreshing(false);
                    }
                });
    }

    private void setData(Map<String, String> map) {
        // "chatRoomObj" and "msgList" arrive as JSON strings inside the map and are parsed
        // separately.
        mChatRoom = JSON.parseObject(map.get("chatRoomObj"), CompanyChatRoomEntity.class);
        if (mType == COMPANY)
            mChatRoom.setMeId(mCompanyId);
        else
            mChatRoom.setMeId(mUserID);

        mRoomId = mChatRoom.getId();
        boolean hasRequest = false;
        List<CompanyChatEntity> list = JSON.parseArray(map.get("msgList"), CompanyChatEntity.class);
        if (list != null && list.size() != 0) {
            for (CompanyChatEntity entity : list) {
                entity.setRoomEntity(mChatRoom);
            }

            Collections.sort(list);

            mAdapter.setNewData(list);
            // After the initial load, jumps straight to the last item, then also calls `toBottom`
            // to settle there after layout.
            int position = mAdapter.getData().size() - 1;
            mLayoutManager.scrollToPositionWithOffset(position, 0);
            toBottom();

            // Looks for a card already sent for `mRequestId`: PROJECT chats match RESPONSE items
            // by project id, and JOB chats match REQUEST items by job id. For example, a JOB chat
            // for job "J1" whose history holds a REQUEST item with job "J1" sets `hasRequest`, so
            // no second card is sent.
            for (CompanyChatEntity entity : list) {
                if (mUserType == PROJECT &&
                        entity.getItemType() == RESPONSE) {
                    ProjectEntity project = entity.getCompanyProject();
                    if (project == null)
                        continue;
                    if (mRequestId.equals(project.getId()))
                        hasRequest = true;
                } else if (mUserType == JOB &&
                        entity.getItemType() == REQUEST) {
                    CompanyJobEntity job = entity.getCompanyJob();
                    if (job == null)
                        continue;
                    if (mRequestId.equals(job.getJobId()))
                        hasRequest = true;
                }
            }
        }
        mTvTitle.setText(mChatRoom.getName());

        // Only the user side sends the card, sending JOB or PROJECT with `mRequestId`. The reply
        // is appended by `insertCard`, and errors are swallowed by the empty `onHandleError`.
        if (mType != COMPANY && !hasRequest) {
            ApiUtil.sendChatMsg(mRoomId, mUserType == JOB ? JOB : PROJECT, mRequestId,
                    new BaseObserver<String>(this, false) {
                        @Override
                        protected void onHandleSuccess(String s) {
                            insertCard(s);
                        }

                        @Override
                        public void onHandleError() {
                        }
                    });
        }
    }

    /**
     * Serves both as the retry action and as the second step after an image upload. It clears the
     * failed flag, redraws the row, then either uploads or sends.
     */
    public void sendAgain(CompanyChatEntity entity) {
        entity.setSuccess(true);
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));

        //发送图片消息
        if (entity.getItemType() != TEXT && entity.getImageType() != 16) {
            upLoadFile(new File(entity.getMsg()), entity);
            return;
        }

        ApiUtil.sendChatMsg(mRoomId, entity.getItemType() == TEXT ? TEXT : IMAGE,
                entity.getMsg(), new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                    }

                    @Override
                    public void onHandleError() {
                        entity.setSuccess(false);
                        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
                    }
                });
    }

    /**
     * Appends the server-returned card at the end without re-sorting; a null parse result is
     * ignored.
     */
    private void insertCard(String s) {
        try {
            CompanyChatEntity entity = JSON.parseObject(s, CompanyChatEntity.class);
            if (entity == null)
                return;

            entity.setRoomEntity(mChatRoom);
            mAdapter.addData(entity);
            toBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one message from the server into the list. msgType 5 copies its apply status to every
     * msgType 4 item with the same apply id. msgType 99 reads a "data" object from the message
     * text; result 0 maps to status 3 and anything else to 2, applied to matching msgType 4 and 5
     * items. The message is then appended and the list fully redrawn.
     */
    private void onChangProjectStatus(CompanyChatEntity entity) {
        try {
            List<CompanyChatEntity> data = mAdapter.getData();
            if (entity.getMsgType() == 5) {
                ProjectApplyEntity apply = entity.getCompanyProjectApply();
                String applyId = apply.getId();
                int status = apply.getApplyStatus();
                for (CompanyChatEntity chatEntity : data) {
                    ProjectApplyEntity apply1 = chatEntity.getCompanyProjectApply();
                    if (apply1 == null ||
                            chatEntity.getMsgType() != 4)
                        continue;

                    if (apply1.getId().equals(applyId)) {
                        apply1.setApplyStatus(status);
                    }
                }
            } else if (entity.getMsgType() == 99) {
                // For example, a system message whose data has projectApplyId "A" and result 0
                // sets status 3 on every type 4 or 5 item whose apply id is "A".
                HashMap parseObject = JSON.parseObject(entity.getMsg(), HashMap.class);
                JSONObject data1 = (JSONObject) parseObject.get("data");
                CompanySystemEntity body = JSON.parseObject(data1.toJSONString(), CompanySystemEntity.class);
                String applyId = body.getProjectApplyId();

                for (CompanyChatEntity chatEntity : data) {
                    ProjectApplyEntity apply1 = chatEntity.getCompanyProjectApply();
                    if (apply1 == null)
                        continue;

                    if (chatEntity.getMsgType() == 4 &&
                            apply1.getId().equals(applyId)) {
                        apply1.setApplyStatus(body.getResult() == 0 ? 3 : 2);
                    } else if (chatEntity.getMsgType() == 5 &&
                            apply1.getId().equals(applyId)) {
                        apply1.setApplyStatus(body.getResult() == 0 ? 3 : 2);
                    }
                }
            }
            // If any step above throws, the catch skips this append, so the message is not shown.
            entity.setRoomEntity(mChatRoom);
            mAdapter.addData(entity);
            mAdapter.notifyDataSetChanged();
            toBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blank input, or a room that has not loaded yet, sends nothing. Otherwise the input is
     * cleared and a local bubble from meId is appended before the request.
     */
    private void sendMessage() {
        String sendString = mEtSend.getText().toString().trim();

        if (TextUtils.isEmpty(sendString) || mChatRoom == null)
            return;

        mEtSend.setText("");
        mEtSend.setHint("");

        CompanyChatEntity entity = new CompanyChatEntity();
        entity.setRoomEntity(mChatRoom);
        entity.setMsg(sendString);
        entity.setMsgType(1);
        entity.setFromUserId(mChatRoom.getMeId());
        entity.setSendTime(System.currentTimeMillis());

        mAdapter.addData(entity);
        toBottom();

        ApiUtil.sendChatMsg(mRoomId, TEXT, sendString, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                // On success, only a fresh `MessageEntity` is posted on the EventBus; the local
                // bubble is kept as is.
                EventBus.getDefault().post(new MessageEntity());
            }

            @Override
            public void onHandleError() {
                // Marks the bubble failed so its error icon can trigger `sendAgain`; the error
                // hint is suppressed by the empty override below.
                entity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
            }

            @Override
            protected void onHandleErrorHint(String s) {
            }
        });
    }

    private void onProjectApplyCoop(String applyId, int applyStatus, BaseObserver<String> observer) {
        ApiUtil.onProjectApplyCoop(applyId, applyStatus, observer);
    }

    /**
     * Request code matched in `onActivityResult` to pick out the picker's result.
     */
    public static final int REQUEST_CODE_CHOOSE = 2344;

    private void onSelectImage() {
        // Opens the image picker: images only, up to 9, with camera capture through the given file
        // provider authority. The selection and check listeners only log.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.selronex.emd", "emd"))
                .maxSelectable(9)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Logger.e("onSelected: pathList=" + pathList);
                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                    Logger.e("onCheck: isChecked=" + isChecked);
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any grant, whatever the request code, opens the picker.
        onSelectImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When the permissions are denied, a dialog offers to go to the app settings instead.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_camera)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or other result without data is ignored.
        if (data == null)
            return;

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Matisse.obtainResult(data);
            List<String> mSelectedPathList = Matisse.obtainPathResult(data);
            onSendImage(mSelectedPathList);
        }
    }

    /**
     * 压缩传递过来的图片
     */
    private void onSendImage(List<String> path) {
        // Each selected image is compressed on its own into a random UUID-named JPEG under the
        // app's external downloads folder. Only successful compressions reach `sendImage`;
        // failures are dropped without notice.
        for (String s : path) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            options.outfile = getExternalFilesDir(EmdConfig.DOWNLOADS_FOLDER).getAbsolutePath() + "/"
                    + UUID.randomUUID().toString() + ".jpg";

            Tiny.getInstance().source(s).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    if (!isSuccess || outfile == null)
                        return;
                    sendImage(new File(outfile));
                }
            });
        }
    }

    private void sendImage(File file) {
        // Builds a local bubble holding the file path, with imageType 1 meaning not uploaded yet.
        CompanyChatEntity entity = new CompanyChatEntity();
        entity.setRoomEntity(mChatRoom);
        entity.setMsg(file.getPath());
        entity.setMsgType(2);
        entity.setSendTime(System.currentTimeMillis());

        // The sender field depends on the side: the company side fills FromOutId with the company
        // id, the user side fills FromUserId with the logged-in user's id.
        if (mType == COMPANY)
            entity.setFromOutId(mCompanyId);
        else
            entity.setFromUserId(mUserId);

        entity.setImageType(1);
        mAdapter.addData(entity);
        toBottom();

        // The bubble is shown before the upload, so the upload's failure can mark the same entity
        // failed.
        upLoadFile(file, entity);
    }

    private void upLoadFile(File file, CompanyChatEntity entity) {
        // On success the message text becomes the returned value and imageType becomes 16, so
        // `sendAgain` sends it directly. On failure imageType stays below 16, so a retry uploads
        // the file again.
        ApiUtil.upLoadImage(file, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                entity.setMsg(s);
                entity.setImageType(16);
                sendAgain(entity);
            }

            @Override
            public void onHandleError() {
                entity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
            }
        });
    }

    private void toBottom() {
        // Clamped to 0 so an empty list still gives a valid index.
        final int position = Math.max(mAdapter.getData().size() - 1, 0);
        mRcList.smoothScrollToPosition(position);

        // After 250 ms it jumps on the main thread to align the last item's top with the list's
        // top, in case the smooth scroll stopped short.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                });
    }

    /**
     * Turns a push broadcast's extra string into a `MessageEntity` and posts it on the EventBus
     * for `onMessageEvent`.
     */
    public static class ChatReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MessageEntity entity = JSON.parseObject(intent.getExtras().getString("cn.jpush.android.EXTRA"),
                    MessageEntity.class);
            EventBus.getDefault().post(entity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        // Only bizCode 100 for the currently loaded room is handled. Before `setData` runs,
        // `mRoomId` is null, so every event is ignored; a matching event fetches the full message
        // by its outId and merges it.
        int bizCode = Integer.parseInt(messageEntity.getBizCode());
        if (bizCode == 100 && mRoomId != null && mRoomId.equals(messageEntity.getRoomId())) {
            ApiUtil.getCompanyChatMsg(messageEntity.getOutId(),
                    new BaseObserver<CompanyChatEntity>(this, false) {
                        @Override
                        protected void onHandleSuccess(CompanyChatEntity o) {
                            onChangProjectStatus(o);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `initView`.
        unregisterReceiver(mChatReceiver);
    }
}
