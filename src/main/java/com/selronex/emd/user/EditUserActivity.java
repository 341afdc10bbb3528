/*
 * Lets the user edit nickname, home city, birthday, GitHub gist and avatar, starting from the
 * cached user in UserUtil and then a server detail fetch that fills the GitHub fields. An avatar
 * change goes through a bottom sheet. The album or camera choice first checks permissions, then
 * onPermissionsGranted starts the picker or camera, and onActivityResult sends the image through a
 * crop activity. The cropped bitmap is written to a file and compressed by showImage into mFile. A
 * birthday change is sent as soon as the wheel picker posts a PickerEvent, while the save button
 * sends the gist, the nickname with the avatar, and the city in one pass. Each successful change
 * posts a DataChangeEvent; only the nickname and avatar save also finishes the activity.
 */
package com.selronex.emd.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.liys.doubleclicklibrary.aspect.AspectDoubleClick;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 编辑资料
 */
public class EditUserActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {

    @BindString(R.string.please_allow_read_local_pictures)
    String mLocalImg;
    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;

    /*
     * 从相册选择
     * */
    public static final int READ_EXTERNAL_STORAGE = 1;
    /*
     * 拍照
     * */
    public static final int CAMERA = 0x10;
    /*
     * 编辑裁剪头像
     * */
    public static final int EDIT_HEAD_IMG = 0x11;

