/*
 * Shows one news item. It reads the "newId" extra, asks the presenter for the item's content and
 * its detail, and on a detail reply fills in the title and time and loads the item's content URL
 * into a WebView. The WebView runs JavaScript, supports pinch zoom and keeps links inside itself.
 * Only the detail callbacks and the two failure toasts act here. The page-list and mark-all-read
 * callbacks from the shared contract do nothing.
 */
package com.velmevan.jiongjia.ui.mine;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmevan.jiongjia.R;
import com.velmevan.jiongjia.base.BaseActivity;
import com.velmevan.jiongjia.contract.mine.NewsContract;
import com.velmevan.jiongjia.presenter.mine.NewsPersenter;
import com.velmevan.jiongjia.utils.BaseUtils;
import com.velmevan.library.bean.mine.NewsContent;
import com.velmevan.library.bean.mine.NewsDetail;
import com.velmevan.library.bean.mine.NewsPage;
import com.velmevan.library.utils.ToastUtils;

import java.util.List;

public class NewsDetailActivity extends BaseActivity
    implements NewsContract.View {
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
  @BindView(R.id.tv_title_message)
  TextView mTvTitleMessage;
  @BindView(R.id.tv_time_message)
  TextView mTvTimeMessage;
  @BindView(R.id.web_context_message)
  WebView mWebContextMessage;

  @Override
  public void initDatas() {
    mTvToobarTitle.setText("囧家动态");
  }

  @Override
  public void configViews() {
    // A local presenter, attached before either request so that replies reach this view.
    NewsPersenter newsPersenter = new NewsPersenter();
    newsPersenter.attachView(this);
    // The "newId" extra must be a decimal string. If it is absent or not numeric, Long.valueOf
    // throws NumberFormatException.
    newsPersenter.postContentById(Long.valueOf(getIntent().getStringExtra("newId")));
    // Two requests are sent one after the other, and only the detail reply fills the screen.
    newsPersenter.postNewsDetail(Long.valueOf(getIntent().getStringExtra("newId")));
    // Passing true also clears disk-cached files, so the content URL is fetched anew.
    mWebContextMessage.clearCache(true);
  }

  private WebSettings webSettings;

  @SuppressLint("JavascriptInterface")
  private void webshux(String url) {
    this.webSettings = mWebContextMessage.getSettings();
    if (Build.VERSION.SDK_INT >= 21) {
      // Insecure subresources are never loaded on secure pages. The setter exists only from API 21,
      // hence the check.
      this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    // JavaScript runs in the loaded page. Pinch zoom works through the built-in controls, while
    // the on-screen zoom buttons stay hidden.
    this.webSettings.setJavaScriptEnabled(true);
    this.webSettings.setSupportZoom(true);
    this.webSettings.setBuiltInZoomControls(true);
    this.webSettings.setDisplayZoomControls(false);
    mWebContextMessage.loadUrl(url);
    mWebContextMessage.setWebViewClient(new HelloWebViewClient());
    mWebContextMessage.setWebChromeClient(this.wvcc);
  }

  /**
   * Only passes the page title on to the default handling, and the title is not shown anywhere.
   */
  WebChromeClient wvcc = new WebChromeClient() {
    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }
  };

  private class HelloWebViewClient extends WebViewClient {
    private HelloWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_news_detail;
  }

  @Override
  public void postContentByIdSuccess(NewsContent newsContent) {

  }

  @Override
  public void postNewsDetailSuccess(NewsDetail newsDetail) {
    // The title and time come from the detail reply, not from the list row that opened this
    // screen.
    mTvTitleMessage.setText(newsDetail.getTitle());
    mTvTimeMessage.setText(newsDetail.getCreateTimeStr());
    webshux(newsDetail.getContentUrl());
  }

  @Override
  public void postNewsDetailFail(String errorMessage) {
    ToastUtils.showToast(mContext, errorMessage);
  }

  @Override
  public void postContentByIdFail(String errorMessage) {
    ToastUtils.showToast(mContext, errorMessage);
  }

  @Override
  public void goLogin() {
    BaseUtils.goLoginIntent(mContext);
  }

  @Override
  public void showError() {

  }

  @Override
  public void postAllReadNewsSuccess() {

  }

  @Override
  public void postAllReadNewsFail(String errorMessage) {

  }

  @Override
  public void postNewsPageSuccess(List<NewsPage> list) {

  }

  @Override
  public void postNewsPageFail(String errorMessage) {

  }

  @Override
  public void complete() {

  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
}
