/*
 * Fills a company information page inside a reloadable holder: it inflates the layout, sets up
 * horizontal album and people lists, fetches the company by id and shows or hides each section
 * depending on which fields came back. onInit runs initView before initData and initEvent, because
 * the adapters created in initView are used both by the fetch result and by the album click
 * listener. The response is a map whose "company" entry is a JSON string; setData parses it into
 * CompanyDetailsEntity and sets text and visibility section by section. Pull-to-refresh and
 * onReload both repeat the same fetch, and the refresh spinner is stopped when the network call
 * ends. Clicks toggle the collapsed intro and product texts, open the product file, or open an
 * image viewer for the album.
 */
package com.selronex.emd.wiki.company.holder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseReloadHolder;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyContentItemDecoration;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.holder.adapter.AlbumAdapter;
import com.selronex.emd.wiki.company.holder.adapter.PeopleAdapter;
import com.selronex.emd.wiki.fragment.bean.CompanyAlbumEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyPositionEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyHolder extends BaseReloadHolder {
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_address)
    ImageView mIvAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_time)
    RelativeLayout mRlTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.fl_welfare)
    TagFlowLayout mFlWelfare;
    @BindView(R.id.rc_album)
    RecyclerView mRcAlbum;
    @BindView(R.id.rc_people)
    RecyclerView mRcPeople;
    @BindView(R.id.tv_industry_title)
    TextView mTvIndustryTitle;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_product_info)
    TextView mTvProductInfo;
    @BindView(R.id.tv_industry_info)
    TextView mTvIndustryInfo;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.tv_album)
    TextView mTvAlbum;
    @BindView(R.id.rl_file)
    RelativeLayout mRlFile;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.tv_website_title)
    TextView mTvWebsiteTitle;
    @BindView(R.id.tv_website_content)
    TextView mTvWebsiteContent;
    /**
     * Used as the shared-element transition name when an album photo opens the image viewer.
     */
    @BindString(R.string.jump_key)
    String mJumpString;
    @BindView(R.id.tv_welfare)
    TextView mTvWelfare;
    private PeopleAdapter mPeopleAdapter;
    private AlbumAdapter mAlbumAdapter;
    private final String mCompanyId;
    /**
     * Needed to build the scene transition; when it is null, album clicks build the intent but
     * start nothing.
     */
    private Activity mActivity;
    /**
     * Set only when product content and a file URL are both present; setData never resets it, but
     * the file row is hidden whenever no URL arrives, so the click cannot reach an old value.
     */
    private String mProductFileUrl;
    private String[] mWelfare = {"五险一金", "定期体检", "补充医疗保险", "加班补助", "全勤奖", "年终奖", "股票期权", "带薪年假", "员工旅游", "免费班车", "餐补", "通讯补贴", "交通补助", "住房补贴", "节日福利", "工作餐", "零食下午茶"};
    /**
     * Reused across fetches; setData clears it before refilling so repeated refreshes do not pile
     * up duplicate tags.
     */
    private List<PoiEntity> mWelfareList = new ArrayList<>();
    private TagAdapter<PoiEntity> mWelfareAdapter;

    public CompanyHolder(Activity activity, String companyId) {
        mActivity = activity;
        mCompanyId = companyId;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_info, null);
    }

    @Override
    protected void onInit() {
        // Order matters: initEvent registers a listener on mAlbumAdapter, which exists only after
        // initView.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcAlbum.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRcAlbum.addItemDecoration(new EmptyFirstItemDecoration(0, 24f));
        mRcAlbum.addItemDecoration(new EmptyLastItemDecoration(0, 24f));
        mRcAlbum.addItemDecoration(new EmptyContentItemDecoration(16, 0));
        // With nested scrolling off, these horizontal lists do not pass scroll events to an
        // enclosing scrolling parent.
        mRcAlbum.setNestedScrollingEnabled(false);
        // Starts empty; setData fills it with setNewData once the company arrives.
        mAlbumAdapter = new AlbumAdapter(new ArrayList<>());
        mRcAlbum.setAdapter(mAlbumAdapter);
        mRcPeople.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRcPeople.addItemDecoration(new EmptyFirstItemDecoration(0, 24f));
        mRcPeople.addItemDecoration(new EmptyLastItemDecoration(0, 24f));
        mRcPeople.addItemDecoration(new EmptyContentItemDecoration(16, 0));
        mRcPeople.setNestedScrollingEnabled(false);
        mPeopleAdapter = new PeopleAdapter(new ArrayList<>());
        mRcPeople.setAdapter(mPeopleAdapter);
    }

    private void initData() {
        // Called on first init, on pull-to-refresh and on reload; each success replaces every
        // section through setData.
        ApiUtil.getCompanyInfoV2(mCompanyId, new BaseObserver<HashMap<String, String>>(mContext, false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> data) {
                setData(data);
            }

            @Override
            protected void onEndNetwork() {
                // Stopping the spinner here clears the indicator started by a pull once the
                // request ends.
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void initEvent() {
        // Show the expand toggle only when the three-line text is cut off
        mTvIndustryInfo.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // A nonzero ellipsis count on the last visible line means text was cut off. The check
            // runs only at exactly three lines, the collapsed state; once expanded to more lines
            // the toggle's visibility is left as it was, so it stays available for collapsing.
            // Example: an intro that would wrap to five lines shows three, has a nonzero count,
            // and the toggle appears.
            int distance = mTvIndustryInfo.getLayout().getEllipsisCount(mTvIndustryInfo.getLineCount() - 1);
            if (mTvIndustryInfo.getLineCount() == 3)
                mTvIndustry.setVisibility(distance == 0 ? View.GONE : View.VISIBLE);
        });
        // Same rule as the intro text, applied to the product text and its toggle.
        mTvProductInfo.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int distance = mTvProductInfo.getLayout().getEllipsisCount(mTvProductInfo.getLineCount() - 1);
            if (mTvProductInfo.getLineCount() == 3)
                mTvProduct.setVisibility(distance == 0 ? View.GONE : View.VISIBLE);
        });
        // Builds the URL list from every adapter item in order, so the clicked position indexes
        // the same image in the viewer.
        mAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CompanyAlbumEntity> data = adapter.getData();
            ArrayList<String> urls = new ArrayList<>();
            for (CompanyAlbumEntity datum : data) {
                urls.add(datum.getImgUrl());
            }
            Intent intent = StartUtil.getImage(view.getContext(), urls, position, 16);
            if (mActivity != null) {
                mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(mActivity, view, mJumpString).toBundle());
            }
        });
        mSwRefresh.setOnRefreshListener(this::initData);
    }

    @Override
    public void onReload() {
        initData();
    }

    private void setData(HashMap<String, String> data) {
        // The "company" value in the map is itself a JSON string, parsed into the entity here.
        CompanyDetailsEntity company = JSON.parseObject(data.get("company"), CompanyDetailsEntity.class);
        String introduce = company.getCompanyIntro();
        // Hiding also forces the expand toggle off; when text exists, the toggle's visibility is
        // left to the layout listener.
        if (TextUtils.isEmpty(introduce)) {
            mTvIndustryTitle.setVisibility(View.GONE);
            mTvIndustryInfo.setVisibility(View.GONE);
            mTvIndustry.setVisibility(View.GONE);
        } else {
            mTvIndustryTitle.setVisibility(View.VISIBLE);
            mTvIndustryInfo.setVisibility(View.VISIBLE);
            mTvIndustryInfo.setText(introduce);
        }
        String product = company.getProductContent();
        if (TextUtils.isEmpty(product)) {
            mTvProductTitle.setVisibility(View.GONE);
            mTvProductInfo.setVisibility(View.GONE);
            mTvProduct.setVisibility(View.GONE);
            mRlFile.setVisibility(View.GONE);
        } else {
            mTvProductTitle.setVisibility(View.VISIBLE);
            mTvProductInfo.setVisibility(View.VISIBLE);
            mTvProductInfo.setText(product);
            // The file row needs both product content and a URL; with content but no URL it stays
            // hidden.
            if (!TextUtils.isEmpty(company.getProductFileUrl())) {
                mRlFile.setVisibility(View.VISIBLE);
                mProductFileUrl = company.getProductFileUrl();
            } else {
                mRlFile.setVisibility(View.GONE);
            }
        }
        if (TextUtils.isEmpty(company.getCompanyWebsite())) {
            mTvWebsiteContent.setVisibility(View.GONE);
            mTvWebsiteTitle.setVisibility(View.GONE);
        } else {
            mTvWebsiteContent.setVisibility(View.VISIBLE);
            mTvWebsiteTitle.setVisibility(View.VISIBLE);
            mTvWebsiteContent.setText(company.getCompanyWebsite());
        }
        String city = company.getCompanyCity();
        String address = company.getCompanyAddress();
        // The address section hides only when both parts are empty. Example: city "Lyon" with
        // address "2 Rue X" shows "Lyon 2 Rue X"; only city shows "Lyon"; only address shows "2
        // Rue X".
        if (TextUtils.isEmpty(address) && TextUtils.isEmpty(city)) {
            mRlAddress.setVisibility(View.GONE);
            mTvAddressTitle.setVisibility(View.GONE);
        } else {
            mTvAddressTitle.setVisibility(View.VISIBLE);
            mRlAddress.setVisibility(View.VISIBLE);
            mTvAddress.setText(TextUtils.isEmpty(city) ? address : TextUtils.isEmpty(address) ? city : city + " " + address);
        }
        String time = company.getCompanyWorktime();
        // Text is set even when empty; the row is simply hidden in that case.
        mRlTime.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        mTvTime.setText(time);
        String welfare = company.getCompanyWelfare();
        if (TextUtils.isEmpty(welfare)) {
            mTvWelfare.setVisibility(View.GONE);
            mFlWelfare.setVisibility(View.GONE);
        } else {
            mTvWelfare.setVisibility(View.VISIBLE);
            mFlWelfare.setVisibility(View.VISIBLE);
            // Tags come from a plain comma split with no trimming: "meals,bonus" gives two tags,
            // while "meals, bonus" gives the second tag a leading space.
            String[] split = welfare.split(",");
            mWelfareList.clear();
            for (String s : split) {
                PoiEntity entity = new PoiEntity();
                entity.setTagName(s);
                mWelfareList.add(entity);
            }
            // A new adapter is built on each fetch over the refilled list; each label is inflated
            // against mFlWelfare for layout parameters but not attached, and always uses the
            // selected background with white text.
            mWelfareAdapter = new TagAdapter<PoiEntity>(mWelfareList) {
                @Override
                public View getView(FlowLayout parent, int position, PoiEntity o) {
                    TextView tvLabel = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_company_label, mFlWelfare, false);
                    tvLabel.setBackgroundResource(R.drawable.bg_create_company_label_selected);
                    tvLabel.setTextColor(Color.parseColor("#FFFFFFFF"));
                    tvLabel.setText(o.getTagName());
                    return tvLabel;
                }
            };
            mWelfareAdapter.notifyDataChanged();
            mFlWelfare.setAdapter(mWelfareAdapter);
        }
        List<CompanyAlbumEntity> albums = company.getCompanyImgs();
        // A null or empty album list hides both the title and the list; otherwise the adapter's
        // data is replaced.
        if (albums == null || albums.size() == 0) {
            mTvAlbum.setVisibility(View.GONE);
            mRcAlbum.setVisibility(View.GONE);
        } else {
            mTvAlbum.setVisibility(View.VISIBLE);
            mRcAlbum.setVisibility(View.VISIBLE);
            mAlbumAdapter.setNewData(albums);
        }
        List<CompanyPositionEntity> userCompanies = company.getUserCompanies();
        // Only the people title is toggled here; the people list's own visibility is not changed.
        if (userCompanies == null || userCompanies.size() == 0) {
            mTvPeople.setVisibility(View.GONE);
        } else {
            mTvPeople.setVisibility(View.VISIBLE);
            mPeopleAdapter.setNewData(userCompanies);
        }
    }

    /**
     * One handler for three views; the view id selects the action.
     */
    @OnClick({R.id.tv_industry, R.id.tv_product, R.id.rl_file})
    public void onClickView(View view) {
        // The text toggles between three lines and fully expanded
        switch (view.getId()) {
            case R.id.tv_industry:
                // Three lines means collapsed, so it expands to 99; any other count collapses back
                // to 3. Example: a seven-line text shown at three expands to seven, then the next
                // click sees seven and returns to three.
                mTvIndustryInfo.setMaxLines(mTvIndustryInfo.getLineCount() == 3 ? 99 : 3);
                break;
            case R.id.tv_product:
                mTvProductInfo.setMaxLines(mTvProductInfo.getLineCount() == 3 ? 99 : 3);
                break;
            case R.id.rl_file:
                // Opens the file URL stored by setData; the third argument is passed as an empty
                // string.
                mContext.startActivity(StartUtil.openPolicyFile(mContext, mProductFileUrl, ""));
                break;
        }
    }
}
