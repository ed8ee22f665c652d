/*
 * Wraps one Retrofit service interface into a single process-wide client for the app's backend and
 * for two WeChat OAuth endpoints. The first getInstance call with a non-null Context runs the
 * constructor, which builds an OkHttp client with a disk cache, an interceptor and timeouts, then
 * the Retrofit instance and the service proxy; later calls only swap the stored Context. Most
 * request methods read the login token, and sometimes the shop id, through SPUtils, call the
 * matching service method and pass the Observable to toSubscribe. toSubscribe runs the request on
 * the IO scheduler and delivers results to the caller's ProgressSubscriber on the main thread. A
 * few methods instead enqueue a plain Retrofit Call and map the response code onto an
 * OnListBanlanceOrderCallBack, and two of them show and dismiss a shared progress dialog around
 * the request.
 */
package com.velmevan.library.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.velmevan.library.R;
import com.velmevan.library.bean.BanlanceOrderResult;
import com.velmevan.library.bean.HomeDialogBean;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.MioshaBean;
import com.velmevan.library.bean.OnListBanlanceOrderCallBack;
import com.velmevan.library.bean.POTAResult;
import com.velmevan.library.bean.PayOrder;
import com.velmevan.library.bean.SharResult;
import com.velmevan.library.bean.ShopStatusResult;
import com.velmevan.library.bean.VersionInfoBean;
import com.velmevan.library.bean.ZhuanTiBean;
import com.velmevan.library.bean.classifi.SubmajorDetailBean;
import com.velmevan.library.bean.home.FoodDetail;
import com.velmevan.library.bean.home.GoodPageListBean;
import com.velmevan.library.bean.home.GoodsDetail;
import com.velmevan.library.bean.home.Home;
import com.velmevan.library.bean.home.Meber;
import com.velmevan.library.bean.home.NewTry;
import com.velmevan.library.bean.home.OpeningParty;
import com.velmevan.library.bean.home.QuerySysMember;
import com.velmevan.library.bean.home.SubmajorListBean;
import com.velmevan.library.bean.jiongjia.FoodIndex;
import com.velmevan.library.bean.login.AccessToken;
import com.velmevan.library.bean.login.Login;
import com.velmevan.library.bean.main.ShopCartNum;
import com.velmevan.library.bean.main.Splash;
import com.velmevan.library.bean.mine.Balance;
import com.velmevan.library.bean.mine.ChoiceAddress;
import com.velmevan.library.bean.mine.Coupon;
import com.velmevan.library.bean.mine.IsPassWord;
import com.velmevan.library.bean.mine.ListUserMessage;
import com.velmevan.library.bean.mine.MessageDetail;
import com.velmevan.library.bean.mine.MyAddress;
import com.velmevan.library.bean.mine.NewsContent;
import com.velmevan.library.bean.mine.NewsDetail;
import com.velmevan.library.bean.mine.NewsPage;
import com.velmevan.library.bean.mine.SelectAddress;
import com.velmevan.library.bean.mine.UserCenter;
import com.velmevan.library.bean.mine.UserDataBean;
import com.velmevan.library.bean.mine.UserInfo;
import com.velmevan.library.bean.order.AliPay;
import com.velmevan.library.bean.order.ApplyRefund;
import com.velmevan.library.bean.order.CreateOrder;
import com.velmevan.library.bean.order.FillOrderList;
import com.velmevan.library.bean.order.OrderDetail;
import com.velmevan.library.bean.order.OrderList;
import com.velmevan.library.bean.order.Recharge;
import com.velmevan.library.bean.order.WeChat;
import com.velmevan.library.bean.shopcart.AddShopCart;
import com.velmevan.library.bean.shopcart.ShopCart;
import com.velmevan.library.utils.LogUtils;
import com.velmevan.library.utils.SPUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.sf.json.JSONArray;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用于请求服务器的具体对象处理
 */
public class HttpMethods {
    /**
     * Built once in the constructor; the callback-style methods call create on it again for each
     * request, which yields a new proxy of the same interface backed by the same client and base
     * URL.
     */
    private Retrofit retrofit;
    /**
     * Proxy used by every Observable-based method. The field shares its name with the interface,
     * and a variable takes precedence over a type, so IMovieService.postX(...) calls this instance
     * while IMovieService.class still names the type.
     */
    private IMovieService IMovieService;
    /**
     * Content type for every JSON request body built by the getBody helpers below.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    //设置超时时间
    private static final int DEFAULT_TIMEOUT = 150;
    /**
     * Kept after construction, but only the client it produced is wired into retrofit, so changing
     * this builder later does not affect requests.
     */
    private OkHttpClient.Builder builder;
    /**
     * Static so the singleton constructor can read it before any instance exists. Every
     * getInstance call with a non-null argument replaces it, and it feeds SPUtils reads and the
     * progress dialog, which needs it to be an Activity.
     */
    private static Context mContext;
    /**
     * Only written by getMultipartBody, which puts the device brand here.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Replaced by postBatchAddShoppingCart, postCreateOrder and postEvaluationOrder with a fresh
     * one-entry map; the last two serialize that map as their JSON request body.
     */
    private HashMap<String, Object> map_order;

    //授权host
    private String[] hosts = {
            "192.168.2.225",
            "testapi.example"
    };

    /**
     * The one progress dialog for the callback-style requests; it is null whenever none is open,
     * which is how initProgressDialog avoids stacking a second dialog.
     */
    private Dialog pd;

