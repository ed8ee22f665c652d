/*
 * Lets the user pick an address from a map. A one-shot location fix places a pin. Each time the
 * map stops moving, the presenter is asked for addresses near the map centre, and the list is
 * filled with them. Picking a row, or receiving a SelectAddress posted on EventBus by the search
 * screen that the address bar opens, becomes an EventBusAddress that is posted before the screen
 * finishes. The pin and its options are shared by the camera listener and the location callback:
 * whichever runs first creates the pin, and later calls only move it.
 */
package com.velmevan.jiongjia.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.SelectAddressContract;
import com.velmevan.jiongjia.presenter.search.SelectAddressPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.SelectAddress;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAddressActivity extends BaseActivity implements AMapLocationListener, SelectAddressContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_search_address)
    TextView mTvSearchAddress;
    @BindView(R.id.line_tv_address)
    LinearLayout mLineTvAddress;
    @BindView(R.id.lv_address)
    ListView mLvAddress;
    @BindView(R.id.map)
    MapView mMap;

    /**
     * Map controller fetched from the bound MapView once, in initDatas. Both the camera listener
     * and the location callback use it.
     */
    private AMap aMap;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private boolean isHandDrag = true;
    private boolean isFirstLoadList = true;
    private CommonAdapter<SelectAddress> lvAdapterAddress;
    /**
     * Latest map centre after the camera settles; the nearby-address request is built from this
     * point.
     */
    private LatLng mFinalChoosePosition;
    /**
     * Rows last delivered by the presenter. Row clicks index into this list by position, so it
     * must be the same list the adapter shows.
     */
    private List<SelectAddress> mAddressList;
    private boolean isBackFromSearchChoose = false;
    private SelectAddressPersenter mPersenter;
    /**
     * Map pin, created lazily by whichever of onCameraChange or onLocationChanged runs first, and
     * only repositioned afterwards.
     */
    private Marker marker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initDatas() {
        // Asks for a single location fix; the result arrives later in onLocationChanged.
        initLocation();
        mTvToobarTitle.setText("选择地址");

        // Registered so eventThread receives rows chosen on the search screen; the registration is
        // removed in onDestroy.
        EventBus.getDefault().register(this);

        mPersenter = new SelectAddressPersenter();
        mPersenter.attachView(this);

        // getMap is called only while aMap is unset, so the same controller is reused.
        if (aMap == null) {
            aMap = mMap.getMap();
        }

        // The first row carries the current-location label. The delivery tag is grey "no delivery"
        // only when isDelivery equals 1; any other value, such as 0, shows the orange "delivery
        // supported" tag.
        lvAdapterAddress = new CommonAdapter<SelectAddress>(mContext, R.layout.layout_address_lv) {
            @Override
            public void convert(ViewHolder holder, SelectAddress address, int position) {
                super.convert(holder, address, position);
                TextView tvCurrentLocation = holder.getConvertView().findViewById(R.id.tv_current_location);
                if (position == 0) {
                    tvCurrentLocation.setVisibility(View.VISIBLE);
                } else {
                    tvCurrentLocation.setVisibility(View.GONE);
                }
                TextView mTv = holder.getConvertView().findViewById(R.id.tv_isDelivery);
                if (address.getIsDelivery() == 1) {//不支持配送
                    mTv.setTextColor(getResources().getColor(R.color.FF999999));
                    mTv.setText("暂无配送");
                } else {//支持配送
                    mTv.setTextColor(getResources().getColor(R.color.FBAA35));
                    mTv.setText("支持配送");
                }
                holder.setText(R.id.tv_address_title, address.getName());
                holder.setText(R.id.tv_address_detail, address.getAddress());
            }
        };
        mLvAddress.setAdapter(lvAdapterAddress);
        // Camera movement drives both the pin position and the nearby-address search; see
        // mapChangedListener.
        aMap.setOnCameraChangeListener(mapChangedListener);
        // Starts at zoom level 15; a successful first location fix zooms in to 18.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's detailed address and coordinates are copied into an
                // EventBusAddress, with lng stored through setLon, and posted before this screen
                // closes.
                EventBusAddress bean = new EventBusAddress();
                bean.setAddress(mAddressList.get(position).getAddress());
                bean.setLat(mAddressList.get(position).getLat());
                bean.setLon(mAddressList.get(position).getLng());
                EventBus.getDefault().post(bean);

                finish();
            }
        });

    }

    /**
     * Receives a row chosen on the search screen, on the main thread. Unlike a click in this list,
     * it sends the place name rather than the detailed address as the address text. The screen
     * then finishes as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(SelectAddress bean) {
        EventBusAddress b = new EventBusAddress();
        b.setAddress(bean.getName());
        b.setLat(bean.getLat());
        b.setLon(bean.getLng());
        EventBus.getDefault().post(b);

        finish();
    }

    /**
     * Keeps the pin on the map centre while the camera moves, and requests nearby addresses once
     * it stops.
     */
    private AMap.OnCameraChangeListener mapChangedListener = new AMap.OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // On the first call, options are built with a default pin of hue 210 at the centre and
            // the marker is added. Later calls only move the marker. A non-null mMarkerOption is
            // the signal that the marker exists.
            if (mMarkerOption == null) {
                mMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210)).position(cameraPosition.target).draggable(true);
                marker = aMap.addMarker(mMarkerOption);
            } else {
                marker.setPosition(cameraPosition.target);
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            mFinalChoosePosition = cameraPosition.target;
            LogUtils.d("拖动地图 Finish changeCenterMarker 经度" + mFinalChoosePosition.longitude + "   纬度：" + mFinalChoosePosition.latitude);
            // Longitude is passed before latitude. For example, a centre at latitude 31.23,
            // longitude 121.47 sends "121.47", then "31.23", then the city held in BaseUtils.city.
            mPersenter.postSelectAround("" + mFinalChoosePosition.longitude, "" + mFinalChoosePosition.latitude, BaseUtils.city, "", "20", "1");
        }
    };

    /**
     * Configures a high-accuracy request with active Wi-Fi scanning off, registers this activity
     * as the listener and starts it. setOnceLocation(true) makes the client return a single fix.
     */
    private void initLocation() {
//初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
//声明mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setWifiActiveScan(false);
        //设置发送定位请求的时间间隔
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        mLocationClient.startLocation();

    }

    @Override
    public void configViews() {

    }

    /**
     * Template for the pin; it stays null until either callback first adds the marker.
     */
    private MarkerOptions mMarkerOption;

    /**
     * Only a non-null result with error code 0 is used. On any failure nothing is drawn or
     * requested.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                double lat = amapLocation.getLatitude();
                double lit = amapLocation.getLongitude();


                //请求获取周边地址
                LogUtils.d("-------------------");

                // Same argument order as the camera listener: longitude, latitude, city.
                mPersenter.postSelectAround("" + lit, "" + lat, BaseUtils.city, "", "20", "1");
                LatLng mLatLng = new LatLng(lat, lit);
                // If the camera listener has not yet created the pin, the fix creates it, centres
                // the map on it and zooms to 18. Otherwise the existing pin is only moved, without
                // recentring the map.
                if (mMarkerOption == null) {
                    //初始化marker添加到地图
                    mMarkerOption = new MarkerOptions();
                    mMarkerOption.position(mLatLng);
                    mMarkerOption.draggable(true);
                    marker = aMap.addMarker(mMarkerOption.position(mLatLng));
                    marker.setVisible(true);
                    //给marker的信息窗口添加点击事件监听
                    AMap.OnInfoWindowClickListener infoWindowListener = new AMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker mark) {
                            mark.setTitle("infowindow clicked");
                        }
                    };
                    aMap.setOnInfoWindowClickListener(infoWindowListener);

                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    marker.showInfoWindow();

                } else {
                    marker.setPosition(mLatLng);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state; the other lifecycle callbacks below forward
        // to it the same way.
        super.onCreate(savedInstanceState);
        mMap.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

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
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and then destroyed, and the EventBus registration made in
        // initDatas is removed.
        if (mMap != null) {
            mMap.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mMap.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    /**
     * Back closes the screen. The address bar opens the search screen only when a network is
     * available; otherwise a no-network toast is shown.
     */
    @OnClick({R.id.iv_back, R.id.line_tv_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_tv_address:
                Intent intent = new Intent(mContext, SelectAddressSearchActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
        }
    }

    /**
     * The presenter's list becomes both the adapter data and the source used for row clicks, which
     * keeps positions aligned.
     */
    @Override
    public void postSelectAroundSuccess(List<SelectAddress> list) {
        mAddressList = new ArrayList<>();
        mAddressList = list;
        lvAdapterAddress.setData(mAddressList);
    }

    @Override
    public void postSelectAroundFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }
}
