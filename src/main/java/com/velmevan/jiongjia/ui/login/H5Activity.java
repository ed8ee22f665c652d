package com.velmevan.jiongjia.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;

/**
 * Web page screen: shows the "title" extra in the title bar and loads the "targetUrl" extra.
 */
public class H5Activity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    public void initDatas() {
        TextView tvTitle = findViewById(R.id.tv_toobar_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void configViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("targetUrl"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
