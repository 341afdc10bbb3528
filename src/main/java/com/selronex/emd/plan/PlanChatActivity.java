/*
 * Runs a plan's group chat screen. On start it fetches the chat info and uses it to fill the
 * title, banner, unread-notice dot, sign-in or certificate menu icon and first page of messages.
 * After that the list is kept current in three ways: pull-to-refresh puts older pages on top, sent
 * text and images are shown at once, and EventBus message events trigger a fetch of the single new
 * message. Outgoing entities go into the adapter before their request, are flagged unsuccessful on
 * failure, and can be retried through sendAgain. mPlanId, mLecturerId, mCert and mCreate are set
 * only in setData, so the toolbar and click handlers rely on that response having arrived.
 */
package com.selronex.emd.plan;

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
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.http.ApiUtil;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 班群聊天
 */
public class PlanChatActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code given to Matisse.forResult and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 2344;
    /**
     * TEXT and IMAGE are the message type codes sent to the server. CAMERA has several uses: the
     * code passed to EmdUtil.checkPermissions, an argument to the image viewer, and the imageType
     * marking an image whose msg already holds the uploaded address.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int CAMERA = 16;

    /**
     * Has source retention, so the annotation leaves nothing at runtime, and it declares no
     * members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {

    }

    @BindView(R.id.et_send)
    EditText mEtSend;

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    /**
     * Unread-notice dot. setData shows it when unreadNoticeNum is above zero, and it is hidden as
     * soon as the notice entry is tapped.
     */
    @BindView(R.id.point)
    View mPoint;

    /**
     * Banner image. Its link is stored as a view tag under R.id.emd_id and read back in
     * onViewClicked.
     */
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;

    /**
     * Transition name shared by the tapped chat image and the image viewer.
     */
    @BindString(R.string.jump_key)
    String mJumpString;

    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;

    @BindView(R.id.iv_image)
    ImageView mBtImage;


    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;

    //聊天室id
    private String mPlanChatId;
    /**
     * Current user's id as a string. It is copied into every loaded or sent entity through
     * setUserId, so each entity carries the viewer's id next to its fromUserId.
     */
    private String mUserId;


    private PlanChatAdapter mAdapter;
    /**
     * Registered in initView and unregistered in onDestroy. The two calls must stay paired.
     */
    private ChatActivity.ChatReceiver mChatReceiver;

    /**
     * Kept as a field so toBottom can call scrollToPositionWithOffset, which RecyclerView itself
     * does not expose.
     */
    private LinearLayoutManager mSetLayoutManager;

    private String mPlanId;
    /**
     * Boxed and null until setData runs. setData then turns a missing or unparsable value into
     * false.
     */
    private Boolean mSignIn;
    private Boolean mCert;

    private String mLecturerId;

    /**
     * Set true when the user is the group's lecturer, assistant or monitor, and never reset. It is
     * passed on to the group detail and notice screens.
     */
    private boolean mCreate;

    /**
     * Static factory with a different signature from Activity.getIntent(). The chat id is stored
     * under "KEY1", which initData reads back through the instance getIntent().
     */
    public static Intent getIntent(Context context, String planChatId) {
        Intent intent = new Intent(context, PlanChatActivity.class);
        intent.putExtra("KEY1", planChatId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);

        mSetLayoutManager = new LinearLayoutManager(this);
        mRcList.setLayoutManager(mSetLayoutManager);
        List<PlanChatEntity> list = new ArrayList<>();
        mAdapter = new PlanChatAdapter(list);
        mRcList.setAdapter(mAdapter);

        //广播接收器
        mChatReceiver = new ChatActivity.ChatReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the two push-message actions, limited to the app's category. What happens on
        // receipt is up to ChatReceiver.
        intentFilter.addAction("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intentFilter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intentFilter.addCategory("com.selronex.emd");
        registerReceiver(mChatReceiver, intentFilter);

    }

    /**
     * Reads the user and chat ids, then requests the chat info asynchronously. The list stays
     * empty until the success callback hands the map to setData.
     */
    private void initData() {

        //用户id
        mUserId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
        //群聊id
        mPlanChatId = getIntent().getStringExtra("KEY1");

        //获取计划聊天记录
        ApiUtil.getPlanChatInfo(mPlanChatId, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> data) {
                // Called only when the info request succeeds. On failure the screen keeps its
                // empty state and the fields stay unset.
                setData(data);
            }
        });

    }

    private void initEvent() {
        //获取屏幕高度变化
        mRcList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom edge lower than before means the list got shorter, for example when the
                // soft keyboard opens. The view then scrolls so the latest message stays in view,
                // unless the list is empty.
                if (bottom < oldBottom) {
                    //键盘弹出
                    List<PlanChatEntity> list = mAdapter.getData();
                    if (list.size() == 0) {
                        return;
                    }
                    toBottom();
                }
            }
        });

        //刷新
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                List<PlanChatEntity> list = mAdapter.getData();
                // The top item's id is the cursor for the next older page. With no items there is
                // no cursor, so the spinner is just stopped.
                if (list.size() != 0) {
                    String lastId = list.get(0).getId();
                    loadMessageList(mPlanChatId, lastId);
                } else {
                    mSwRefresh.setRefreshing(false);
                }
            }
        });

        //编辑文本框监听
        mEtSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for every action, so IME actions other than send are consumed as
                // well.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                }
                return true;
            }
        });


        //聊天item子view点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Picks the tapped row's entity by adapter position, then branches on which child
                // view was tapped.
                PlanChatEntity entity = (PlanChatEntity) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_error:
                        //重新发送
                        sendAgain(entity);
                        break;

                    case R.id.iv_image:
                        //查看图片
                        ArrayList<String> list = new ArrayList<>();
                        list.add(entity.getMsg());
                        Intent intent = StartUtil.getImage(PlanChatActivity.this, list, 0, CAMERA);
                        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation
                                (PlanChatActivity.this, view, mJumpString).toBundle());
                        break;
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    private void setData(Map<String, String> data) {

        // A missing or non-numeric count makes parseInt throw, and in that case the dot is hidden.
        String unreadNoticeNum = data.get("unreadNoticeNum");
        try {
            int i = Integer.parseInt(unreadNoticeNum);
            if (i > 0) {
                mPoint.setVisibility(View.VISIBLE);
            } else {
                mPoint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mPoint.setVisibility(View.GONE);
        }

        // Group metadata arrives as a JSON string inside the map and is parsed separately.
        PlanGroupEntity planGroupObj = JSON.parseObject(data.get("planGroupObj"), PlanGroupEntity.class);
        mTvTitle.setText(planGroupObj.getGroupName());

        mPlanId = planGroupObj.getPlanId();
        mLecturerId = planGroupObj.getLecturerId();

        if (mUserId.equals(planGroupObj.getLecturerUserId())
                || mUserId.equals(planGroupObj.getAssistantUserId())
                || mUserId.equals(planGroupObj.getMonitorUserId())) {
            mCreate = true;
        }

        // Only the first banner is used. A null parse result is treated like an empty list and
        // hides the banner.
        List<BannerEntity> banner = JSON.parseArray(data.get("banner"), BannerEntity.class);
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

        // Each message is tagged with the viewer's id and sorted by PlanChatEntity's own ordering.
        // It then replaces the adapter data, and the view scrolls to the last row.
        List<PlanChatEntity> msgList = JSON.parseArray(data.get("msgList"), PlanChatEntity.class);
        if (msgList == null) {
            msgList = new ArrayList<>();
        }
        for (PlanChatEntity entity : msgList) {
            entity.setUserId(mUserId);
        }
        Collections.sort(msgList);
        mAdapter.setNewData(msgList);
        int pos = Math.max(msgList.size() - 1, 0);
        toBottom();

        // Parsed as Boolean from the map's string value. A null result becomes false.
        mSignIn = JSON.parseObject(data.get("signStatus"), Boolean.class);
        mSignIn = mSignIn == null ? false : mSignIn;

        mCert = JSON.parseObject(data.get("hasCert"), Boolean.class);
        mCert = mCert == null ? false : mCert;

        // Rebuilt here because the menu icon depends on mCert, which is only known now.
        onChangeMenu();
    }

    /**
     * Clears the menu before inflating R.menu.plan_group, so repeated calls do not duplicate
     * items. The item at index 1 gets the certificate icon when mCert is true, otherwise the
     * sign-in icon, matching the sign_in branch in onOptionsItemSelected.
     */
    private void onChangeMenu() {
        Menu menu = mToolbar.getMenu();
        menu.clear();
        getMenuInflater().inflate(R.menu.plan_group, menu);
        mToolbar.getMenu().getItem(1).setIcon(mCert ? R.mipmap.plan_group_cert : R.mipmap.plan_group_sign);
    }

    /**
     * 加载消息列表
     */
    private void loadMessageList(String planChatId, String lastId) {
        // Fetches messages before lastId. The page is tagged, sorted and inserted at index 0, so
        // it appears above the rows already shown.
        ApiUtil.getGroupChatList(planChatId, lastId, new BaseObserver<List<PlanChatEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<PlanChatEntity> data) {

                if (data == null) {
                    data = new ArrayList<>();
                }
                for (PlanChatEntity entity : data) {
                    entity.setUserId(mUserId);
                }
                Collections.sort(data);
                mAdapter.addData(0, data);
            }

            @Override
            protected void onEndNetwork() {
                // The spinner is cleared in this end hook of BaseObserver rather than in
                // onHandleSuccess.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        // Trimmed text is sent. Blank input is ignored and leaves the field untouched.
        String msg = mEtSend.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        mEtSend.setText("");
        mEtSend.setHint("");

        //添加数据
        PlanChatEntity entity = new PlanChatEntity();
        UserEntity user = UserUtil.getInstance().getUser();
        entity.setMsg(msg);
        entity.setMsgType(TEXT);
        entity.setFromUserId(mUserId);
        entity.setUserId(mUserId);
        entity.setSendTime(System.currentTimeMillis());
        OtherEntity otherEntity = new OtherEntity();
        otherEntity.setNickName(user.getNickName());
        otherEntity.setUserHeadImg(user.getUserHeadImg());
        otherEntity.setUserId(mUserId);
        entity.setFromUser(otherEntity);

        // The entity is added and scrolled to before the request. On failure, the same object is
        // located again with indexOf.
        mAdapter.addData(entity);
        toBottom();

        //网络请求
        ApiUtil.sendPlanGroupMessage(mPlanChatId, TEXT, msg, new BaseObserver<String>(this, false) {
            @Override
            public void onHandleError() {
                // Marks the row failed and redraws it so the retry icon shows. Success changes
                // nothing, and the local copy remains.
                entity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
            }

            @Override
            protected void onHandleSuccess(String data) {

            }
        });
    }

    /**
     * 发送图片
     */
    private void sendImage(File file) {

        //添加假数据
        PlanChatEntity entity = new PlanChatEntity();
        UserEntity user = UserUtil.getInstance().getUser();
        entity.setMsg(file.getPath());
        entity.setMsgType(IMAGE);
        entity.setFromUserId(mUserId);
        entity.setUserId(mUserId);
        entity.setSendTime(System.currentTimeMillis());
        entity.setImageType(1);
        OtherEntity otherEntity = new OtherEntity();
        otherEntity.setNickName(user.getNickName());
        otherEntity.setUserHeadImg(user.getUserHeadImg());
        otherEntity.setUserId(mUserId);
        entity.setFromUser(otherEntity);

        //添加到适配器中
        mAdapter.addData(entity);
        toBottom();

        //上传图片
        upLoadFile(file, entity);
    }

    /**
     * 重新发送消息
     */
    public void sendAgain(PlanChatEntity entity) {

        // Clears the failed flag and redraws before retrying, so the error icon disappears while
        // the request is in flight.
        entity.setSuccess(true);
        mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));

        // Text rows (item type 1) and already-uploaded images (imageType CAMERA) are resent with
        // their stored msg, as type 1 or 2. An image whose earlier send failed after upload keeps
        // imageType 16 and is not uploaded again.
        if (entity.getItemType() == 1 || entity.getImageType() == CAMERA) {
            ApiUtil.sendPlanGroupMessage(mPlanChatId, entity.getItemType() == 1 ? 1 : 2, entity.getMsg(),
                    new BaseObserver<String>(this, false) {
                        @Override
                        public void onHandleError() {
                            entity.setSuccess(false);
                            mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
                        }

                        @Override
                        protected void onHandleSuccess(String data) {

                        }
                    });
        } else {
            //需要重新上传图片
            upLoadFile(new File(entity.getMsg()), entity);
        }

    }

    /**
     * 上传图片
     */
    private void upLoadFile(File file, PlanChatEntity entity) {
        // On success the returned string replaces the local path and imageType becomes CAMERA. The
        // sendAgain call then takes its send branch and posts the image as type 2.
        ApiUtil.upLoadImage(file, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String data) {

                entity.setMsg(data);
                entity.setImageType(CAMERA);
                sendAgain(entity);
            }

            @Override
            public void onHandleError() {
                //更新item
                entity.setSuccess(false);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(entity));
            }
        });
    }

    /**
     * 接收消息
     *
     * @param event 接收到的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity event) {

        // Only events with bizCode 101 for this chat are handled. Any other event returns without
        // a request.
        if (Integer.parseInt(event.getBizCode()) != 101) {
            return;
        }

        if (!mPlanChatId.equals(event.getPlanChatId())) {
            return;
        }

        // The event carries only outId, so the full message is fetched, tagged with the viewer's
        // id, appended and scrolled to.
        ApiUtil.getPlanChatMessage(mPlanChatId, event.getOutId(), new BaseObserver<PlanChatEntity>(this, false) {
            @Override
            protected void onHandleSuccess(PlanChatEntity data) {
                data.setUserId(mUserId);
                mAdapter.addData(data);
                toBottom();
            }
        });

    }

    /**
     * 滑动到底部
     */
    private void toBottom() {
        // The position is clamped to 0 for an empty list. With 12 rows, pos is 11.
        final int pos = Math.max(mAdapter.getData().size() - 1, 0);
        mRcList.smoothScrollToPosition(pos);
        // After 250 ms the same captured position is jumped to without animation and aligned to
        // the top edge. The final position therefore holds even if the smooth scroll was cut
        // short.
        Observable.timer(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mSetLayoutManager.scrollToPositionWithOffset(pos, 0);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.group) {
            //班群详情
            startActivity(StartUtil.getPlanGroup(this, mTvTitle.getText().toString(), mPlanChatId, mLecturerId, mCreate));
        } else if (item.getItemId() == R.id.sign_in) {

            // Without a certificate the item opens sign-in; with one it opens the certificate
            // screen.
            if (!mCert) {
                //签到
                startActivity(StartUtil.getPlanSign(this, mPlanId, mPlanChatId));
            } else {
                startActivity(StartUtil.getCert(this, mPlanId));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_banner, R.id.ll_teacher, R.id.ll_notice, R.id.ll_job, R.id.ll_learn,
            R.id.iv_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                // The banner link comes from the tag setData stored on the view.
                startActivity(StartUtil.getWeb(this, (String) view.getTag(R.id.emd_id)));
                break;
            case R.id.iv_image:
                // Asks for camera and storage permissions with this activity as the callback
                // target. When they are granted, onPermissionsGranted opens the picker.
                EmdUtil.checkPermissions(this, CAMERA, mCamera, this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case R.id.ll_teacher:

                //导师
                UserEntity user = UserUtil.getInstance().getUser();
                long userId = user.getUserId();
                // Does nothing until setData has provided a lecturer id.
                if (mLecturerId == null) {
                    break;
                }
                // If the user is this group's lecturer, the chat list opens. Otherwise a
                // one-to-one chat with the lecturer opens.
                if (mLecturerId.equals(user.getLecturerId())) {
                    //自己
                    startActivity(StartUtil.getChatList(this));
                } else {
                    startActivity(StartUtil.getChat(this, mLecturerId, String.valueOf(userId)));
                }
                break;

            case R.id.ll_notice:
                //通知
                mPoint.setVisibility(View.GONE);
                startActivity(StartUtil.getPlanNotice(this, mPlanChatId, mCreate));
                break;

            case R.id.ll_job:
                startActivity(StartUtil.getPlanCompanyList(this, mPlanId));
                break;

            case R.id.ll_learn:
                //学习
                startActivity(StartUtil.getPlanTask(this, mPlanId));
                break;
        }
    }

    /**
     * The selection returns through onActivityResult under REQUEST_CODE_CHOOSE. The two listeners
     * here only log.
     */
    private void onSelectImage() {
        // Images only, up to 9. Capture saves through the FileProvider authority "com.selronex.emd",
        // which must match a provider declared in the manifest. maxOriginalSize is in megabytes.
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
                .setOnCheckedListener(isChecked -> Logger.e("onCheck: isChecked=" + isChecked))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode is not checked, so any granted request opens the picker.
        onSelectImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // This will display a dialog directing them to enable the permission in app settings.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_camera)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return null data, which is ignored before requestCode is checked.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);

            onSendImage(pathList);
        }
    }

    private void onSendImage(List<String> pathList) {
        // Each picked path is compressed to a new UUID-named .jpg in the app's external files
        // folder. Only successful results are sent, each as its own message, in the order the
        // compressions finish.
        for (String path : pathList) {
            final Tiny.FileCompressOptions fileCompressOptions = new Tiny.FileCompressOptions();
            fileCompressOptions.outfile = getExternalFilesDir(EmdConfig.DOWNLOADS_FOLDER)
                    .getAbsolutePath() + "/" + UUID.randomUUID().toString() + ".jpg";
            Tiny.getInstance().source(path).asFile().withOptions(fileCompressOptions).compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outfile, Throwable t) {
                    if (isSuccess && outfile != null) {
                        sendImage(new File(outfile));
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView. An empty PlanChatEntity is then posted to
        // EventBus for any subscriber to that type.
        unregisterReceiver(mChatReceiver);
        EventBus.getDefault().post(new PlanChatEntity());
    }
}
