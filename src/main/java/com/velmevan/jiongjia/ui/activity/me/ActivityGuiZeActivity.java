/*
 * Shows an activity's rule text on a screen titled for rules. The text arrives as the "guize"
 * extra that start puts in the intent, and the back icon closes the screen.
 */
package com.velmevan.jiongjia.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;


public class ActivityGuiZeActivity extends BaseActivity {

    @BindView(R.id.tv_toobar_title)
    TextView tvToobarTitle;
    @BindView(R.id.tv_guize)
    TextView tv_guize;

    @Override
    public void initDatas() {
        tvToobarTitle.setText("活动规则");
    }

    @Override
    public void configViews() {
        String guize = getIntent().getStringExtra("guize");
        // A null or empty extra leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(guize)){
            tv_guize.setText(guize);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_guize;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Opening the screen through this method keeps the extra key the same as the one read in
     * configViews.
     */
    public static void start(Activity context, String guize) {
        Intent starter = new Intent(context, ActivityGuiZeActivity.class);
        starter.putExtra("guize", guize);
        context.startActivity(starter);
    }
}
