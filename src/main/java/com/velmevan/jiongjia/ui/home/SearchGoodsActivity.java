/*
 * Lets the user type a keyword, shows matching goods from the presenter as a suggestion list, and
 * keeps a saved history of keywords shown as tappable chips. Each text change that leaves text
 * calls the presenter's postSearchList, but only when a shop id is stored. Results come back
 * through postSearchListSuccess, which fills mGoodLists and the adapter; item clicks and the
 * search key then read that list. searchHistoryList is loaded in initDatas, grows when a
 * suggestion is tapped, is emptied by the clear dialog and is written back in onPause. Any String
 * posted on the default EventBus closes the screen, and a touch outside the focused EditText hides
 * the keyboard.
 */
package com.velmevan.jiongjia.ui.home;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.commondialoglibrary.dialog.CommonDialogFactory;
import com.example.commondialoglibrary.dialog.ICommonDialog;
import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.searchz.SearchListContract;
import com.velmevan.jiongjia.presenter.search.SearchListActivPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.commadapter.CommonAdapter;
import com.velmevan.library.commadapter.ViewHolder;
import com.velmevan.library.utils.KeyBoardUtils;
import com.velmevan.library.utils.NetworkUtils;
import com.velmevan.library.utils.SPUtils;
import com.velmevan.library.utils.SaveObjectUtils;
import com.velmevan.library.utils.ToastUtils;
import com.velmevan.library.widget.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * name: 搜索商品
 */
public class SearchGoodsActivity extends BaseActivity implements TextView.OnEditorActionListener, SearchListContract.View {
    @BindView(R.id.ed_search_goods)
    EditText mEdSearchGoods;

    @BindView(R.id.tv_cancel_search)
    TextView mTvCancleSeach;

    @BindView(R.id.ll_history_search)
    LinearLayout llHistorySearch;

    @BindView(R.id.iv_clear_history)
    ImageView mIvClearHistory;

    @BindView(R.id.flow_search)
    FlowLayout mFlowSearch;

    @BindView(R.id.lv_search)
    ListView mLvSearch;
    /**
     * Latest suggestion results. This stays null until the first postSearchListSuccess, so
     * onEditorAction puts in an empty list before checking its size.
     */
    private List<GoodPageListBean> mGoodLists;
    private CommonAdapter<GoodPageListBean> lvAdapter;
    private SearchListActivPersenter mPersenter;
    /**
     * Shop id read from SPUtils under "shopId", with "" as the default; an empty value stops every
     * suggestion request.
     */
    private String mShopId;

    private SaveObjectUtils saveObjectUtils;
    /**
     * Raw list of history keywords, with the newest inserted at index 0. It may hold duplicates,
     * which upFlowData drops only for display.
     */
    private List searchHistoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyBoardUtils.openKeybord(mEdSearchGoods, this);
        // Registering here pairs with the unregister in onDestroy, so eventThread can finish the
        // screen while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }


