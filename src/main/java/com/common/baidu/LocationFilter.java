/*
 * Shows a Baidu map, asks the location client for a single device fix, and marks it with a blue
 * marker. It also lets the user pick a place in LocationSearch, which it marks with a water-drop
 * marker. Both the fix listener and onActivityResult write into the one locationBean, so whichever
 * comes last decides what the confirm button returns through JumpUtil.returnResult. The listener
 * needs mBaiduMap from initData, and startOneLocaton runs at the end of initData, after the map is
 * set up. onDestroy stops the client and releases the marker bitmaps and the map view.
 */
package com.common.baidu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.common.R;
import com.common.base.BaseAbsActivity;
import com.common.util.JumpUtil;
import com.common.util.LogUtils;

public class LocationFilter extends BaseAbsActivity {

    // 地图相关
    private MapView mMapView = null;                    // 用于显示地图
    private BaiduMap mBaiduMap;
    private LocationClient mLocClientOne = null;        // 用于只定位一次
    /**
     * The descriptors are built when the activity is created and recycled in onDestroy, so they
     * must not be used after that.
     */
    private BitmapDescriptor mBitmapRed = BitmapDescriptorFactory.fromResource(R.mipmap.marker);
    private BitmapDescriptor mBitmapBlue = BitmapDescriptorFactory.fromResource(R.mipmap.markerblue);
    /**
     * Holds the current fix marker so that a later fix replaces it instead of adding a second one.
     */
    private Marker mOneLocMarker = null;
    private BitmapDescriptor mBitmapDescWaterDrop =
            BitmapDescriptorFactory.fromResource(R.mipmap.water_drop);

    /**
     * Result returned to the caller: address and coordinates of the device fix or of a search pick.
     */
    private LocationBean locationBean = new LocationBean();
    private ImageView iv_search;

    @Override
    protected void initBundleData(Intent intent) {

    }

    @Override
    protected int getLayout() {
        return R.layout.common_locationfilter;
    }

    @Override
    protected void initView() {
        // Registers this activity as the listener for the toolbar button; onClickEvent matches it
        // by R.id.right_btn.
        toolbar.setRightBt("确定", this);
        // onClickEvent handles clicks whose view id is iv_search, which opens the search screen.
        iv_search = initById(R.id.iv_search);
        mMapView = findViewById(R.id.bmapView);
    }

