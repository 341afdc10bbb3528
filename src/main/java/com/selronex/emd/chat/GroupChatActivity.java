/*
 * Runs a group chat screen: it loads the group's header data, banner and latest messages from the
 * server, shows them in a list, and lets the user send text or images, pull down for older
 * messages, and open related group pages. The chat id from the starting intent is read once in
 * initData and then keys every server call. Outgoing messages are added to the adapter before
 * their request runs and are flagged unsuccessful in place on error, so the same entity can be
 * retried from its error icon. Images pass through picking, compression, upload and then a send
 * call, with imageType recording whether the entity already holds the uploaded address. Pushed
 * messages arrive as EventBus events and are fetched one at a time and appended.
 */
package com.selronex.emd.chat;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.home.bean.PlanGroupEntity;
import com.selronex.emd.plan.adapter.PlanChatAdapter;
import com.selronex.emd.plan.bean.PlanChatEntity;
import com.selronex.emd.teacher.ChatActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.dialog.ReportMessageDialog;
import com.selronex.emd.utils.event.ProjectQuitEvent;
import com.selronex.emd.utils.event.ReportMessage;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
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

public class GroupChatActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Message type codes passed to sendGroupMessage and stored with setMsgType; sendAgain compares
     * an entity's item type with TEXT to choose between a plain resend and the image path.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    /**
     * Serves two roles: it is the request code for the camera and storage permission check in
     * onViewClicked, and it is the imageType value upLoadFile stores once an image is uploaded,
     * which sendAgain reads as already uploaded. New images start with imageType 1, so they are
     * uploaded first.
     */
    public static final int CAMERA = 16;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.point)
    View mPoint;
    @BindView(R.id.et_send)
    EditText mEtSend;
    @BindView(R.id.iv_image)
    ImageView mBtImage;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindString(R.string.jump_key)
    String mJumpString;
    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;

    /**
     * Holds the displayed messages; failed sends find their row with indexOf(entity), so the same
     * entity object must stay in the list.
     */
    private PlanChatAdapter mAdapter;
    /**
     * Registered in initView for two push broadcast actions and unregistered in onDestroy; the two
     * calls must stay paired.
     */
    private ChatActivity.ChatReceiver mChatReceiver;
    /**
     * Set in initData as a string so it can be compared with the group's user ids in setData and
     * stamped on every message through setUserId.
     */
    private String mUserId;
    private String mGroupChatId;
    private Boolean mSignIn;
    /**
     * Becomes true in setData when the current user is the group's out, assistant or monitor user,
     * and is passed on to the award, notice and member screens. It starts false and is never set
     * back.
     */
    private boolean mCreate;
    /**
     * Parsed from planGroupObj, so it stays null until getGroupChatInfo succeeds; award or member
     * pages opened before that receive null.
     */
    private String mProjectId;
    private Boolean mCert;
    /**
     * Request code for the image picker; onActivityResult handles only results carrying this code.
     */
    public static final int REQUEST_CODE_CHOOSE = 2344;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    /**
     * The group chat id is stored under "KEY1", the same key initData reads back through the
     * activity's own getIntent().
     */
    public static Intent getIntent(String id, Context context) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra("KEY1", id);
        return intent;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates the layout manager and adapter that initData's callback
        // and initEvent's listeners use.
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * Kept as a field because toBottom needs scrollToPositionWithOffset, which the layout manager
     * offers and RecyclerView does not.
     */
    private LinearLayoutManager mSetLayoutManager;

    private void initView() {
        setStatusBarColor(true);
        mSetLayoutManager = new LinearLayoutManager(this);
        mRcList.setLayoutManager(mSetLayoutManager);
        List<PlanChatEntity> data = new ArrayList<>();
        // Starts empty; setData replaces the contents when the group info arrives.
        mAdapter = new PlanChatAdapter(1, data);
        mRcList.setAdapter(mAdapter);
        mChatReceiver = new ChatActivity.ChatReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intentFilter.addCategory("com.selronex.emd");
        registerReceiver(mChatReceiver, intentFilter);
    }

    private void initData() {
        mUserId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
        mGroupChatId = getIntent().getStringExtra("KEY1");
        // One request returns the string map consumed by setData: unread notice count, group
        // object, banner list, message list and sign status.
        ApiUtil.getGroupChatInfo(mGroupChatId, new BaseObserver<HashMap<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> stringStringHashMap) {
                setData(stringStringHashMap);
            }
        });
    }

    private void initEvent() {
        mRcList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list's bottom edge moves up, as when the soft keyboard opens, it
                // re-scrolls to the newest message; an empty list has nothing to scroll to.
                if (bottom < oldBottom) {
                    if (mAdapter.getData().size() == 0) {
                        return;
                    }
                    toBottom();
                }
            }
        });
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down uses the first loaded message's id as the paging cursor; with
                // nothing loaded there is no cursor, so only the spinner is stopped.
                List<PlanChatEntity> data = mAdapter.getData();
                if (data.size() != 0) {
                    String id = data.get(0).getId();
                    loadMessageList(mGroupChatId, id);
                } else {
                    mSwRefresh.setRefreshing(false);
                }
            }
        });
        mEtSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                }
                // Returning true consumes every editor action, not only send, so no action key
                // falls through to default handling.
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlanChatEntity item = (PlanChatEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    // Tapping an avatar opens that sender's profile, but only for messages from
                    // other users.
                    case R.id.iv_img:
                        if (!item.isMe()) {
                            startActivity(StartUtil.getOtherUser(GroupChatActivity.this, item.getFromUserId()));
                        }
                        break;
                    case R.id.iv_image:
                        // The viewer gets just this one image, with a shared-element transition
                        // named by mJumpString.
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(item.getMsg());
                        Intent image = StartUtil.getImage(GroupChatActivity.this, strings, 0, 16);
                        startActivity(image, ActivityOptions
                                .makeSceneTransitionAnimation(GroupChatActivity.this, view, mJumpString)
                                .toBundle());
                        break;
                    case R.id.iv_error:
                        // The error icon retries the failed message in place on the same entity.
                        sendAgain(item);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each map value is parsed separately. Example: unreadNoticeNum "3" shows the dot, "0" hides
     * it, and a missing or non-numeric value makes parseInt throw, which also hides it.
     */
    private void setData(Map<String, String> map) {
        String s = map.get("unreadNoticeNum");
        try {
            int parseInt = Integer.parseInt(s);
            if (parseInt > 0) {
                mPoint.setVisibility(View.VISIBLE);
            } else {
                mPoint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mPoint.setVisibility(View.GONE);
        }
        String stringObj = map.get("planGroupObj");
        PlanGroupEntity entity = JSON.parseObject(stringObj, PlanGroupEntity.class);
        mProjectId = entity.getPlanId();
        mTvTitle.setText(entity.getGroupName());
        // Any of the three group roles counts as creator rights for the screens opened from
        // onViewClicked.
        if (mUserId.equals(entity.getOutUserId()) ||
                mUserId.equals(entity.getAssistantUserId()) ||
                mUserId.equals(entity.getMonitorUserId())) {
            mCreate = true;
        }
        String banners = map.get("banner");
        List<BannerEntity> banner = JSON.parseArray(banners, BannerEntity.class);
        // A missing banner list is treated as empty; only the first banner is shown, and its link
        // is kept as a view tag that the banner click reads.
        if (banner == null) {
            banner = new ArrayList<>();
        }
        if (banner.size() == 0) {
            mIvBanner.setVisibility(View.GONE);
        } else {
            ImageUtil.loadUrl(banner.get(0).getAdImg(), mIvBanner);
            mIvBanner.setTag(R.id.emd_id, banner.get(0).getAdLink());
            mIvBanner.setVisibility(View.VISIBLE);
        }
        String messageList = map.get("msgList");
        List<PlanChatEntity> messageEntities = JSON.parseArray(messageList, PlanChatEntity.class);
        if (messageEntities == null) {
            messageEntities = new ArrayList<>();
        }
        // Each message is stamped with the current user id before display; loadMessageList,
        // sendMessage, sendImage and onMessageEvent do the same for their messages.
        for (PlanChatEntity message : messageEntities) {
            message.setUserId(mUserId);
        }
        // Sorted with PlanChatEntity's own ordering, then replaces the adapter data wholesale.
        Collections.sort(messageEntities);
        mAdapter.setNewData(messageEntities);
        int position = Math.max(messageEntities.size() - 1, 0);
        toBottom();

        String signStatus = map.get("signStatus");
        mSignIn = JSON.parseObject(signStatus, Boolean.class);
        // A missing or null sign status falls back to false.
        mSignIn = mSignIn == null ? false : mSignIn;
    }

    private void loadMessageList(String id, String messageId) {
        // Fetches history with messageId as the cursor; the page is sorted and inserted at index
        // 0, ahead of the messages already shown, and onEndNetwork stops the refresh spinner.
        ApiUtil.getHistoryGroupChatList(id, messageId, new BaseObserver<List<PlanChatEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<PlanChatEntity> orderGoodsEntities) {
                if (orderGoodsEntities == null) {
                    orderGoodsEntities = new ArrayList<>();
                }
                for (PlanChatEntity message : orderGoodsEntities) {
                    message.setUserId(mUserId);
                }
                Collections.sort(orderGoodsEntities);
                mAdapter.addData(0, orderGoodsEntities);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void sendMessage() {
        // Input is trimmed, so blank or whitespace-only text is ignored and never cleared.
        String s = mEtSend.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        mEtSend.setText("");
        mEtSend.setHint("");

        // The entity is built locally from the logged-in user's profile and shown before the
        // server call, so the list updates at once; on error the same object is flagged
        // unsuccessful and its row redrawn, and the success callback changes nothing.
        PlanChatEntity entity = new PlanChatEntity();
        UserEntity user = UserUtil.getInstance().getUser();
        entity.setMsg(s);
        entity.setMsgType(TEXT);
        entity.setFromUserId(mUserId);
        entity.setUserId(mUserId);
        entity.setSendTime(System.currentTimeMillis());
        OtherEntity userEntity = new OtherEntity();
        userEntity.setNickName(user.getNickName());
        userEntity.setUserHeadImg(user.getUserHeadImg());
        userEntity.setUserId(mUserId);
        entity.setFromUser(userEntity);
        mAdapter.addData(entity);
        toBottom();
        ApiUtil.sendGroupMessage(mGroupChatId, TEXT, s, new BaseObserver<String>(this, false) {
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

    private void sendImage(File file) {
        PlanChatEntity entity = new PlanChatEntity();
        UserEntity user = UserUtil.getInstance().getUser();
        // The message holds the local file path for now, and imageType 1 marks it as not yet
        // uploaded, which sendAgain uses to pick the upload branch.
        entity.setMsg(file.getPath());
        entity.setMsgType(IMAGE);
        entity.setFromUserId(mUserId);
        entity.setUserId(mUserId);
        entity.setSendTime(System.currentTimeMillis());
        entity.setImageType(1);
        OtherEntity userEntity = new OtherEntity();
        userEntity.setNickName(user.getNickName());
        userEntity.setUserHeadImg(user.getUserHeadImg());
        userEntity.setUserId(mUserId);
        entity.setFromUser(userEntity);
        mAdapter.addData(entity);
        toBottom();
        upLoadFile(file, entity);
    }

    /**
     * The row is redrawn as successful before the retry starts. Trace for a fresh image: item type
     * is not TEXT and imageType is 1, so the file at msg is uploaded; after upload imageType is
     * 16, so the next pass sends the stored address as IMAGE. Text always takes the direct send
     * branch.
     */
    public void sendAgain(PlanChatEntity entity) {
        entity.setSuccess(true);
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
        if (entity.getItemType() == TEXT || entity.getImageType() == CAMERA) {
            ApiUtil.sendGroupMessage(mGroupChatId, entity.getItemType() == TEXT ? TEXT : IMAGE, entity.getMsg(),
                    new BaseObserver<String>(this, false) {
                        @Override
                        protected void onHandleSuccess(String s) {
                        }

                        @Override
                        public void onHandleError() {
                            entity.setSuccess(false);
                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
                        }
                    });
        } else {
            upLoadFile(new File(entity.getMsg()), entity);
        }
    }

    private void upLoadFile(File file, PlanChatEntity entity) {
        // On success the returned string replaces the local path and imageType becomes CAMERA
        // before sendAgain is re-entered, so one image makes two chained requests, upload then
        // send; an upload error only flags the row.
        ApiUtil.upLoadImage(file, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                entity.setMsg(s);
                entity.setImageType(CAMERA);
                sendAgain(entity);
            }

            @Override
            public void onHandleError() {
                entity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEvent) {
        // Only events with biz code 101 for this group's chat id are handled; the full message is
        // then fetched by outId and appended at the bottom.
        int code = Integer.parseInt(messageEvent.getBizCode());
        if (code == 101 && mGroupChatId.equals(messageEvent.getPlanChatId())) {
            ApiUtil.getChatMessage(messageEvent.getOutId(),
                    new BaseObserver<PlanChatEntity>(this, false) {
                        @Override
                        protected void onHandleSuccess(PlanChatEntity otherMessageEntity) {
                            otherMessageEntity.setUserId(mUserId);
                            mAdapter.addData(otherMessageEntity);
                            toBottom();
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProjectQuitEvent messageEvent) {
        // Quitting the project closes this screen.
        finish();
    }

    private void toBottom() {
        // The position is fixed at call time. Example: with 12 messages it smooth-scrolls to 11,
        // then 250 ms later jumps to 11 with offset 0; an empty list uses 0.
        final int position = Math.max(mAdapter.getData().size() - 1, 0);
        mRcList.smoothScrollToPosition(position);
        // Snap to the last item once the smooth scroll has had time to run
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mSetLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item opens the report dialog; the chosen content comes back later as a
        // ReportMessage event.
        ReportMessageDialog dialog = new ReportMessageDialog();
        dialog.show(getSupportFragmentManager(), "report_message");
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReportMessage reportMessage) {
        // The toast shows before the report request is sent, and the empty observer ignores its
        // result.
        ToastUtils.showShort(this, "举报成功");
        ApiUtil.onReportMessage(mGroupChatId, reportMessage.getContent(), new BaseEmptyObserver<>(this, false));
    }

    @OnClick({R.id.iv_banner, R.id.iv_image, R.id.ll_sign, R.id.ll_notice, R.id.ll_member, R.id.ll_award, R.id.ll_learn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_award:
                startActivity(StartUtil.getProjectAward(this, mProjectId, mGroupChatId, mCreate));
                break;
            case R.id.iv_image:
                // The camera and storage permission check uses CAMERA as its request code; a grant
                // leads to onPermissionsGranted and the picker, a denial to the settings dialog.
                EmdUtil.checkPermissions(this, CAMERA, mCamera, this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ll_sign:
                startActivity(StartUtil.getGroupSign(this, mGroupChatId));
                break;
            case R.id.ll_notice:
                // Opening notices hides the unread dot locally without another request.
                mPoint.setVisibility(View.GONE);
                startActivity(StartUtil.getGroupNotice(this, mGroupChatId, mCreate));
                break;
            case R.id.ll_member:
                String s = mTvTitle.getText().toString();
                startActivity(StartUtil.getGroupGroup(this, s, mGroupChatId, mCreate, mProjectId));
                break;
            case R.id.iv_banner:
                Object tag = view.getTag(R.id.emd_id);
                // The link comes from the tag set in setData for the first banner.
                startActivity(StartUtil.getWeb(this, (String) tag));
                break;
            default:
                break;
        }
    }

    private void onSelectImage() {
        // Opens the picker for images only, up to 9, with camera capture, and returns under
        // REQUEST_CODE_CHOOSE; the select and check listeners only log.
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
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked; any grant opens the picker.
        onSelectImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_camera)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; the URI list is read but only the file paths
        // are used.
        if (data != null && requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> list = Matisse.obtainResult(data);
            List<String> paths = Matisse.obtainPathResult(data);
            onSendImage(paths);
        }
    }

    private void onSendImage(List<String> path) {
        for (String s : path) {
            Tiny.FileCompressOptions outfile = new Tiny.FileCompressOptions();
            // Each picked image is compressed to a new uniquely named JPEG in the app's external
            // downloads folder, and each callback sends its own image; failed compressions are
            // dropped silently.
            outfile.outfile = getExternalFilesDir(EmdConfig.DOWNLOADS_FOLDER).getAbsolutePath() + "/"
                    + UUID.randomUUID().toString() + ".jpg";
            Tiny.getInstance()
                    .source(s)
                    .asFile()
                    .withOptions(outfile)
                    .compress(new FileCallback() {
                        @Override
                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                            if (!isSuccess || outfile == null) {
                                return;
                            }
                            sendImage(new File(outfile));
                        }
                    });
        }
    }

    /**
     * Limits an annotated int to TEXT or IMAGE for source checks only.
     */
    @IntDef({TEXT, IMAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initView, then posts a new empty PlanChatEntity on the
        // default EventBus for any subscribers.
        unregisterReceiver(mChatReceiver);
        EventBus.getDefault().post(new PlanChatEntity());
    }
}
