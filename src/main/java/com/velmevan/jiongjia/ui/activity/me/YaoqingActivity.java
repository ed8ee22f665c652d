/*
 * Shows the invite-rewards screen: one call to invitationUserPage fills a scrolling notice strip,
 * keeps the activity rule text and builds two groups for an expandable list, one for invited users
 * and one for users who have not ordered yet. configViews sets up the list and creates the notice
 * adapter before calling initData, because the success callback writes into both adapters. The
 * rule button opens ActivityGuiZeActivity with the stored rule. The invite button opens
 * SharFragment with the user number passed to start, and that dialog's callback reloads the data.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.ui.mine.bean.SharBean;
import com.velmevan.jiongjia.ui.mine.fragment.SharFragment;
import com.velmevan.jiongjia.view.LimitScrollerView;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.bean.SharResult;
import com.velmevan.library.http.HttpMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请有礼
 */
public class YaoqingActivity extends BaseActivity {

    @BindView(R.id.tv_toobar_title)
    TextView tvToobarTitle;
    @BindView(R.id.limitScroll)
    LimitScrollerView limitScroll;
    @BindView(R.id.mListView)
    ExpandableListView mListView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Adapter for the two-group list; it is created in configViews and refilled on every
     * successful load.
     */
    private YaoqingAdapter adapter;
    /**
     * Rule text from the last successful load; it stays null until a response arrives, so the rule
     * button passes null before then.
     */
    private String activityRule;

    /**
     * Launch helper that stores the user number under the "userno" extra, which onViewClicked
     * reads back when it opens the share dialog.
     */
    public static void start(Activity activity, String userNo) {
        Intent intent = new Intent(activity, YaoqingActivity.class);
        intent.putExtra("userno", userNo);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_yaoqing;
    }

    @Override
    public void initDatas() {
        tvToobarTitle.setText("邀请有礼");
    }

    @Override
    public void configViews() {
        adapter = new YaoqingAdapter(this);
        mListView.setAdapter(adapter);
        // Let the list handle touch events inside the outer ScrollView until the finger is lifted
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and
                // handles clicks after the parent is told not to intercept.
                return false;
            }
        });
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Consuming group clicks stops the list from collapsing a group, so the groups
                // expanded after each load stay open.
                return true;
            }
        });
        // Must exist before initData runs, because the success callback hands the notices to it.
        myLimitScrollAdapter = new MyLimitScrollAdapter(this, limitScroll);
        initData();
    }

    private void initData() {
        HttpMethods.getInstance(this).invitationUserPage(new OnListBanlanceOrderCallBack() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void onSuccess(Object o) {
                SharResult sharResult = (SharResult) o;
                activityRule = sharResult.getActivityRule();
                List systemNotification = sharResult.getSystemNotification();
                for (int i = 0; i < systemNotification.size(); i++) {
                    systemNotification.set(i, systemNotification.get(i));
                }
                myLimitScrollAdapter.setDatas(systemNotification);
                // Builds exactly two groups, each with a title, the user count as text and the
                // user list as children; for example 3 invited users give the count "3" and three
                // child rows, and an empty list gives "0" and a group with no children.
                List<SharBean> sharBeans = new ArrayList<>();
                SharBean sharBean = new SharBean();
                SharBean sharBean1 = new SharBean();
                sharBean.setTitle("成功邀请");
                sharBean1.setTitle("还未下单");
                List invitationUsers = sharResult.getInvitationUsers();
                List noOrderUsers = sharResult.getNoOrderUsers();
                sharBean.setCount("" + invitationUsers.size());
                sharBean1.setCount("" + noOrderUsers.size());
                sharBean.setChildList(invitationUsers);
                sharBean1.setChildList(noOrderUsers);
                sharBeans.add(sharBean);
                sharBeans.add(sharBean1);
                // Clearing first keeps a reload triggered from the share dialog from appending a
                // second pair of groups.
                adapter.clear();
                adapter.addData(sharBeans);
                // Runs after addData so both groups exist, then opens each one so its children
                // show without a tap.
                for (int i = 0; i < sharBeans.size(); i++) {
                    mListView.expandGroup(i);
                }
            }

            @Override
            public void goLogin() {

            }
        });
    }

    private MyLimitScrollAdapter myLimitScrollAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the view binding sets this field to null when it unbinds.
        if (limitScroll != null) {
            limitScroll.cancel();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_guize, R.id.btn_yaoqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_guize:
                ActivityGuiZeActivity.start(this, activityRule);
                break;
            case R.id.btn_yaoqing:
                // The callback given to the dialog repeats the load, which refreshes the counts
                // and lists.
                SharFragment.show(getIntent().getStringExtra("userno"), getSupportFragmentManager(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                });
                break;
        }
    }
}
