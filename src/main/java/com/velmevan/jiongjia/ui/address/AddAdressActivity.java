/*
 * A form screen that adds an address, or edits an existing one, and sends it through
 * AddAddressPersenter. An "addressBean" intent extra fills the form for editing, and a "type"
 * extra decides at save time whether the presenter updates or adds. Tapping the address row opens
 * SelectAddressActivity. The address text and coordinates are then filled from EventBusAddress
 * events delivered on the main thread, which is why the screen registers with EventBus in
 * initDatas and unregisters in onDestroy. Radio groups and the switch keep contactSex, labelType
 * and isDefault current for saving.
 */
package com.velmevan.jiongjia.ui.address;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.home.AddAddressContract;
import com.velmevan.jiongjia.presenter.home.AddAddressPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.jiongjia.view.SwitchButton;
import com.velmevan.library.bean.mine.MyAddress;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAdressActivity extends BaseActivity implements AddAddressContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_toobar_title)
    TextView mTvToobarTitle;
    @BindView(R.id.tv_toobar_right)
    TextView mTvToobarRight;
    @BindView(R.id.iv_toobar_right)
    ImageView mIvToobarRight;
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    @BindView(R.id.sb_default_address)
    SwitchButton mSbDefaultAddress;
    @BindView(R.id.ed_people)
    EditText mEdPeople;
    @BindView(R.id.btn_man)
    RadioButton mBtnMan;
    @BindView(R.id.btn_woman)
    RadioButton mBtnWoman;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.line_address)
    LinearLayout mLineAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ed_door_number)
    EditText mEdDoorNumber;
    @BindView(R.id.btn_home)
    RadioButton mBtnHome;
    @BindView(R.id.btn_company)
    RadioButton mBtnCompany;
    @BindView(R.id.btn_parent)
    RadioButton mBtnParent;
    @BindView(R.id.btn_scoll)
    RadioButton mBtnScoll;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.radioGroup_sex)
    RadioGroup mRadioGroupSex;
    @BindView(R.id.radioGroup_label)
    RadioGroup mRadioGroupLabel;
    private int contactSex = 1;
    //标签类别(1、家,2、公司,3、父母家,4、学校)
    private int labelType = 1;
    /**
     * 1 when the switch is on and 0 otherwise; a new address starts at 0.
     */
    private int isDefault;
    private String address;
    /**
     * Only eventThread sets the coordinates. In edit mode they stay null unless an address is
     * picked again.
     */
    private String mLat;
    private String mLon;
    private AddAddressPersenter mPersenter;
    private String mType;
    private int mId;

    SwitchButton.OnCheckedChangeListener mOnCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            if (isChecked) {
                isDefault = 1;
            } else {
                isDefault = 0;
            }
        }
    };

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("添加地址");
        EventBus.getDefault().register(this);
        // Prefills the phone stored under "phone", or an empty string. Edit mode then overwrites
        // it with the contact's number.
        String phone = (String) SPUtils.get(mContext, "phone", "");
        mEdPhone.setText(phone);

        // Edit mode copies the bean's values into the fields used at save and mirrors them in the
        // views. A labelType outside 1 to 4, or a contactSex outside 1 to 2, leaves that group
        // unchecked but keeps the value.
        if (getIntent().getSerializableExtra("addressBean") != null) {
            // When the "type" extra is missing, mType stays null, and saving adds a new address
            // even though the form was filled from a bean.
            mType = getIntent().getStringExtra("type");
            MyAddress addressBean = (MyAddress) getIntent().getSerializableExtra("addressBean");
            labelType = addressBean.getLabelType();
            isDefault = addressBean.getIsDefault();
            contactSex = addressBean.getContactSex();
            mId = addressBean.getId();

            mEdPeople.setText(addressBean.getContactName());
            mTvAddress.setText(addressBean.getAddress());
            mEdPhone.setText(addressBean.getContactMobile());
            mEdDoorNumber.setText(addressBean.getHouseNumber());
            if (addressBean.getIsDefault() == 1) {
                mSbDefaultAddress.setChecked(true);
            } else {
                mSbDefaultAddress.setChecked(false);
            }
            if (labelType == 1) {
                mBtnHome.setChecked(true);
            } else if (labelType == 2) {
                mBtnCompany.setChecked(true);
            } else if (labelType == 3) {
                mBtnParent.setChecked(true);
            } else if (labelType == 4) {
                mBtnScoll.setChecked(true);
            }

            if (contactSex == 1) {
                mBtnMan.setChecked(true);
            } else if (contactSex == 2) {
                mBtnWoman.setChecked(true);
            }
        } else {
            mBtnHome.setChecked(true);
            mBtnMan.setChecked(true);
            mSbDefaultAddress.setChecked(false);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_adress;
    }

    @Override
    public void configViews() {
        // One listener class serves both groups because their radio ids are all different.
        mRadioGroupSex.setOnCheckedChangeListener(new MyRadioButtonListener());
        mRadioGroupLabel.setOnCheckedChangeListener(new MyRadioButtonListener());
        mSbDefaultAddress.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mPersenter = new AddAddressPersenter();
        // The view is attached here, before any save or callback can reach the presenter.
        mPersenter.attachView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(EventBusAddress address) {
        // The field keeps the picked text, but saving reads mTvAddress instead, which edit mode
        // also fills.
        this.address = address.getAddress();
        mTvAddress.setText(address.getAddress());
        mLat = address.getLat();
        mLon = address.getLon();
    }

    class MyRadioButtonListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
            // Any other id leaves both values as they were.
            switch (checkId) {
                case R.id.btn_man://1先生 2女士
                    contactSex = 1;
                    break;
                case R.id.btn_woman:
                    contactSex = 2;
                    break;
                case R.id.btn_home://标签类别(1、家,2、公司,3、父母家,4、学校)
                    labelType = 1;
                    break;
                case R.id.btn_company:
                    labelType = 2;
                    break;
                case R.id.btn_parent:
                    labelType = 3;
                    break;
                case R.id.btn_scoll:
                    labelType = 4;
                    break;
            }
        }
    }

    @Override
    public void postAddAddressSuccess() {
        ToastUtils.showToast(mContext, "添加成功");
        finish();
    }

    @Override
    public void postAddAddressFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void postUpdateAddressSuccess() {
        ToastUtils.showToast(mContext, "保存成功");
        finish();
    }

    @Override
    public void postUpdateAddressFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_save, R.id.iv_back, R.id.line_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                String name = mEdPeople.getText().toString();
                String phone = mEdPhone.getText().toString();
                String housenumber = mEdDoorNumber.getText().toString();
                String address = mTvAddress.getText().toString();
                // Checks run in this order, and only the first empty field is reported.
                if (name.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入联系人");
                } else if (phone.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入手机号");
                } else if (address.equals("")) {
                    ToastUtils.showToast(mContext, "请输入收货地址");
                } else if (housenumber.isEmpty()) {
                    ToastUtils.showToast(mContext, "请输入门牌号");
                } else {
                    if (mType != null) {
                        // The int id is passed as a Long built from its string form; for example,
                        // 42 becomes "42" and then 42L.
                        mPersenter.postUpdateAddress(name, contactSex + "", phone, address, housenumber,
                                labelType + "", isDefault, mLon, mLat, Long.valueOf(mId + ""));
                    } else {
                        mPersenter.postAddAddress(name, contactSex + "", phone, address, housenumber, labelType + "", isDefault, mLon, mLat);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.line_address:
                Intent intent = new Intent(mContext, SelectAddressActivity.class);
                // Without a network the picker is not opened, and a toast shows the no_net text.
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext,getResources().getString(R.string.no_net));
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden when a focused EditText is touched outside its
        // bounds; the press is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is not null here, because isShouldHideInput returns false for a null view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only for an EditText whose window bounds do not strictly contain the touch. Example: a
     * field at left 40, top 300, 600 wide and 100 high keeps the keyboard for a touch at (100,
     * 350) and hides it for (100, 500) or for a touch exactly on its edge at x = 40.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            //获取输入框当前的location位置
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
