/*
 * Shows the user's resume document, lets them replace it with a PDF or Word file, and can submit
 * it as a job application. Startup reads a mode from the intent: OPEN and OTHER take the document
 * URL from the intent, while QUERY asks the server for it. checkFile then shows an empty
 * placeholder or asks for storage permission, and a grant leads to startFile. startFile looks up a
 * locally cached copy by URL, downloads it when the copy is missing or deleted, and loadFile
 * renders it in a TbsReaderView. A picked file is copied if needed, uploaded, recorded in the
 * cache by onSaveFile and shown again through startFile.
 */
package com.selronex.emd.user.info;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.documentfile.provider.DocumentFile;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.base.EmptyObserver;
import com.selronex.emd.wiki.policy.bean.PolicyFileEntity;
import com.selronex.emd.wiki.policy.listener.BaseDownListener;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.TbsReaderView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 上传简历
 */
public class ResumeActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks, TbsReaderView.ReaderCallback {
    /*docx，doc，pdf*/
    public static final String[] MIME_TYPES = {"application/msword", "application/pdf",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
    /**
     * Request code passed to startActivityForResult in chooseFile; onActivityResult only acts on
     * results carrying it.
     */
    public static final int CHOOSE_FILE = 1; //读取文件
    /**
     * Remote URL of the resume, set from the "KEY2" extra or from the server reply in QUERY mode;
     * when it is empty, onCreateOptionsMenu offers upload instead of replace.
     */
    private String mUrl;                        //文件地址
    private String mJobId;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.fl_layout)
    FrameLayout mFlLayout;

    @BindString(R.string.allows_the_use_of_storage_please)
    String mStorage;

    private TbsReaderView mReaderView;
    /**
     * One of OPEN, QUERY or OTHER, read from the "KEY1" extra; in OTHER mode neither
     * onCreateOptionsMenu nor startFile adds an upload or replace menu.
     */
    private int mType;

    /**
     * 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {OPEN, QUERY, OTHER})
    public @interface ResumeType {
    }

    /**
     * 职位详情-附件简历
     */
    @ResumeType
    public static final int OPEN = 1;
    /**
     * 我的简历
     */
    public static final int QUERY = 2;

    /**
     * Mode for showing a document at a given URL with no upload or replace menu.
     */
    public static final int OTHER = 3;