    /**
     * Runs once, when SingletonHolder.INSTANCE is first touched, and needs mContext already set:
     * with a null context, getExternalCacheDir throws and the holder's class initialization fails.
     */
    private HttpMethods() {
        //设置缓存目录
        final File cache = new File(mContext.getExternalCacheDir(), "responses");

        // The cache holds 10 * 1024 * 1024 = 10,485,760 bytes in the "responses" directory, and
        // CaheInterceptor sees every call made through this client. DEFAULT_TIMEOUT is counted in
        // seconds and applied separately to connect, read and write, so each phase gets 150
        // seconds on its own.
        builder = new OkHttpClient.Builder()
                .cache(new Cache(cache, 10 * 1024 * 1024))
                .addInterceptor(new CaheInterceptor(mContext))
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // ResponseConvertFactory is the only converter, so it must produce every HttpResult and
        // bean type that the service declares. The RxJava adapter is what lets service methods
        // return Observable.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit does on Android (elsewhere it uses OkHttp's threads).
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                // The system property points the app at another server (the backend replacement).
                .baseUrl(System.getProperty("jiongjia.baseUrl", "http://203.0.113.10/sunk/"))
                .build();

        // Same interface that the callback-style methods create again for each call.
        IMovieService = retrofit.create(IMovieService.class);
    }

    //创建单例
    private static class SingletonHolder {
        /**
         * Initialization-on-demand holder: the JVM creates INSTANCE only when getInstance first
         * reads this class, and class initialization makes that creation happen exactly once, even
         * across threads.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * Stores a non-null context before returning, so the very first call must pass one. A null
     * argument keeps the previous context: getInstance(activityA) followed by getInstance(null)
     * leaves activityA in use for token reads and dialogs.
     */
    public static HttpMethods getInstance(Context mContext) {
        if (mContext != null) {
            HttpMethods.mContext = mContext;
        }

        return SingletonHolder.INSTANCE;
    }

    /* 获取版本名称
     * @return 当前应用的版本名称
     */
    public String getAppVersionName(Context context) {
        // Starts empty so that a failed lookup falls through to the empty-string return below.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flag 0 requests no extra package data. A NameNotFoundException or any other failure
            // is printed and leaves versionName as "".
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            int versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PackageInfo.versionName can be null when the manifest declares none; null and empty both
        // map to "".
        if (versionName == null || versionName.length() <= 0) {
            return "";
        }
        return versionName;
    }

    /**
     * 请求access_token访问凭证
     * appid,secret 微信appid,secret
     * @param subscriber 由调用者传过来的观察对象
     */
    public void getAccess_token(ProgressSubscriber<AccessToken> subscriber,
                                String appid, String secret, String code, String grant_type) {
        LogUtils.i("-getAccess_token---2-------");
        // The WeChat OAuth endpoint is passed as a full URL argument rather than a path under the
        // base URL. The raw Observable makes the match with the subscriber's AccessToken type
        // unchecked.
        Observable observable = IMovieService.getAccess_token(
                "https://api.weixin.qq.com/sns/oauth2/access_token", appid, secret, code, grant_type);
        toSubscribe(observable, subscriber);
    }

    /**
     * 从微信获取用户信息
     *
     * @param subscriber   由调用者传过来的观察对象
     * @param access_token 访问凭证
     * @param openid       用户的唯一标识
     */
    public void getUserinfo(ProgressSubscriber<UserInfo> subscriber, String access_token, String openid) {
        // Same pattern as getAccess_token: the WeChat userinfo endpoint is a full URL argument,
        // and no app token is sent.
        Observable observable = IMovieService.getUserinfo("https://api.weixin.qq.com/sns/userinfo",
                access_token, openid);
        toSubscribe(observable, subscriber);
    }

    /**
     * 微信根据code登录
     * @param subscriber 由调用者传过来的观察对象
     */
    public void postLoginByCode(ProgressSubscriber<HttpResult<Login>> subscriber, String code, String shopId) {
        // The token is read with an empty-string default, so a user who has not logged in sends
        // "". The same read opens almost every request method below.
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postLoginByCode(token, code,shopId);

        toSubscribe(observable, subscriber);
    }

    /**
     * 短信发送
     * @param subscriber 由调用者传过来的观察对象
     */
    public void postSendSMS(ProgressSubscriber<HttpResult> subscriber, String phone, String timestamp) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // The phone and timestamp pass through unchanged; any formatting of either is up to the
        // caller.
        Observable observable = IMovieService.postSendSMS(token, phone, timestamp);

        toSubscribe(observable, subscriber);
    }