    @Override
    public void initDatas() {
        mPersenter = new SearchListActivPersenter();
        mPersenter.attachView(this);
        mShopId = (String) SPUtils.get(mContext, "shopId", "");
        mEdSearchGoods.setOnEditorActionListener(this);

        mEdSearchGoods.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The suggestion list is hidden before every edit, so it reappears only when a
                // fresh result arrives in postSearchListSuccess.
                mLvSearch.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the field is emptied, the history chips are rebuilt from the in-memory
                // list, which also shows the history block again if it has entries.
                if (s.length() == 0) {
                    upFlowData(searchHistoryList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    // Requests page 1 with 10 items for the current text; every keystroke that
                    // leaves text sends a new request and hides the history block.
                    if (!TextUtils.isEmpty(mShopId))
                        mPersenter.postSearchList(1, 10, Long.valueOf(mShopId), mEdSearchGoods.getText().toString());
                    llHistorySearch.setVisibility(View.GONE);
                }
            }
        });

        saveObjectUtils = new SaveObjectUtils(this, "searchHistoryList");
        searchHistoryList = saveObjectUtils.getObject("searchHistoryList", List.class);
        // A null result means nothing was saved yet. The else branch then supplies an empty list,
        // so the later add, clear and save in onPause have a list to work on.
        if (searchHistoryList != null) {
            if (searchHistoryList.size() > 0) {
                upFlowData(searchHistoryList);
                llHistorySearch.setVisibility(View.VISIBLE);
            } else {
                llHistorySearch.setVisibility(View.GONE);
            }
        } else
            searchHistoryList = new ArrayList();


    }

    /**
     * Clears the chip row first so repeated calls never stack chips. It then shows the history
     * block only when the list has entries.
     */
    private void upFlowData(List<String> searchHistoryList) {
        mFlowSearch.removeAllViews();
        if (searchHistoryList.size() > 0) {
            // 去重并保持原顺序，最多显示 10 条
            List finalHistoryList;
            // For example, ["tea","rice","tea"] becomes ["tea","rice"]. The loop stops after index
            // 9 even when there are more distinct entries.
            finalHistoryList = new ArrayList<>(new LinkedHashSet(searchHistoryList));
            for (int i = 0; i < finalHistoryList.size() && i < 10; i++) {
                TextView tvFlow = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_history_flow, mFlowSearch, false);
                tvFlow.setText(finalHistoryList.get(i) + "");
                mFlowSearch.addView(tvFlow);
                // Copies the loop index into an effectively final local so the anonymous listener
                // can capture it.
                int finalI = i;
                tvFlow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llHistorySearch.setVisibility(View.GONE);
                        // Setting the text fires the TextWatcher, which requests suggestions for
                        // the chip's keyword. The cursor is then moved to the end of that text.
                        mEdSearchGoods.setText(finalHistoryList.get(finalI).toString());
                        KeyBoardUtils.closeKeybord(mEdSearchGoods, mContext);
                        mEdSearchGoods.setSelection(finalHistoryList.get(finalI).toString().length());
                    }
                });
            }
            llHistorySearch.setVisibility(View.VISIBLE);
        } else llHistorySearch.setVisibility(View.GONE);
    }

    @Override
    public void configViews() {
        // Each row shows only the item name in tv_title_goods; setData replaces the whole data set
        // on each result.
        lvAdapter = new CommonAdapter<GoodPageListBean>(this, R.layout.layout_search_lv) {
            @Override
            public void convert(ViewHolder holder, GoodPageListBean o, int position) {
                super.convert(holder, o, position);
                holder.setText(R.id.tv_title_goods, o.getName());
            }
        };

        mLvSearch.setAdapter(lvAdapter);
        mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The keyword in the field is saved at the head of history before navigation,
                // whether or not the network check that follows passes.
                searchHistoryList.add(0, mEdSearchGoods.getText().toString());
                // type 1 为商品，其余进入菜式详情
                if (mGoodLists.get(position).getType() == 1) {
                    // The chosen item's id goes in the string extra "id". The screen opens only
                    // when NetworkUtils reports a connection; otherwise a no-network toast is
                    // shown.
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("id", mGoodLists.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));

                } else {
                    Intent intent = new Intent(mContext, FoodDetailActivity.class);
                    intent.putExtra("id", mGoodLists.get(position).getId() + "");
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent);
                    } else
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));

                }
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventThread(String event) {
        finish();
    }


    private void showDialog() {

        final ICommonDialog dialog = CommonDialogFactory.createDialogByType(this, 301);
        dialog.setTitleText("清空历史搜索记录");
        dialog.setCancelBtn("取消", null);
        // Confirming empties the in-memory history and rebuilds the chips, which hides the history
        // block. The saved copy is overwritten on the next onPause; Cancel passes a null listener.
        dialog.setOkBtn("清空", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchHistoryList.clear();
                upFlowData(searchHistoryList);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();


    }

    /**
     * Handles only the IME search action and always consumes it by returning true; other actions
     * return false so default handling continues. makeSceneTransitionAnimation needs API 21, which
     * the annotation marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!mEdSearchGoods.getText().toString().equals("")) {
                KeyBoardUtils.closeKeybord(mEdSearchGoods, this);
                llHistorySearch.setVisibility(View.GONE);
                mGoodLists = mGoodLists == null ? new ArrayList() : mGoodLists;
                // If no suggestions have arrived yet or the last result was empty, the search key
                // only closes the keyboard and hides the history.
                if (mGoodLists.size() > 0) {
                    Intent intent = new Intent(mContext, SearchGoodsListActivity.class);
                    // SearchGoodsListActivity receives the typed text under "keywords", and only
                    // when the network is available.
                    intent.putExtra("keywords", mEdSearchGoods.getText().toString());
                    if (NetworkUtils.isAvailable(mContext)) {
                        startActivity(intent, ActivityOptions.
                                makeSceneTransitionAnimation(SearchGoodsActivity.this).toBundle());
                    } else
                        ToastUtils.showToast(mContext, getResources().getString(R.string.no_net));
                }
            } else {
                ToastUtils.showToast(this, "请先输入关键字，再进行搜索！");
            }
            return true;
        }
        return false;
    }

    @Override
    public void postSearchListSuccess(List<GoodPageListBean> data) {
        // Stores the result so item clicks and the search key index into the same list the adapter
        // displays.
        mGoodLists = data;
        mLvSearch.setVisibility(View.VISIBLE);
        lvAdapter.setData(data);
    }

    @Override
    public void postSearchListFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void goLogin() {
        BaseUtils.goLoginIntent(mContext);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Saving in onPause stores the history each time the screen leaves the foreground, not
        // only when it is destroyed.
        if (searchHistoryList != null)
            saveObjectUtils.setObject("searchHistoryList", searchHistoryList);
        KeyBoardUtils.closeKeybord(mEdSearchGoods, this);
    }

    /**
     * Both the cancel text and the clear-history row route here; the switch tells them apart by
     * view id.
     */
    @OnClick({R.id.tv_cancel_search, R.id.line_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_search:
                finish();
                break;
            case R.id.line_clear_history:
                showDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the event coordinates with the view's location in the window, using strict bounds,
     * so a touch exactly on an edge counts as outside. For example, with the field at left 0, top
     * 100, width 300 and height 50, a touch at (150,120) keeps the keyboard and a touch at
     * (150,200) hides it. Returns false when the view is null or not an EditText.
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
}