    /**
     * Builds an OPEN intent with the URL in "KEY2" and the job id in "KEY3"; a non-empty job id
     * also makes onSaveFile finish the activity once a file has been saved.
     */
    public static Intent getIntent(Context context, String url, String jobId) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("KEY1", ResumeActivity.OPEN);
        intent.putExtra("KEY2", url);
        intent.putExtra("KEY3", jobId);
        return intent;
    }

    /**
     * Builds an OTHER intent; no job id is stored, so onSaveFile never finishes the activity in
     * this mode.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, ResumeActivity.class);
        intent.putExtra("KEY1", ResumeActivity.OTHER);
        intent.putExtra("KEY2", url);
        return intent;
    }

    /**
     * 我的简历
     *
     * @return
     */
    public static Intent getIntent(Context context) {
        // QUERY mode carries no URL; initView fetches it from the server.
        return new Intent(context, ResumeActivity.class).putExtra("KEY1", ResumeActivity.QUERY);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText("附件简历");
        Intent intent = getIntent();
        // A missing mode extra falls back to OPEN.
        mType = intent.getIntExtra("KEY1", OPEN);
        mJobId = intent.getStringExtra("KEY3");
        /*阅读附件*/
        if (mType == OPEN || mType == OTHER) {
            mUrl = getIntent().getStringExtra("KEY2");
            checkFile();
            /*查询个人上传简历*/
        } else {
            // The server reply is the resume URL; an empty reply leads checkFile to the no-resume
            // placeholder.
            ApiUtil.getResume(new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    mUrl = s;
                    checkFile();
                }
            });
        }
    }

    /**
     * 申请职位
     */
    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // Applies for mJobId. The activity finishes both after success and after the error hint,
        // so the user returns to the previous screen either way.
        ApiUtil.applyJob(mJobId, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(ResumeActivity.this, "简历提交成功");
                finish();
            }

            @Override
            protected void onHandleErrorHint(String msg) {
                super.onHandleErrorHint(msg);
                finish();
            }
        });
    }

    /**
     * An empty URL inflates the placeholder. Otherwise it requests WRITE_EXTERNAL_STORAGE with
     * request code 200, passing this activity as the callback, so onPermissionsGranted or
     * onPermissionsDenied continues the flow.
     */
    private void checkFile() {
        /*未上传简历*/
        if (TextUtils.isEmpty(mUrl)) {
            // Inflated without a parent; loadFile later clears it with removeAllViews.
            View view = LayoutInflater.from(this).inflate(R.layout.item_no_resume, null);
            mFlLayout.addView(view);
        } else {
            /*检查权限*/
            EmdUtil.checkPermissions(this, 200, mStorage, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 选择上传文件
     */
    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), CHOOSE_FILE);
        } catch (ActivityNotFoundException ex) {
            // Reached when no app can handle the chooser intent.
            Toast.makeText(this, "没有文件管理器，请安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开文件
     *
     * @param url
     */
    private void startFile(String url) {
        /*查询本地是否有该文件*/
        PolicyFileEntity localFile = DaoUtil.getInstance().getLocalFile(url);
        /*隐藏申请按钮*/
        mBtSubmit.setVisibility(View.GONE);
        /*新增替换简历按钮*/
        if (mType != OTHER) {
            // Replaces whatever menu is showing with the replace-resume menu, since a document is
            // about to be shown.
            Menu menu = mToolbar.getMenu();
            menu.clear();
            getMenuInflater().inflate(R.menu.change_resume, menu);
        }
        /*未下载*/
        if (localFile == null) {
            // No cache record for this URL, so the file is fetched; onComplete later returns here
            // through onSaveFile.
            onDownloadFile(url);
            /*已经下载过*/
        } else {
            // A cache record can outlive its file; a deleted file triggers a fresh download.
            if (new File(localFile.getPath()).exists()) {
                loadFile(localFile.getPath());
                /*文件被删除*/
            } else {
                onDownloadFile(url);
            }
        }
    }

    /**
     * 返回键
     *
     * @return
     */
    @Override
    protected int backIcon() {
        return 3;
    }

    /**
     * 下载文件
     */
    private void onDownloadFile(String url) {
        String[] split = url.split("\\.");
        // The target sits in a random subfolder 0 to 9, because (int) (Math.random() * 10)
        // truncates a value in [0, 10). Its name is a fixed prefix, the current millisecond time
        // and the extension, so repeated downloads never reuse a name.
        File file = new File(getExternalFilesDir(EmdConfig.DOCUMENTS_FOLDER), (int) (Math.random() * 10) + "/" + "我的简历" + System.currentTimeMillis() + "." + split[split.length - 1]);
        ApiUtil.download(url, file, new BaseDownListener() {
            @Override
            public void onStart() {
                ToastUtils.showShort(ResumeActivity.this, "开始下载文件");
                super.onStart();
            }

            @Override
            public void onProgress(int progress) {
                Logger.i("onProgress: " + progress);
                super.onProgress(progress);
            }

            @Override
            public void onComplete() {
                ToastUtils.showShort(ResumeActivity.this, "文件下载结束");
                // Records the downloaded file under its URL; onSaveFile then calls startFile,
                // which now finds the copy and loads it.
                onSaveFile(file, url);
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e, "onError: ");
                super.onError(e);
            }
        });
    }

    /**
     * 加载文件
     *
     * @param filePath
     */
    private void loadFile(String filePath) {
        // A new reader is made on each load, and removeAllViews drops the placeholder or any
        // earlier reader first.
        mReaderView = new TbsReaderView(this, this);
        mFlLayout.removeAllViews();
        mFlLayout.addView(mReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        // The reader bundle needs a temp directory as "tempPath"; mkdirs creates it under the app
        // cache if absent.
        File mkdir = new File(getCacheDir(), "TbsReaderTemp");
        mkdir.mkdirs();
        bundle.putString("tempPath", mkdir.getAbsolutePath());
        String[] split = filePath.split("\\.");
        String tempType = split[split.length - 1];
        // preOpen checks by extension whether the reader supports the file; openFile is only
        // called when it says yes.
        boolean canOpen = mReaderView.preOpen(tempType, false);
        Logger.i("loadFile: " + tempType + "\t" + filePath);
        if (canOpen) {
            mReaderView.openFile(bundle);
        } else {
            ToastUtils.showShort(ResumeActivity.this, "无法打开该文件");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_FILE && resultCode == RESULT_OK && data != null) {
            // On Android Q and later, or when no file path can be resolved from the Uri, the
            // content is copied into app storage first by getRealFile. Below Q, a resolved path is
            // uploaded directly.
            Uri uri = data.getData();/*android 10 文件路径问题*/
            String filePath = EmdUtil.getFilePathByUri(this, uri);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !TextUtils.isEmpty(filePath)) {
                upLoadFile(new File(filePath));
            } else {
                getRealFile(uri, new EmptyObserver<File>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "onError: ");
                        // Shown when the copy fails, for example when the stream cannot be opened
                        // or the name is rejected.
                        ToastUtils.showShort(ResumeActivity.this, "文件读取失败");
                    }

                    @Override
                    public void onNext(File file) {
                        super.onNext(file);
                        upLoadFile(file);
                    }
                });
            }
        }
    }

    private void upLoadFile(File file) {
        String[] split = file.getName().split("\\.");
        // Checks are substring matches on the lowercased last extension, so "cv.PDF" yields "pdf"
        // and is accepted.
        boolean isPdf = split[split.length - 1].toLowerCase().contains("pdf");
        boolean isDoc = split[split.length - 1].toLowerCase().contains("doc");
        boolean isDocx = split[split.length - 1].toLowerCase().contains("docx");

        /*pdf doc docx 上传*/
        if (isPdf || isDoc || isDocx) {
            if (mReaderView != null) {
                // Stops the reader showing the current file before the upload starts.
                mReaderView.onStop();
            }
            // The server reply is the new resume URL. It is stored on the cached user, then the
            // uploaded local file is recorded under it, so startFile shows that file without
            // downloading it.
            ApiUtil.updateResume(file, new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    /*保存本地数据*/
                    UserEntity userEntity = UserUtil.getInstance().getUser();
                    userEntity.setResume(s);
                    UserUtil.getInstance().updateUserInfo(userEntity);
                    onSaveFile(file, s);
                    ToastUtils.showShort(ResumeActivity.this, R.string.resume_upload_succusee);
                }
            });
        } else {
            ToastUtils.showShort(ResumeActivity.this, "请选择PDF或者Word文件");
        }
    }

    /**
     * 将Uri内容复制到本地文件
     */
    private void getRealFile(Uri uri, Observer<File> observer) {
        // The copy runs on the io scheduler and delivers the File on the main thread, so
        // upLoadFile runs on the UI thread.
        Observable.just(uri).map(new Function<Uri, File>() {
            @Override
            public File apply(Uri uri) throws Exception {
                // 输入流
                InputStream ins = getContentResolver().openInputStream(uri);
                // Stays empty when DocumentFile cannot wrap the Uri.
                String fileName = "";
                DocumentFile documentFile = DocumentFile.fromSingleUri(ResumeActivity.this, uri);
                if (documentFile != null) {
                    fileName = documentFile.getName();
                }
                // 在文档目录创建目标文件
                File dir = new File(getExternalFilesDir(EmdConfig.DOCUMENTS_FOLDER), String.valueOf((int) (Math.random() * 10)));
                // new File(name).getName() keeps only the last path component of the provider's
                // display name.
                File file = new File(dir, new File(String.valueOf(fileName)).getName());
                // Rejects any name whose canonical path falls outside the chosen subfolder. The
                // input stream is closed first, because it is already open.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    ins.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                // The random subfolder may not exist yet.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // 将输入流读入目标文件
                try {
                    OutputStream outs = new FileOutputStream(file);
                    try {
                        int bytesRead;
                        // read from is to buffer
                        byte[] buffer = new byte[1024];
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while ((bytesRead = ins.read(buffer)) != -1) {
                            outs.write(buffer, 0, bytesRead);
                        }//关流
                    } finally {
                        // The nested finally blocks close the output and then the input, even when
                        // a read or write throws.
                        outs.close();
                    }
                } finally {
                    ins.close();
                }
                return file;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

    /**
     * 保存本地文件缓存数据
     *
     * @param file
     * @param url
     */
    private void onSaveFile(File file, String url) {
        // Cache record mapping the local path to its URL, as looked up later by startFile through
        // getLocalFile.
        PolicyFileEntity policyFileEntity = new PolicyFileEntity();
        policyFileEntity.setPath(file.getAbsolutePath());
        policyFileEntity.setUrl(url);
        DaoUtil.getInstance().onSaveFile(policyFileEntity);
        /*加载文件*/
        startFile(url);
        // Only an OPEN launch with a job id ends the activity here, right after startFile has
        // begun showing the file.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("KEY3"))) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt from mUrl. OTHER mode shows nothing, and otherwise upload or replace is chosen
        // by whether a URL is known.
        menu.clear();
        if (mType != OTHER) {
            if (TextUtils.isEmpty(mUrl)) {
                getMenuInflater().inflate(R.menu.upload_resume, menu);
            } else {
                getMenuInflater().inflate(R.menu.change_resume, menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whether upload or replace, opens the same file picker.
        chooseFile();
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only one permission request exists, so the request code is not checked.
        startFile(mUrl);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On denial the user is sent to the app settings dialog instead of asking again.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_storage)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }

    @Override
    protected void onDestroy() {
        // Stops the reader before the activity is torn down.
        if (mReaderView != null) {
            mReaderView.onStop();
        }
        super.onDestroy();
    }

    /**
     * Reader callback actions are ignored.
     */
    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }
}