    @BindString(R.string.edit_info)
    String mEditInfo;

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.et_nike)
    EditText mEtNike;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_github)
    TextView mTvGithub;
    @BindView(R.id.et_gist)
    EditText mEtGist;
    @BindView(R.id.bt_save)
    Button mBtSave;
    @BindString(R.string.update_loading)
    String mUpdateLoading;
    @BindString(R.string.modify_success)
    String mModifySuccess;
    @BindString(R.string.nikename_cannot_be_empty)
    String mNickNameEmpty;

    /**
     * Created on the first avatar tap and reused afterwards; onCheckPerms and CancelClick dismiss
     * it and assume it already exists.
     */
    BottomSheetDialog mDlBottom;

    /**
     * Holds the compressed avatar from showImage. When it is non-null, onUpload sends a new
     * avatar.
     */
    private File mFile = null;
    /**
     * Camera capture path, kept until the crop returns.
     */
    private File mCameraFile = null;
    /**
     * Birthday in milliseconds, the same unit as System.currentTimeMillis used for the picker
     * bound; it seeds the picker's initial value and is replaced only after the server accepts a
     * new date.
     */
    private long mBirthday;
    private String mGithub;
    /**
     * Gist as last loaded from the server; onUpload compares the edited text against it, treating
     * null as empty, to decide whether to send it.
     */
    private String mGist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initData();
    }

    private void initData() {
        mTvTitle.setText(mEditInfo);

        // The form is filled from the locally cached user first, so it shows values before the
        // detail request below returns.
        UserEntity entry = UserUtil.getInstance().getUser();
        mEtNike.setText(entry.getNickName());
        mEtAddress.setText(entry.getHomeCity());
        mBirthday = entry.getBirthday();
        mTvBirthday.setText(EmdUtil.getFormatTime(entry.getBirthday(), "yyyy-MM-dd"));
        ImageUtil.loadUrl(entry.getUserHeadImg(), mIvHead);

        // The success map holds JSON text under the key "user", which setData parses for the
        // GitHub fields.
        ApiUtil.getUserDetailInfo(1, String.valueOf(entry.getUserId()),
                new BaseObserver<Map<String, String>>(this, false) {
                    @Override
                    protected void onHandleSuccess(Map<String, String> map) {
                        setData(map);
                    }
                });
    }

    private void setData(Map<String, String> map) {
        try {
            // The "user" value is itself JSON text; bad JSON or a missing key throws, the catch
            // below prints it, and the GitHub views keep their earlier content.
            HashMap<String, Object> hashMap = JSON.parseObject(map.get("user"), HashMap.class);

            mGithub = (String) hashMap.get("githubAccount");
            mGist = (String) hashMap.get("githubGist");

            // Three display states: the account name when githubAccount is set, otherwise "审核中"
            // when only a gist exists, otherwise "无". For example an empty account with gist "abc"
            // shows "审核中".
            if (TextUtils.isEmpty(mGithub)) {
                if (TextUtils.isEmpty(mGist)) {
                    mTvGithub.setText("无");
                } else {
                    mTvGithub.setText("审核中");
                }
            } else {
                mTvGithub.setText(mGithub);
            }
            mEtGist.setText(mGist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.bt_save, R.id.iv_head, R.id.tv_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                onUpload();
                break;
            case R.id.iv_head:
                showDialog();
                break;
            case R.id.tv_birthday:
                showTimeDialog();
                break;
        }
    }

    private void showDialog() {
        // Inflates the sheet and wires its album, camera and cancel options only once; later taps
        // reuse the same dialog.
        if (mDlBottom == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.bottom_popwindow, null);
            dialogView.findViewById(R.id.tv_xc).setOnClickListener(new AlbumClick(this));

            dialogView.findViewById(R.id.tv_sxt).setOnClickListener(new CameraClick(this));

            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new CancelClick(this));

            mDlBottom = new BottomSheetDialog(this);
            mDlBottom.setContentView(dialogView);
        }
        mDlBottom.show();
    }

    private void showTimeDialog() {
        // Lower bound is 1 January 1970 in the default calendar. Only year, month and day are set,
        // so the time of day stays that of now. The upper bound is the current moment and the
        // initial selection is mBirthday.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.YEAR, 1970);
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);

        WheelPickerBottomDialog dialog = WheelPickerBottomDialog.getDialog("生日",
                minCalendar.getTimeInMillis(),
                System.currentTimeMillis(),
                mBirthday);
        dialog.show(getSupportFragmentManager(), "DAY");
    }

    /**
     * Receives the date chosen in the wheel picker. The label changes at once, but the cached user
     * and mBirthday change only once the server accepts it; if the request fails, the label shows
     * the new date while mBirthday keeps the old one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PickerEvent event) {
        String time = EmdUtil.getFormatTime(event.getTime(), "yyyy-MM-dd");
        mTvBirthday.setText(time);

        ApiUtil.onChangeBirthday(time, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                UserUtil util = UserUtil.getInstance();
                UserEntity entity = util.getUser();
                entity.setBirthday(event.getTime());
                mBirthday = event.getTime();
                util.updateUserInfo(entity);

                // Notifies subscribers but keeps the screen open, unlike a successful save.
                onChange(false);
            }
        });
    }

    /**
     * 权限检测
     */
    final void onCheckPerms(int type) {
        // The sheet closes before the permission flow starts. A type of 1 (from AlbumClick) asks
        // for storage read, and 16 (CAMERA, from CameraClick) asks for the camera plus storage
        // write. Any other value falls through default to the storage request. The request code
        // equals the type, so onPermissionsGranted can tell the two apart.
        mDlBottom.dismiss();
        switch (type) {
            default:
            case READ_EXTERNAL_STORAGE:
                EmdUtil.checkPermissions(this,
                        READ_EXTERNAL_STORAGE,
                        mLocalImg,
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case CAMERA:
                EmdUtil.checkPermissions(this,
                        CAMERA,
                        mCamera,
                        this,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == CAMERA) {
            // The camera writes to this file. Its result intent is not read for the image, so the
            // path must stay in mCameraFile.
            mCameraFile = getFile();
            EmdUtil.onStartCamera(this, mCameraFile, CAMERA);
        } else if (requestCode == READ_EXTERNAL_STORAGE) {
            EmdUtil.onStartAlbum(this, READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Random UUID name under IMG_FOLDER in the app's external files directory, so repeated
     * captures or crops never overwrite each other.
     */
    private File getFile() {
        return new File(getExternalFilesDir(EmdConfig.IMG_FOLDER),
                UUID.randomUUID().toString() + ".jpg");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Offers to open the app settings whichever request code was denied.
        new AppSettingsDialog
                .Builder(this)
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
        // The album result needs data for the picked Uri. The camera branch ignores data and uses
        // mCameraFile.
        if (requestCode == READ_EXTERNAL_STORAGE && resultCode == RESULT_OK && data != null) {
            // The picked Uri goes straight to the crop activity; a cancelled result or a null data
            // intent does nothing.
            startActivityForResult(EmdUtil.setCropIntent(data.getData()),EDIT_HEAD_IMG);
        } else if (requestCode == CAMERA && resultCode == RESULT_OK) {
            //将得到的文件进行裁剪
            Intent intent = EmdUtil.setCropIntent(FileProvider.getUriForFile(this,
                    "com.selronex.emd", mCameraFile));
            //临时授予读写权限，以便裁剪程序访问此文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, EDIT_HEAD_IMG);
        } else if (requestCode == EDIT_HEAD_IMG && resultCode == RESULT_OK) {
            // The crop returns the image as a Bitmap under the "data" extra; when it is absent
            // nothing changes and mFile keeps any earlier avatar.
            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null && extras.getParcelable("data") != null) {
                Bitmap photo = extras.getParcelable("data");
                //保存为新的图片文件
                File file = getFile();
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // Quality 100 keeps the cropped pixels as they are; size reduction happens
                    // later in showImage. On a write error the method returns before compression,
                    // so no avatar is set.
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                //获取图片进行压缩显示
                showImage(file);
            }
        }
    }

    private void showImage(File file) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Output goes to DOWNLOADS_FOLDER under a fresh UUID name, apart from the uncompressed
        // file in IMG_FOLDER.
        options.outfile = getExternalFilesDir(EmdConfig.DOWNLOADS_FOLDER).getAbsolutePath()
                + "/" + UUID.randomUUID().toString() + ".jpg";
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(
                new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // On failure mFile keeps its previous value, so an earlier successful
                        // choice is still the one uploaded.
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        //return the compressed file path
                        mFile = new File(outfile);
                        ImageUtil.loadHeadUrl(EditUserActivity.this,
                                mFile.getAbsolutePath(), mIvHead);
                    }
                });
    }

    private void onUpload() {
        // The gist is sent before the nickname check below, so a changed gist goes out even when
        // the save stops at the empty-nickname toast.
        String str = mEtGist.getText().toString();
        if (!str.equals(mGist == null ? "" : mGist)) {
            ApiUtil.onAuthUserGitHub(str, new BaseEmptyObserver<>(this, false));
        }

        String name = mEtNike.getText().toString().trim();
        // An empty nickname is accepted only when a new avatar is being sent; with neither there
        // is nothing to save.
        if (mFile == null && TextUtils.isEmpty(name)) {
            ToastUtils.showShort(this, mNickNameEmpty);
            return;
        }

        // The button stays disabled until onEndNetwork restores it, which prevents a second save
        // while one is running.
        mBtSave.setEnabled(false);
        mBtSave.setText(mUpdateLoading);
        //上传昵称和头像
        ApiUtil.updateInfo(name, mFile, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String result) {
                ToastUtils.showShort(EditUserActivity.this, mModifySuccess);

                //上传成功，返回结果
                setResult(RESULT_OK);

                // Posts the change event and then finishes the screen.
                onChange(true);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                mBtSave.setEnabled(true);
                mBtSave.setText(R.string.save);
            }
        });

        //修改居住地
        String address = mEtAddress.getText().toString().trim();
        // The city is sent only when non-empty, right after updateInfo is started; neither call
        // waits for the other.
        if (!TextUtils.isEmpty(address)) {
            ApiUtil.onChangeHometown(address, new BaseEmptyObserver<>(this, false));
        }
    }

    /* 发布变化消息 */
    private void onChange(boolean isFinish) {
        // Subscribers reload user data on DataChangeEvent; the activity finishes only when
        // isFinish is true.
        EventBus.getDefault().post(new DataChangeEvent());
        if (isFinish) {
            // 回退
            finish();
        }
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    /**
     * Listener for the album option. onClick does not act directly. It packs this listener, the
     * view and a join point into an AlbumClickClosure and hands it to AspectDoubleClick, which
     * decides whether onClickBody runs. onClickBody calls onCheckPerms(1), the
     * READ_EXTERNAL_STORAGE code.
     */
    static class AlbumClick implements View.OnClickListener {
        /**
         * Describes the onClick execution; built once in the static initializer and shared by
         * every join point made in onClick.
         */
        private static JoinPoint.StaticPart clickPoint = null;
        final EditUserActivity activity;
        static {
            initPoints();
        }

        private static void initPoints() {
            Factory factory = new Factory("EditUserActivity.java", AlbumClick.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.user.EditUserActivity$AlbumClick", "android.view.View", "v", "", "void"), 176);
        }

        AlbumClick(EditUserActivity activity) {
            this.activity = activity;
        }

        static final void onClickBody(AlbumClick listener, View v, JoinPoint joinPoint) {
            listener.activity.onCheckPerms(1);
        }

        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                AspectDoubleClick aspectOf = AspectDoubleClick.aspectOf();
                aspectOf.onClickListener(new AlbumClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        /**
         * The generic cast lets any caught Throwable, checked ones included, be rethrown without
         * declaring it; the RuntimeException return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * Holds its state as [listener, view, joinPoint]; run unpacks it in that order and calls
     * AlbumClick.onClickBody, so the array built in onClick must keep the same order.
     */
    public static class AlbumClickClosure extends AroundClosure {
        public AlbumClickClosure(Object[] objArr) {
            super(objArr);
        }

        public Object run(Object[] objArr) {
            AlbumClick.onClickBody((AlbumClick) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }

    /**
     * Same flow as AlbumClick, but onClickBody calls onCheckPerms(16), which equals CAMERA (0x10)
     * and leads to the camera permission request.
     */
    static class CameraClick implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPoint = null;
        final EditUserActivity activity;
        static {
            initPoints();
        }

        private static void initPoints() {
            Factory factory = new Factory("EditUserActivity.java", CameraClick.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.user.EditUserActivity$CameraClick", "android.view.View", "v", "", "void"), 182);
        }

        CameraClick(EditUserActivity activity) {
            this.activity = activity;
        }

        static final void onClickBody(CameraClick listener, View v, JoinPoint joinPoint) {
            listener.activity.onCheckPerms(16);
        }

        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                AspectDoubleClick aspectOf = AspectDoubleClick.aspectOf();
                aspectOf.onClickListener(new CameraClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * State order is [listener, view, joinPoint], matching the array built in CameraClick.onClick.
     */
    public static class CameraClickClosure extends AroundClosure {
        public CameraClickClosure(Object[] objArr) {
            super(objArr);
        }

        public Object run(Object[] objArr) {
            CameraClick.onClickBody((CameraClick) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }

    /**
     * Same flow as AlbumClick; onClickBody only dismisses the bottom sheet without starting any
     * permission request.
     */
    static class CancelClick implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPoint = null;
        final EditUserActivity activity;
        static {
            initPoints();
        }

        private static void initPoints() {
            Factory factory = new Factory("EditUserActivity.java", CancelClick.class);
            clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selronex.emd.user.EditUserActivity$CancelClick", "android.view.View", "v", "", "void"), 188);
        }

        CancelClick(EditUserActivity activity) {
            this.activity = activity;
        }

        static final void onClickBody(CancelClick listener, View v, JoinPoint joinPoint) {
            listener.activity.mDlBottom.dismiss();
        }

        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                AspectDoubleClick aspectOf = AspectDoubleClick.aspectOf();
                aspectOf.onClickListener(new CancelClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * State order is [listener, view, joinPoint], matching the array built in CancelClick.onClick.
     */
    public static class CancelClickClosure extends AroundClosure {
        public CancelClickClosure(Object[] objArr) {
            super(objArr);
        }

        public Object run(Object[] objArr) {
            CancelClick.onClickBody((CancelClick) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
