/*
 * Shows the user's saved delivery addresses and lets them edit, delete or add one. When the screen
 * is opened with an "address" extra, it also works as a picker. configViews creates the presenter
 * and reads the stored shop id, initDatas builds the row adapter, and onResume asks the presenter
 * for the list. onResume therefore needs configViews to have run first. The presenter replies
 * through the MyAddressContract.View callbacks, which either fill the adapter or show the empty
 * view. In picker mode, tapping a deliverable row posts that address on the default EventBus and
 * closes the screen.
 */
package com.velmevan.jiongjia.ui.address;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.MyAddressContract;
import com.velmevan.jiongjia.presenter.mine.MyAddressPersenter;
import com.velmevan.jiongjia.ui.mine.bean.EventbusOrder;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.ChoiceAddress;
import com.velmevan.library.bean.mine.MyAddress;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.ToastUtils;
import com.mxy.fpshadowlayout.FpShadowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddressActivity extends BaseActivity implements MyAddressContract.View  {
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
    @BindView(R.id.lv_my_address)
    ListView mLvMyAddress;
    @BindView(R.id.btn_add_address)
    Button mBtnAddAddress;
    @BindView(R.id.img_no_net)
    ImageView mImgNoNet;
    @BindView(R.id.tv_no_net_text)
    TextView mTvNoNetText;
    @BindView(R.id.tv_no_net)
    TextView mTvNoNet;
    @BindView(R.id.line_no_net)
    LinearLayout mLineNoNet;
    @BindView(R.id.fplayout)
    FpShadowLayout mFplayout;
    @BindView(R.id.fplayout_no_net)
    FpShadowLayout mFplayoutNoNet;
    private MyAddressPersenter mPersenter;
    private String mShopId;
    /**
     * Row adapter. Its data is replaced only when a non-empty list arrives.
     */
    private CommonAdapter<MyAddress> lvAdapter;
    /**
     * Latest list passed to postAddressListSuccess. Row click handlers read it by position.
     */
    private List<MyAddress> mAddressList;
    /**
     * True in picker mode. It is set once in initDatas from whether the "address" extra is
     * present.
     */
    private boolean mType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("收货地址");
        mImgNoNet.setImageResource(R.mipmap.no_net);
        mTvNoNetText.setText("暂无收货地址");
        mFplayoutNoNet.setVisibility(View.GONE);
        // Only whether the extra exists matters; its value is never read here.
        if (getIntent().getStringExtra("address")!=null){
            mType = true;
        }else {
            mType = false;
        }
         lvAdapter = new CommonAdapter<MyAddress>(mContext, R.layout.layout_my_address) {

            @Override
            public void convert(ViewHolder holder, MyAddress item, final int position) {
                super.convert(holder, item, position);
                // Views are looked up and listeners set again on every bind, so a reused row gets
                // handlers for the item it now shows.
                LinearLayout linLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.line_address);
                // Outside picker mode the row itself gets no click listener, so only the edit icon
                // and delete area respond.
                if (mType){
                    linLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An isDelivery of 1 allows the selection. Any other value opens the
                            // noRange dialog and the screen stays open.
                            if (item.getIsDelivery()==1) {
                                // Copies the chosen row's fields into one event for whichever
                                // subscriber is listening, then finishes so control returns to
                                // that screen.
                                EventbusOrder eventbusOrder = new EventbusOrder();
                                eventbusOrder.setAddressId("" + mAddressList.get(position).getId());
                                eventbusOrder.setLabelType(mAddressList.get(position).getLabelType());
                                eventbusOrder.setIsDefault(mAddressList.get(position).getIsDefault());
                                eventbusOrder.setContactMobile(mAddressList.get(position).getContactMobile());
                                eventbusOrder.setContactName(mAddressList.get(position).getContactName());
                                eventbusOrder.setContactSex(mAddressList.get(position).getContactSex());
                                eventbusOrder.setHouseNumber(mAddressList.get(position).getHouseNumber());
                                eventbusOrder.setAddress(mAddressList.get(position).getAddress());
                                EventBus.getDefault().post(eventbusOrder);
                                finish();
                            }else {
                                noRange();
                            }
                        }
                    });
                }
                ImageView imgEdit = (ImageView) holder.getConvertView().findViewById(R.id.iv_edit);
                imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the row's item and a type of "1". The add button in onViewClicked
                        // opens the same screen with neither extra.
                        Intent intent = new Intent(mContext, AddAdressActivity.class);
                        intent.putExtra("addressBean", item);
                        intent.putExtra("type","1");
                        // The edit screen opens only when a network is available; otherwise the
                        // user sees the no-network toast.
                        if (NetworkUtils.isAvailable(mContext)) {
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                        }
                    }
                });
                LinearLayout linDelete = (LinearLayout)holder.getConvertView().findViewById(R.id.lin_delete);
                linDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is converted to a Long through its string form. The result comes
                        // back through postDeleteAddressSuccess or postDeleteAddressFail.
                        mPersenter.postDeleteAddress(Long.valueOf(item.getId()+""));
                    }
                });
                TextView def = (TextView) holder.getConvertView().findViewById(R.id.tv_default);
                // INVISIBLE, unlike GONE, still keeps the badge's space in the row when the
                // address is not the default.
                if (item.getIsDefault()==1){
                    def.setVisibility(View.VISIBLE);
                }else {
                    def.setVisibility(View.INVISIBLE);
                }
                TextView lable= (TextView) holder.getConvertView().findViewById(R.id.tv_lable);
                // Only label types 1 to 4 set text. For any other value the text is cleared, so
                // a reused row does not keep the text it already had.
                if (item.getLabelType()==1){
                    lable.setText("家");
                }else if (item.getLabelType()==2){
                    lable.setText("公司");
                }else if (item.getLabelType()==3){
                    lable.setText("父母");
                }else if (item.getLabelType()==4){
                    lable.setText("学校");
                }else {
                    lable.setText("");
                }
                // Address and house number are joined without a separator.
                holder.setText(R.id.tv_address,item.getAddress()+item.getHouseNumber());
                String sex ;
                // Only contactSex 1 gives 先生; every other value, 0 included, gives 女士.
                if (item.getContactSex()==1){
                    sex = "先生" ;
                }else {
                    sex = "女士" ;
                }
                // Name, title and mobile are joined with three spaces between each.
                holder.setText(R.id.tv_phone,item.getContactName()+"   "+sex+"   "+item.getContactMobile());
            }
        };
        mLvMyAddress.setAdapter(lvAdapter);
    }

    @Override
    public void configViews() {
        // attachView must come before any request so the presenter's callbacks reach this
        // activity.
        mPersenter = new MyAddressPersenter();
        mPersenter.attachView(this);
        // Falls back to "" when no shop id is stored, which the list requests check with isEmpty.
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so edits and additions made in AddAdressActivity show up on
        // return. Without a stored shop id the list is asked for without one.
        mPersenter.postAddressList(mShopId.isEmpty() ? null : Long.valueOf(mShopId));
    }
    private void noRange() {
        // The only button set here just dismisses the dialog, leaving the user on the list to pick
        // another address.
        final ICommonDialog dialogByType = CommonDialogFactory.createDialogByType(mContext, 303);
        dialogByType.setTitleText("该地址不在配送范围内，请更换收货地址或选择新的门店重新下单");
        dialogByType.setOkBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogByType.dismiss();
            }
        });
        dialogByType.show();
    }
    @Override
    public void postChoiceAddressSuccess(ChoiceAddress address) {

    }

    @Override
    public void postChoiceAddressFail(String msg) {
        ToastUtils.showToast(mContext,msg);
    }

    @Override
    public void postAddressListSuccess(List<MyAddress> addressList) {
        mAddressList = addressList;
        if (addressList.size()>0) {
            lvAdapter.setData(addressList);
            mLvMyAddress.setVisibility(View.VISIBLE);
            mLineNoNet.setVisibility(View.GONE);
        }else {
            mLvMyAddress.setVisibility(View.GONE);
            mLineNoNet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void postAddressListFail(String msg) {
        ToastUtils.showToast(mContext,msg);
    }

    @Override
    public void postDeleteAddressSuccess() {
        ToastUtils.showToast(mContext,"删除成功");
        // Reloads the whole list instead of removing the row locally, so mAddressList and the
        // adapter are both refreshed from the same response.
        mPersenter.postAddressList(mShopId.isEmpty() ? null : Long.valueOf(mShopId));
    }

    @Override
    public void postDeleteAddressFail(String msg) {
        ToastUtils.showToast(mContext,msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }


    @Override
    public void complete() {

    }



    /**
     * Only iv_back and btn_add_address are routed here. Row clicks are handled by the listeners
     * set in the adapter.
     */
    @OnClick({R.id.iv_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_address:
                Intent intent = new Intent(mContext, AddAdressActivity.class);
                if (NetworkUtils.isAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
                break;
        }
    }
}
