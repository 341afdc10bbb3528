/*
 * Edits the basic section of the user's résumé and saves it with one API call from the menu. On
 * init the views are bound, the résumé id is read from KEY1 and the résumé details are fetched;
 * the "cv" JSON in the reply fills the form and supplies the id when none was passed. Sex and the
 * two dates are chosen in bottom pickers whose results arrive as PickerEvents, and mPickBirthday
 * tells the handler which date a time belongs to. A photo picked from the album is uploaded at
 * once, and only its URL is kept for the save.
 */
package com.selronex.emd.user.info.V2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.info.V2.bean.UserResumeBean;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基本信息 of the résumé: photo, name, sex, birth date, start of working life, city and personal
 * page. Opened with the résumé id (empty before the first save, which creates the résumé); the
 * current values come from the user's résumé details. The menu button saves.
 */
public class BaseInfoActivity extends PaddingToolbarActivity {

    /**
     * Request code that onActivityResult matches for the album pick.
     */
    private static final int REQUEST_ALBUM = 0x103;
    /**
     * Date format used to show the birthday and to send both dates.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    ImageView mIvHead;
    EditText mEtName;
    TextView mTvSex;
    TextView mTvBirthday;
    TextView mTvWork;
    EditText mEtCity;
    EditText mEtWebsite;

    /**
     * Filled from KEY1, or from the loaded résumé when that is empty; passed as the id to
     * saveBaseUserInfo.
     */
    private String mResumeId;
    /**
     * URL of the photo: the loaded one, or the uploaded one after a new pick.
     */
    private String mAvatar;
    /**
     * 0 not chosen, 1 男, 2 女.
     */
    private int mSex;
    /**
     * Birthday and work start in milliseconds; 0 means not chosen.
     */
    private long mBirthday;
    private long mWorkday;
    /**
     * Which date the next picker result belongs to.
     */
    private boolean mPickBirthday;

    /**
     * Order matters: the index plus one is the stored sex code, so 男 is 1 and 女 is 2.
     */
    private final ArrayList<String> mSexList = new ArrayList<String>() {{
        add("男");
        add("女");
    }};