    @Override
    protected void initData() {
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Starts at zoom 18 before any fix arrives, so the later moves to the fix or a picked
        // point keep a street-level view.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18f).build()));

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng center = mapStatus.target;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });

        // startOneLocaton declares Exception, so a failure to start is only printed and the map
        // stays usable for searching.
        try {
            startOneLocaton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request code 0, the search screen, is handled; leaving search with
        // its escape button gives no OK result and leaves the marker and locationBean as they
        // were.
        if (resultCode != Activity.RESULT_OK || requestCode != 0) {
            return;
        }
        SuggestionResult.SuggestionInfo suggestionInfo = data.getParcelableExtra("key_1");
        // A suggestion without a point, such as a whole city, gives no place to show or return.
        if (suggestionInfo.getPt() == null) {
            return;
        }
        // Clears every overlay, the earlier pick's water drop and the blue fix marker alike, so
        // only the newly picked point stays on the map.
        mBaiduMap.clear();
        locationBean.address = suggestionInfo.getAddress();
        // Coordinates are kept as strings by concatenation, so a latitude of 22.54 becomes
        // "22.54".
        locationBean.latitude = suggestionInfo.getPt().latitude + "";
        locationBean.longitude = suggestionInfo.getPt().longitude + "";
        locateSuggestPoi(suggestionInfo);
    }

    /***
     * 只定位一次
     *
     * @throws Exception
     */
    private void startOneLocaton() throws Exception {
        // Set before the LocationClient is constructed on the next line.
        LocationClient.setAgreePrivacy(true);
        mLocClientOne = new LocationClient(this);
        mLocClientOne.registerLocationListener(oneLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        // The fix comes back in bd09ll, and those same numbers go into locationBean.
        option.setCoorType("bd09ll");        // 可选，默认gcj02，设置返回的定位结果坐标系
        // A span of 0 together with setOnceLocation(true) asks for one fix, not repeated updates.
        option.setScanSpan(0);        // 可选，默认0，即仅定位一次，设置发起定位请求的间隔，需设置1000ms以上才有效
        option.setOnceLocation(true);
        option.setOpenGps(true);            // 可选，默认false，设置是否使用gps
        option.setIsNeedAddress(true);        // 可选，默认false，设置是否需要地址信息，默认不需要
        mLocClientOne.setLocOption(option);
        mLocClientOne.start();
    }


    /*** 停止定位 */
    private void stopOneLocaton() {
        if (mLocClientOne != null) {
            mLocClientOne.stop();
        }
    }

    /***
     * 地址自动补全结果显示
     */
    private boolean showSuggestMarker(LatLng ll) {
        if (ll == null) {
            return false;
        }
        // The water-drop icon is drawn at 1.5 times its size in both directions.
        MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(mBitmapDescWaterDrop).scaleX(1.5f).scaleY(1.5f);
        mBaiduMap.addOverlay(markerOptions);
        return true;
    }

    /***
     * 定位poi
     */
    private void locateSuggestPoi(SuggestionResult.SuggestionInfo suggestionInfo) {
        if (suggestionInfo == null) {
            return;
        }
        if (mMapView == null) {
            return;
        }
        LatLng latLng = suggestionInfo.getPt();
        // newLatLng only moves the centre to the pick, so the current zoom is kept.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        showSuggestMarker(latLng);
    }

    /***
     * 在地图上添加定位点
     */
    private void addOneLocMarker(LatLng location) {
        // Removing the old marker first keeps at most one fix marker on the map.
        if (mOneLocMarker != null) {
            mOneLocMarker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.position(location);
        options.icon(mBitmapBlue);
        mOneLocMarker = (Marker) mBaiduMap.addOverlay(options);
    }

    /***
     * 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is forwarded the activity's resume and pause so that it follows the activity
        // lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped before the bitmaps and map are released, so a late fix is
        // not delivered into a torn-down map.
        stopOneLocaton();
        mBitmapRed.recycle();
        mBitmapBlue.recycle();
        mBitmapDescWaterDrop.recycle();
        mBaiduMap.clear();
        mMapView.onDestroy();
    }

    /***
     * 定位监听
     */
    private BDAbstractLocationListener oneLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix that arrives before initData has assigned mBaiduMap is dropped, and so is a failed
            // one, whose coordinates are not a position.
            if (location == null || mBaiduMap == null || location.getLocType() == BDLocation.TypeServerError
                    || location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException) {
                return;
            }
            // The fix is marked first, then the map animates to it.
            LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
            addOneLocMarker(latlng);
            // The bounds hold only this one point, so the update below centres on it within the
            // given padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(latlng);
            LatLngBounds latLngBounds = builder.build();
            //动画移动到定位点
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, 0, 0, 0, 600);
            StringBuffer sb = new StringBuffer(256);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
            //gps定位成功
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("gps定位成功");
            }
            //网络定位成功
            else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("网络定位成功");
            }
            //离线定位成功
            else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("离线定位成功");
            }
            //服务端网络定位失败
            else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("服务端网络定位失败");
            }
            //网络不同导致定位失败，请检查网络是否通畅
            else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            }
            //无法获取有效定位依据导致定位失败
            else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            // Utils.address is read right after this call, so locationBean gets whatever value it
            // holds at that moment.
            String locationDescribe = Utils.getLocationStr(location, mLocClientOne);
            LogUtils.i(locationDescribe);
            locationBean.address = Utils.address;
            // This overwrites any earlier search pick if the fix arrives later.
            locationBean.latitude = location.getLatitude() + "";
            locationBean.longitude = location.getLongitude() + "";
            if (!TextUtils.isEmpty(locationDescribe)) {
                sb.append(locationDescribe);
            }
        }
    };

    @Override
    protected void onClickEvent(View view) {
        // locationBean is returned as it stands, with null coordinates if no fix or pick came.
        if (view.getId() == R.id.right_btn) {
            // 返回结果
            JumpUtil.returnResult(this, locationBean);
        } else if (view.getId() == R.id.iv_search) {
            // Request code 0 is the value onActivityResult checks for.
            JumpUtil.toActivityForResult(this, LocationSearch.class, 0);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
