/*
 * Lets the user pick a delivery location: a header shows the first address returned for a
 * coordinate, a list shows pickup shops, and a keyword search lists addresses in the current city.
 * initDatas reads the starting coordinates from the intent and prepares a one-shot AMap client.
 * configViews builds both list adapters and asks MyAddressPersenter for data, and
 * postChoiceAddressSuccess fills the header and shop list. Location starts only from a permission
 * callback, and each fix repeats the same request. Picking a shop, a search result or the header
 * posts a LocationInfo on EventBus and finishes the activity.
 */
package com.velmevan.jiongjia.ui.address;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.MyAddressContract;
import com.velmevan.jiongjia.contract.mine.SelectAddressSearchContract;
import com.velmevan.jiongjia.presenter.mine.MyAddressPersenter;
import com.velmevan.jiongjia.presenter.search.SelectAddressSearchPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.view.MyListView;
import com.velmevan.library.bean.main.LocationInfo;
import com.velmevan.library.bean.mine.ChoiceAddress;
import com.velmevan.library.bean.mine.MyAddress;
import com.velmevan.library.bean.mine.SelectAddress;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.KeyBoardUtils;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//收货地址
public class AddressActivity extends BaseActivity implements MyAddressContract.View, TextView.OnEditorActionListener, AMapLocationListener, SelectAddressSearchContract.View {
    //声明定位客户端
    private AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Filled by ButterKnife from activity_address; a missing id makes binding fail.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.tv_again_address)
    TextView mTvAgainAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.line_no_address)
    LinearLayout mLineNoAddress;
    @BindView(R.id.ed_search_address)
    EditText mEdSearchAddress;
    @BindView(R.id.tv_cancel_search)
    TextView mTvCancelSearch;
    @BindView(R.id.line_ed_address)
    LinearLayout mLineEdAddress;
    @BindView(R.id.lv_store)
    MyListView mLvStore;
    @BindView(R.id.lv_address)
    ListView mLvAddress;
    @BindView(R.id.sl_address)
    ScrollView mSlAddress;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;

    /**
     * Request code shared by both permission requests; the permission proxy only dispatches code
     * 1, so this must stay 1 for the callbacks below to run.
     */
    private static final int WRITE_STORAGE = 1;//权限请求码
    private MyAddressPersenter mPersenter;
    //自定义 -- 自提点列表
    private CommonAdapter<ChoiceAddress.ShopListBean> lvAdapterStore;
    //自定义 -- 详细地址列表
    private CommonAdapter<SelectAddress> lvAdapterAddress;

    /**
     * Null until the first successful fetch, hence the null checks in onViewClicked; only element
     * 0 is ever read.
     */
    private List<ChoiceAddress.AddressListBean> choiceAddressList;
    private List<ChoiceAddress.ShopListBean> mShopList;//自提点列表

    /**
     * Taken from intent extras and used only for the first fetch; getStringExtra gives null when
     * an extra is absent, and later fixes pass fresh coordinates directly.
     */
    private String mLon;//当前位置的经度
    private String mLat;//当前位置的纬度

    /**
     * Set together with lvAdapterAddress's data, so a clicked row position indexes the same item
     * here.
     */
    private List<SelectAddress> mAddressList;//搜索地址集合
    private SelectAddressSearchPersenter selectPersent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("选择收货地址");
        mTvToobarRight.setText("新增地址");
        // configViews sends these, so initDatas must run before it.
        mLon = getIntent().getStringExtra("lon");
        mLat = getIntent().getStringExtra("lat");
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位超时时间
        mLocationOption.setHttpTimeOut(8000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void configViews() {
        // Each shop row shows name, address and "距离您" followed by the distance string.
        lvAdapterStore = new CommonAdapter<ChoiceAddress.ShopListBean>(mContext, R.layout.layout_store_lv) {
            @Override
            public void convert(ViewHolder helper, ChoiceAddress.ShopListBean shopListBean, int position) {
                super.convert(helper, shopListBean, position);
                helper.setText(R.id.tv_address_title, shopListBean.getShopName());
                helper.setText(R.id.tv_address_detail, shopListBean.getShopAddress());
                helper.setText(R.id.tv_distance, "距离您" + shopListBean.getDistanceStr());
                // Visibility is set in both branches because rows are recycled: a reused row would
                // otherwise keep the previous shop's state.
                TextView tvOut = (TextView) helper.getConvertView().findViewById(R.id.tv_out);
                if (shopListBean.getIsDelivery() == 1) {
                    tvOut.setVisibility(View.VISIBLE);
                } else {
                    tvOut.setVisibility(View.GONE);
                }
            }
        };
        mLvStore.setAdapter(lvAdapterStore);
        mLvStore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shop id is saved as a string and also posted with the shop name; finish
                // returns to the screen that listens for LocationInfo.
                SPUtils.put(mContext, "shopId", lvAdapterStore.getDatas().get(position).getShopId() + "");
                LocationInfo locationInfo = new LocationInfo();
                locationInfo.setShopId(lvAdapterStore.getDatas().get(position).getShopId());
                locationInfo.setLocationName(lvAdapterStore.getDatas().get(position).getShopName());
                EventBus.getDefault().post(locationInfo);
                finish();
            }
        });

        mEdSearchAddress.setOnEditorActionListener(this);
        mEdSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the current results; they reappear only after the next successful
                // search.
                mLvAddress.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdSearchAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode; losing it changes nothing, and the cancel text
                // restores the normal layout.
                if (hasFocus) {
                    mRlToobar.setVisibility(View.GONE);
                    mTvAddress.setVisibility(View.GONE);
                    mLineNoAddress.setVisibility(View.GONE);
                    mTvCancelSearch.setVisibility(View.VISIBLE);
                    KeyBoardUtils.openKeybord(mEdSearchAddress, mContext);
                }
            }
        });
        lvAdapterAddress = new CommonAdapter<SelectAddress>(mContext, R.layout.layout_address_lv) {
            @Override
            public void convert(ViewHolder helper, SelectAddress item, int position) {
                super.convert(helper, item, position);
                TextView tvIsDelivery = (TextView) helper.getConvertView().findViewById(R.id.tv_isDelivery);
                // isDelivery 1 shows grey "暂无配送", any other value shows "支持配送" in the FBAA35
                // colour; both branches set text and colour because rows are recycled.
                if (item.getIsDelivery() == 1) {
                    tvIsDelivery.setTextColor(getResources().getColor(R.color.FF999999));
                    tvIsDelivery.setText("暂无配送");
                } else {
                    tvIsDelivery.setTextColor(getResources().getColor(R.color.FBAA35));
                    tvIsDelivery.setText("支持配送");
                }
                helper.setText(R.id.tv_address_title, item.getName());
                helper.setText(R.id.tv_address_detail, item.getAddress());
            }
        };
        mLvAddress.setAdapter(lvAdapterAddress);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocationInfo locationInfo = new LocationInfo();
                // Latitude and longitude arrive as strings and are parsed with Double.valueOf, so
                // text that is not a number throws.
                locationInfo.setLat(Double.valueOf(mAddressList.get(position).getLat()));
                locationInfo.setLon(Double.valueOf(mAddressList.get(position).getLng()));
                locationInfo.setLocationName(mAddressList.get(position).getName());
                EventBus.getDefault().post(locationInfo);
                finish();
            }
        });
        // The presenter is attached before the first request so its callbacks have a view to
        // report to.
        mPersenter = new MyAddressPersenter();
        mPersenter.attachView(this);
        mPersenter.postChoiceAddress(mLon, mLat, BaseUtils.city, "1", "1");

        selectPersent = new SelectAddressSearchPersenter();
        selectPersent.attachView(this);
    }

    //输入键盘“搜索”键事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed, even when the text is blank
        // or there is no network; other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = mEdSearchAddress.getText().toString();
            // Only the exact empty string is rejected; text made only of spaces is sent to the
            // search as typed.
            if (!search.equals("")) {
                KeyBoardUtils.closeKeybord(mEdSearchAddress, mContext);
                if (NetworkUtils.isAvailable(mContext)) {
                    selectPersent.postSelectAddress(BaseUtils.city, search);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            } else {
                ToastUtils.showToast(mContext, "请先输入关键字，再进行搜索！");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handing the result to MPermissions lets it call requestSdcardSuccess or
        // requestSdcardFailed through the permission proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard so it is not left open when the activity leaves the foreground.
        KeyBoardUtils.closeKeybord(mEdSearchAddress, this);
    }

    //权限请求通过
    @PermissionGrant(WRITE_STORAGE)
    public void requestSdcardSuccess() {
        // Location is started whether the permission was granted or denied; the null check covers
        // a callback that arrives before initDatas has created the client.
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @PermissionDenied(WRITE_STORAGE)
    public void requestSdcardFailed() {
        // Same action as on grant, so the fix is still attempted after a denial.
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 200 asks only for coarse location, while the relocate link
        // also asks for storage; both use the same request code.
        if (requestCode == 200) {
            MPermissions.requestPermissions(this, WRITE_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // AMap reports success as error code 0; on any other code the failure is only logged
            // and nothing is refetched.
            if (aMapLocation.getErrorCode() == 0) {
                double lat = aMapLocation.getLatitude(); //获取纬度
                double lon = aMapLocation.getLongitude();//获取经度
                // Coordinates are stored as decimal strings, for example 31.23 becomes "31.23".
                SPUtils.put(mContext, "lat", lat + "");
                SPUtils.put(mContext, "lon", lon + "");
                LocationInfo info = new LocationInfo();
                info.setLat(lat);
                info.setLon(lon);
                info.setCity(BaseUtils.city);
                // Longitude comes before latitude, the same order as the first request in
                // configViews.
                mPersenter.postChoiceAddress(lon + "", lat + "", BaseUtils.city, "1", "1");

            } else {     //记录错误码和错误信息
                LogUtils.i("----------location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void postChoiceAddressSuccess(ChoiceAddress choiceAddress) {
        // Expects both lists to be non-null. For the first address, isDelivery 0 gives a dark
        // title and hides the warning row and relocate link; any other value greys the title and
        // shows both.
        choiceAddressList = choiceAddress.getAddressList();
        if (choiceAddressList.size() > 0) {
            mTvAddressTitle.setText(choiceAddressList.get(0).getName());
            mTvAddressDetail.setText(choiceAddressList.get(0).getAddress());
            if (choiceAddressList.get(0).getIsDelivery() == 0) {
                mLineNoAddress.setVisibility(View.GONE);
                mTvAddressTitle.setTextColor(getResources().getColor(R.color.FF333333));
                mTvAgainAddress.setVisibility(View.GONE);
            } else {
                mLineNoAddress.setVisibility(View.VISIBLE);
                mTvAddressTitle.setTextColor(getResources().getColor(R.color.FF999999));
                mTvAgainAddress.setVisibility(View.VISIBLE);
            }
        }
        mShopList = choiceAddress.getShopList();
        // An empty shop list leaves the adapter unchanged, so shops from an earlier fetch stay
        // visible.
        if (mShopList.size() > 0) {
            lvAdapterStore.setData(mShopList);
        }
    }

    @Override
    public void postChoiceAddressFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    /**
     * The screen does not use MyAddressContract's list and delete callbacks, so they are empty.
     */
    @Override
    public void postAddressListSuccess(List<MyAddress> addressList) {

    }

    @Override
    public void postAddressListFail(String message) {

    }

    @Override
    public void postSelectAddressSuccess(List<SelectAddress> list) {
        // Results replace the scrolling header and shop content; mAddressList is set together with
        // the adapter so click positions match.
        mLvAddress.setVisibility(View.VISIBLE);
        mSlAddress.setVisibility(View.GONE);
        mAddressList = list;
        lvAdapterAddress.setData(list);
    }

    @Override
    public void postSelectAddressFail(String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    public void postDeleteAddressSuccess() {

    }

    @Override
    public void postDeleteAddressFail(String message) {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Focus may be null; isShouldHideInput returns false for null, so getWindowToken
                // is reached only with a focused EditText.
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev) && !isFinishing()) {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im != null) {
                        im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            default:
                // Other actions go to the window first and to onTouchEvent only if no view
                // consumed them.
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
                return onTouchEvent(ev);
        }
    }

    //根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText with focus can cause the keyboard to hide; any other focused view
        // returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            float x = event.getX();
            float y = event.getY();
            // Strict bounds mean a tap exactly on the edge counts as outside. Example: a 600x120
            // field at (40,200) keeps the keyboard for a tap at (100,250) and hides it for a tap
            // at (100,400).
            return !(x > left && x < right && y > top && y < bottom);
        }
        return false;
    }

    /**
     * Handles the back, header, relocate, cancel, add-address and search-field taps.
     */
    @OnClick({R.id.iv_back, R.id.line_address, R.id.tv_again_address, R.id.tv_cancel_search, R.id.tv_toobar_right, R.id.ed_search_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_address:
                // The header tap posts element 0's coordinates and the city only when the list has
                // entries; otherwise it does nothing.
                if (null != choiceAddressList && choiceAddressList.size() > 0) {
                    LocationInfo info = new LocationInfo();
                    info.setLat(Double.valueOf(choiceAddressList.get(0).getLat()));
                    info.setLon(Double.valueOf(choiceAddressList.get(0).getLng()));
                    info.setCity(BaseUtils.city);
                    EventBus.getDefault().post(info);
                    finish();
                }
                break;
            case R.id.tv_again_address:
                // The permission result goes through onRequestPermissionsResult and the proxy to a
                // callback that starts a fresh location fix.
                MPermissions.requestPermissions(this, WRITE_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_cancel_search:
                mRlToobar.setVisibility(View.VISIBLE);
                mTvAddress.setVisibility(View.VISIBLE);
                // Recomputes the warning row's visibility with the same rule as
                // postChoiceAddressSuccess, because entering search mode hid it.
                boolean noDelivery = null != choiceAddressList && !choiceAddressList.isEmpty()
                        && choiceAddressList.get(0).getIsDelivery() != 0;
                mLineNoAddress.setVisibility(noDelivery ? View.VISIBLE : View.GONE);
                KeyBoardUtils.closeKeybord(mEdSearchAddress, this);
                mLvAddress.setVisibility(View.GONE);
                mSlAddress.setVisibility(View.VISIBLE);
                mTvCancelSearch.setVisibility(View.GONE);
                break;
            // A click on a field that already has focus fires no focus change, so search-mode
            // setup is repeated here.
            case R.id.ed_search_address:
                mRlToobar.setVisibility(View.GONE);
                mTvAddress.setVisibility(View.GONE);
                mLineNoAddress.setVisibility(View.GONE);
                mTvCancelSearch.setVisibility(View.VISIBLE);
                KeyBoardUtils.openKeybord(mEdSearchAddress, this);
                break;
            case R.id.tv_toobar_right:
                // A missing token reads as the empty default, so the user is sent to log in
                // instead of the add screen.
                if (TextUtils.isEmpty((String) SPUtils.get(mContext, "token", ""))) {
                    goLogin();
                } else {
                    Intent intent = new Intent(mContext, AddAdressActivity.class);
                    // Network is checked only before the add screen opens; without it a toast is
                    // shown and nothing starts.
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                    }
                }
                break;
        }
    }
}
