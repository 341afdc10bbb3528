/*
 * Shows one chat room between the signed-in user and another party. The room and its latest
 * messages are fetched once, using the two ids from the launch intent, and older pages are
 * prepended on pull-to-refresh. New text or picked images are appended at once and then sent;
 * images go through compression, upload and then a message send, and each item's success flag
 * marks whether it failed. Push broadcasts become EventBus events, and those for the open room
 * fetch the single new message and append it.
 */
package com.selronex.emd.teacher;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.teacher.adapter.ChatAdapter;
import com.selronex.emd.teacher.bean.ChatEntity;
import com.selronex.emd.teacher.bean.ChatRoomEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ChatActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Message types passed to sendChatMsg: TEXT for text, and IMAGE for a picture whose upload has
     * finished.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    /**
     * Used as the permission request code and as the extra for the image viewer. It is also the
     * imageType that upLoadFile stores after a successful upload, which sendAgain checks so it can
     * skip a second upload.
     */
    public static final int CAMERA = 16;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.et_send)
    EditText mEtSend;
    private LinearLayoutManager mLayoutManager;
    private ChatAdapter mAdapter;

    private String mOtherId;
    private String mUserID;
    private String mTeacherUserId;

    /**
     * Set only in setData once the room info arrives; until then it is null and onMessageEvent
     * skips every push.
     */
    private String mRoomId;
    private String mUserId;
    private ChatRoomEntity mChatRoom;

    /**
     * KEY1 is read into mTeacherId and KEY2 into mUserID; both are sent to getChatInfo to look up
     * the room.
     */
    public static Intent getIntent(Context context, String ownerId, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("KEY1", ownerId);
        intent.putExtra("KEY2", userId);
        return intent;
    }

    @BindView(R.id.iv_image)
    ImageView mBtImage;

    /**
     * Shared-element transition name used when a tapped image opens in the viewer.
     */
    @BindString(R.string.jump_key)
    String mJumpString;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The order matters: initView creates the adapter and reads the intent ids that initData
        // and initEvent rely on.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy; as a not-exported receiver, other apps
        // cannot send broadcasts to it.
        mChatReceiver = new ChatReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.jpush.android.intent.RECEIVE_MESSAGE");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addCategory("com.selronex.emd");
        registerReceiver(mChatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        setStatusBarColor(true);
        Intent intent = getIntent();
        mTeacherId = intent.getStringExtra("KEY1");
        mUserID = intent.getStringExtra("KEY2");

        mLayoutManager = new LinearLayoutManager(this);
        mRcList.setLayoutManager(mLayoutManager);
        mAdapter = new ChatAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        // Runs once per screen; mChatRoom, mRoomId and the title are filled only when this request
        // succeeds.
        ApiUtil.getChatInfo(mTeacherId, mUserID, new BaseObserver<Map<String, String>>(this) {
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
                // Only editor action id 4 sends; returning true for every action marks each one as
                // handled.
                if (actionId == 4) {
                    sendMessage();
                }
                return true;
            }
        });

        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHistoryMsg();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child view decides the action: the error icon resends the item, and
                // the image opens the viewer with just this one picture at index 0.
                ChatEntity hashMap = (ChatEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_error:
                        sendAgain(hashMap);
                        break;
                    case R.id.iv_image:
                        ArrayList<String> list = new ArrayList<>();
                        list.add(hashMap.getMsg());
                        Intent intent = StartUtil.getImage(ChatActivity.this, list, 0, CAMERA);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ChatActivity.this, view, mJumpString).toBundle());
                        break;
                }
            }
        });

        // Keep the last message visible when the list shrinks, e.g. when the keyboard opens
        mRcList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                if (bottom < oldBottom) {
                    // An empty adapter has nothing to scroll to, so the layout change is ignored.
                    if (mAdapter.getData().size() == 0) return;
                    toBottom();
                }
            }
        });
    }

    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;

    @OnClick(R.id.iv_image)
    public void onViewClicked(View v) {
        // Asks for camera and storage permission. The answer arrives in onPermissionsGranted,
        // which opens the picker, or in onPermissionsDenied, which points to the app settings.
        EmdUtil.checkPermissions(this, CAMERA, mCamera, this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void getHistoryMsg() {
        List<ChatEntity> data = mAdapter.getData();
        // With no messages there is no oldest send time to page from, so the spinner is just
        // stopped.
        if (data.size() == 0) {
            mSwRefresh.setRefreshing(false);
            return;
        }
        // The send time of item 0, the top of the list, is the cursor for the next older page; the
        // room id comes from mChatRoom, which setData fills.
        ApiUtil.getChatHistory(mChatRoom.getId(), data.get(0).getSendTime(), new BaseObserver<List<ChatEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<ChatEntity> list) {
                if (list == null || list.size() == 0) return;
                for (ChatEntity chatEntity : list) {
                    chatEntity.setRoomEntity(mChatRoom);
                }
                // Each fetched page is sorted by ChatEntity's own ordering and then inserted as a
                // block above the messages already shown.
                Collections.sort(list);


                mAdapter.addData(0, list);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the spinner whether the request succeeded, returned nothing or failed.
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(Map<String, String> map) {
        // The response map holds the room and the message list as JSON strings under chatRoomObj
        // and msgList, parsed here with fastjson.
        mChatRoom = JSON.parseObject(map.get("chatRoomObj"), ChatRoomEntity.class);
        long userId = UserUtil.getInstance().getUser().getUserId();
        // The signed-in user's id is stored on the room, which every message receives through
        // setRoomEntity and which sendMessage uses as the sender id.
        mChatRoom.setMeId(String.valueOf(userId));
        mRoomId = mChatRoom.getId();
        mUserId = String.valueOf(userId);
        mTeacherUserId = mChatRoom.getTeacherId();
        mOtherId = mChatRoom.getUserId();

        List<ChatEntity> list = JSON.parseArray(map.get("msgList"), ChatEntity.class);
        if (list != null && list.size() != 0) {
            for (ChatEntity chatEntity : list) {
                chatEntity.setRoomEntity(mChatRoom);
            }
            Collections.sort(list);
            mAdapter.setNewData(list);

            int toPosition = mAdapter.getData().size() - 1;
            // First jumps to the last item without animation; toBottom then smooth-scrolls and
            // snaps again after 250 ms.
            mLayoutManager.scrollToPositionWithOffset(toPosition, 0);
            toBottom();
        }

        // The title is set even when the room has no messages yet.
        mTvTitle.setText(mChatRoom.getName());
    }

    /**
     * Retries a failed item, and also sends an image once it is uploaded. The flag is set back to
     * true and the row refreshed at once; a failure sets it false again. Text, and images already
     * uploaded (imageType CAMERA, 16), only need the message send. Anything else still holds a
     * local path in msg and is uploaded again. For example, a picked image starts with imageType
     * 1. If its upload failed, tapping the error icon calls upLoadFile on that path, which on
     * success stores the returned value and type 16 and calls back in here.
     */
    public void sendAgain(ChatEntity chatEntity) {
        chatEntity.setSuccess(true);
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(chatEntity));

        if (chatEntity.getItemType() == TEXT || chatEntity.getImageType() == CAMERA) {
            // A text item is sent as TEXT; any other item reaching this branch is an uploaded
            // image and is sent as IMAGE.
            ApiUtil.sendChatMsg(mRoomId, chatEntity.getItemType() == TEXT ? TEXT : IMAGE, chatEntity.getMsg(), new BaseObserver<String>(this, false) {
                @Override
                public void onHandleError() {
                    chatEntity.setSuccess(false);
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(chatEntity));
                }

                @Override
                protected void onHandleSuccess(String s) {

                }
            });
        } else {
            upLoadFile(new File(chatEntity.getMsg()), chatEntity);
        }
    }

    private void sendMessage() {
        String sendMessage = mEtSend.getText().toString().trim();
        // Blank input, or a room that has not loaded yet, returns before the field is cleared, so
        // nothing typed is lost.
        if (TextUtils.isEmpty(sendMessage)) return;
        if (mChatRoom == null) return;
        mEtSend.setText("");
        mEtSend.setHint("");
        // The message is shown before the server answers, and its success flag is only changed if
        // the send fails.
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setRoomEntity(mChatRoom);
        chatEntity.setMsg(sendMessage);
        chatEntity.setMsgType(1);
        chatEntity.setFromUserId(mChatRoom.getMeId());
        chatEntity.setSendTime(System.currentTimeMillis());
        mAdapter.addData(chatEntity);
        toBottom();

        // On success an empty MessageEntity is posted, so subscribers such as the chat list mark
        // themselves for reload.
        ApiUtil.sendChatMsg(mRoomId, TEXT, sendMessage, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                //发送通知
                EventBus.getDefault().post(new MessageEntity());
            }

            @Override
            public void onHandleError() {
                chatEntity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(chatEntity));
            }

            @Override
            protected void onHandleErrorHint(String hint) {
            }
        });
    }

    /**
     * Ties the picker launched in onSelectImage to the result handled in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 2344;

    /**
     * Up to 9 images, camera capture saved through the com.selronex.emd provider into "emd", portrait
     * only. The result comes back in onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void onSelectImage() {
        Matisse.from(ChatActivity.this)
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
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Opens the picker without checking the request code or the granted list.
        onSelectImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Shows a dialog that leads to the app's system settings, where the permissions can be
        // granted.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_camera)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picker closed without a choice may return no intent; other request codes, or any
        // result other than OK, are ignored.
        if (intent == null) return;
        if (requestCode != REQUEST_CODE_CHOOSE || resultCode != RESULT_OK) return;
        Matisse.obtainResult(intent);
        // File paths are used because each image is compressed from its path.
        List<String> files = Matisse.obtainPathResult(intent);
        onSendImage(files);
    }

    private void onSendImage(List<String> files) {
        for (String filesString : files) {
            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
            // Each compressed copy gets a new UUID name in the app's external files folder, so
            // images picked together never overwrite each other.
            options.outfile = getExternalFilesDir(EmdConfig.DOWNLOADS_FOLDER).getAbsolutePath() + "/" + UUID.randomUUID().toString() + ".jpg";
            Tiny.getInstance().source(filesString).asFile().withOptions(options).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    // A failed compression is only logged, and no chat item is added for that
                    // image.
                    if (!isSuccess || outfile == null) {
                        Logger.e("compress failed: " + t);
                        return;
                    }
                    sendImage(new File(outfile));
                }
            });
        }
    }

    /**
     * Adds the compressed image with its local path as msg and imageType 1, which sendAgain treats
     * as not yet uploaded, then starts the upload.
     */
    private void sendImage(File file) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setRoomEntity(mChatRoom);
        chatEntity.setMsg(file.getPath());
        chatEntity.setMsgType(IMAGE);
        chatEntity.setSendTime(System.currentTimeMillis());
        chatEntity.setFromUserId(mUserId);
        chatEntity.setImageType(1);
        mAdapter.addData(chatEntity);
        toBottom();
        //上传文件
        upLoadFile(file, chatEntity);
    }

    private void upLoadFile(File file, ChatEntity chatEntity) {
        // On success the returned string replaces the local path and the type becomes 16 (CAMERA),
        // then sendAgain sends the image message. On failure the item is flagged so the user can
        // retry from its error icon.
        ApiUtil.upLoadImage(file, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                chatEntity.setMsg(s);
                chatEntity.setImageType(16);

                //再次发起请求
                sendAgain(chatEntity);
            }

            @Override
            public void onHandleError() {
                chatEntity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(chatEntity));
            }
        });
    }

    private void toBottom() {
        // Math.max keeps the target at 0 instead of -1 when the list is empty.
        final int toPosition = Math.max(mAdapter.getData().size() - 1, 0);
        mRcList.smoothScrollToPosition(toPosition);

        //二次定位
        Observable.timer(250, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mLayoutManager.scrollToPositionWithOffset(toPosition, 0);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        Logger.e("onMessageEvent: " + messageEntity.toString());
        // Acts only on biz code 100 for the room open here; before setData runs, mRoomId is null
        // and the event is skipped.
        if (Integer.parseInt(messageEntity.getBizCode()) == 100 && mRoomId != null && mRoomId.equals(messageEntity.getRoomId())) {
            // The push carries only an id, so the full message is fetched through getOutId and
            // then appended at the bottom.
            ApiUtil.getChatMsg(messageEntity.getOutId(), new BaseObserver<ChatEntity>(this, false) {
                @Override
                protected void onHandleSuccess(ChatEntity chatEntity) {
                    chatEntity.setRoomEntity(mChatRoom);
                    mAdapter.addData(chatEntity);
                    toBottom();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }


    private ChatReceiver mChatReceiver;


    /**
     * Turns push broadcasts into MessageEntity events on EventBus, which onMessageEvent receives
     * on the main thread.
     */
    public static class ChatReceiver extends BroadcastReceiver {

        /** Each open chat screen registers a receiver: a push reaches them all and is posted once. */
        private static String sLastExtras;

        @Override
        public void onReceive(Context context, Intent intent) {
            String extras = intent.getExtras().getString("cn.jpush.android.EXTRA");
            // Compares with the last extras string seen by any instance. With two chat screens
            // open, the first receiver posts and the second finds the same stored value and
            // returns. An identical payload arriving twice in a row is also posted only once, and
            // a null extras string matches the initial null and is dropped.
            if (TextUtils.equals(extras, sLastExtras)) {
                return;
            }
            sLastExtras = extras;
            // Extras that parse to null are dropped rather than posted.
            MessageEntity entity = JSON.parseObject(extras, MessageEntity.class);
            if (entity == null) {
                return;
            }
            EventBus.getDefault().post(entity);
        }
    }

    /**
     * Filled from the KEY1 extra and passed with mUserID to getChatInfo.
     */
    private String mTeacherId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        unregisterReceiver(mChatReceiver);
    }
}
