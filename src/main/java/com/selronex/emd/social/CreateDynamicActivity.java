/*
 * Lets the user write a short post with up to nine images, pick a circle and submit it. The
 * adapter's list holds the chosen images and, while there are fewer than nine, one trailing empty
 * entry that acts as the add slot. Tapping that slot checks camera and storage permission and then
 * opens the Matisse picker, whose result onActivityResult merges back in. Tapping an image opens a
 * viewer, and deleting keeps the add slot in place. On submit each image is compressed on an io
 * thread, and the create call is sent with the compressed files only once all of them succeed.
 */
package com.selronex.emd.social;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.social.adapter.DynamicImgAdapter;
import com.selronex.emd.social.bean.QImageFileEntry;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.dialog.CircleBottomDialog;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.base.EmptyObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateDynamicActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code handed to the permission check for camera and storage; the permission callbacks
     * below do not look at it.
     */
    public static final int CAMERA = 0x10;

    public static Intent getIntent(Context context, String circleId) {
        Intent starter = new Intent(context, CreateDynamicActivity.class);
        starter.putExtra("KEY1", circleId);
        return starter;
    }

    /**
     * Request code for the Matisse picker; onActivityResult merges only results carrying this
     * code.
     */
    private int REQUEST_CODE_CHOOSE = 2344;

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Its list is shared state: initView, the click handlers, onActivityResult and submission all
     * read or change it, and each keeps the rule of a single trailing empty add slot below nine
     * images.
     */
    private DynamicImgAdapter mAdapter;
    private ArrayList<SocialCircleEntry> mList;
    private SocialCircleEntry mCircleEntry;
    private CircleBottomDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_dynamic;
    }

    @BindString(R.string.jump_key)
    String mJumpString;
    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        // A three-column grid that starts with one empty entry, so the only cell at first is the
        // add slot.
        mRcList.setLayoutManager(new GridLayoutManager(this, 3));
        List<QImageFileEntry> list = new ArrayList<>();
        list.add(new QImageFileEntry());
        mAdapter = new DynamicImgAdapter(list);
        mRcList.setAdapter(mAdapter);
    }

    private void initData() {
        String circleId = getIntent().getStringExtra("KEY1");
        ApiUtil.getSocialCircleList(new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> bean) {
                List<SocialCircleEntry> list = JSON.parseArray(bean.get("groups"), SocialCircleEntry.class);
                // A null parse leaves mList null, so selectCircle does nothing until a later
                // successful load.
                mList = list == null ? null : new ArrayList<>(list);
                if (mList == null || mList.size() == 0) {
                    return;
                }
                for (SocialCircleEntry circleEntry : mList) {
                    if (circleId.equals(circleEntry.getGroupId())) {
                        EventBus.getDefault().post(circleEntry);
                        return;
                    }
                }
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<QImageFileEntry> data = adapter.getData();
                // An entry with no file is the add slot. Tapping it goes through the permission
                // check with this activity as the EasyPermissions callbacks, and a grant reaches
                // onPermissionsGranted, which opens the picker.
                if (TextUtils.isEmpty(data.get(position).getFile())) {
                    EmdUtil.checkPermissions(CreateDynamicActivity.this, CAMERA, mCamera, CreateDynamicActivity.this
                            , Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // Only entries with a file become URIs. Because the add slot is always last,
                    // an image's adapter position is also its index here, e.g. tapping position 2
                    // opens the viewer on the third URI.
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (QImageFileEntry imgEntry : data) {
                        if (imgEntry != null && !TextUtils.isEmpty(imgEntry.getFile())) {
                            uris.add(imgEntry.getUri());
                        }
                    }
                    Intent image = StartUtil.getImage(view.getContext(), uris, position);
                    // The tapped view and mJumpString form a shared-element transition into the
                    // viewer.
                    startActivity(image, ActivityOptions.makeSceneTransitionAnimation(
                            CreateDynamicActivity.this, view, mJumpString).toBundle());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<QImageFileEntry> data = adapter.getData();
                if (view.getId() == R.id.iv_del) {
                    Logger.e("onItemChildClick: " + data.size() + "\t" + data.get(data.size() - 1).getFile());
                    // With nine images there is no add slot, so after removing one an empty entry
                    // is appended to bring it back, e.g. deleting position 3 leaves eight images
                    // plus the slot. Otherwise the slot already exists and a plain remove is
                    // enough.
                    if (data.size() == 9 && !TextUtils.isEmpty(data.get(8).getFile())) {
                        data.remove(position);
                        data.add(new QImageFileEntry());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.remove(position);
                    }
                }
            }
        });
    }

    private void onSelectImage() {
        // The picker opens only from the add slot, so the list size includes that slot and 10
        // minus the size is the room left below nine. For example, 3 images plus the slot give
        // size 4 and allow 6 more. Results return to onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                //图片类型
                .choose(MimeType.ofImage(), false)
                //显示选择的数量标记
                .countable(true)
                //使用相机
                .capture(true)
                //设置 FileProvider 容器来共享加载的图片文件
                .captureStrategy(new CaptureStrategy(true, "com.selronex.emd", "emd"))
                //最大选择图片数量
                .maxSelectable(10 - mAdapter.getData().size())
                //单图显示尺寸
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                //方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                //缩略图比例
                .thumbnailScale(0.85f)
                //图片提供器
                .imageEngine(new GlideEngine())
                //设置回调
                .setOnSelectedListener((uriList, pathList) -> {
                    Logger.e("onSelected: pathList=" + pathList);
                })
                //同类型中进行过滤
                .showSingleMediaType(true)
                //原图
                .originalEnable(true)
                //原图限制（10兆）
                .maxOriginalSize(10)
                //点击是否隐藏工具栏
                .autoHideToolbarOnSingleTap(true)
                //选择监听
                .setOnCheckedListener(isChecked -> {
                    Logger.e("onCheck: isChecked=" + isChecked);
                })
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.social_release, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whatever its id, starts the submission and is reported as handled.
        onCreateArticle();
        return true;
    }

    /**
     * Submits the post: the trimmed content must be non-empty and a circle must be chosen, while
     * images are optional.
     */
    private void onCreateArticle() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "请输入内容");
            return;
        }
        if (mCircleEntry == null) {
            ToastUtils.showShort(this, "请选择圈子");
            return;
        }
        List<QImageFileEntry> data = new ArrayList<>(mAdapter.getData());
        // The trailing add slot is dropped from a copy of the adapter's list so that only real
        // images are compressed.
        if (TextUtils.isEmpty(data.get(data.size() - 1).getFile())) {
            data.remove(data.size() - 1);
        }
        List<File> fileList = new ArrayList<>(data.size());
        for (QImageFileEntry entry : data) {
            fileList.add(new File(entry.getFile()));
        }
        // The loading state started here is cleared either in onError below or in the upload's
        // onEndNetwork.
        onStartLoad();
        // Filled only in onNext on the main thread; map keeps order, so the files line up with the
        // images' order in the grid.
        List<File> files = new ArrayList<>(data.size());
        // With no images the stream is empty and completes at once, so the post is uploaded with
        // an empty file list.
        Observable.fromIterable(data)
                .map(new Function<QImageFileEntry, File>() {
                    @Override
                    public File apply(QImageFileEntry entry) throws Exception {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        // Each compressed copy gets a fresh random name in the app's external
                        // files folder named by EmdConfig.DOWNLOADS_FOLDER, so the outputs get
                        // distinct names.
                        options.outfile = getExternalFilesDir(EmdConfig.DOWNLOADS_FOLDER).getAbsolutePath()
                                + "/" + UUID.randomUUID().toString() + ".jpg";
                        // compressSync blocks, which is why the stream subscribes on the io
                        // scheduler; any exception thrown in apply ends the stream in onError.
                        FileResult fileResult = Tiny.getInstance().source(new File(entry.getFile())).asFile()
                                .withOptions(options).compressSync();
                        return new File(fileResult.outfile);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        files.add(file);
                    }

                    @Override
                    public void onComplete() {
                        // The upload starts only after every image has been compressed.
                        onUploadFile(content, files);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One failed image aborts the whole post; loading is cleared and nothing
                        // is uploaded.
                        onStopLoad();
                        ToastUtils.showShort(CreateDynamicActivity.this, "图片压缩失败");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    public void onUploadFile(String content, List<File> files) {
        // Type 1 with an empty title and the compressed files, unlike the article's type 2 with a
        // title and no files.
        ApiUtil.onCreateSocial(1, "", content, mCircleEntry.getGroupId(), files, new
                BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String bean) {
                        EventBus.getDefault().post(new DataChangeEvent());
                        finish();
                    }

                    @Override
                    protected void onEndNetwork() {
                        // Loading is cleared here, before BaseObserver's own end handling runs.
                        onStopLoad();
                        super.onEndNetwork();
                    }
                });
    }

    @OnClick(R.id.tv_circle)
    public void selectCircle() {
        if (mDialog == null && mList != null) {
            mDialog = (CircleBottomDialog) getSupportFragmentManager().findFragmentByTag("CIRCLE");
            if (mDialog == null) {
                mDialog = CircleBottomDialog.getDialog("选择圈子", mList);
            }
        }
        // the circle list may not be loaded yet
        if (mDialog != null) {
            mDialog.show(getSupportFragmentManager(), "CIRCLE");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a picker result the trailing slot is removed and the picked images are appended, each
        // URI paired with the path at the same index. reLoadImg then restores the slot if room
        // remains.
        if (data != null && requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> strings = Matisse.obtainResult(data);
            List<String> pathList = Matisse.obtainPathResult(data);
            // getData is the adapter's live list, so it is edited in place and then handed back
            // through setNewData.
            List<QImageFileEntry> entries = mAdapter.getData();
            if (TextUtils.isEmpty(entries.get(entries.size() - 1).getFile())) {
                entries.remove(entries.size() - 1);
            }
            for (int i = 0; i < strings.size(); i++) {
                entries.add(new QImageFileEntry(strings.get(i), pathList.get(i)));
            }
            reLoadImg(entries);
        }
    }

    private void reLoadImg(List<QImageFileEntry> entries) {
        // The add slot is re-added only below nine entries: 3 existing plus 6 picked makes 9 with
        // no slot, while 3 plus 2 makes 5 plus a slot.
        if (entries.size() < 9) {
            entries.add(new QImageFileEntry());
        }
        mAdapter.setNewData(entries);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SocialCircleEntry event) {
        this.mCircleEntry = event;
        mTvCircle.setText(mCircleEntry.getGroupName());
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant opens the picker whatever the request code.
        onSelectImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial the user is offered the app settings screen, with a rationale about camera
        // access, to grant the permission there.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_camera)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }
}