    public static Intent getIntent(Context context, String resumeId) {
        Intent intent = new Intent(context, BaseInfoActivity.class);
        intent.putExtra("KEY1", resumeId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mIvHead = findViewById(R.id.iv_head);
        mEtName = findViewById(R.id.et_name);
        mTvSex = findViewById(R.id.tv_sex);
        mTvBirthday = findViewById(R.id.tv_birthday);
        mTvWork = findViewById(R.id.tv_work);
        mEtCity = findViewById(R.id.et_city);
        mEtWebsite = findViewById(R.id.et_website);

        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("基本信息");
        mResumeId = getIntent().getStringExtra("KEY1");
    }

    private void initData() {
        // Without a logged-in user no details are loaded and the form stays empty.
        UserEntity user = UserUtil.getInstance().getUser();
        if (user == null) {
            return;
        }
        ApiUtil.getV2UserInfoDetails(String.valueOf(user.getUserId()), new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                // The résumé comes as a JSON string under the key "cv" and is parsed into a
                // UserResumeBean.
                setData(JSON.parseObject(map.get("cv"), UserResumeBean.class));
            }
        });
    }

    private void setData(UserResumeBean bean) {
        if (bean == null) {
            return;
        }
        // An id passed in the intent takes precedence over the loaded one.
        if (TextUtils.isEmpty(mResumeId)) {
            mResumeId = bean.getId();
        }
        mAvatar = bean.getCvAvatar();
        ImageUtil.loadHeadUrl(mAvatar, mIvHead);
        mEtName.setText(bean.getCvName());
        // Only codes 1 and 2 are shown; for example 2 gives mSexList.get(1), which is 女. Any other
        // value leaves mSex at 0, so the save asks for a sex.
        if (bean.getCvSex() == 1 || bean.getCvSex() == 2) {
            mSex = bean.getCvSex();
            mTvSex.setText(mSexList.get(mSex - 1));
        }
        // A 0 timestamp counts as unset and leaves the label empty.
        if (bean.getCvBirthday() != 0) {
            mBirthday = bean.getCvBirthday();
            mTvBirthday.setText(EmdUtil.getFormatTime(mBirthday, DATE_PATTERN));
        }
        if (bean.getCvWorkday() != 0) {
            mWorkday = bean.getCvWorkday();
            // The work start is shown by month only, but it is sent later as a full yyyy-MM-dd
            // date.
            mTvWork.setText(EmdUtil.getFormatTime(mWorkday, "yyyy年MM月"));
        }
        mEtCity.setText(bean.getCvLivecity());
        mEtWebsite.setText(bean.getCvWebsite());
    }

    private void initEvent() {
        findViewById(R.id.rl_head).setOnClickListener(v -> EmdUtil.onStartAlbum(this, REQUEST_ALBUM));
        // The sex picker answers with a type 1 PickerEvent and does not touch mPickBirthday.
        mTvSex.setOnClickListener(v -> WheelPickerBottomDialog.getDialog("请选择性别", mSexList)
                .show(getSupportFragmentManager(), "SEX"));
        mTvBirthday.setOnClickListener(v -> {
            mPickBirthday = true;
            // The same range as the profile's birthday picker: from 1 January 1970 to today.
            Calendar start = Calendar.getInstance();
            start.set(1970, Calendar.JANUARY, 1);
            Calendar select = Calendar.getInstance();
            // With no birthday yet, the picker opens 25 years back.
            select.add(Calendar.YEAR, -25);
            WheelPickerBottomDialog.getDialog("请选择出生日期", start.getTimeInMillis(),
                    System.currentTimeMillis(), mBirthday == 0 ? select.getTimeInMillis() : mBirthday)
                    .show(getSupportFragmentManager(), "TIME");
        });
        mTvWork.setOnClickListener(v -> {
            // The work start picker opens three years back when unset, otherwise at the saved
            // value.
            mPickBirthday = false;
            Calendar select = Calendar.getInstance();
            select.add(Calendar.YEAR, -3);
            WheelPickerBottomDialog.getDialog("请选择参加工作时间", 0,
                    mWorkday == 0 ? select.getTimeInMillis() : mWorkday, false)
                    .show(getSupportFragmentManager(), "TIME");
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickerEvent event) {
        if (event.getType() == 16) {
            long time = event.getTime();
            // Zero or negative times, including a -1 result, are ignored, so neither date can be
            // cleared here.
            if (time <= 0) {
                return;
            }
            if (mPickBirthday) {
                mBirthday = time;
                mTvBirthday.setText(EmdUtil.getFormatTime(time, DATE_PATTERN));
            } else {
                mWorkday = time;
                mTvWork.setText(EmdUtil.getFormatTime(time, "yyyy年MM月"));
            }
        } else if (event.getType() == 1) {
            // Maps the picked text back to its code; for example 女 gives index 1 and mSex 2. Text
            // not in the list is ignored.
            int index = mSexList.indexOf(event.getString());
            if (index >= 0) {
                mSex = index + 1;
                mTvSex.setText(mSexList.get(index));
            }
        }
    }

    /**
     * A picked photo is uploaded at once; its URL is saved with the form.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album pick that returns data goes on; any other result, including a
        // cancel, does nothing.
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // The content URI must resolve to a file path for the upload; if it does not, a toast is
        // shown.
        String path = uri == null ? null : EmdUtil.getFilePathByUri(this, uri);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort(this, "图片读取失败");
            return;
        }
        ApiUtil.upLoadImage(new File(path), new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String url) {
                // Until this arrives, mAvatar keeps the old URL, so saving before the upload
                // finishes sends the previous photo.
                mAvatar = url;
                ImageUtil.loadHeadUrl(url, mIvHead);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.user_save) {
            onSave();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSave() {
        String name = mEtName.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, name, "请输入姓名")) {
            return;
        }
        // Name, sex and birthday are required, checked in that order; city, website, photo and
        // work start may stay empty.
        if (mSex == 0) {
            ToastUtils.showShort(this, "请选择性别");
            return;
        }
        if (mBirthday == 0) {
            ToastUtils.showShort(this, "请选择出生日期");
            return;
        }
        String city = mEtCity.getText().toString().trim();
        String website = mEtWebsite.getText().toString().trim();
        // Dates go as text; an unset start of work is left out.
        String birthday = EmdUtil.getFormatTime(mBirthday, DATE_PATTERN);
        // Example: an mWorkday of 0 sends null, while a set value is sent as yyyy-MM-dd.
        String workday = mWorkday == 0 ? null : EmdUtil.getFormatTime(mWorkday, DATE_PATTERN);
        // saveBaseUserInfo hands its arguments on in the order of the form fields: id, cvName,
        // cvAvatar, cvSex, cvBirthday, cvWorkday, cvLivecity, cvWebsite.
        ApiUtil.saveBaseUserInfo(mResumeId, name, mAvatar, String.valueOf(mSex), birthday, workday,
                city, website, new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtils.showShort(BaseInfoActivity.this, "保存成功");
                        // The screen closes only in the success callback.
                        finish();
                    }
                });
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }
}
