/*
 * Shows a completion certificate for either a course (course id plus user id) or a plan (plan id),
 * chosen by the integer extra that the two getIntent factories write. init reads the extras into
 * fields, then initData sends the matching ApiUtil request, and its success callback fills in the
 * name, hash and image through setData. setData also stores the image URL. The click handler
 * reuses that URL to open a full-screen viewer, or to download the image to the cache before
 * saveImageWithAndroidQ copies it into the shared image collection.
 */
package com.selronex.emd.user;

import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.info.bean.CertEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.policy.listener.BaseDownListener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.UUID;

public class CertActivity extends PaddingToolbarActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_number)
    TextView mTvNumber;

    @BindView(R.id.iv_cert)
    ImageView mIvCert;

    @BindString(R.string.jump_key)
    String mJumpString;

    @BindString(R.string.cert_name)
    String mCertName;

    /**
     * Holds either COURSE or PLAN and decides which request initData sends.
     */
    private int mType;

    /**
     * For PLAN, mCourseId holds the plan id. mCertCertHash and mUrl stay null until setData runs.
     */
    private String
            mCourseId,
            mUserId,
            mCertCertHash,
            mUrl;

    public static final int COURSE = 1;
    public static final int PLAN = 16;

    /**
     * Course variant: KEY3 is 1, which equals COURSE, so initData calls getCert with both ids.
     */
    public static Intent getIntent(Context context, String courseId, String userId) {
        Intent intent = new Intent(context, CertActivity.class);
        intent.putExtra("KEY1", courseId);
        intent.putExtra("KEY2", userId);
        intent.putExtra("KEY3", 1);
        return intent;
    }

    /**
     * Plan variant: no KEY2 is written, so mUserId reads back as null. KEY3 is 16, which equals
     * PLAN.
     */
    public static Intent getIntent(Context context, String planId) {
        Intent intent = new Intent(context, CertActivity.class);
        intent.putExtra("KEY1", planId);
        intent.putExtra("KEY3", 16);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText(R.string.completed_cert);
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("KEY1");
        mUserId = intent.getStringExtra("KEY2");
        // A missing KEY3 defaults to 1, so an intent without it is treated as a course
        // certificate.
        mType = intent.getIntExtra("KEY3", 1);
    }

    private void initData() {
        // Any type other than COURSE, not just PLAN, falls through to the plan request.
        if (mType == COURSE) {
            ApiUtil.getCert(
                    mCourseId,
                    mUserId,
                    new BaseObserver<CertEntity>(this, false) {
                        @Override
                        protected void onHandleSuccess(CertEntity certEntity) {
                            setData(certEntity);
                        }
                    });
        } else {
            ApiUtil.getPlanCert(
                    mCourseId,
                    new BaseObserver<CertEntity>(this, false) {
                        @Override
                        protected void onHandleSuccess(CertEntity certEntity) {
                            setData(certEntity);
                        }
                    });
        }
    }

    private void setData(CertEntity certEntity) {
        mTvName.setText(certEntity.getStuName());
        mCertCertHash = certEntity.getCertHash();
        mTvNumber.setText(mCertCertHash);
        mUrl = certEntity.getCertUrl();
        // Both click actions reuse the stored URL, so they only have an image to act on after this
        // has run.
        ImageUtil.loadBigUrl(
                mUrl,
                mIvCert
        );
    }

    @OnClick({R.id.iv_cert, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cert:
                // The viewer takes a list plus a start index; here the list has one entry, and
                // index 0 selects it.
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(mUrl);
                // The shared-element transition keyed by mJumpString animates the tapped image
                // into the viewer. The PLAN constant is passed to StartUtil.getImage unchanged.
                startActivity(
                        StartUtil.getImage(this, urlList, 0, CertActivity.PLAN),
                        ActivityOptions
                                .makeSceneTransitionAnimation(this, view, mJumpString)
                                .toBundle());
                break;
            case R.id.bt_save:
                // A random UUID name keeps repeated saves from overwriting one another in the
                // cache directory.
                File file = new File(getCacheDir(), UUID.randomUUID().toString() + ".png");
                ApiUtil.download(mUrl, file, new BaseDownListener() {
                    @Override
                    public void onComplete() {
                        // Runs only once the download reports completion, so the file is fully
                        // written before it is decoded.
                        saveImageWithAndroidQ(file);
                    }
                });
                break;
        }
    }

    public void saveImageWithAndroidQ(File file) {
        OutputStream outputStream = null;
        try {
            // decodeFile returns null for an unreadable file. That null, or a null insert URI,
            // causes an exception in the lines below, which the catch turns into the failure
            // toast.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
            outputStream = getContentResolver().openOutputStream(insertUri);
            // Quality 100 is the highest JPEG setting, which keeps extra loss from re-encoding as
            // small as possible.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            ToastUtils.showShort(this, "已保存在手机相册");
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(this, "保存失败");
        } finally {
            // Reached on both paths. It releases the stream when an exception came after the
            // stream was opened.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The toolbar base class reads these return values; their meaning is defined there.
     */
    @Override
    protected int onPadding() {
        return 2;
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert;
    }
}
