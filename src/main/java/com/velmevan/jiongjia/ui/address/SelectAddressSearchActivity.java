/*
 * Lets the user search addresses in the current city by keyword. Pressing the keyboard's search
 * action sends a non-empty keyword to the presenter when a network is available, and a successful
 * result fills the list and makes it visible. Tapping a row posts that SelectAddress on EventBus,
 * where the map screen picks it up, and finishes. Editing the text hides the list, and touching
 * outside the focused text field hides the soft keyboard.
 */
package com.velmevan.jiongjia.ui.address;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.SelectAddressSearchContract;
import com.velmevan.jiongjia.presenter.search.SelectAddressSearchPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.SelectAddress;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.KeyBoardUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectAddressSearchActivity extends BaseActivity implements SelectAddressSearchContract.View, TextView.OnEditorActionListener {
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
    @BindView(R.id.ed_search_address)
    EditText mEdSearchAddress;
    @BindView(R.id.line_tv_address)
    LinearLayout mLineTvAddress;
    @BindView(R.id.lv_address)
    ListView mLvAddress;

    private CommonAdapter<SelectAddress> lvAdapterAddress;
    private SelectAddressSearchPersenter mPersenter;
    /**
     * Last search result. Row clicks index into it, so it is the same list given to the adapter.
     */
    private List<SelectAddress> mAddressList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address_search;
    }

    @Override
    public void initDatas() {
        mTvToobarTitle.setText("选择地址");

        mPersenter = new SelectAddressSearchPersenter();
        mPersenter.attachView(this);

        mEdSearchAddress.setOnEditorActionListener(this);
        mEdSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit hides the list at once, so results for the previous keyword are not
                // shown next to new text. The list reappears only when a new search succeeds.
                mLvAddress.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same row layout as the map screen but without the current-location label. An isDelivery
        // of 1 gives the grey tag, and any other value gives the orange one.
        lvAdapterAddress = new CommonAdapter<SelectAddress>(mContext, R.layout.layout_address_lv) {
            @Override
            public void convert(ViewHolder holder, SelectAddress address, int position) {
                super.convert(holder, address, position);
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
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The SelectAddress itself is posted; the map screen's subscriber converts it and
                // closes as well.
                EventBus.getDefault().post(mAddressList.get(position));

                finish();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard is raised when the screen is created so typing can start at once; onPause
        // lowers it again.
        KeyBoardUtils.openKeybord(mEdSearchAddress, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtils.closeKeybord(mEdSearchAddress, this);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    //    搜索按钮监听
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed by returning true; other IME actions
        // return false so default handling continues. A keyword made only of spaces is not equal
        // to "" and is still sent.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String address = mEdSearchAddress.getText().toString();
            if (!address.equals("")) {
                // 隐藏软键盘
                KeyBoardUtils.closeKeybord(mEdSearchAddress, mContext);
                // The keyboard is hidden before the network check, so it closes even when the
                // no-network toast is shown.
                if (NetworkUtils.isAvailable(mContext)) {
                    mPersenter.postSelectAddress(BaseUtils.city, address);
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
    public void postSelectAddressSuccess(List<SelectAddress> list) {
        mLvAddress.setVisibility(View.VISIBLE);
        mAddressList = list;
        lvAdapterAddress.setData(mAddressList);
    }

    @Override
    public void postSelectAddressFail(String error) {
        ToastUtils.showToast(mContext, error);
    }

    //点击屏幕空白区域隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On finger down, the keyboard is hidden if the tap lands outside the focused EditText,
        // and the event is then dispatched normally. Other actions go straight to the window, and
        // fall back to onTouchEvent if the window does not handle them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its rectangle in
     * window coordinates; a null or non-EditText view returns false. Example: a field at left 40,
     * top 200, 600 wide and 100 high spans x 40 to 640 and y 200 to 300. A tap at (100, 250)
     * returns false, a tap at (100, 350) returns true, and a tap exactly at y 300 also returns
     * true because the edges count as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }
}
