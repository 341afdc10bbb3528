/*
 * Collects a mentor certification application (head image, name, up to two topic tags, a
 * description and a list of held positions), sends it to the server, then opens a follow-up
 * screen. init wires the views, reloads an earlier application when the type is AGAIN, and fetches
 * the preset head images that the bottom-sheet picker shows. A head comes either from a preset URL
 * in mHeadImg or from a picked and cropped image in mHead, which is uploaded in the background.
 * Saving runs checkData before onSave, because checkData fills mName and mDes, which onSave then
 * sends.
 */
package com.selronex.emd.teacher;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.social.bean.QImageFileEntry;
import com.selronex.emd.teacher.adapter.MentorPositionAdapter;
import com.selronex.emd.teacher.bean.MentorPointEntity;
import com.selronex.emd.teacher.bean.TeacherHeadEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateTeacherActivity extends PaddingToolbarActivity implements EasyPermissions.PermissionCallbacks {

    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;
    @BindString(R.string.please_allow_read_local_pictures)
    String mLocalImg;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.tv_chain)
    TextView mTvChain;
    @BindView(R.id.tv_cloud)
    TextView mTvCloud;
    @BindView(R.id.tv_smart)
    TextView mTvSmart;
    @BindView(R.id.tv_5g)
    TextView mTv5g;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_profile)
    TextView mTvProfile;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_des)
    EditText mEtDes;
    @BindView(R.id.tv_personal)
    TextView mTvPersonal;
    /**
     * Built once by showDialog and reused on later taps.
     */
    BottomSheetDialog mDlBottom;
    private MentorPositionAdapter mAdapter;

    /**
     * EDIT_HEAD_IMG is the request code for the crop activity, and CAMERA is the request code
     * passed to the permission check. The Matisse picker result uses REQUEST_CODE_CHOOSE instead.
     */
    public static final int NEW = 0X01;
    public static final int CAMERA = 0X10;
    public static final int AGAIN = 0X10;
    public static final int EDIT_HEAD_IMG = 0X11;
    public static final int READ_EXTERNAL_STORAGE = 1;
    private int mType;
    /**
     * Selected tag views in the order they were clicked, at most two. Their texts joined with
     * commas form the tags string that is sent.
     */
    private ArrayList<TextView> mTvTags = new ArrayList<>();
    /**
     * Target file for the crop activity's output, set before cropping and cleared once it has been
     * used.
     */
    private File mFile = null;
    /**
     * Picked or cropped image entry. It is null when a preset head is chosen, and its URL stays
     * empty until upLoadHead succeeds.
     */
    QImageFileEntry mHead;
    private static int REQUEST_CODE_CHOOSE = 2344;
    /**
     * URL of a chosen preset head; it stays null if no preset was tapped.
     */
    String mHeadImg;
    /**
     * Preset heads from the server; null until that request returns.
     */
    private List<TeacherHeadEntity> mHeads;
    private String mDes;
    private String mName;
    private String mTags;
    /**
     * Chooses which screen opens after a successful save.
     */
    private boolean mAudit;


    /**
     * Declares no allowed values, so it only marks the type parameter and has source retention.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreateType {
    }

    /**
     * Stores the type under KEY1. KEY2 is not set, so mAudit falls back to false.
     */
    public static Intent getIntent(Context context, @CreateType int type) {
        Intent intent = new Intent(context, CreateTeacherActivity.class);
        intent.putExtra("KEY1", type);
        return intent;
    }

    /**
     * Always requests the AGAIN type, so the earlier application is reloaded, and passes the audit
     * flag under KEY2.
     */
    public static Intent getIntent(Context context, boolean audit) {
        Intent intent = new Intent(context, CreateTeacherActivity.class);
        intent.putExtra("KEY1", CreateTeacherActivity.AGAIN);
        intent.putExtra("KEY2", audit);
        return intent;
    }

    /**
     * The order matters: initView reads mType from the intent before initData branches on it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    /**
     * The adapter starts with one blank row, so iv_add and checkData always have a row to inspect.
     */
    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText("");
        ArrayList<MentorPointEntity> data = new ArrayList<>();
        data.add(new MentorPointEntity());
        mAdapter = new MentorPositionAdapter(data);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.setAdapter(mAdapter);
        Intent intent = getIntent();
        // When the intent has no KEY1, the type falls back to NEW.
        mType = intent.getIntExtra("KEY1", CreateTeacherActivity.NEW);
        mAudit = intent.getBooleanExtra("KEY2", false);
    }

    /**
     * Makes two independent requests. The earlier application is fetched only for AGAIN, while the
     * preset head list is always fetched so the picker can show it.
     */
    private void initData() {
        if (mType == AGAIN) {
            ApiUtil.getTeacherCertInfo(new BaseObserver<TeacherEntity>(this) {
                @Override
                protected void onHandleSuccess(TeacherEntity teacherEntity) {
                    setData(teacherEntity);
                }
            });
        }
        ApiUtil.getTeacherHead(new BaseObserver<List<TeacherHeadEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<TeacherHeadEntity> teacherHeadEntities) {
                mHeads = teacherHeadEntities;
            }
        });
    }

    private void initEvent() {
        mEtDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every edit, e.g. 37 characters show "37/200". This line
                // does not enforce the limit.
                mTvNumber.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * A null entity is ignored. Each comma-separated position becomes its own row, replacing the
     * starting blank row. If the position string is empty, the blank row is kept.
     */
    private void setData(TeacherEntity data) {
        if (data != null) {
            mEtName.setText(data.getLecturerName());
            ImageUtil.loadUrl(data.getLecturerHeadImg(), mIvHead);
            mEtDes.setText(data.getLecturerDes());
            List<MentorPointEntity> list = new ArrayList<>();
            String socialDuty = data.getSocialDuty();
            if (!TextUtils.isEmpty(socialDuty)) {
                String[] sd = socialDuty.split(",");
                for (int i = 0; i < sd.length; i++) {
                    MentorPointEntity mentorPointEntity = new MentorPointEntity();
                    mentorPointEntity.setPoint(sd[i]);
                    list.add(mentorPointEntity);
                }
                mAdapter.setNewData(list);
            }
            String tags = data.getTags();
            // Each known tag label selects its view by calling onClickTags, as a user tap would,
            // and unknown labels are skipped. Because onClickTags toggles and caps at two, a
            // repeated label deselects its view and a third distinct label is ignored.
            if (!TextUtils.isEmpty(tags)) {
                String[] split = tags.split(",");
                for (String s : split) {
                    switch (s) {
                        case "大数据":
                            onClickTags(mTvData);
                            break;
                        case "区块链":
                            onClickTags(mTvChain);
                            break;
                        case "云计算":
                            onClickTags(mTvCloud);
                            break;
                        case "人工智能":
                            onClickTags(mTvSmart);
                            break;
                        case "5G":
                            onClickTags(mTv5g);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Checks the fields in screen order and stops at the first failure, which shows a toast and
     * returns false. As a side effect it sets mName and mDes, which onSave reads.
     */
    private boolean checkData() {
        // The head check is skipped for AGAIN. Otherwise either a picked image or a preset is
        // required.
        if (mHead == null && mHeadImg == null && mType != AGAIN) {
            ToastUtils.showShort(this, "请上传头像");
            return false;
        }
        mName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShort(this, "请填写姓名");
            return false;
        }
        // Builds the same joined tag string as onSave, but here only to test that at least one tag
        // is selected.
        StringBuilder builder = new StringBuilder("");
        int size = mTvTags.size();
        for (int i = 0; i < size; i++) {
            builder.append(mTvTags.get(i).getText().toString());
            if (i != size - 1) {
                builder.append(",");
            }
        }
        if (TextUtils.isEmpty(builder)) {
            ToastUtils.showShort(this, "请选择标签");
            return false;
        }
        mDes = mEtDes.getText().toString().trim();
        if (TextUtils.isEmpty(mDes)) {
            ToastUtils.showShort(this, "请填写个人简介");
            return false;
        }
        // At least one non-blank position row is required; blank rows alongside it are allowed.
        List<MentorPointEntity> data = mAdapter.getData();
        boolean isEmpty = true;
        for (MentorPointEntity entity : data) {
            if (!TextUtils.isEmpty(entity.getPoint())) {
                isEmpty = false;
                break;
            }
        }
        if (isEmpty) {
            ToastUtils.showShort(this, "请填写担任职务");
            return false;
        }
        return true;
    }

    private void onSave() {
        List<MentorPointEntity> data = mAdapter.getData();
        StringBuilder socialDutyBuilder = new StringBuilder("");
        int size = data.size();
        // Blank rows are skipped. A comma goes only between non-blank rows, e.g. rows [A, B] give
        // "A,B".
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(data.get(i).getPoint())) {
                if (socialDutyBuilder.length() > 0) {
                    socialDutyBuilder.append(",");
                }
                socialDutyBuilder.append(data.get(i).getPoint());
            }
        }

        // Tags are joined in click order, e.g. selecting the cloud tag and then the data tag gives
        // their two labels as "cloud-label,data-label".
        StringBuilder tagBuilder = new StringBuilder("");
        int tagSize = mTvTags.size();
        for (int i = 0; i < tagSize; i++) {
            tagBuilder.append(mTvTags.get(i).getText().toString());
            if (i != tagSize - 1) {
                tagBuilder.append(",");
            }
        }
        String img;
        // The uploaded URL is used only once upLoadHead has succeeded. Until then, or after a
        // preset is chosen, the preset URL in mHeadImg is sent, and that value is null if no
        // preset was ever tapped.
        if (mHead != null && !TextUtils.isEmpty(mHead.getUrl())) {
            img = mHead.getUrl();
        } else {
            img = mHeadImg;
        }
        ApiUtil.onApplyTeacherCert(UserUtil.getInstance().getTeacherId(),
                mName, img, mDes,
                socialDutyBuilder.toString(), tagBuilder.toString(),
                new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // On success it broadcasts a DataChangeEvent, opens the update screen when
                        // mAudit is set and the audit screen otherwise, stores the returned string
                        // as the teacher id, and closes this screen.
                        EventBus.getDefault().post(new DataChangeEvent());
                        startActivity(mAudit ? StartUtil.getUpdateMaster(CreateTeacherActivity.this)
                                : StartUtil.getAuditMaster(CreateTeacherActivity.this));
                        UserUtil.getInstance().setTeacherId(s);
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_master;
    }

    @Override
    protected int onPadding() {
        return 4;
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @OnClick({R.id.rl_head, R.id.bt_save, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                if (checkData()) onSave();
                break;
            case R.id.iv_add:
                List<MentorPointEntity> data = mAdapter.getData();
                // Rows are capped at seven, and no row is added while the last one is still blank.
                // For example, rows [A, ""] stay at two rows until the second is filled in.
                if (data.size() < 7) {
                    if (TextUtils.isEmpty(data.get(data.size() - 1).getPoint())) return;
                    data.add(new MentorPointEntity());
                    mAdapter.notifyItemInserted(data.size() - 1);
                }
                break;
            case R.id.rl_head:
                showDialog();
                break;
        }
    }


    /**
     * Toggles a tag view and recolors it to show its state. A third tag cannot be selected until
     * one of the two selected tags is deselected, so a tap on an unselected view with two already
     * chosen does nothing.
     */
    @OnClick({R.id.tv_data, R.id.tv_chain, R.id.tv_cloud,
            R.id.tv_smart, R.id.tv_5g
    })
    public void onClickTags(TextView textView) {
        if (mTvTags.contains(textView)) {
            mTvTags.remove(textView);
            textView.setTextColor(getResources().getColor(R.color.teacher_tag_normal));
            textView.setBackgroundResource(R.drawable.mentor_create_tag_normal);
        } else {
            if (mTvTags.size() < 2) {
                mTvTags.add(textView);
                textView.setTextColor(getResources().getColor(R.color.teacher_tag_selected));
                textView.setBackgroundResource(R.drawable.mentor_create_tag_selected);
            }
        }
    }

    /**
     * Both photo options dismiss the sheet and ask for camera and storage permission under the
     * CAMERA code. When permission is granted, onPermissionsGranted opens the picker.
     */
    private void showDialog() {
        if (mDlBottom == null) {
            View dialog_view = LayoutInflater.from(this).inflate(R.layout.teacher_bottom_popwindow, null);
            dialog_view.findViewById(R.id.tv_xc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDlBottom.dismiss();
                    EmdUtil.checkPermissions(CreateTeacherActivity.this, CAMERA, mCamera, CreateTeacherActivity.this,
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            dialog_view.findViewById(R.id.tv_sxt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDlBottom.dismiss();
                    EmdUtil.checkPermissions(CreateTeacherActivity.this, CAMERA, mCamera, CreateTeacherActivity.this,
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            dialog_view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDlBottom.dismiss();
                }
            });
            // If the presets have not loaded yet, this returns before the dialog is created, so
            // nothing is shown and the next tap builds the dialog again.
            if (mHeads == null || mHeads.size() == 0) return;
            ImageView ivOne = dialog_view.findViewById(R.id.iv_one);
            ImageView ivTwo = dialog_view.findViewById(R.id.iv_two);
            ImageView ivThree = dialog_view.findViewById(R.id.iv_three);
            ImageView ivFour = dialog_view.findViewById(R.id.iv_four);
            ImageView ivFive = dialog_view.findViewById(R.id.iv_five);
            ImageView ivSix = dialog_view.findViewById(R.id.iv_six);
            ImageView[] ivs = new ImageView[]{ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix};
            // Fills at most six slots. Extra presets are ignored, and with fewer presets the
            // remaining slots get no image or listener.
            for (int i = 0; i < mHeads.size() && i < 6; i++) {
                String head = mHeads.get(i).getHead();
                ImageUtil.loadUrl(head, ivs[i]);
                ImageView iv = ivs[i];
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a preset clears mHead, so onSave falls back to this preset URL.
                        mHeadImg = head;
                        mHead = null;
                        ImageUtil.loadHeadUrl(head, mIvHead);
                        mDlBottom.dismiss();
                    }
                });

            }

            mDlBottom = new BottomSheetDialog(this);
            mDlBottom.setContentView(dialog_view);
        }
        mDlBottom.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens a single-image picker that can also take a photo with the camera. Its result comes
        // back to onActivityResult under REQUEST_CODE_CHOOSE, and the permission request code is
        // not used here.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)//是否提供拍照功能
                .captureStrategy(new CaptureStrategy(true, "com.selronex.emd", "emd"))
                .maxSelectable(1)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {

                })
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .setOnCheckedListener(isChecked -> {
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * Returns a randomly named .jpg path in the app's image folder, the same kind of path that
     * onActivityResult builds inline.
     */
    private File getFile() {
        File outDir = new File(getExternalFilesDir(EmdConfig.IMG_FOLDER),
                UUID.randomUUID().toString() + ".jpg");
        return outDir;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial it shows a dialog that offers to open the app settings.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_camera)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }

    /**
     * Handles two steps in order: the picked image is sent to the crop activity, and the crop
     * result then becomes the head. A null result intent ends the handling early for both steps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);
            // The picked image is stored in mHead before cropping, and mFile is set as the crop's
            // output target.
            mHead = new QImageFileEntry(uriList.get(0), pathList.get(0));
            mFile = new File(getExternalFilesDir(EmdConfig.IMG_FOLDER),
                    UUID.randomUUID().toString() + ".jpg");
            Intent cropIntent = EmdUtil.setCropIntent(mHead.getUri(), mFile);
            cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cropIntent, EDIT_HEAD_IMG);
        } else if (requestCode == EDIT_HEAD_IMG && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // If the crop returns a bitmap in the "data" extra, it is written to a new file as
            // JPEG at quality 100, shown, and uploaded. If the write fails, the stack trace is
            // printed and the code goes on with that file path.
            if (extras != null && extras.getParcelable("data") != null) {
                Bitmap bitmap = extras.getParcelable("data");
                File file = new File(getExternalFilesDir(EmdConfig.IMG_FOLDER),
                        UUID.randomUUID().toString() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mHead = new QImageFileEntry(data.getData(), file.getAbsolutePath());
                ImageUtil.loadFile(file.getAbsolutePath(), mIvHead);
                upLoadHead();
            } else {
                // Otherwise the crop is expected to have written mFile itself, and a file larger
                // than 100 bytes counts as written. mFile is then cleared so it is not reused.
                if (mFile != null && mFile.length() > 100) {
                    mHead = new QImageFileEntry(data.getData(), mFile.getAbsolutePath());
                    ImageUtil.loadFile(mFile.getAbsolutePath(), mIvHead);
                    upLoadHead();
                    mFile = null;
                }
            }
        }
    }

    /**
     * Uploads the file of the current mHead. It is called only right after mHead has been set to a
     * cropped file.
     */
    private void upLoadHead() {
        // The URL is written onto the entry that was uploaded, and onSave prefers that URL over
        // the preset one while that entry is still mHead.
        final QImageFileEntry head = mHead;
        ApiUtil.upLoadImage(new File(head.getFile()), new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                head.setUrl(s);
            }
        });
    }
}
