/*
 * Edits the user's delivery address in one form. On start it loads the stored address into mEntity
 * and the fields. A tap on the area opens the map picker, and its result fills the area text, the
 * coordinates and the street. The save menu item checks the form and sends mEntity with the typed
 * name, phone and detail. mEntity is the one record that all three paths write to, and the area
 * check on save reads it rather than the label.
 */
package com.selronex.emd.user.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.info.bean.UserAddressEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.activity.bean.AddressEntity;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

/**
 * 收货地址: the user's one delivery address. The area comes from a point picked on the map
 * (LocationActivity), which also fills the street part and the coordinates; the menu button saves.
 */
public class EditAddressActivity extends PaddingToolbarActivity {

    /**
     * Request code that ties the map picker's result back to this screen in onActivityResult.
     */
    private static final int REQUEST_LOCATION = 0x102;

    EditText mEtName;
    EditText mEtPhone;
    TextView mTvLocation;
    EditText mEtAddress;

    /**
     * The stored address (its id makes the save an update), or a new one.
     */
    private UserAddressEntity mEntity = new UserAddressEntity();

    public static Intent getIntent(Context context) {
        return new Intent(context, EditAddressActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView runs before initData, so the fields exist when the loaded address is written
        // into them.
        initView();
        initData();
    }

    private void initView() {
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mTvLocation = findViewById(R.id.tv_location);
        mEtAddress = findViewById(R.id.et_address);

        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("收货地址");
        mTvLocation.setOnClickListener(v ->
                startActivityForResult(StartUtil.getLocation(this), REQUEST_LOCATION));
    }

    private void initData() {
        ApiUtil.getUserAddress(new BaseObserver<UserAddressEntity>(this) {
            @Override
            protected void onHandleSuccess(UserAddressEntity entity) {
                // No address saved yet gives null data; the form stays empty.
                if (entity == null) {
                    return;
                }
                // From here on, saves send the stored record, with its id. If the user picked a
                // location before this answer arrived, the stored area replaces it in both mEntity
                // and the label.
                mEntity = entity;
                mEtName.setText(entity.getRecName());
                mEtPhone.setText(entity.getRecPhone());
                mTvLocation.setText(entity.getRecLoc());
                mEtAddress.setText(entity.getRecAddr());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled pick or a missing intent leaves the form as it was.
        if (requestCode != REQUEST_LOCATION || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picked place comes as a parcelable AddressEntity under the extra key KEY1; if it is
        // absent, nothing changes.
        AddressEntity address = data.getParcelableExtra("KEY1");
        if (address == null) {
            return;
        }
        // notNull keeps a missing part from adding the text "null": province A, no city and
        // district C give AC.
        String area = notNull(address.getProvince()) + notNull(address.getCity()) + notNull(address.getDistrict());
        mTvLocation.setText(area);
        mEntity.setRecLoc(area);
        // The coordinates are stored together with the area whether or not a street came back.
        mEntity.setLocLat(address.getLatitude());
        mEntity.setLocLong(address.getLongitude());
        // The picked street replaces the detail, which the user may then complete.
        if (!TextUtils.isEmpty(address.getAddress())) {
            mEtAddress.setText(address.getAddress());
            // Puts the cursor after the filled text so the user can keep typing at its end.
            mEtAddress.setSelection(mEtAddress.length());
        }
    }

    private static String notNull(String text) {
        return text == null ? "" : text;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save item whose selection onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.user_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.user_save) {
            onSave();
            // Returning true marks the save item as handled; any other item goes to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSave() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, name, "请输入收货人姓名")) {
            return;
        }
        // A false result from checkPhone stops the save, so the area and detail checks run only
        // after the phone passes.
        if (!EmdUtil.checkPhone(this, "请输入正确的手机号码", phone)) {
            return;
        }
        // The area is checked on mEntity, which only a map pick or the loaded record fills; the
        // label itself cannot be typed into.
        if (TextUtils.isEmpty(mEntity.getRecLoc())) {
            ToastUtils.showShort(this, "请选择所在地区");
            return;
        }
        if (EmdUtil.isEmptyAndToast(this, address, "请输入详细地址")) {
            return;
        }
        // The fields are copied into mEntity only after every check has passed, so a save that
        // fails a check leaves mEntity unchanged.
        mEntity.setRecName(name);
        mEntity.setRecPhone(phone);
        mEntity.setRecAddr(address);
        ApiUtil.onSaveUserAddress(mEntity, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(EditAddressActivity.this, "保存成功");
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