    /**
     * 查询充值记录
     * @param onListBanlanceOrderCallBack 由调用者传过来的回调
     */
    public void listBanlanceOrder(OnListBanlanceOrderCallBack onListBanlanceOrderCallBack) {
        String token = (String) SPUtils.get(mContext, "token", "");

        // A fresh proxy rather than the IMovieService field; both talk through the same client and
        // base URL.
        IMovieService iMovieService = retrofit.create(IMovieService.class);
        // enqueue runs the call on OkHttp's dispatcher, and the main-looper callback executor set
        // in the constructor delivers onResponse and onFailure on the UI thread.
        iMovieService.listBanlanceOrder(token).enqueue(new Callback<BanlanceOrderResult>() {
            @Override
            public void onResponse(Call<BanlanceOrderResult> call, Response<BanlanceOrderResult> response) {
                // Retrofit leaves body() null for non-2xx responses, so an HTTP error status is
                // reported with the same generic text as a transport failure.
                BanlanceOrderResult body = response.body();
                if (body == null) {
                    onListBanlanceOrderCallBack.error("System Error!");
                    return;
                }
                // Code 0 means success and hands the data list to onSuccess; any other code
                // forwards the server's message text to error.
                if (body.getCode() == 0) {
                    body.getData();
                    onListBanlanceOrderCallBack.onSuccess(body.getData());
                } else {
                    onListBanlanceOrderCallBack.error(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BanlanceOrderResult> call, Throwable t) {
                // Network errors, timeouts and body-conversion failures all end here and collapse
                // to the same generic message.
                onListBanlanceOrderCallBack.error("System Error!");
            }
        });
    }
    /**
     * 免单
     * token 从本地存储读取
     */
    public void invitationCount(OnListBanlanceOrderCallBack onListBanlanceOrderCallBack) {
        String token = (String) SPUtils.get(mContext, "token", "");
        IMovieService iMovieService = retrofit.create(IMovieService.class);
        iMovieService.invitationCount(token).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                HttpResult body = response.body();
                if (body == null) {
                    onListBanlanceOrderCallBack.error("System Error!");
                    return;
                }
                if (body.getCode() == 0) {
                    // Only the success flag matters for this call: code 0 calls onSuccess with
                    // null, so the callback must accept a null payload.
                    onListBanlanceOrderCallBack.onSuccess(null);
                } else {
                    onListBanlanceOrderCallBack.error(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                onListBanlanceOrderCallBack.error("System Error!");
            }
        });
    }

    /**
     * 店铺状态
     * shopId 从本地存储读取
     */
    public void shopStatus(OnListBanlanceOrderCallBack onListBanlanceOrderCallBack) {
        // Sends the stored shop id and no token; an unset id goes out as the empty string.
        String shopId = (String) SPUtils.get(mContext, "shopId", "");
        IMovieService iMovieService = retrofit.create(IMovieService.class);
        iMovieService.shopStatus(shopId).enqueue(new Callback<ShopStatusResult>() {
            @Override
            public void onResponse(Call<ShopStatusResult> call, Response<ShopStatusResult> response) {
                ShopStatusResult body = response.body();
                if (body == null) {
                    onListBanlanceOrderCallBack.error("System Error!");
                    return;
                }
                if (body.getCode() == 0) {
                    onListBanlanceOrderCallBack.onSuccess(body.getData());
                } else {
                    // Unlike the other callback methods, a non-zero code here reports the generic
                    // text rather than body.getMessage().
                    onListBanlanceOrderCallBack.error("System Error!");
                }
            }

            @Override
            public void onFailure(Call<ShopStatusResult> call, Throwable t) {
                onListBanlanceOrderCallBack.error("System Error!");
            }
        });
    }

    /**
     * 首页弹框
     * token 从本地存储读取
     */
    public void getBounced(OnListBanlanceOrderCallBack onListBanlanceOrderCallBack) {
        String token = (String) SPUtils.get(mContext, "token", "");
        IMovieService iMovieService = retrofit.create(IMovieService.class);
        iMovieService.getBounced(token).enqueue(new Callback<HomeDialogBean>() {
            @Override
            public void onResponse(Call<HomeDialogBean> call, Response<HomeDialogBean> response) {
                HomeDialogBean body = response.body();
                // Uses if/else instead of an early return, with the same result: a null body gives
                // the generic error, otherwise the code decides.
                if(body==null){
                    onListBanlanceOrderCallBack.error("System Error!");
                }else{
                if (body.getCode() == 0) {
                    body.getData();
                    onListBanlanceOrderCallBack.onSuccess(body.getData());
                } else {
                    onListBanlanceOrderCallBack.error(body.getMessage());
                }
                }
            }

            @Override
            public void onFailure(Call<HomeDialogBean> call, Throwable t) {
                onListBanlanceOrderCallBack.error("System Error!");
            }
        });
    }


    /**
     * Builds and shows the dialog only when none exists. If a second request starts while one is
     * open, it reuses that dialog, and the first dismissProgressDialog call closes it for both
     * requests.
     */
    private void initProgressDialog() {
        if (pd == null) {//只显示一个不要重复显示
            // Built from whatever context is stored now. The isFinishing check below casts that
            // context to Activity, so any other Context type throws ClassCastException.
            pd = new Dialog(mContext, R.style.progress_dialog);
            pd.setContentView(R.layout.layout_dialog);
            // The back key can cancel the dialog but an outside touch cannot. The cancel listener
            // does nothing, so cancelling hides the dialog, the request keeps running, and pd
            // stays set until the request's callback dismisses it.
            pd.setCancelable(true);
            pd.setCanceledOnTouchOutside(false);
            pd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            pd.setCancelable(true);
            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            // Showing is skipped while the Activity is finishing, but pd stays assigned, so the
            // later dismissProgressDialog still clears it.
            if (!pd.isShowing() && !((Activity) mContext).isFinishing()) {
                pd.show();
            }
        }
    }

    //取消加载框
    private void dismissProgressDialog() {
        // pd is cleared even when dismissal is skipped, so the next initProgressDialog builds a
        // new dialog instead of reusing this one.
        if (pd != null) {
            // Checks the currently stored mContext, which may be a different Activity from the one
            // the dialog was built with if getInstance was called again in between.
            if (!((Activity) mContext).isFinishing()) {
                pd.dismiss();
            }
            pd = null;
        }
    }

    /**
     * 创建充值订单
     * @param onListBanlanceOrderCallBack 由调用者传过来的回调
     */
    public void createOrderForRecharge(final String money, String payType,final OnListBanlanceOrderCallBack onListBanlanceOrderCallBack) {
        // The dialog appears before the request is queued and is dismissed first in both
        // callbacks, so it closes whatever the outcome.
        initProgressDialog();
        String token = (String) SPUtils.get(mContext, "token", "");
        // money and payType pass through as given, together with the stored token and shop id.
        String shopId = (String) SPUtils.get(mContext, "shopId", "");
        IMovieService iMovieService = retrofit.create(IMovieService.class);
        iMovieService.createOrderForRecharge(token,money,payType,shopId).enqueue(new Callback<HttpResult<Recharge>>() {
            @Override
            public void onResponse(Call<HttpResult<Recharge>> call, Response<HttpResult<Recharge>> response) {
                HttpResult<Recharge> body = response.body();
                // Dismissed before the null check so that the early error return still closes the
                // dialog.
                dismissProgressDialog();
                if (body == null) {
                    onListBanlanceOrderCallBack.error("System Error!");
                    return;
                }
                if (body.getCode() == 0) {
                    Recharge data=body.getData();
                    onListBanlanceOrderCallBack.onSuccess(data);
                } else {

                    onListBanlanceOrderCallBack.error(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Recharge>> call, Throwable t) {
                dismissProgressDialog();
                onListBanlanceOrderCallBack.error("System Error!");
            }
        });
    }

    /**
     * 分享
     * @param onListBanlanceOrderCallBack 由调用者传过来的回调
     */
    public void invitationUserPage(final OnListBanlanceOrderCallBack onListBanlanceOrderCallBack) {
        // Same dialog handling and code mapping as createOrderForRecharge, but only the token is
        // sent and the payload is a SharResult.
        initProgressDialog();
        String token = (String) SPUtils.get(mContext, "token", "");
        IMovieService iMovieService = retrofit.create(IMovieService.class);
        iMovieService.invitationUserPage(token).enqueue(new Callback<HttpResult<SharResult>>() {
            @Override
            public void onResponse(Call<HttpResult<SharResult>> call, Response<HttpResult<SharResult>> response) {
                HttpResult<SharResult> body = response.body();
                dismissProgressDialog();
                if (body == null) {
                    onListBanlanceOrderCallBack.error("System Error!");
                    return;
                }
                if (body.getCode() == 0) {
                    SharResult data=body.getData();
                    onListBanlanceOrderCallBack.onSuccess(data);
                } else {

                    onListBanlanceOrderCallBack.error(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<HttpResult<SharResult>> call, Throwable t) {
                dismissProgressDialog();
                onListBanlanceOrderCallBack.error("System Error!");
            }
        });
    }

    /**
     * 微信授权登录
     * @param subscriber 由调用者传过来的观察对象
     */
    public void postLoginByWX(ProgressSubscriber<HttpResult<Login>> subscriber, String openId, String unionId, int type, String deviceType) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // Sends the current token together with the WeChat ids; type and deviceType pass through
        // unchanged.
        Observable observable = IMovieService.postLoginByWX(token, openId, unionId, type, deviceType);

        toSubscribe(observable, subscriber);
    }


    /**
     * 绑定手机号
     * @param subscriber 由调用者传过来的观察对象
     */
    public void postBindMobile(ProgressSubscriber<HttpResult<Login>> subscriber, String phone, String code, String openId) {

        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postBindMobile(token, phone, code, openId);
        toSubscribe(observable, subscriber);
    }
    /**
     * 获取会员号
     * @param subscriber 由调用者传过来的观察对象
     */
    public void postUserNo(ProgressSubscriber<HttpResult<Meber>> subscriber) {

        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postUserNo(token);
        toSubscribe(observable, subscriber);
    }
    /**
     * 会员卡信息查询
     * @param subscriber 由调用者传过来的观察对象
     */
    public void postQuerySysMember(ProgressSubscriber<HttpResult<QuerySysMember>> subscriber) {

        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postQuerySysMember(token);
        toSubscribe(observable, subscriber);
    }


    //首页
    public void postHomeIndex(ProgressSubscriber<HttpResult<Home>> subscriber, String latitude, String longitude, String city,Long shopId, String deviceToken) {
        // Here shopId is a Long supplied by the caller, unlike the methods that read it from
        // storage; latitude and longitude travel as strings.
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postHomeIndex(token, latitude, longitude, city,shopId,deviceToken);
        toSubscribe(observable, subscriber);
    }

    //列出所有子专题列表
    public void postListSubmajor(ProgressSubscriber<HttpResult<List<SubmajorListBean>>> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postListSubmajor(token);
        toSubscribe(observable, subscriber);
    }

    //退出登录
    public void postLoginOut(ProgressSubscriber<HttpResult> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // Only asks the server to end the session; this method does not touch the stored token.
        Observable observable = IMovieService.postLoginOut(token);
        toSubscribe(observable, subscriber);
    }

    //添加地址
    public void postAddAddress(ProgressSubscriber<HttpResult> subscriber, String consignee, String mobile, String province,
                               String city, String district, String detail, int sex, String doorNumber, String tag) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postAddAddress(token, consignee, mobile, province, city, district, detail, sex, doorNumber, tag);
        toSubscribe(observable, subscriber);
    }

    //搜索选择地址
    public void postSelectAround(ProgressSubscriber<HttpResult<List<SelectAddress>>> subscriber, String latitude, String longitude, String keyword
            , String city, String county, String range) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postSelectAround(token, latitude, longitude, keyword, city, county, range);
        toSubscribe(observable, subscriber);
    }
    //搜索选择地址
    public void postSelectAddress(ProgressSubscriber<HttpResult<List<SelectAddress>>> subscriber, String keywords, String city) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postSelectAddress(token, keywords, city);
        toSubscribe(observable, subscriber);
    }
    //获取地址列表
    public void postAddressList(ProgressSubscriber<HttpResult<List<MyAddress>>> subscriber,Long shopId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // Shop id comes from the caller as a Long and is sent with the token; the subscriber
        // receives the address list.
        Observable observable = IMovieService.postAddressList(token,shopId);
        toSubscribe(observable, subscriber);
    }

    //选择地址
    public void postChoiceAddress(ProgressSubscriber<HttpResult<ChoiceAddress>> subscriber, String latitude, String longitude, String city, String county, String customAddress) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postChoiceAddress(token, latitude, longitude, city, county, customAddress);
        toSubscribe(observable, subscriber);
    }

