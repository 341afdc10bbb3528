/*
 * Displays a document in a TbsReaderView added to a frame layout. A launch intent names either a
 * remote URL with a title or a local path. A local path is opened at once, while a URL first needs
 * storage permission. After permission is granted, the URL is looked up in a stored file record,
 * and the document is downloaded only when no record exists or the recorded file is gone. After a
 * download the record is saved and the file is opened.
 */
package com.selronex.emd.wiki.policy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindString;
import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.wiki.policy.bean.PolicyFileEntity;
import com.selronex.emd.wiki.policy.listener.BaseDownListener;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PolicyFileActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks, TbsReaderView.ReaderCallback {

    /**
     * Values for the KEY3 extra that select the launch mode.
     */
    public static final int URL = 1;
    public static final int LOCAL = 16;

    @BindView(R.id.fl_layout)
    FrameLayout mFlLayout;

    private TbsReaderView mReaderView;
    private int mType;
    private String mUrl;
    private String mName;
    private String mFile;
    @BindString(R.string.allows_the_use_of_storage_please)
    String mStorage;

    public static Intent getIntent(Context context, String url, String name) {
        Intent intent = new Intent(context, PolicyFileActivity.class);
        intent.putExtra("KEY1", url);
        intent.putExtra("KEY2", name);
        intent.putExtra("KEY3", URL);
        return intent;
    }

    public static Intent getIntent(Context context, String path) {
        Intent intent = new Intent(context, PolicyFileActivity.class);
        intent.putExtra("KEY1", path);
        intent.putExtra("KEY3", LOCAL);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_file;
    }

    @Override
    protected int backIcon() {
        return 1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // An intent without KEY3 falls back to URL mode.
        mType = intent.getIntExtra("KEY3", URL);

        if (mType == URL) {
            mUrl = intent.getStringExtra("KEY1");
            mName = intent.getStringExtra("KEY2");
            mTvTitle.setText(mName);
            Logger.e("initView: " + mName);
            // Loading goes on only through onPermissionsGranted; if permission is denied, the
            // settings dialog is shown and no file is opened.
            EmdUtil.checkPermissions(this, 200, mStorage, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            mFile = intent.getStringExtra("KEY1");
            loadFile(mFile);
        }

    }

    private void startFile() {
        Logger.e("startFile: ");
        PolicyFileEntity localFile = DaoUtil.getInstance().getLocalFile(mUrl);

        // A null or empty URL stops here and nothing is opened.
        if (TextUtils.isEmpty(mUrl)) {
            Logger.e("startFile: 当前文件为空:" + mUrl);
            return;
        }

        // Example: a record whose file was deleted from disk is treated as no record, so the
        // document is downloaded again and the record saved again.
        if (localFile == null) {
            onDownloadFile(mUrl);
        } else if (!new File(localFile.getPath()).exists()) {
            onDownloadFile(mUrl);
        } else {
            loadFile(localFile.getPath());
        }
    }

    private void loadFile(String path) {
        mReaderView = new TbsReaderView(this, this);
        // -1 is MATCH_PARENT, so the reader fills the frame; each call adds another reader view
        // rather than replacing the old one.
        mFlLayout.addView(mReaderView, new LinearLayout.LayoutParams(-1, -1));

        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // This bundle gives the reader its source path and a scratch folder in the app cache
        // directory.
        bundle.putString("tempPath", new File(getCacheDir(), "TbsReaderTemp").getAbsolutePath());
        // preOpen is called with the file's own extension, less any query that the download name
        // kept. Its result is only logged, and openFile runs regardless.
        Logger.e("loadFile: " + mReaderView.preOpen(path.substring(path.lastIndexOf('.') + 1).split("\\?")[0], false) + "\t" + path);

        mReaderView.openFile(bundle);
    }

    private void onDownloadFile(final String url) {
        // Example: for a URL ending in doc.pdf the last split part is pdf; Math.random()*10
        // truncated to int gives a folder from 0 to 9, so the target becomes a path like
        // 7/<title>.pdf under the documents folder. A query string after the extension stays in
        // that last part.
        String[] split = url.split("\\.");
        final File file
                = new File(getExternalFilesDir(EmdConfig.DOCUMENTS_FOLDER)
                , ((int) (Math.random() * 10)) + "/" + mName + "." + split[split.length - 1]);

        ApiUtil.download(url, file, new BaseDownListener() {
            @Override
            public void onStart() {
                ToastUtils.showShort(PolicyFileActivity.this, "开始下载文件");
                super.onStart();
            }

            @Override
            public void onProgress(int progress) {
                Logger.i("onProgress: " + progress);
                super.onProgress(progress);
            }

            @Override
            public void onComplete() {

                // Records the URL-to-path mapping, so the next startFile for the same URL opens
                // the saved copy instead of downloading.
                PolicyFileEntity entity = new PolicyFileEntity();
                entity.setPath(file.getAbsolutePath());
                entity.setUrl(url);
                DaoUtil.getInstance().onSaveFile(entity);
                loadFile(entity.getPath());
                ToastUtils.showShort(PolicyFileActivity.this, "文件下载完成");
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e, "onError: ");
                super.onError(e);
            }
        });
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Answers the request made in initView, so the download or open starts only after storage
        // access is granted.
        startFile();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_storage)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build().show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // mReaderView exists only after loadFile has run, so a screen closed before that skips the
        // stop call.
        if (mReaderView != null) {
            mReaderView.onStop();
        }
        super.onDestroy();
    }
}
