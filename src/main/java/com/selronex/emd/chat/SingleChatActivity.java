/*
 * Runs a one-to-one chat screen. initView reads the other user, the optional card id and card type
 * from the intent and registers the push receiver; initData asks ApiUtil.getChatUserInfo for the
 * room, and setData fills the list and may send the card. Text and picked images are appended at
 * once through newMessage and then posted by ApiUtil.sendChatMsg, images only after Tiny
 * compression and an upload that swaps the local path for the URL. A failed post flags its row,
 * and a tap on the row's error icon runs sendAgain. SingleChatAdapter draws each message by its
 * item type and decides where timestamps show.
 */
package com.selronex.emd.chat;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.chat.bean.ChatRoomEntity;
import com.selronex.emd.chat.bean.UserChatEntity;
import com.selronex.emd.teacher.ChatActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.company.bean.CompanyJobEntity;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 私聊: a one-to-one room with another user (a recruiter, a project owner, a classmate). The room
 * and its latest messages come from chat/room/details3.do, older pages load on pull-to-refresh and
 * new messages arrive as JPush broadcasts relayed through EventBus. Opened from a job or a project,
 * the screen first sends that job or project as a card, unless the room already holds it.
 */
public class SingleChatActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * msgType values sent to chat/msg/send.do. CAMERA is also the permission request code, the
     * image viewer argument and the imageType of an uploaded image (UserChatEntity.URL).
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    /**
     * JOB and PROJECT are also what the second getIntent stores under KEY3, so isCard can compare
     * them both with mCardType and with a message's msgType.
     */
    public static final int JOB = 3;
    public static final int PROJECT = 4;
    public static final int CAMERA = 16;
    /**
     * Request code of the image picker; onActivityResult ignores results under any other code.
     */
    public static final int REQUEST_CODE_CHOOSE = 2344;

    // Bound by SingleChatActivity_ViewBinding.
    RecyclerView mRcList;
    SwipeRefreshLayout mSwRefresh;
    EditText mEtSend;
    ImageView mBtImage;
    /**
     * mJumpString names the shared element of the transition into the image viewer; mCamera is
     * handed to EmdUtil.checkPermissions along with the permission request.
     */
    String mJumpString;
    String mCamera;

    /**
     * Kept as a field so setData and toBottom can scroll with an offset, which RecyclerView itself
     * does not offer.
     */
    private LinearLayoutManager mLayoutManager;
    private SingleChatAdapter mAdapter;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private ChatActivity.ChatReceiver mChatReceiver;

    /**
     * mOutUserId comes from KEY1, and mCardId and mCardType from KEY2 and KEY3.
     */
    private String mOutUserId;
    private String mCardId;
    private int mCardType;
    /**
     * mUserId is "" when no user is logged in.
     */
    private String mUserId;
    /**
     * mRoomId and mChatRoom stay null until setData parses the room. The send, history and push
     * paths return early while mChatRoom is null.
     */
    private String mRoomId;
    private ChatRoomEntity mChatRoom;

    /**
     * @param outUserId the other user of the room
     */
    public static Intent getIntent(Context context, String outUserId) {
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra("KEY1", outUserId);
        return intent;
    }

    /**
     * @param outUserId the other user (the job's recruiter or the project's owner)
     * @param outId     id of the job or the project sent as a card when the room opens
     * @param isCompany true: outId is a company job (card type JOB); false: a project (PROJECT)
     */
    public static Intent getIntent(Context context, String outUserId, String outId, boolean isCompany) {
        // Builds on the one-argument form, so KEY1 is set the same way. KEY3 holds the card type
        // constant itself, which initView reads back unchanged.
        Intent intent = getIntent(context, outUserId);
        intent.putExtra("KEY2", outId);
        intent.putExtra("KEY3", isCompany ? JOB : PROJECT);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_chat;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The order matters: initData needs mOutUserId, which initView reads, and initEvent
        // attaches listeners to the mAdapter that initView creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        Intent intent = getIntent();
        mOutUserId = intent.getStringExtra("KEY1");
        mCardId = intent.getStringExtra("KEY2");
        // The default 0 marks a chat opened without a card; setData checks for it before sending
        // one.
        mCardType = intent.getIntExtra("KEY3", 0);

        mLayoutManager = new LinearLayoutManager(this);
        mRcList.setLayoutManager(mLayoutManager);
        mAdapter = new SingleChatAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);

        mChatReceiver = new ChatActivity.ChatReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jpush.android.intent.RECEIVE_MESSAGE");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // Adding a category means the filter matches only broadcasts that carry this category.
        filter.addCategory("com.selronex.emd");
        // Only this app's broadcasts; unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mChatReceiver, filter);
        }
    }

    private void initData() {
        UserEntity user = UserUtil.getInstance().getUser();
        // Kept as a string so it can be compared with the room's string ids and stored as the
        // sender of new messages.
        mUserId = user == null ? "" : String.valueOf(user.getUserId());
        // Without the other user there is no room to open.
        if (TextUtils.isEmpty(mOutUserId)) {
            finish();
            return;
        }
        // The reply is a map of JSON strings that setData parses itself.
        ApiUtil.getChatUserInfo(mOutUserId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
    }

    private void initEvent() {
        mEtSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action sends. Returning true for every action marks it as handled,
                // so the keyboard's default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                }
                return true;
            }
        });

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getHistoryMsg also stops the refresh spinner on each of its exit paths.
                getHistoryMsg();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserChatEntity item = (UserChatEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_error:
                        sendAgain(item);
                        break;
                    case R.id.iv_image:
                        ArrayList<String> list = new ArrayList<>();
                        list.add(item.getMsg());
                        // The viewer gets a one-item list with index 0, so it shows only the
                        // tapped image.
                        Intent intent = StartUtil.getImage(SingleChatActivity.this, list, 0, CAMERA);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(
                                SingleChatActivity.this, view, mJumpString).toBundle());
                        break;
                    case R.id.iv_img:
                        // Only the other user's avatar opens a profile; tapping your own avatar
                        // does nothing.
                        if (!item.isMe()) {
                            startActivity(StartUtil.getOtherUser(SingleChatActivity.this, item.getFromUserId()));
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A card opens the job or the project it shows.
                UserChatEntity item = (UserChatEntity) adapter.getData().get(position);
                // A card whose job or project object is missing does nothing, since there is no id
                // to open.
                if (item.getMsgType() == JOB && item.getCompanyJob() != null) {
                    startActivity(StartUtil.getJobDetails(SingleChatActivity.this, item.getCompanyJob().getJobId()));
                } else if (item.getMsgType() == PROJECT && item.getCompanyProject() != null) {
                    startActivity(StartUtil.getProjectDetails(SingleChatActivity.this, item.getCompanyProject().getId()));
                }
            }
        });

        // Keep the last message visible when the list shrinks, e.g. when the keyboard opens.
        mRcList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // bottom < oldBottom means the list lost height. An empty list has nothing to
                // scroll to.
                if (bottom < oldBottom && mAdapter.getData().size() != 0) {
                    toBottom();
                }
            }
        });
    }

    /**
     * chatRoomObj is the room (both users), msgList its latest messages. The current user becomes
     * the room's me id, which decides the side each message is drawn on.
     */
    private void setData(Map<String, String> map) {
        // Without a parsed room nothing is drawn and mRoomId stays null, which keeps the send
        // paths disabled.
        mChatRoom = JSON.parseObject(map.get("chatRoomObj"), ChatRoomEntity.class);
        if (mChatRoom == null) {
            return;
        }
        // The me id is set before any message is linked to the room, so every message sees the
        // current user when it is drawn.
        mChatRoom.setMeId(mUserId);
        mRoomId = mChatRoom.getId();
        mTvTitle.setText(mChatRoom.getName());

        boolean hasCard = false;
        List<UserChatEntity> list = JSON.parseArray(map.get("msgList"), UserChatEntity.class);
        if (list != null && list.size() != 0) {
            for (UserChatEntity entity : list) {
                entity.setRoomEntity(mChatRoom);
                // The |= keeps hasCard true once any message in this page matches, so a single
                // earlier card is enough to block a new one.
                hasCard |= isCard(entity);
            }
            // Sorted by UserChatEntity's own ordering. getHistoryMsg takes the send time at index
            // 0 as the page boundary, so this order must put the oldest message first.
            Collections.sort(list);
            mAdapter.setNewData(list);
            // Jumps to the last row at once; toBottom then scrolls smoothly and snaps again after
            // 250 ms, in case the rows were not laid out yet.
            mLayoutManager.scrollToPositionWithOffset(mAdapter.getData().size() - 1, 0);
            toBottom();
        }

        // The job or project this chat was opened for is sent once per room.
        if (mCardType != 0 && !TextUtils.isEmpty(mCardId) && !hasCard) {
            // The server returns the stored card as a JSON string, and insertCard turns that
            // string into a row.
            ApiUtil.sendChatMsg(mRoomId, mCardType, mCardId, new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    insertCard(s);
                }
            });
        }
    }

    /**
     * True when the message is the card of mCardId (the job or project this screen was opened for).
     */
    private boolean isCard(UserChatEntity entity) {
        if (mCardType == JOB && entity.getMsgType() == JOB) {
            CompanyJobEntity job = entity.getCompanyJob();
            // A card without the embedded object is compared with its msg instead. For example,
            // opened for job "42", a JOB message whose companyJob is null and whose msg is "42"
            // counts as the card.
            return job != null ? mCardId.equals(job.getJobId()) : mCardId.equals(entity.getMsg());
        } else if (mCardType == PROJECT && entity.getMsgType() == PROJECT) {
            ProjectEntity project = entity.getCompanyProject();
            return project != null ? mCardId.equals(project.getId()) : mCardId.equals(entity.getMsg());
        }
        return false;
    }

    /**
     * The server answers a card with the stored message; an unreadable answer drops the card.
     */
    private void insertCard(String s) {
        try {
            // An unparsable answer throws and lands in the catch; an answer that parses to null
            // returns without adding a row.
            UserChatEntity entity = JSON.parseObject(s, UserChatEntity.class);
            if (entity == null) {
                return;
            }
            entity.setRoomEntity(mChatRoom);
            mAdapter.addData(entity);
            toBottom();
        } catch (Exception e) {
            Logger.e("insertCard: " + e.getMessage());
        }
    }

    /**
     * Loads the messages sent before the oldest one shown.
     */
    private void getHistoryMsg() {
        List<UserChatEntity> data = mAdapter.getData();
        // Without a room or any message there is no boundary time, so the spinner is stopped here
        // and no request is sent.
        if (mChatRoom == null || data.size() == 0) {
            mSwRefresh.setRefreshing(false);
            return;
        }
        // The send time of row 0, the oldest message shown, marks where the older page ends.
        ApiUtil.getUserChatHistory(mRoomId, data.get(0).getSendTime(), new BaseObserver<List<UserChatEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<UserChatEntity> list) {
                if (list == null || list.size() == 0) {
                    return;
                }
                for (UserChatEntity entity : list) {
                    entity.setRoomEntity(mChatRoom);
                }
                Collections.sort(list);
                // The page is inserted at position 0, above the current rows, and the list is not
                // scrolled to the bottom.
                mAdapter.addData(0, list);
            }

            @Override
            protected void onEndNetwork() {
                // Kept apart from onHandleSuccess, whose early return on an empty page would
                // otherwise skip stopping the spinner.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void sendMessage() {
        // Blank input is ignored; the message shows at once and is flagged when sending fails.
        String message = mEtSend.getText().toString().trim();
        if (TextUtils.isEmpty(message) || mChatRoom == null) {
            return;
        }
        // The hint is cleared as well, so it does not reappear in the now empty field.
        mEtSend.setText("");
        mEtSend.setHint("");
        // The same object is captured by the error callback, which finds the row again through it.
        UserChatEntity entity = newMessage(message, TEXT);
        mAdapter.addData(entity);
        toBottom();
        ApiUtil.sendChatMsg(mRoomId, TEXT, message, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
            }

            @Override
            public void onHandleError() {
                entity.setSuccess(false);
                // The row is looked up again rather than remembered by position, because history
                // pages inserted at 0 shift every index.
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
            }
        });
    }

    private UserChatEntity newMessage(String msg, int type) {
        UserChatEntity entity = new UserChatEntity();
        entity.setRoomEntity(mChatRoom);
        entity.setImRoomId(mRoomId);
        entity.setMsg(msg);
        entity.setMsgType(type);
        entity.setFromUserId(mUserId);
        entity.setToUserId(mOutUserId);
        // The device clock gives the send time. onHandleSuccess ignores the server's answer, so
        // this value is what orders the row and decides its timestamp.
        entity.setSendTime(System.currentTimeMillis());
        return entity;
    }

    /**
     * Text and uploaded images are posted again; an image still holding its local path is
     * uploaded first.
     */
    public void sendAgain(UserChatEntity entity) {
        // The flag is cleared before the retry so the error icon hides while it runs; every
        // failure path sets it to false again.
        entity.setSuccess(true);
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
        // For example, a failed text is posted again as TEXT with the same msg. A failed image
        // whose upload succeeded has imageType URL and is posted as IMAGE. An image whose upload
        // failed is still LOCAL with its path in msg, so it goes back through upLoadFile.
        if (entity.getMsgType() == TEXT || entity.getImageType() == UserChatEntity.URL) {
            ApiUtil.sendChatMsg(mRoomId, entity.getMsgType() == TEXT ? TEXT : IMAGE, entity.getMsg(),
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

    private void sendImage(File file) {
        if (mChatRoom == null) {
            return;
        }
        // The local file path is stored as msg, which the adapter loads through
        // ImageUtil.loadChatFile while the imageType is LOCAL.
        UserChatEntity entity = newMessage(file.getPath(), IMAGE);
        // A local file until the upload returns its URL.
        entity.setImageType(UserChatEntity.LOCAL);
        mAdapter.addData(entity);
        toBottom();
        upLoadFile(file, entity);
    }

    private void upLoadFile(File file, UserChatEntity entity) {
        ApiUtil.upLoadImage(file, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String url) {
                // After the upload the same row holds the URL and sendAgain posts it as an IMAGE.
                // Only the row's content changes, not its place in the list.
                entity.setMsg(url);
                entity.setImageType(UserChatEntity.URL);
                sendAgain(entity);
            }

            @Override
            public void onHandleError() {
                // An upload failure leaves the row LOCAL, so a tap on its error icon uploads the
                // file again.
                entity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
            }
        });
    }

    private void toBottom() {
        // With 12 messages the target is position 11; an empty list gives position 0.
        final int position = Math.max(mAdapter.getData().size() - 1, 0);
        mRcList.smoothScrollToPosition(position);
        // Snap to the last row once the smooth scroll has had its time.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The null check covers a timer that fires before mLayoutManager is set.
                        if (mLayoutManager != null) {
                            mLayoutManager.scrollToPositionWithOffset(position, 0);
                        }
                    }
                });
    }

    /**
     * A user message (bizCode 6) for this room: the message is fetched by its id and appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        // Only bizCode "6" events are handled here, and only once the room is loaded.
        if (messageEntity == null || mChatRoom == null || !"6".equals(messageEntity.getBizCode())) {
            return;
        }
        // A push that carries a room id must match this room. A push without one falls back to
        // comparing its out user with mOutUserId.
        boolean thisRoom = !TextUtils.isEmpty(messageEntity.getRoomId())
                ? messageEntity.getRoomId().equals(mRoomId)
                : mOutUserId.equals(messageEntity.getOutUserId());
        if (!thisRoom || TextUtils.isEmpty(messageEntity.getOutId())) {
            return;
        }
        // outId is the message id. The full message is fetched before it is appended, so the row
        // has the same shape as one loaded from the server.
        ApiUtil.getUserChatMsg(messageEntity.getOutId(), new BaseObserver<UserChatEntity>(this, false) {
            @Override
            protected void onHandleSuccess(UserChatEntity entity) {
                if (entity == null) {
                    return;
                }
                entity.setRoomEntity(mChatRoom);
                mAdapter.addData(entity);
                toBottom();
            }
        });
    }

    /**
     * The image button (bound by SingleChatActivity_ViewBinding): camera and storage first.
     */
    public void onViewClicked(View view) {
        // CAMERA is the request code. The grant or the denial comes back through
        // onPermissionsGranted or onPermissionsDenied.
        EmdUtil.checkPermissions(this, CAMERA, mCamera, this,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onSelectImage() {
        // The picker allows up to 9 images and has a capture entry. CaptureStrategy is given the
        // authority under which captured files are shared. The picked paths arrive in
        // onActivityResult under REQUEST_CODE_CHOOSE.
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
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked, so any grant opens the picker.
        onSelectImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial a dialog offers to open the app settings, where the permissions can be granted
        // by hand.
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
        // A cancelled picker, a missing intent or another request code all return without sending
        // anything.
        if (data == null || requestCode != REQUEST_CODE_CHOOSE || resultCode != RESULT_OK) {
            return;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        for (String path : paths) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // Each image gets its own file, so parallel compressions never share one.
            options.outfile = getExternalFilesDir(EmdConfig.DOWNLOADS_FOLDER).getAbsolutePath() + "/"
                    + UUID.randomUUID().toString() + ".jpg";
            // Each picked path is compressed and sent on its own; a failed compression drops only
            // that image.
            Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(mChatReceiver);
    }

    /**
     * The messages of the room: text and images on either side, and job/project cards.
     */
    static class SingleChatAdapter extends BaseEmdMultiItemQuickAdapter<UserChatEntity, BaseViewHolder> {

        SingleChatAdapter(List<UserChatEntity> data) {
            super(data);
            // Five card-like types share one layout, and convert's default branch fills only its
            // text.
            addItemType(UserChatEntity.ME, R.layout.item_message_group_me);
            addItemType(UserChatEntity.OTHER, R.layout.item_message_group_other);
            addItemType(UserChatEntity.ME_IMAGE, R.layout.item_message_group_me_image);
            addItemType(UserChatEntity.OTHER_IMAGE, R.layout.item_message_group_other_image);
            addItemType(UserChatEntity.JOB, R.layout.item_single_chat_card);
            addItemType(UserChatEntity.PROJECT, R.layout.item_single_chat_card);
            addItemType(UserChatEntity.REQUEST, R.layout.item_single_chat_card);
            addItemType(UserChatEntity.NOTICE, R.layout.item_single_chat_card);
            addItemType(UserChatEntity.SYSTEM, R.layout.item_single_chat_card);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserChatEntity item) {
            super.convert(helper, item);
            int type = item.getItemType();
            switch (type) {
                case UserChatEntity.ME:
                case UserChatEntity.OTHER:
                    helper.setText(R.id.tv_content, item.getMsg());
                    bindUser(helper, item);
                    break;
                case UserChatEntity.ME_IMAGE:
                case UserChatEntity.OTHER_IMAGE:
                    ImageView imageView = helper.getView(R.id.iv_image);
                    // A LOCAL image still holds its file path in msg; any other image holds the
                    // uploaded URL.
                    if (item.getImageType() == UserChatEntity.LOCAL) {
                        ImageUtil.loadChatFile(imageView.getMaxHeight(), imageView.getMaxWidth(), item.getMsg(), imageView);
                    } else {
                        ImageUtil.loadChatUrl(imageView.getMaxHeight(), imageView.getMaxWidth(), item.getMsg(), imageView);
                    }
                    helper.addOnClickListener(R.id.iv_image);
                    bindUser(helper, item);
                    break;
                default:
                    helper.setText(R.id.tv_content, getCardText(item));
                    break;
            }
            helper.setText(R.id.tv_time, getTime(item.getSendTime()));
            // The time shows above the first message and after a gap of more than 5 minutes.
            int index = getData().indexOf(item);
            // When the item is not found, indexOf returns -1, which also counts as first. For
            // example, the previous message at 10:00:00 and this one at 10:06:00 gives 360000 ms,
            // more than 300000, so the time shows. At 10:04:00 the gap is 240000 ms and the time
            // is hidden.
            boolean showTime = index <= 0
                    || Math.abs(item.getSendTime() - getData().get(index - 1).getSendTime()) > 300000;
            // setGone shows the view when its flag is true, so showTime true means the time is
            // visible.
            helper.setGone(R.id.tv_time, showTime);
        }

        private void bindUser(BaseViewHolder helper, UserChatEntity item) {
            // The avatar comes from the room by the sender's id, so each side gets its own head
            // image.
            ImageUtil.loadHeadUrl(item.getHeadImage(item.getFromUserId()), (ImageView) helper.getView(R.id.iv_img));
            helper.addOnClickListener(R.id.iv_img);
            helper.addOnClickListener(R.id.iv_error);
            // The error icon shows only for a message that failed to send.
            helper.setGone(R.id.iv_error, !item.isSuccess());
            if (!item.isMe()) {
                // Only the other side's rows get a name, taken from the room.
                helper.setText(R.id.tv_name, item.getRoomEntity().getName());
            }
        }

        private static String getCardText(UserChatEntity item) {
            switch (item.getItemType()) {
                case UserChatEntity.JOB:
                    CompanyJobEntity job = item.getCompanyJob();
                    // The label prefix is followed by the job name, or by msg when the embedded
                    // job is missing.
                    return "职位：" + (job != null ? job.getJobName() : item.getMsg());
                case UserChatEntity.PROJECT:
                    ProjectEntity project = item.getCompanyProject();
                    return "项目：" + (project != null ? project.getProjectName() : item.getMsg());
                default:
                    return item.getMsg();
            }
        }

        /**
         * Today: "HH:mm"; this year: "MM-dd HH:mm"; earlier: "yyyy-MM-dd HH:mm".
         */
        private static String getTime(long time) {
            Calendar calendar = Calendar.getInstance();
            // Zeroing the time fields turns now into midnight of today.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long today = calendar.getTimeInMillis();
            // The fields zeroed above still hold, so this gives midnight of the first day of the
            // current year.
            calendar.set(Calendar.DAY_OF_YEAR, 1);
            long year = calendar.getTimeInMillis();
            if (time >= today) {
                return EmdUtil.getFormatTime(time, "HH:mm");
            } else if (time >= year) {
                return EmdUtil.getFormatTime(time, "MM-dd HH:mm");
            }
            return EmdUtil.getFormatTime(time, "yyyy-MM-dd HH:mm");
        }
    }
}