    //删除地址
    public void postDeleteAddress(ProgressSubscriber<HttpResult> subscriber, Long addressId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postDeleteAddress(token, addressId);
        toSubscribe(observable, subscriber);
    }

    //修改地址
    public void postUpdateAddress(ProgressSubscriber<HttpResult> subscriber, String consignee, String mobile, String province,
                                  String city, String customAddress, String district, int sex, String doorNumber, String tag, Long id) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postUpdateAddress(token, consignee, mobile, province, city, customAddress, district, sex, doorNumber, tag, id);
        toSubscribe(observable, subscriber);
    }

    //全部分类列表
    public void postFoodList(ProgressSubscriber<HttpResult<POTAResult>> subscriber, int pageNumber, int pageSize, Long shopId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postFoodList(token, pageNumber, pageSize, shopId);
        toSubscribe(observable, subscriber);
    }

    //秒杀商品查询
    public void getSkillGood(ProgressSubscriber<HttpResult<MioshaBean>> subscriber, String id) {
        String token = (String) SPUtils.get(mContext, "token", "");
        String shopId = (String) SPUtils.get(mContext, "shopId", "");
        // The stored shop id must be a decimal number. Long.parseLong turns "12" into 12L, but it
        // throws NumberFormatException on the empty default before any request is built.
        Observable observable = IMovieService.getSkillGood(token, id, Long.parseLong(shopId));
        toSubscribe(observable, subscriber);
    }

    //专题商品查询
    public void getSubjectDetail(ProgressSubscriber<HttpResult<List<ZhuanTiBean>>> subscriber, String id) {
        String token = (String) SPUtils.get(mContext, "token", "");
        String shopId = (String) SPUtils.get(mContext, "shopId", "");
        // Same numeric shop-id requirement as getSkillGood: the stored string is parsed to a Long
        // before the call.
        Observable observable = IMovieService.getSubjectDetail(token, id, Long.parseLong(shopId));
        toSubscribe(observable, subscriber);
    }

    //推荐商品列表
    public void postRecommendList(ProgressSubscriber<HttpResult<Home.GoodsRecommendBean>> subscriber, int pageNumber, int pageSize, Long shopId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postRecommendList(token, pageNumber, pageSize, shopId);
        // Unlike goodsRecommend, this method takes the shop id as a Long argument instead of the
        // stored string.
        toSubscribe(observable, subscriber);
    }

    //商品搜索
    public void postSearchList(ProgressSubscriber<HttpResult<List<GoodPageListBean>>> subscriber, int pageNumber, int pageSize, Long shopId, String keyword) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postSearchList(token, pageNumber, pageSize, shopId, keyword);
        toSubscribe(observable, subscriber);
    }

    //商品分类列表
    public void postSubmajorDetail(ProgressSubscriber<HttpResult<SubmajorDetailBean>> subscriber, Long categoryId, Long subCategoryId, Long shopId, int pageNumber, int pageSize,String type) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // Logs every filter and paging argument before the request is made.
        LogUtils.d("---classificationId---"+categoryId+"---childId---"+subCategoryId+"---shopId---"+shopId+"---currentPage---"+pageNumber+"---pageSize---"+pageSize+"---type---"+type);
        Observable observable = IMovieService.postSubmajorDetail(token, categoryId, subCategoryId, shopId, pageNumber, pageSize,type);
        toSubscribe(observable, subscriber);
    }

    //获取个人信息
    public void postUserData(ProgressSubscriber<HttpResult<UserDataBean>> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postUserData(token);
        toSubscribe(observable, subscriber);
    }

    public void postuploadUserData(ProgressSubscriber<HttpResult> subscriber, File file, String nickName, String sex, int age) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable;
        // A non-null file selects the multipart variant that carries the image. Without a file,
        // the profile fields go through the second service method, so a missing avatar is not an
        // error.
        if (file != null) {
            observable = IMovieService.postuploadUserData(token, createRequestBody(file), nickName, sex, age);
        } else {
            observable = IMovieService.postuploadUserData2(token, nickName, sex, age);
        }
        toSubscribe(observable, subscriber);
    }

    //首页意见反馈
    public void postSaveFeedback(ProgressSubscriber<HttpResult> subscriber, String content) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postSaveFeedback(token, content);
        toSubscribe(observable, subscriber);
    }

    //新品试吃
    public void postNewTry(ProgressSubscriber<HttpResult<NewTry>> subscriber, Long shopId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postNewTry(token, shopId);
        toSubscribe(observable, subscriber);
    }

    //爆款开趴
    public void postOpeningParty(ProgressSubscriber<HttpResult<OpeningParty>> subscriber, Long shopId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postOpeningParty(token, shopId);
        toSubscribe(observable, subscriber);
    }

    //消息列表
    public void postListUserMessage(ProgressSubscriber<HttpResult<List<ListUserMessage>>> subscriber, int pageNumber, int pageSize) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // pageNumber and pageSize pass straight through; no bounds are checked here.
        Observable observable = IMovieService.postListUserMessage(token, pageNumber, pageSize);
        toSubscribe(observable, subscriber);
    }

    //消息详情
    public void postUserMessageDetail(ProgressSubscriber<HttpResult<MessageDetail>> subscriber, Long messageId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postUserMessageDetail(token, messageId);
        toSubscribe(observable, subscriber);
    }

    //全部消息设置已读
    public void postAllReadMessage(ProgressSubscriber<HttpResult> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postAllReadMessage(token);
        toSubscribe(observable, subscriber);
    }

    //文章列表
    public void postNewsPage(ProgressSubscriber<HttpResult<List<NewsPage>>> subscriber, int pageNumber, int pageSize) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postNewsPage(token, pageNumber, pageSize);
        toSubscribe(observable, subscriber);
    }

    //根据id查询溯源详情
    public void postContentById(ProgressSubscriber<HttpResult<NewsContent>> subscriber, Long id) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postContentById(token, id);
        toSubscribe(observable, subscriber);
    }

    //根据id查询文章详情
    public void postNewsDetail(ProgressSubscriber<HttpResult<NewsDetail>> subscriber, Long id) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postNewsDetail(token, id);
        toSubscribe(observable, subscriber);
    }

    //全部文章设置已读
    public void postAllReadNews(ProgressSubscriber<HttpResult> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postAllReadNews(token);
        toSubscribe(observable, subscriber);
    }

    //查询用户套餐余额
    public void postFoodIndex(ProgressSubscriber<HttpResult<FoodIndex>> subscriber, Long shopId, int pageNumber, int pageSize) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postFoodIndex(token, shopId, pageNumber, pageSize);
        toSubscribe(observable, subscriber);
    }

    //查询用户中心信息
    public void postUserCenter(ProgressSubscriber<HttpResult<UserCenter>> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postUserCenter(token);
        toSubscribe(observable, subscriber);
    }

    //查询用户钱包信息
    public void postBalance(ProgressSubscriber<HttpResult<Balance>> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postBalance(token);
        toSubscribe(observable, subscriber);
    }

    //判断支付密码是否存在
    public void postIsSetPayPassWord(ProgressSubscriber<HttpResult<IsPassWord>> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postIsSetPayPassWord(token);
        toSubscribe(observable, subscriber);
    }

    //校验支付密码
    public void postCheckPayPassWord(ProgressSubscriber<HttpResult> subscriber, String payPassWord) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // The password is sent as given; this method does no hashing or formatting.
        Observable observable = IMovieService.postCheckPayPassWord(token, payPassWord);
        toSubscribe(observable, subscriber);
    }

    //设置更换支付密码
    public void postSetPayPassWord(ProgressSubscriber<HttpResult> subscriber, String payPassWord, String mobileCode) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postSetPayPassWord(token, payPassWord, mobileCode);
        toSubscribe(observable, subscriber);
    }

    //查询购物车数量
    public void postShoppingCartNum(ProgressSubscriber<HttpResult<ShopCartNum>> subscriber) {
        String shopId = (String) SPUtils.get(mContext, "shopId", "");
        String token = (String) SPUtils.get(mContext, "token", "");
        // The shop id is sent as the stored string without parsing, so an unset id goes out as ""
        // instead of failing locally.
        Observable observable = IMovieService.postShoppingCartNum(token, shopId);
        toSubscribe(observable, subscriber);
    }

    //商品详情
    public void postGoodsDetail(ProgressSubscriber<HttpResult<GoodsDetail>> subscriber, Long id, Long shopId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postGoodsDetail(token, id, shopId);
        toSubscribe(observable, subscriber);
    }

    //今日食材详情
    public void postFoodDetail(ProgressSubscriber<HttpResult<FoodDetail>> subscriber, Long id, Long shopId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postFoodDetail(token, id, shopId);
        toSubscribe(observable, subscriber);
    }

    //优惠券列表
    public void postListCoupon(ProgressSubscriber<HttpResult<List<Coupon>>> subscriber, int pageNumber, int pageSize, String type) {
        String token = (String) SPUtils.get(mContext, "token", "");
        LogUtils.d("type-------" + type);
        Observable observable = IMovieService.postListCoupon(token, pageNumber, pageSize, type);
        toSubscribe(observable, subscriber);
    }

    //获取优惠卷
    public void postGetCoupon(ProgressSubscriber<HttpResult> subscriber, String couponId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postGetCoupon(token, couponId);
        toSubscribe(observable, subscriber);
    }

    //购物车列表
    public void postShopCart(ProgressSubscriber<HttpResult<ShopCart>> subscriber, Long shopId, int pageNumber, int pageSize) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postShopCart(token, shopId, pageNumber, pageSize);
        toSubscribe(observable, subscriber);
    }

    //添加购物车
    public void postAddShopCart(ProgressSubscriber<HttpResult<AddShopCart>> subscriber, Long goodsId, String goodsPropertyDetail, Long shopId, String type) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postAddShopCart(token, goodsId, goodsPropertyDetail, shopId, type);
        toSubscribe(observable, subscriber);
    }

    //批量添加购物车
    public void postBatchAddShoppingCart(ProgressSubscriber<HttpResult<AddShopCart>> subscriber, JSONArray goodsListStr, Long shopId, String typeList) {
        String token = (String) SPUtils.get(mContext, "token", "");
        map_order = new HashMap<>();
        map_order.put("goodsListStr", goodsListStr);
        // The goods are sent as a string parameter holding the array's JSON text from json-lib's
        // toString, for example [{"id":"5","type":"1"}], rather than as a request body.
        String goods = goodsListStr.toString();
        Observable observable = IMovieService.postBatchAddShoppingCart(token, goods, shopId, typeList);
        toSubscribe(observable, subscriber);
    }

    //删除购物车
    public void postDeleteShopCart(ProgressSubscriber<HttpResult<AddShopCart>> subscriber, String goods, String type) {
        String token = (String) SPUtils.get(mContext, "token", "");
        String shopId = (String) SPUtils.get(mContext, "shopId", "");
        // The shop id comes from storage as a string, so the caller supplies only the goods and
        // the type.
        Observable observable = IMovieService.postDeleteShopCart(token, goods, shopId, type);
        toSubscribe(observable, subscriber);
    }

    //订单列表
    public void postOrderList(ProgressSubscriber<HttpResult<List<OrderList>>> subscriber, int pageNumber, int pageSize, String type) {
        String token = (String) SPUtils.get(mContext, "token", "");
        LogUtils.d("type-------" + type);
        // type is logged before it is sent; paging arguments pass through unchanged.
        Observable observable = IMovieService.postOrderList(token, pageNumber, pageSize, type);
        toSubscribe(observable, subscriber);
    }

    //取消订单
    public void postCancleOrder(ProgressSubscriber<HttpResult> subscriber, String orderId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postCancleOrder(token, orderId);
        toSubscribe(observable, subscriber);
    }

    //删除订单
    public void postDeleteOrder(ProgressSubscriber<HttpResult> subscriber, String orderId) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postDeleteOrder(token, orderId);
        toSubscribe(observable, subscriber);
    }

    //填写订单
    public void postCreateOrder(ProgressSubscriber<HttpResult<CreateOrder>> subscriber, String consignee, String mobile
            , String address, long couponId, String deliveryType, Long shopId, String delCoin,
                                String payType, String store, JSONArray goodsListStr, String remark, String orderSource
            , String invoiceName) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // Wraps the goods array in a one-entry map so that the body is a JSON object keyed
        // goodsListStr. Passing a HashMap selects the Map overload of getBody_order.
        map_order = new HashMap<>();
        map_order.put("goodsListStr", goodsListStr);
        RequestBody requestBody = getBody_order(map_order);

        StringBuffer goodsIds = new StringBuffer();
        StringBuffer goodsTypes = new StringBuffer();
        // Joins each element's id and type into two parallel comma-separated strings with no
        // trailing comma. For [{id:"5",type:"1"},{id:"9",type:"2"}] the results are "5,9" and
        // "1,2"; an empty array gives two empty strings.
        for (int i = 0; i < goodsListStr.size(); i++) {
            // Each element must be a Map (json-lib's JSONObject is one) whose id and type values
            // are Strings. Any other value type throws ClassCastException, and a missing key
            // appends the text null.
            Map map = (Map) goodsListStr.get(i);
            String goodsId = (String) map.get("id");
            String goodsType = (String) map.get("type");
            if (i == (goodsListStr.size() - 1)) {
                goodsIds.append(goodsId);
                goodsTypes.append(goodsType);
            } else {
                goodsIds.append(goodsId + ",");
                goodsTypes.append(goodsType + ",");
            }

        }
        // The goods reach the service twice: as the JSON body and as the joined id string.
        // couponId is a primitive long, so the caller must always supply a value.
        Observable observable = IMovieService.postCreateOrder(token, consignee, mobile, address, couponId, deliveryType,
                shopId, delCoin, payType, store, requestBody, goodsIds.toString(), remark, store, invoiceName,
                orderSource, goodsTypes.toString());
        toSubscribe(observable, subscriber);
    }

    //充值
    public void postRecharge(ProgressSubscriber<HttpResult<Recharge>> subscriber, String money, String type, String deliveryType,
                             Long shoppingCartId, String remark, Long shopId, String goodsId, String orderSource, String invoiceName) {
        String token = (String) SPUtils.get(mContext, "token", "");
        // Every argument passes through as given; only the token is read from storage.
        Observable observable = IMovieService.postRecharge(token, money, type, deliveryType, shoppingCartId, remark,
                shopId, goodsId, orderSource, invoiceName);
        toSubscribe(observable, subscriber);
    }

    /**
     * Serializes the array itself with Gson. The order and evaluation methods pass a HashMap, so
     * they reach the Map overload below instead.
     */
    private RequestBody getBody_order(JSONArray obj) {
        JSONArray order_slit = obj;
        Gson gson = new Gson();
        String json = gson.toJson(order_slit);
        return RequestBody.create(JSON, json);
    }

    //评价
    public void postEvaluationOrder(ProgressSubscriber<HttpResult> subscriber, String orderNo, String deliveryService
            , String goodsQuality, JSONArray evaluationDetail) {
        String token = (String) SPUtils.get(mContext, "token", "");
        map_order = new HashMap<>();
        // Same one-entry wrapping as postCreateOrder, so the body becomes {"evaluationDetail":
        // [...]}.
        map_order.put("evaluationDetail", evaluationDetail);
        RequestBody requestBody = getBody_order(map_order);

        Observable observable = IMovieService.postEvaluationOrder(token, orderNo, deliveryService, goodsQuality,
                requestBody);
        toSubscribe(observable, subscriber);
    }

    /**
     * Gson turns the map into a JSON object whose keys are the map's keys.
     */
    private RequestBody getBody_order(Map<String, Object> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return RequestBody.create(JSON, json);
    }

    /**
     * Serializes string pairs into a JSON object and logs the text before wrapping it.
     */
    private RequestBody getBody(Map<String, String> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        LogUtils.i(json);
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * Wraps JSON text that is already serialized, without parsing or checking it.
     */
    private RequestBody getBody_json(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * 填写多条码订单
     */
    public void postFillOrderList(ProgressSubscriber<HttpResult<FillOrderList>> subscriber, String distributionType,
                                  Long shopId, String userCouponID, JSONArray goodsList, String goodsPrice, String receivingCouponId) {

        String token = (String) SPUtils.get(mContext, "token", "");
        // Builds only the comma-joined id list, using the same rule as postCreateOrder. Ids "3"
        // and "8" give "3,8", a single item gives just its id, and an empty array gives "". Only
        // the ids, not the types or the array, reach the service.
        StringBuffer goodsIds = new StringBuffer();
        for (int i = 0; i < goodsList.size(); i++) {
            Map map = (Map) goodsList.get(i);
            String goodsId = (String) map.get("id");
            if (i == (goodsList.size() - 1)) {
                goodsIds.append(goodsId);
            } else {
                goodsIds.append(goodsId + ",");
            }
        }
        Observable observable = IMovieService.postFillOrderList(token, distributionType, shopId, userCouponID, goodsIds.toString(), goodsPrice, receivingCouponId);
        toSubscribe(observable, subscriber);

    }

    /**
     * 热门商品列表
     */
    public void goodsRecommend(ProgressSubscriber<HttpResult<Home.GoodsRecommendBean>> subscriber, int pageNumber, int pageSize) {
        String shopId = (String) SPUtils.get(mContext, "shopId", "");
        String token = (String) SPUtils.get(mContext, "token", "");
        // The stored shop id is passed as a string along with the caller's paging.
        Observable observable = IMovieService.goodsRecommend(token, shopId, pageNumber, pageSize);
        toSubscribe(observable, subscriber);
    }

    /**
     * 订单详情
     */
    public void postOrderDetail(ProgressSubscriber<HttpResult<OrderDetail>> subscriber, String orderOrder) {

        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postOrderDetail(token, orderOrder);
        toSubscribe(observable, subscriber);

    }

    /**
     * 确认收货
     */
    public void postReceiveOrder(ProgressSubscriber<HttpResult> subscriber, String orderNo) {

        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postReceiveOrder(token, orderNo);
        toSubscribe(observable, subscriber);

    }

    /**
     * 微信支付
     */
    public void postPayOrderWX(ProgressSubscriber<HttpResult<PayOrder<WeChat>>> subscriber, String orderid, String paytype) {

        String token = (String) SPUtils.get(mContext, "token", "");
        // The payload is PayOrder<WeChat>. The Alipay and balance methods below differ only in the
        // service method they call and the payload type; orderid and paytype pass through in each.
        Observable observable = IMovieService.postPayOrderWX(token, orderid, paytype);
        toSubscribe(observable, subscriber);

    }

    /**
     * 支付宝支付
     */
    public void postPayOrderAlipay(ProgressSubscriber<HttpResult<PayOrder<AliPay>>> subscriber, String orderid, String paytype) {

        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postPayOrderAlipay(token, orderid, paytype);
        toSubscribe(observable, subscriber);

    }

    /**
     * 余额支付
     */
    public void postPayOrderBalance(ProgressSubscriber<HttpResult<PayOrder>> subscriber, String orderid, String paytype) {

        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postPayOrderBalance(token, orderid, paytype);
        toSubscribe(observable, subscriber);

    }

    /**
     * 申请退款
     */
    public void postApplyRefund(ProgressSubscriber<HttpResult<List<ApplyRefund>>> subscriber, String orderid) {

        String token = (String) SPUtils.get(mContext, "token", "");
        // Returns the refundable entries as a list; the refund itself is submitted through
        // postRefund.
        Observable observable = IMovieService.postApplyRefund(token, orderid);
        toSubscribe(observable, subscriber);

    }

    /**
     * 申请退款
     */
    public void postRefund(ProgressSubscriber<HttpResult> subscriber, String orderId, Long goodsId, File headImg
            , String reason, String money, String description, String count) {

        String token = (String) SPUtils.get(mContext, "token", "");
        // headImg must be non-null: createRequestBody reads its name at once, so a null image
        // throws NullPointerException before any request is made.
        Observable observable = IMovieService.postRefund(token, orderId, goodsId, createRequestBody(headImg), reason, money,
                description, count);
        toSubscribe(observable, subscriber);

    }


    /**
     * 启动界面
     */
    public void postQuerySysStartup(ProgressSubscriber<HttpResult<Splash>> subscriber) {

        // The startup and guide requests send no token, only the call itself.
        Observable observable = IMovieService.postQuerySysStartup();
        toSubscribe(observable, subscriber);

    }

    /**
     * Returns Splash items like the startup call but, unlike it, sends the stored token.
     */
    public void postQueryMarketList(ProgressSubscriber<HttpResult<List<Splash>>> subscriber) {
        String token = (String) SPUtils.get(mContext, "token", "");
        Observable observable = IMovieService.postQueryMarketList(token);
        toSubscribe(observable, subscriber);

    }

    /**
     * 引导页
     */
    public void postQuerySysGuideList(ProgressSubscriber<HttpResult<List<Splash>>> subscriber) {

        Observable observable = IMovieService.postQuerySysGuideList();
        toSubscribe(observable, subscriber);

    }

    //版本升级
    public void postQueryVersion(ProgressSubscriber<HttpResult<VersionInfoBean>> subscriber, int versionCode) {

        // Sends only the caller's versionCode and no token; getAppVersionName is a separate local
        // lookup of the version name.
        Observable observable = IMovieService.postQueryVersion(versionCode);
        toSubscribe(observable, subscriber);

    }


    /**
     * 用来统一处理Http的回调处理
     * <p>
     * 我们在这里处理一些逻辑
     *
     * @param <T> 我们需要的数据类型，在这里是T
     *            例如Login,UserInfo
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        /**
         * A non-zero code becomes an ApiException carrying that code, which in an Rx map step
         * arrives as onError. Code 0 unwraps getResult: code 0 with result r yields r, while code
         * 3 throws ApiException(3).
         */
        @Override
        public T call(HttpResult<T> httpResult) {
            if (httpResult.getCode() != 0) {
                throw new ApiException(httpResult.getCode());
            }
            return httpResult.getResult();
        }
    }

    /**
     * 用于订阅
     *
     * @param <T> 不同的类型
     */
    @SuppressWarnings("unchecked")
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // Subscribes immediately and keeps no Subscription, so cancelling is left to the
        // subscriber. Network work and unsubscription run on the IO scheduler, while onNext,
        // onError and onCompleted arrive on the Android main thread.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }


    /**
     * Builds a form with a PNG-typed part named file and a text field named folder. The deviceType
     * entry, the phone's Build.BRAND, goes into the map field and not into the returned body.
     */
    public MultipartBody getMultipartBody(String folder, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        builder.addFormDataPart("folder", folder);
        map.put("deviceType", Build.BRAND);
        return builder.build();
    }

    protected RequestBody createRequestBody(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody reqBody = RequestBody.create(MediaType.parse("image/*"), file);
        builder.addFormDataPart("file", file.getName(), reqBody);
        return builder.build();
    }
}
