/*
 * Lets the user pick a place by panning an AMap map under a marker pinned to the screen centre.
 * Each time the camera stops, its centre starts two asynchronous requests: a search for points of
 * interest within 1000 m, shown in the list, and a reverse geocode within 200 m, which fills
 * mEntity, the address label and mCity. Typing in the text box requests input tips biased to
 * mCity. Picking a tip or a list row moves the camera, and mClick keeps a row's title from
 * starting a tip search. The menu action returns mEntity under "KEY1" with RESULT_OK once a
 * reverse geocode has filled it.
 */
package com.selronex.emd.utils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.activity.adapter.LocationAdapter;
import com.selronex.emd.utils.activity.bean.AddressEntity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends PaddingToolbarActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.map)
    MapView mMap;
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.at_text)
    AutoCompleteTextView mAtText;
    @BindView(R.id.tv_address)
    TextView mTvAddress;


    /**
     * Set by a list-row click just before it writes the row title into mAtText, so onTextChanged
     * skips the tip search for that text; onTextChanged clears it after every change, and
     * successful tip responses that arrive while it is set are dropped.
     */
    private boolean mClick;
    /**
     * Tips from the last successful tip response, in the same order as the dropdown names, so a
     * dropdown position indexes straight into this list.
     */
    private List<Tip> mAutoList = new ArrayList<>();
    private AMap aMap;
    /**
     * City from the last reverse geocode, passed to each tip query; it stays null until a reverse
     * geocode with a formatted address arrives.
     */
    private String mCity;
    /**
     * Null until the first reverse geocode with a formatted address; later ones overwrite the same
     * object, and the menu action only returns when it is set.
     */
    private AddressEntity mEntity;

    private LocationAdapter mAdapter;
    private Marker mLocationMarker;
    /**
     * Query of the latest nearby search; onPoiSearched ignores results whose query does not equal
     * it.
     */
    private PoiSearch.Query mQuery;
    /**
     * Camera target at the last stop; the reverse geocode handler falls back to it when the street
     * number has no coordinates.
     */
    private LatLonPoint mPoint;
    private PoiSearch mPoiSearch;

    /**
     * Reset to 0 at every camera stop and used as the query page; onPoiSearched reports it plus
     * one, so the first page goes out as 1.
     */
    private int mPage;
    private GeocodeSearch mGeoCoderSearch;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The MapView must get onCreate before initView calls getMap, and initEvent runs last
        // because it uses aMap, mAdapter and mGeoCoderSearch set up by the two steps before it.
        mMap.onCreate(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        if (aMap == null) {
            aMap = mMap.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Locates every 2000 ms; LOCATION_TYPE_LOCATE centres the view on the user's position
            // once rather than following it.
            myLocationStyle.interval(2000);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
        }
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    private void initData() {
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LocationAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        mGeoCoderSearch = new GeocodeSearch(this);
    }

    private void initEvent() {
        /*屏幕中心点坐标*/
        aMap.setOnMapLoadedListener(() -> {
            // After the map loads, the marker is placed at the screen pixel of the camera target
            // and pinned there by pixels, so it stays at the view's centre while the map slides
            // beneath it; the 0.5, 0.5 anchor puts the icon's middle on that pixel.
            LatLng target = aMap.getCameraPosition().target;
            Point screenPosition = aMap.getProjection().toScreenLocation(target);
            //设置 Marker 覆盖物
            mLocationMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_icon)));
            //设置 Marker 在屏幕上,不跟随地图移动
            mLocationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
            mLocationMarker.setZIndex(1);

        });
        //监听地图滑动的监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            // Each finished camera move starts a fresh page-0 search of up to 20 items, with empty
            // keyword, type and city, inside a 1000 m circle round the new centre, plus a reverse
            // geocode of the same point within 200 m; both answer asynchronously, in onPoiSearched
            // and onRegeocodeSearched.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                Logger.e("onCameraChangeFinish: 地图中心点改变了");
                mPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                mPage = 0;
                mQuery = new PoiSearch.Query("", "", "");
                mQuery.setCityLimit(true);
                mQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
                mQuery.setPageNum(mPage);//设置查询页码
                mPoiSearch = new PoiSearch(LocationActivity.this, mQuery);
                mPoiSearch.setOnPoiSearchListener(LocationActivity.this);
                // 设置搜索区域为以mPoint点为圆心，其周围1000米范围
                mPoiSearch.setBound(new PoiSearch.SearchBound(
                        mPoint, 1000, true));
                mPoiSearch.searchPOIAsyn();// 异步搜索

                //异步逆地址编码请求
                RegeocodeQuery query = new RegeocodeQuery(mPoint, 200, GeocodeSearch.AMAP);
                mGeoCoderSearch.getFromLocationAsyn(query);
            }
        });

        mAtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so text of only spaces starts no search.
                String newText = s.toString().trim();
                // No search for empty text, for text written by a list-row click (mClick), or for
                // text the dropdown writes when a tip is picked.
                if (newText.length() > 0 && !mClick && !mAtText.isPerformingCompletion()) {
                    InputtipsQuery query = new InputtipsQuery(newText, mCity);
                    Inputtips ip = new Inputtips(LocationActivity.this, query);
                    // mCity only biases the tips; with the city limit off, tips from other cities
                    // are kept.
                    query.setCityLimit(false);
                    ip.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> tipList, int rCode) {
                            // Success with mClick clear replaces mAutoList and shows a fresh
                            // dropdown; success while mClick is set is dropped, and any failure
                            // shows the raw result code as a toast.
                            if (rCode == AMapException.CODE_AMAP_SUCCESS && !mClick) {// 正确返回
                                mAutoList.clear();
                                mAutoList.addAll(tipList);
                                // Names are added in tipList order, the same order as mAutoList,
                                // which the dropdown item-click handler relies on.
                                List<String> listString = new ArrayList<String>();
                                for (int i = 0; i < tipList.size(); i++) {
                                    listString.add(tipList.get(i).getName());
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                        LocationActivity.this, R.layout.route_input, listString);
                                mAtText.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                mAtText.showDropDown();
                            } else if (rCode != AMapException.CODE_AMAP_SUCCESS) {
                                ToastUtils.showShort(LocationActivity.this, String.valueOf(rCode));
                            }
                        }
                    });
                    ip.requestInputtipsAsyn();
                }
                // Cleared after every change, so the flag covers only the one setText from a row
                // click: a row click sets it, its setText skips the search and clears it, and the
                // next keystroke searches again.
                mClick = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAtText.setOnItemClickListener((parent, view, position, id) -> {
            // Guards against a position outside the current tip list; tips without coordinates are
            // ignored.
            if (position >= 0 && position < mAutoList.size()) {
                Tip tip = mAutoList.get(position);
                LatLonPoint point = tip.getPoint();
                Logger.e("initEvent: " + JSON.toJSONString(point));
                if (point == null) {
                    return;
                }
                // Zoom level 16; the finished move reaches onCameraChangeFinish, which reruns both
                // requests for the tip's point.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(),
                        point.getLongitude()), 16));
                // The text change from this pick happens during completion, so onTextChanged
                // starts no tip search for it.
            }
        });

        //逆地址编码异步监听
        mGeoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Nothing changes unless the result, its address and the formatted address are all
                // non-null, so a failed lookup leaves the previous label, mCity and mEntity as
                // they were.
                if (regeocodeResult != null) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    if (regeocodeResult.getRegeocodeAddress() != null) {
                        String formatAddress = regeocodeAddress.getFormatAddress();
                        if (formatAddress != null) {
                            if (mEntity == null) {
                                mEntity = new AddressEntity();
                            }
                            mEntity.setProvince(regeocodeAddress.getProvince());
                            mEntity.setCity(regeocodeAddress.getCity());
                            mEntity.setDistrict(regeocodeAddress.getDistrict());
                            mEntity.setTownship(regeocodeAddress.getTownship());
                            // Prefers the street number's coordinates and falls back to the camera
                            // centre mPoint.
                            LatLonPoint point1 = regeocodeAddress.getStreetNumber().getLatLonPoint();
                            if (point1 == null) {
                                point1 = mPoint;
                            }
                            mEntity.setLatitude(String.valueOf(point1.getLatitude()));
                            mEntity.setLongitude(String.valueOf(point1.getLongitude()));
                            mCity = regeocodeAddress.getCity();
                            mTvAddress.setText("当前地址: " + formatAddress);
                            // Removes the joined province, city and district from the formatted
                            // address to leave the street part: with province P, city C and
                            // district D, "PCDRoad 1" becomes "Road 1"; if the joined text is not
                            // found, the full address is kept.
                            String addr = formatAddress.replace(mEntity.getProvince() + mEntity.getCity()
                                    + mEntity.getDistrict(), "");
                            mEntity.setAddress(addr);
                            Logger.e("onRegeocodeSearched: " + JSON.toJSONString(regeocodeResult) + "\n" + addr);
                        }
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        //Adapter
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Moves to the tapped nearby place at zoom 16 and writes its title into the text box;
            // mClick is set before setText so no tip search starts, and the caret goes to the end.
            // The cast expects every row to be a PoiItem.
            PoiItem item = (PoiItem) adapter.getData().get(position);
            LatLonPoint point = item.getLatLonPoint();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(),
                    point.getLongitude()), 16));
            mClick = true;
            mAtText.setText(item.getTitle());
            mAtText.setSelection(item.getTitle().length());
        });
    }

    /**
     * 右上角的确定按钮
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns mEntity and closes only after a reverse geocode has filled it; before that the
     * selection just falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {/*确定键被点击*/
        if (mEntity != null) {
            Intent data = new Intent();
            data.putExtra("KEY1", mEntity);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each lifecycle call is forwarded to the MapView, which needs them to resume, pause, save and
     * release the map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMap.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMap.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
        mMap.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMap.onDestroy();
    }

    /**
     * Accepts only successful results whose query equals mQuery, then hands the page's items, the
     * 1-based page number, the list and the adapter to EmdUtil.setLoadMoreAndEmpty.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(mQuery)) {// 是否是同一条
                    ArrayList<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    EmdUtil.setLoadMoreAndEmpty(mPage + 1, mRcList, mAdapter, poiItems);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
