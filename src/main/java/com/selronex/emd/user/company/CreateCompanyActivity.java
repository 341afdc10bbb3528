/*
 * Drives a form for applying to create a company or editing an existing one, then saves it to the
 * server. Setup runs initView, initData and initEvent in that order, so the album adapter exists
 * before listeners are attached to it. In edit mode, or after a credit-code lookup, loadData fills
 * the form from a CompanyDetailsEntity. Images and files picked by the user are copied to local
 * paths and held in QImageFileEntry fields. On submit, each item without a URL is uploaded, and
 * the upload counters gate onSaveCompany so the create request is sent only after every pending
 * upload has ended without error.
 */
package com.selronex.emd.user.company;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.social.adapter.DynamicImgAdapter;
import com.selronex.emd.social.bean.QImageFileEntry;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.InputEntity;
import com.selronex.emd.user.company.bean.CreateCompanyEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.InputDialog;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.base.EmptyObserver;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.utils.view.LoadingDialog;
import com.selronex.emd.wiki.fragment.bean.CompanyAlbumEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyPositionEntity;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CreateCompanyActivity extends ToolbarActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the Matisse image picker; onActivityResult tells its result apart from the
     * document chooser, which uses CHOOSE_FILE.
     */
    private int REQUEST_CODE_CHOOSE = 2344;
    @BindView(R.id.ll_company)
    LinearLayout mLlCompany;
    @BindView(R.id.ll_group)
    LinearLayout mLlGroup;
    @BindString(R.string.please_allow_to_use_camera)
    String mCamera;
    @BindString(R.string.allows_the_use_of_storage_please)
    String mStorage;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.et_position)
    EditText mEtPosition;
    @BindView(R.id.et_url)
    EditText mEtUrl;
    @BindView(R.id.et_introduction)
    EditText mEtIntroduction;
    @BindView(R.id.et_product)
    EditText mEtProduct;
    @BindView(R.id.et_city)
    EditText mEtCity;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.rc_album)
    RecyclerView mRcAlbum;
    @BindView(R.id.fl_label)
    TagFlowLayout mFlLabel;
    @BindView(R.id.rl_file)
    RelativeLayout mRlFile;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.iv_group)
    ImageView mIvGroup;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_license)
    TextView mTvLicense;
    @BindView(R.id.tv_logo)
    TextView mTvLogo;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_number)
    LinearLayout mLlNumber;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.ll_project)
    LinearLayout mLlProject;
    @BindView(R.id.rl_business)
    RelativeLayout mRlBusiness;
    @BindView(R.id.rl_time)
    LinearLayout mRlTime;
    @BindView(R.id.rl_license)
    RelativeLayout mRlLicense;
    @BindView(R.id.fl_welfare)
    TagFlowLayout mFlWelfare;
    @BindView(R.id.tv_introduction_count)
    TextView mTvIntroductionCount;
    @BindView(R.id.tv_product_count)
    TextView mTvProductCount;
    /**
     * Switched to 2 by the ll_group branch of onViewClicked; onSubmit only checks the license and
     * sends the business fields while this is 1.
     */
    private int mCompanyNature = 1;//默认是1,企业
    /**
     * Records which target opened the image picker (LOGO, LICENSE or ALBUM), so onSelectImage can
     * set the picker limit and onActivityResult can route the picked images.
     */
    private int mIsLoge;//点击的区别
    private QImageFileEntry mLoge;
    private QImageFileEntry mFile;
    private QImageFileEntry mLicense;
    private TagAdapter mLabelAdapter;
    private TagAdapter<PoiEntity> mWelfareAdapter;
    private DynamicImgAdapter mAlbumAdapter;
    /**
     * Set by the add-label and add-welfare buttons before the input dialog opens; onMessageEvent
     * reads it to pick the list that gets the new tag.
     */
    private Boolean mLabel;//区别是添加的是福利还是标签
    private List<PoiEntity> mLabelList = new ArrayList<>();
    private List<PoiEntity> mWelfareList = new ArrayList<>();
    private String[] mWelfare = {"五险一金", "定期体检", "补充医疗保险", "加班补助", "全勤奖", "年终奖", "股票期权", "带薪年假", "员工旅游", "免费班车", "餐补", "通讯补贴", "交通补助", "住房补贴", "节日福利", "工作餐", "零食下午茶"};
    /**
     * CAMERA and LICENSE share the value 16, and CHOOSE_FILE and LOGO share 1. CAMERA and
     * CHOOSE_FILE are only compared with permission request codes (CAMERA is also the album entry
     * type for server images). LOGO, LICENSE and ALBUM are only compared with mIsLoge, so the
     * shared values never meet in one comparison.
     */
    public static final int CAMERA = 16;
    public static final int CHOOSE_FILE = 1;
    public static final int LOGO = 1;
    public static final int LICENSE = 16;
    public static final int ALBUM = 256;
    /**
     * Upper bound on album entries, counting the trailing empty placeholder that acts as the add
     * tile.
     */
    public static final int MAX_ALBUM = 10;
    public static final String UPLOAD = "upload";
    private LoadingDialog mUploadDialog;
    /**
     * Upload bookkeeping for one submit: mUploadCount is the number of uploads started,
     * mUploadSuccess counts those that reached onEndNetwork, and mUploadError counts failures.
     * onSubmit resets all three.
     */
    private int mUploadCount = 0;
    private int mUploadSuccess = 0;
    private int mUploadError = 0;
    private String mCompanyId;//企业id
    //允许的文件格式
    public static final String[] MIME_TYPES=new String[]{"application/msword","application/pdf","application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
    @BindString(R.string.jump_key)
    String mJumpString;


    /**
     * Opens the form in create mode; with no KEY1 extra, mCompanyId stays empty and no company is
     * fetched.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CreateCompanyActivity.class);
    }

    /**
     * Opens the form in edit mode; the id travels as the KEY1 extra and makes initData fetch the
     * company.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, CreateCompanyActivity.class);
        intent.putExtra("KEY1", id);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Reuses a loading dialog that is already attached under the UPLOAD tag, such as one
        // restored with the fragment manager, so a second instance is not created.
        mUploadDialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag(UPLOAD);
        if (mUploadDialog == null) {
            mUploadDialog = LoadingDialog.getInstance("资料上传中,请稍后");
        }
        mCompanyId = getIntent().getStringExtra("KEY1");
        setStatusBarColor(true);
        if (TextUtils.isEmpty(mCompanyId)) {
            setTitle("申请企业");
        } else {
            setTitle("编辑企业");
        }
        // The album starts as a three-column grid holding one empty QImageFileEntry. An entry with
        // no file marks the add tile that the item click handler treats as a request to pick
        // images.
        mRcAlbum.setLayoutManager(new GridLayoutManager(this, 3));
        List<QImageFileEntry> data = new ArrayList<>();
        data.add(new QImageFileEntry());
        mAlbumAdapter = new DynamicImgAdapter(data);
        mRcAlbum.setAdapter(mAlbumAdapter);
    }

    private void initData() {
        if (TextUtils.isEmpty(mCompanyId)) {
            setTitle("申请企业");
        } else {
            setTitle("编辑企业");
            // Edit mode loads the stored company asynchronously; setData runs only when the
            // request succeeds.
            ApiUtil.getCompanyInfoV2(mCompanyId, new BaseObserver<HashMap<String, String>>(CreateCompanyActivity.this, true) {
                @Override
                protected void onHandleSuccess(HashMap<String, String> map) {
                    setData(map);
                }
            });
        }

        // Checked tags draw with the selected background and white text, unchecked ones with the
        // normal background and grey text. Click handlers change isCheck and call
        // notifyDataChanged to redraw.
        mLabelAdapter = new TagAdapter<PoiEntity>(mLabelList) {
            @Override
            public View getView(FlowLayout parent, int position, PoiEntity entity) {
                TextView label = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_create_company_label, mFlLabel, false);
                label.setBackgroundResource(entity.isCheck() ? R.drawable.bg_create_company_label_selected : R.drawable.bg_create_company_label_normal);
                label.setTextColor(Color.parseColor(entity.isCheck() ? "#FFFFFFFF" : "#FF999999"));
                label.setText(entity.getTagName());
                return label;
            }
        };
        mLabelAdapter.notifyDataChanged();
        mFlLabel.setAdapter(mLabelAdapter);

        //初始化
        for (String welfare : mWelfare) {
            PoiEntity entity = new PoiEntity();
            entity.setTagName(welfare);
            mWelfareList.add(entity);
        }
        mWelfareAdapter = new TagAdapter<PoiEntity>(mWelfareList) {
            @Override
            public View getView(FlowLayout parent, int position, PoiEntity entity) {
                TextView label = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_create_company_label, mFlLabel, false);
                label.setBackgroundResource(entity.isCheck() ? R.drawable.bg_create_company_label_selected : R.drawable.bg_create_company_label_normal);
                label.setTextColor(Color.parseColor(entity.isCheck() ? "#FFFFFFFF" : "#FF999999"));
                label.setText(entity.getTagName());
                return label;
            }
        };
        mWelfareAdapter.notifyDataChanged();
        mFlWelfare.setAdapter(mWelfareAdapter);


        // Server tags are merged into mLabelList. contains relies on PoiEntity equality, so a tag
        // already added by loadData (which can finish first) is not added twice.
        ApiUtil.getCompanyTag(new BaseObserver<List<PoiEntity>>(CreateCompanyActivity.this, false) {
            @Override
            protected void onHandleSuccess(List<PoiEntity> entities) {
                for (PoiEntity poiEntity : entities) {
                    if (!mLabelList.contains(poiEntity)) {
                        mLabelList.add(poiEntity);
                    }
                }
                mLabelAdapter.notifyDataChanged();
            }
        });
    }

    private void initEvent() {
        mFlLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Checking a fourth label is refused: the loop counts checked items, and at three
                // or more a toast is shown and the state is left unchanged. Unchecking is always
                // allowed because the count runs only when the tapped tag is unchecked. Example:
                // with three labels checked, tapping a fifth unchecked tag shows the toast.
                PoiEntity entity = (PoiEntity) mLabelAdapter.getItem(position);
                int count = mLabelAdapter.getCount();
                if (!entity.isCheck()) {
                    int num = 0;
                    for (int i = 0; i < count; i++) {
                        if (((PoiEntity) mLabelAdapter.getItem(i)).isCheck()) {
                            num += 1;
                        }
                    }
                    if (num >= 3) {
                        ToastUtils.showShort(CreateCompanyActivity.this, "公司标签最多只能选择三个");
                        return true;
                    }
                }
                entity.setCheck(!entity.isCheck());
                mLabelAdapter.notifyDataChanged();
                return true;
            }
        });
        // Welfare tags have no limit; each tap just flips the tag's checked state.
        mFlWelfare.setOnTagClickListener((view, position, parent) -> {
            PoiEntity entity = (PoiEntity) mWelfareAdapter.getItem(position);
            entity.setCheck(!entity.isCheck());
            mWelfareAdapter.notifyDataChanged();
            return true;
        });
        mEtIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the 300 limit, e.g. "42/300"; the limit itself
                // is not enforced here.
                mTvIntroductionCount.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvProductCount.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Album taps have three outcomes. Entries of type CAMERA, which are images loaded from
            // the server, do nothing. An entry with no local file is the add tile, so it records
            // ALBUM and requests camera and storage permissions before the picker opens. Any other
            // tap opens a viewer over the URIs of all local images.
            List<QImageFileEntry> entities = adapter.getData();
            QImageFileEntry entity = entities.get(position);
            if (entity.getType() == CAMERA) {
                return;
            }
            if (TextUtils.isEmpty(entity.getFile())) {
                mIsLoge = ALBUM;
                EmdUtil.checkPermissions(CreateCompanyActivity.this, CAMERA, mCamera, CreateCompanyActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                ArrayList<Uri> uris = new ArrayList<>();
                for (QImageFileEntry entity1 : entities) {
                    if (entity1 != null && !TextUtils.isEmpty(entity1.getFile())) {
                        uris.add(entity1.getUri());
                    }
                }
                // The shared-element transition uses the tapped view and the jump_key string as
                // the transition name.
                startActivity(StartUtil.getImage(view.getContext(), uris, position),
                        ActivityOptions.makeSceneTransitionAnimation(this, view, mJumpString)
                                .toBundle());
            }
        });
        mAlbumAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            List<QImageFileEntry> entities = adapter.getData();
            if (view.getId() == R.id.iv_del) {
                // When the list holds MAX_ALBUM entries and the last one has a file, there is no
                // add tile left. In that case the entry at index MAX_ALBUM - 1 is dropped and an
                // empty placeholder is appended, which brings the add tile back. Otherwise the
                // tapped position is removed through the adapter.
                if (entities.size() == MAX_ALBUM && !TextUtils.isEmpty(entities.get(MAX_ALBUM - 1)
                        .getFile())) {
                    entities.remove(MAX_ALBUM - 1);
                    entities.add(new QImageFileEntry());
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.remove(position);
                }
            }
        }));
        // When the credit-code field loses focus, the company is looked up by that code; a match
        // refills the form through loadData.
        mEtNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkCompanyInfo();
                }
            }
        });
    }

    private void checkCompanyInfo() {
        // The lookup uses the trimmed code as typed, which may be empty. A success result replaces
        // mCompanyId along with the form fields.
        ApiUtil.getNumberCompanyInfo(mEtNumber.getText().toString().trim(), new BaseObserver<CompanyDetailsEntity>(this, false) {
            @Override
            protected void onHandleSuccess(CompanyDetailsEntity companyDetailsEntity) {
                loadData(companyDetailsEntity);
            }
        });
    }

    /**
     * The server returns the company as a JSON string under the "company" key. If parsing throws,
     * entity stays null and loadData does nothing.
     */
    private void setData(HashMap<String, String> map) {
        CompanyDetailsEntity entity = null;
        try {
            entity = JSON.parseObject(map.get("company"), CompanyDetailsEntity.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        loadData(entity);
    }

    /**
     * Fills the form from the entity and locks the company name and the company/group choice, so
     * an existing company keeps its identity. A null entity leaves the form untouched.
     */
    private void loadData(CompanyDetailsEntity companyDetailsEntity) {
        CompanyDetailsEntity entity = companyDetailsEntity;
        if (entity != null) {
            mCompanyId = entity.getCompanyId();
            mEtName.setText(entity.getCompanyName());
            mEtName.setEnabled(false);
            // Nature 2 reuses the ll_group click branch, which both sets mCompanyNature and hides
            // the business-only sections.
            if (entity != null && entity.getCompanyNature() == 2) {
                onViewClicked(mLlGroup);
            }
            mLlGroup.setEnabled(false);
            mLlCompany.setEnabled(false);
            if (!TextUtils.isEmpty(entity.getCompanyLogo())) {
                mLoge = new QImageFileEntry(entity.getCompanyLogo());
                // Logo and license from the server are stored as URL-only entries. uploadLogo and
                // uploadLicense see a non-empty URL and send it as-is instead of uploading again.
                ImageUtil.loadUrl(mLoge.getUrl(), mIvLogo);
            }
            if (!TextUtils.isEmpty(entity.getCompanyLicense())) {
                mLicense = new QImageFileEntry(entity.getCompanyLicense());
                ImageUtil.loadUrl(mLicense.getUrl(), mIvLicense);
            }
            List<CompanyPositionEntity> companyUsers = entity.getUserCompanies();
            // Fills the position field from the membership record whose user id matches the
            // signed-in user; the first match wins.
            String userId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
            if (companyUsers != null) {
                for (CompanyPositionEntity positionEntity : companyUsers) {
                    if (userId.equals(positionEntity.getUserId())) {
                        mEtPosition.setText(positionEntity.getUserPost());
                        break;
                    }
                }
            }
            mEtNumber.setText(entity.getCompanyUscc());
            // The credit code stays editable only while the stored value is empty.
            mEtNumber.setEnabled(TextUtils.isEmpty(entity.getCompanyUscc()));
            mEtUrl.setText(entity.getCompanyWebsite());
            String labels = entity.getTags();
            if (labels != null) {
                // Stored tags are a comma-separated string. Each name already in mLabelList gets
                // checked in place; unknown names are appended as checked. Example: "A,,B" yields
                // "A" and "B", and the empty piece is skipped.
                for (String label : labels.split(",")) {
                    if (!TextUtils.isEmpty(label)) {
                        PoiEntity entity1 = new PoiEntity();
                        entity1.setTagName(label);
                        entity1.setCheck(true);
                        if (mLabelList.contains(entity1)) {
                            mLabelList.get(mLabelList.indexOf(entity1)).setCheck(true);
                        } else {
                            mLabelList.add(entity1);
                        }
                    }
                }
                mLabelAdapter.notifyDataChanged();
            }
            mEtIntroduction.setText(entity.getCompanyIntro());
            mEtProduct.setText(entity.getProductContent());
            // Any stored product file is shown with a fixed display name rather than its real
            // name, and is kept as a URL-only entry so the file row can open it remotely.
            if (!TextUtils.isEmpty(entity.getProductFileUrl())) {
                mRlFile.setVisibility(View.VISIBLE);
                mTvProduct.setText("公司最新产品解决方案.pdf");
            }
            if (!TextUtils.isEmpty(entity.getProductFileUrl())) {
                mFile = new QImageFileEntry(entity.getProductFileUrl());
            }
            mEtCity.setText(entity.getCompanyCity());
            mEtAddress.setText(entity.getCompanyAddress());
            mEtPhone.setText(entity.getContactPhone());
            if (!TextUtils.isEmpty(entity.getCompanyWorktime())) {
                mTvTime.setText(entity.getCompanyWorktime());
            }
            String welfare = entity.getCompanyWelfare();
            if (welfare != null) {
                // Welfare names are merged the same way as labels: names from the preset list are
                // checked, unknown ones are appended checked.
                for (String welfareTag : welfare.split(",")) {
                    if (!TextUtils.isEmpty(welfareTag)) {
                        PoiEntity entity1 = new PoiEntity();
                        entity1.setTagName(welfareTag);
                        entity1.setCheck(true);
                        if (mWelfareList.contains(entity1)) {
                            mWelfareList.get(mWelfareList.indexOf(entity1)).setCheck(true);
                        } else {
                            mWelfareList.add(entity1);
                        }
                    }
                }
                mWelfareAdapter.notifyDataChanged();
            }
            List<CompanyAlbumEntity> companyImgs = entity.getCompanyImgs();
            if (companyImgs != null) {
                List<QImageFileEntry> entities = mAlbumAdapter.getData();
                // With MAX_ALBUM or more server images, the list is cleared first, which drops the
                // add-tile placeholder. Each image is inserted at index 0 with type CAMERA, so
                // they end up in reverse order ahead of any placeholder. Example: [A, B] with the
                // placeholder present gives B, A, placeholder.
                if (companyImgs.size() >= MAX_ALBUM) {
                    entities.clear();
                }
                for (CompanyAlbumEntity companyAlbumEntity : companyImgs) {
                    entities.add(0, new QImageFileEntry(companyAlbumEntity.getImgUrl(), CAMERA));
                }
                mAlbumAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.bt_submit, R.id.iv_logo, R.id.tv_logo, R.id.iv_license, R.id.iv_clean, R.id.tv_load,
            R.id.tv_license, R.id.ll_group, R.id.ll_company, R.id.tv_add_label, R.id.rl_time, R.id.tv_add_welfare, R.id.rl_file})
    public void onViewClicked(View view) {
        // ButterKnife routes taps on the listed views here. loadData also calls it directly with
        // mLlGroup to switch the form to group mode.
        switch (view.getId()) {
            case R.id.bt_submit:
                onSubmit();
                break;
            case R.id.tv_add_welfare:
                mLabel = false;
                InputDialog.getDialog("自定义福利待遇", "请填写自定义福利待遇,最多10个字", 10).show(getSupportFragmentManager(), "request");
                break;
            case R.id.tv_add_label:
                mLabel = true;
                InputDialog.getDialog("自定义公司标签", "请填写自定义公司标签,最多10个字", 10).show(getSupportFragmentManager(), "request");
                break;
            case R.id.rl_time:
                //选择时间
                String timeStr = mTvTime.getText().toString();
                String[] s = timeStr.split("-");
                WheelPickerBottomDialog.getTimeDialog("请选择上班时间", Integer.valueOf(s[0].split(":")[0]), Integer.valueOf(s[1].split(":")[0])).show(getSupportFragmentManager(), "HOUR");
                break;
            case R.id.ll_group:
                // Group mode hides the license, business, credit-code, project and info sections,
                // and onSubmit skips the fields they hold; the ll_company branch below restores
                // them.
                mCompanyNature = 2;
                mIvCompany.setImageResource(R.mipmap.plan_single_normal);
                mIvGroup.setImageResource(R.mipmap.plan_single_selected);
                mRlLicense.setVisibility(View.GONE);
                mRlBusiness.setVisibility(View.GONE);
                mLlNumber.setVisibility(View.GONE);
                mLlProject.setVisibility(View.GONE);
                mLlInfo.setVisibility(View.GONE);
                break;
            case R.id.ll_company:
                mCompanyNature = 1;
                mIvCompany.setImageResource(R.mipmap.plan_single_selected);
                mIvGroup.setImageResource(R.mipmap.plan_single_normal);
                mRlLicense.setVisibility(View.VISIBLE);
                mRlBusiness.setVisibility(View.VISIBLE);
                mLlNumber.setVisibility(View.VISIBLE);
                mLlProject.setVisibility(View.VISIBLE);
                mLlInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_load:
                //加载文件
                EmdUtil.checkPermissions(this,CHOOSE_FILE,mStorage,this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;

            case R.id.tv_license:
            case R.id.iv_license:
                mIsLoge = LICENSE;
                EmdUtil.checkPermissions(this, CAMERA, mCamera, this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_logo:
            case R.id.tv_logo:
                mIsLoge = LOGO;
                EmdUtil.checkPermissions(this, CAMERA, mCamera, this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_clean:
                mFile = null;
                mRlFile.setVisibility(View.GONE);
                break;
            case R.id.rl_file:
                //查看文件
                if (!TextUtils.isEmpty(mFile.getUrl())) {
                    startActivity(StartUtil.openPolicyFile(this, mFile.getUrl(), ""));
                } else {
                    startActivity(StartUtil.openPolicyFile(this, mFile.getFile()));
                }
                break;
            default:
                break;
        }
    }

    private void onSelectImage() {
        // The album allows up to 10 picks in one session; the logo and the license allow one.
        int maxCount;
        if (mIsLoge == ALBUM) {
            maxCount = 10;
        } else {
            maxCount = 1;
        }
        // Launches the Matisse picker for images only, with in-app capture saved through the given
        // file-provider authority. The result comes back in onActivityResult under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.selronex.emd", "emd"))
                .maxSelectable(maxCount)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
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
     * Opens the system document chooser filtered to the Word and PDF types in MIME_TYPES;
     * onCheckFile then accepts only a PDF extension. With no app able to handle the intent, a
     * toast is shown.
     */
    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, MIME_TYPES);
        try {
            startActivityForResult(Intent.createChooser(intent,"选择文件"),CHOOSE_FILE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "没有文件管理器，请安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates fields in a fixed order and stops at the first failure with a toast. It then
     * starts uploads for every item that has no URL yet, shows the progress dialog and calls
     * onSaveCompany. With no pending uploads, both counters are 0, so that call saves right away;
     * otherwise the last finishing upload triggers the save.
     */
    private void onSubmit() {
        CreateCompanyEntity entity = new CreateCompanyEntity();
        entity.setCompanyId(mCompanyId);
        String companyName = mEtName.getText().toString();
        if (EmdUtil.isEmptyAndToast(this, companyName, "请输入公司名称")) {
            return;
        }
        entity.setCompanyName(companyName);
        entity.setCompanyNature(mCompanyNature);
        if (mCompanyNature == 1) {
            // Only company mode requires the license and sends the credit code, product text, work
            // time and welfare.
            if (EmdUtil.isNullAndToast(this, mLicense, "请上传营业执照")) {
                return;
            }
            entity.setCompanyUscc(mEtNumber.getText().toString().trim());
            entity.setProductContent(mEtProduct.getText().toString().trim());
            entity.setCompanyWorktime(mTvTime.getText().toString().trim());
            StringBuilder welfare = new StringBuilder();
            for (PoiEntity entity1 : mWelfareList) {
                if (entity1.isCheck()) {
                    welfare.append(entity1.getTagName()).append(",");
                }
            }
            // Checked welfare names are joined with commas and the trailing comma is cut off.
            // Example: two checked tags X and Y give "X,Y,", which becomes "X,Y". With none
            // checked, the field is left unset.
            String welfareStr = welfare.toString();
            if (!TextUtils.isEmpty(welfareStr)){
                entity.setCompanyWelfare(welfareStr.substring(0,welfareStr.length() - 1));
            }
        }
        String position = mEtPosition.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, position, "请输入担任职务")) {
            return;
        }
        entity.setUserPost(position);
        entity.setCompanyWebsite(mEtUrl.getText().toString().trim());
        StringBuilder labels = new StringBuilder();
        for (PoiEntity entity1 : mLabelList) {
            if (entity1.isCheck()) {
                labels.append(entity1.getTagName()).append(",");
            }
        }
        String labelsStr = labels.toString();
        // At least one checked label is required; the same trailing-comma trim is applied to the
        // joined names.
        if (EmdUtil.isEmptyAndToast(this, labelsStr, "请选择企业标签")) {
            return;
        }
        entity.setTags(labelsStr.substring(0, labelsStr.length() - 1));

        String introduce = mEtIntroduction.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, introduce, "请填写公司简介")) {
            return;
        }
        entity.setCompanyIntro(introduce);
        String city = mEtCity.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, city, "请填写公司所在城市")) {
            return;
        }
        entity.setCompanyCity(city);
        String detailedAddress = mEtAddress.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, detailedAddress, "请填写公司详细地址")) {
            return;
        }
        entity.setCompanyAddress(detailedAddress);
        entity.setContactPhone(mEtPhone.getText().toString().trim());
        // Counters must be reset before any upload starts, or values from an earlier attempt would
        // throw off the equality check in onSaveCompany.
        mUploadCount = 0;
        mUploadError = 0;
        mUploadSuccess = 0;
        if (mLicense != null) {
            uploadLicense(mLicense, entity);
        }
        if (mLoge != null) {
            uploadLogo(mLoge, entity);
        }
        if (mFile != null) {
            uploadFile(mFile, entity);
        }
        List<QImageFileEntry> files = mAlbumAdapter.getData();
        // The album list always has at least the placeholder, but uploadAlbum only counts and
        // uploads entries that have a local file and no URL.
        if (files.size() != 0) {
            uploadAlbum(files, entity);
        }
        // The dialog is shown only if not already added; onSaveCompany dismisses it when the
        // counters match.
        if (!mUploadDialog.isAdded()) {
            mUploadDialog.show(getSupportFragmentManager(), UPLOAD);
        }
        onSaveCompany(entity);
    }

    /**
     * Uploads a product file that has no URL yet and records the returned URL on the request
     * entity. Each callback path goes through onEndNetwork, which counts the upload as finished
     * and retries the save.
     */
    private void uploadFile(QImageFileEntry file, CreateCompanyEntity companyEntity) {
        if (TextUtils.isEmpty(file.getUrl())) {
            mUploadCount += 1;
            ApiUtil.upLoadFile(new File(file.getFile()), new BaseObserver<String>(this, true) {
                @Override
                protected void onHandleSuccess(String s) {
                    file.setUrl(s);
                    companyEntity.setProductFileUrl(s);
                }

                @Override
                protected void onEndNetwork() {
                    // mUploadSuccess counts finished uploads whether or not they succeeded;
                    // failures are also counted in mUploadError, and any failure blocks the save
                    // in onSaveCompany.
                    mUploadSuccess += 1;
                    onSaveCompany(companyEntity);
                }

                @Override
                protected void onSuccessError(BaseEntity<String> s) {
                    super.onSuccessError(s);
                    mUploadError += 1;
                }
            });
        }
    }

    /**
     * Uploads the logo only when it has no URL; an existing URL, from the server or an earlier
     * upload, is copied straight onto the request.
     */
    private void uploadLogo(QImageFileEntry file, CreateCompanyEntity entity) {
        if (TextUtils.isEmpty(file.getUrl())) {
            mUploadCount += 1;
            ApiUtil.upLoadImage(new File(file.getFile()), new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    file.setUrl(s);
                    entity.setCompanyLogo(s);
                }

                @Override
                protected void onEndNetwork() {
                    mUploadSuccess += 1;
                    onSaveCompany(entity);
                }

                @Override
                protected void onSuccessError(BaseEntity<String> s) {
                    super.onSuccessError(s);
                    mUploadError += 1;
                }
            });
        } else {
            entity.setCompanyLogo(file.getUrl());
        }
    }

    /**
     * Same pattern for the license. After onUploadFile has already uploaded it for recognition,
     * the license has a URL and goes down the else branch without a second upload.
     */
    private void uploadLicense(QImageFileEntry file, CreateCompanyEntity entity) {
        if (TextUtils.isEmpty(file.getUrl())) {
            mUploadCount += 1;
            ApiUtil.upLoadImage(new File(file.getFile()), new BaseObserver<String>(this, false) {
                @Override
                protected void onHandleSuccess(String s) {
                    file.setUrl(s);
                    entity.setCompanyLicense(s);
                }

                @Override
                protected void onEndNetwork() {
                    mUploadSuccess += 1;
                    onSaveCompany(entity);
                }

                @Override
                protected void onSuccessError(BaseEntity<String> s) {
                    super.onSuccessError(s);
                    mUploadError += 1;
                }
            });
        } else {
            entity.setCompanyLicense(file.getUrl());
        }
    }

    /**
     * All pending entries are counted before any request starts, so mUploadCount holds the full
     * total before the first callback can compare against it. Example: two new images give a count
     * of 2, and only the second finished upload lets the save go through.
     */
    private void uploadAlbum(List<QImageFileEntry> files, CreateCompanyEntity entity) {
        QImageFileEntry addAll = files.get(files.size() - 1);
        for (QImageFileEntry file : files) {
            if (TextUtils.isEmpty(file.getUrl()) && !TextUtils.isEmpty(file.getFile())) {
                mUploadCount += 1;
            }
        }
        for (QImageFileEntry file : files) {
            if (TextUtils.isEmpty(file.getUrl()) && !TextUtils.isEmpty(file.getFile())) {
                ApiUtil.upLoadImage(new File(file.getFile()), new BaseObserver<String>(this, false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // Only the entry's URL is set here; onSaveCompany later collects album
                        // URLs from the adapter data.
                        file.setUrl(s);
                    }

                    @Override
                    protected void onEndNetwork() {
                        mUploadSuccess += 1;
                        onSaveCompany(entity);
                    }

                    @Override
                    protected void onSuccessError(BaseEntity<String> s) {
                        super.onSuccessError(s);
                        mUploadError += 1;
                    }
                });
            }
        }
    }

    /**
     * Runs after submit and after each finished upload, and acts only once every started upload
     * has finished. Any upload error ends the flow silently after the dialog is dismissed.
     * Otherwise every album entry with a URL is joined into a comma list, server images included;
     * the placeholder is skipped because it has no URL.
     */
    private void onSaveCompany(CreateCompanyEntity entity) {
        if (mUploadCount == mUploadSuccess) {
            mUploadDialog.dismiss();
            if (mUploadError == 0) {
                List<QImageFileEntry> albums = mAlbumAdapter.getData();
                if (albums.size() != 0) {
                    StringBuilder albumsStr = new StringBuilder();
                    for (QImageFileEntry file : albums) {
                        if (!TextUtils.isEmpty(file.getUrl())) {
                            albumsStr.append(file.getUrl()).append(",");
                        }
                    }
                    String picture = albumsStr.toString();
                    if (picture.length() != 0) {
                        entity.setCompanyImgs(picture.substring(0, picture.length() - 1));
                    }
                }
                ApiUtil.createCompany(entity, new BaseObserver<String>(this, true) {
                    @Override
                    protected void onHandleSuccess(String companyId) {
                        ToastUtils.showShort(CreateCompanyActivity.this, "保存成功");
                        if (!TextUtils.isEmpty(companyId)) {
                            UserUtil.getInstance().setCompanyId(companyId);
                        }
                        startActivity(StartUtil.getCompany(CreateCompanyActivity.this, companyId));
                        finish();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InputEntity entity) {
        PoiEntity poiEntity = new PoiEntity();
        poiEntity.setTagName(entity.getContent());
        poiEntity.setCheck(false);
        if (mLabel) {
            mLabelList.add(poiEntity);
            mLabelAdapter.notifyDataChanged();
        } else {
            mWelfareList.add(poiEntity);
            mWelfareAdapter.notifyDataChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(PickerEvent event) {
        // Only picker events of type 4097 update the time, stored as "start-end" so the rl_time
        // branch can parse it again.
        if (event.getType() == 4097) {
            mTvTime.setText(event.getStartTime() + "-" + event.getEndTime());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The CAMERA request code opens the image picker; any other granted code opens the
        // document chooser.
        if (requestCode == CAMERA) {
            onSelectImage();
        }else {
            chooseFile();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When permission is denied, a dialog leading to app settings explains the need for the
        // camera or for storage, depending on the request code.
        if (requestCode == CAMERA) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.permissions_request)
                    .setRationale(R.string.permissions_camera)
                    .setPositiveButton(R.string.confirm)
                    .setNegativeButton(R.string.cancel)
                    .build()
                    .show();
        } else {
            new AppSettingsDialog.Builder(this)
                    .setTitle(R.string.permissions_request)
                    .setRationale(R.string.permissions_storage)
                    .setPositiveButton(R.string.confirm)
                    .setNegativeButton(R.string.cancel)
                    .build()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or chooser returns no data and is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The URI and path lists are read by the same index, so they are expected to have
            // matching sizes.
            List<Uri> mSelected = Matisse.obtainResult(data);
            List<String> mSelectedPath = Matisse.obtainPathResult(data);
            if (mSelected == null || mSelected.size() == 0) {
                return;
            }
            if (mIsLoge == LOGO) {
                mTvLogo.setVisibility(View.GONE);
                // The logo is shown from its URI at once. Its local file path is filled in only
                // when EmdUtil.onSaveImage emits the saved copy, so uploading reads that copy.
                mLoge = new QImageFileEntry(mSelected.get(0), mSelectedPath.get(0));
                ImageUtil.loadUri(mLoge.getUri(), mIvLogo);
                EmdUtil.onSaveImage(this, mLoge, new EmptyObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        mLoge.setFile(file.getAbsolutePath());
                    }
                });
            } else if (mIsLoge == ALBUM) {
                List<QImageFileEntry> album = mAlbumAdapter.getData();
                // The trailing add-tile placeholder is removed before new images are appended;
                // reLoadImg adds it back if there is room.
                if (TextUtils.isEmpty(album.get(album.size() - 1).getFile())) {
                    album.remove(album.size() - 1);
                }
                for (int index = 0; index < mSelected.size(); index++) {
                    QImageFileEntry entry = new QImageFileEntry(mSelected.get(index), mSelectedPath.get(index));
                    album.add(entry);
                    EmdUtil.onSaveImage(this, entry, new EmptyObserver<File>() {
                        @Override
                        public void onNext(File file) {
                            entry.setFile(file.getAbsolutePath());
                        }
                    });
                }
                reLoadImg(album);
            } else if (mIsLoge == LICENSE) {
                mTvLicense.setVisibility(View.GONE);
                mLicense = new QImageFileEntry(mSelected.get(0), mSelectedPath.get(0));
                ImageUtil.loadUri(mLicense.getUri(), mIvLicense);
                // After the license copy is saved, onUploadFile uploads it right away and tries to
                // read the company name and credit code from it.
                EmdUtil.onSaveImage(this, mLicense, new EmptyObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        mLicense.setFile(file.getAbsolutePath());
                        onUploadFile();
                    }
                });
            }
        } else if (requestCode == CHOOSE_FILE && resultCode == RESULT_OK) {
            //加载文件
            Uri uri = data.getData();
            String path = EmdUtil.getFilePathByUri(this, uri);
            // Below Android Q, a resolvable file path is used directly. Otherwise, or when no path
            // is found, the content is copied into app storage by getRealFile first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !TextUtils.isEmpty(path)) {
                onCheckFile(new File(path));
            } else {
                getRealFile(uri, new EmptyObserver<File>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "onError: ");
                    }

                    @Override
                    public void onNext(File file) {
                        super.onNext(file);
                        onCheckFile(file);
                    }
                });
            }
        }
    }

    /**
     * Shows the upload dialog, uploads the license and stores its URL, then sends that URL to the
     * license recognition call. The dialog is dismissed on that call's error or completion.
     */
    private void onUploadFile() {
        mUploadDialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag(UPLOAD);
        if (mUploadDialog == null) {
            mUploadDialog = LoadingDialog.getInstance("资料上传中,请稍后");
        }
        mUploadDialog.show(getSupportFragmentManager(), UPLOAD);
        ApiUtil.upLoadImage(new File(mLicense.getFile()), new BaseObserver<String>(CreateCompanyActivity.this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                mLicense.setUrl(s);
                ApiUtil.getBusinessLicense(s, new EmptyObserver<HashMap<String, String>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e("onError: " + e);
                        ToastUtils.showShort(CreateCompanyActivity.this, "营业执照信息识别失败,请重新上传或者手动输入");
                        mUploadDialog.dismiss();
                    }

                    @Override
                    public void onNext(HashMap<String, String> map) {
                        toChangCompanyInfo(map);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mUploadDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The recognition result holds "words_result" as a JSON string. Each field in it is an object
     * whose "words" value holds the text. An empty result shows a failure toast.
     */
    private void toChangCompanyInfo(HashMap<String, String> map) {
        String s = map.get("words_result");
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort(this, "营业执照信息识别失败,请重新上传或者手动输入");
        } else {
            //获取名称
            HashMap hashMap = JSON.parseObject(s, HashMap.class);
            Object o = hashMap.get("单位名称");
            String companyName = (String) JSONObject.parseObject(((JSONObject) o).toJSONString(), HashMap.class).get("words");
            // A non-empty name fills the name field. An empty one shows the failure toast and
            // returns before the credit code is read.
            if (!TextUtils.isEmpty(companyName)) {
                mEtName.setText(companyName);
            } else if (TextUtils.isEmpty(companyName) || "无".equals(companyName)) {
                ToastUtils.showShort(this, "营业执照信息识别失败,请重新上传或者手动输入");
                return;
            }
            //获取信用代码
            o = hashMap.get("社会信用代码");
            String trim = (String) JSONObject.parseObject(((JSONObject) o).toJSONString(), HashMap.class).get("words");
            if (!TextUtils.isEmpty(trim)) {
                mEtNumber.setText(trim);
            }
        }
    }


    /**
     * Appends the add-tile placeholder only while the album is below MAX_ALBUM, then hands the
     * list to the adapter. Example: 7 images give 8 entries; 10 images get no placeholder.
     */
    private void reLoadImg(List<QImageFileEntry> data) {
        if (data.size() < MAX_ALBUM) {
            data.add(new QImageFileEntry());
        }
        mAlbumAdapter.setNewData(data);
    }

    /**
     * The type is the text after the last dot, lower-cased, and it must contain "pdf". Example:
     * "plan.v2.PDF" gives "pdf" and is accepted. The stored entry has only a local path and no
     * URL, so uploadFile will upload it on submit.
     */
    private void onCheckFile(File file) {
        String fileName = file.getName();
        String[] s = fileName.split("\\.");
        String fileType = s[s.length - 1];
        if (!fileType.toLowerCase().contains("pdf")) {
            ToastUtils.showShort(CreateCompanyActivity.this, "请选择PDF文件");
        } else {
            mFile = new QImageFileEntry(null, file.getAbsolutePath());
            mTvFileName.setText(fileName);
            mRlFile.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 复制文件
     *
     * @param uri      文件uri
     * @param observer
     */
    private void getRealFile(Uri uri, Observer<File> observer) {
        // Copies a content URI into a local file so it can be checked and uploaded by path; the
        // observer receives the file on the main thread.
        Observable.just(uri)
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri uri) throws Exception {
                        //inputStream：读取文件的原始字节流
                        InputStream inputStream = getContentResolver()
                                .openInputStream(uri);
                        // The display name comes from DocumentFile and is reduced to its last path
                        // segment. If the provider gives no name, the value becomes null.
                        String displayName = "";
                        DocumentFile documentFile = DocumentFile.fromSingleUri(CreateCompanyActivity.this, uri);
                        if (documentFile != null) {
                            String name = documentFile.getName();
                            displayName = name == null ? null : new File(name).getName();
                        }
                        // The copy goes into a subfolder named by a random digit from 0 to 9 under
                        // the documents folder; the parent folders are created if missing.
                        File file = new File(getExternalFilesDir(EmdConfig.DOCUMENTS_FOLDER), (int) (10 * Math.random()) + "/" + displayName);
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        //输出流
                        OutputStream outputStream = new FileOutputStream(file);
                        int len = 0;
                        // Streams in 1024-byte chunks until read returns -1, then closes both
                        // streams.
                        byte[] buffer = new byte[1024];
                        //读取到的数据长度
                        //如果获取的长度为-1，表示文件已经读取完成了
                        while ((len = inputStream.read(buffer)) != -1) {
                            //写入到文件
                            outputStream.write(buffer, 0, len);
                        }
                        outputStream.close();
                        inputStream.close();
                        return file;
                    }
                })
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose view ids the @BindView fields and @OnClick handler refer to.
        return R.layout.activity_create_company;
    }
}
