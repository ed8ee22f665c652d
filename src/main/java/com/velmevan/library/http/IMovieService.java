/*
 * Declares the Retrofit endpoints that the app's HTTP layer calls. Each method maps one server
 * path, relative to the base URL Retrofit is built with, to a typed response. Most endpoints send
 * the session token as a "token" header and their arguments as query parameters of a POST, and
 * most replies are parsed into HttpResult. Methods returning Observable are meant to be subscribed
 * to, for example with ProgressSubscriber, while methods returning Call are executed by the
 * caller. Retrofit skips null query and header values, so boxed Integer, Long or String arguments
 * can be left out of a request, while primitive ones are always sent.
 */
package com.velmevan.library.http;

import com.velmevan.library.bean.BanlanceOrderResult;
import com.velmevan.library.bean.HomeDialogBean;
import com.velmevan.library.bean.HttpResult;
import com.velmevan.library.bean.MioshaBean;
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit builds every request from the annotations alone, so renaming a Java parameter changes
 * nothing on the wire, while editing an annotation value changes the request itself.
 */
public interface IMovieService {

    /**
     * Generic POST to any relative path. Because encoded = true, slashes in url are not
     * percent-encoded, so "a/b" stays the path a/b. Each map entry becomes a query parameter, and
     * the raw ResponseBody comes back unparsed for the caller to convert.
     */
    @POST("{url}")
    Observable<ResponseBody> executePost(@Path(value = "url", encoded = true) String url, @QueryMap Map<String, String> map);

    /**
     * Uses the same dynamic-path POST as executePost, but the payload is the given RequestBody, so
     * its content type is whatever the caller built it with.
     */
    @POST("{url}")
    Observable<ResponseBody> json(@Path(value = "url", encoded = true) String url, @Body RequestBody requestBody);

    @GET
    Observable<AccessToken> getAccess_token(@Url String url, @Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Also a GET to an absolute URL, with access_token and openid as query values. The reply maps
     * directly to UserInfo, with no HttpResult wrapper.
     */
    @GET
    Observable<UserInfo> getUserinfo(@Url String url, @Query("access_token") String access_token, @Query("openid") String openid);

    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path(value = "url", encoded = true) String url, @Part("image\"; filename=\"image.jpg") RequestBody requestBody);

    /**
     * 首页推荐商品
     */
    @POST("version11/goods/goodsRecommend")
    Observable<HttpResult<Home.GoodsRecommendBean>> goodsRecommend(@Header("token") String token,@Query("shopId") String shopId, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);


    /**
     * Location (lat, lng, city), shopId and deviceTokens all travel as query values. Because
     * shopId is a boxed Long, passing null leaves it out of the URL instead of sending 0.
     */
    @POST("home/index")
    Observable<HttpResult<Home>> postHomeIndex(@Header("token") String token, @Query("lat") String lat, @Query("lng") String lng,
                                               @Query("city") String city, @Query("shopId") Long shopId, @Query("deviceTokens") String deviceTokens);
    //获取会员
    @POST("common/querySysMember")
    Observable<HttpResult<QuerySysMember>> postQuerySysMember(@Header("token") String token);

    //首页按钮弹窗
    @POST("activity/getBounced")
    Call<HomeDialogBean> getBounced(@Header("token") String token);

    //首页用户信息
    @POST("user/getUserData")
    Observable<HttpResult<UserDataBean>> postUserData(@Header("token") String token);

    //获取分类
    @POST("submajor/listSubmajor")
    Observable<HttpResult<List<SubmajorListBean>>> postListSubmajor(@Header("token") String token);

    //获取分类详情
    @POST("submajor/submajorDetail")
    Observable<HttpResult<SubmajorDetailBean>> postSubmajorDetail(@Header("token") String token, @Query("classificationId") long classificationId, @Query("childId") long childId, @Query("shopId") long shopId
            , @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("type") String type);

    //会话关闭
    @POST("login/loginOut")
    Observable<HttpResult> postLoginOut(@Header("token") String token);

    //推荐
    @POST("version11/goods/listMaxBuy")
    Observable<HttpResult<Home.GoodsRecommendBean>> postRecommendList(@Header("token") String token, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("shopId") Long shopId);

    //购物车列表
    @POST("version11/shoppingcart/list")
    Observable<HttpResult<ShopCart>> postShopCart(@Header("token") String token, @Query("shopId") Long shopId, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    // 加入购物车
    @POST("version11/shoppingcart/changeGoods")
    Observable<HttpResult<AddShopCart>> postAddShopCart(@Header("token") String token, @Query("goodsId") Long goodsId, @Query("operation") String operation, @Query("shopId") Long shopId, @Query("type") String type);

    // 删除购物车
    @POST("version11/shoppingcart/remove")
    Observable<HttpResult<AddShopCart>> postDeleteShopCart(@Header("token") String token, @Query("goodsId") String goodsId, @Query("shopId") String shopId, @Query("type") String type);

    //购物车数量
    @POST("version11/shoppingcart/getShoppingCartNum")
    Observable<HttpResult<ShopCartNum>> postShoppingCartNum(@Header("token") String token, @Query("shopId") String shopId);

    // 购物车的批量加入
    @POST("version11/shoppingcart/batchAddShoppingCart")
    Observable<HttpResult<AddShopCart>> postBatchAddShoppingCart(@Header("token") String token, @Query("goodsListStr") String goodsListStr, @Query("shopId") Long shopId, @Query("typeList") String typeList);

    /**
     * Fetches the OpeningParty payload for one shop. With a null shopId, the request carries only
     * the token header, because Retrofit skips null query values.
     */
    @POST("activity/getOpeningParty")
    Observable<HttpResult<OpeningParty>> postOpeningParty(@Header("token") String token, @Query("shopId") Long shopId);

    // 尝新和热销
    @POST("activity/getNewTry")
    Observable<HttpResult<NewTry>> postNewTry(@Header("token") String token, @Query("shopId") Long shopId);

    //  微信登录
    @POST("login/loginByWx")
    Observable<HttpResult<Login>> postLoginByWX(@Header("token") String identify, @Query("identify") String identify1, @Query("image") String image, @Query("sex") int sex, @Query("nickName") String nickName);

    /**
     * Returns the same Login payload as the login methods. The mobile number and code travel as
     * plain query parameters, so they appear in the request URL.
     */
    @POST("login/bindMobile")
    Observable<HttpResult<Login>> postBindMobile(@Header("token") String token, @Query("identify") String identify, @Query("mobile") String mobile, @Query("code") String code);

    /**
     * The reply is a raw HttpResult with no payload type, so callers see only the wrapper. The
     * type string is passed through as given.
     */
    @POST("common/sendSMS")
    Observable<HttpResult> postSendSMS(@Header("token") String token, @Query("mobile") String mobile, @Query("type") String type);


    //  手机号登录
    @POST("login/loginByCode")
    Observable<HttpResult<Login>> postLoginByCode(@Header("token") String token, @Query("mobile") String mobile, @Query("code") String code);

    //  获取商品详情
    @POST("version11/goods/detail")
    Observable<HttpResult<GoodsDetail>> postGoodsDetail(@Header("token") String token, @Query("shopId") Long shopId, @Query("goodsId") Long goodsId);

    //  查询地址列表
    @POST("address/getAddressList")
    Observable<HttpResult<List<MyAddress>>> postAddressList(@Header("token") String token, @Query("shopId") Long shopId);

    /**
     * Unlike most endpoints, this one sends no token header and returns a plain Call. The caller
     * runs it with execute or enqueue and receives ShopStatusResult unwrapped, not inside
     * HttpResult. Here shopId is a String.
     */
    @POST("version11/goods/shopStatus")
    Call<ShopStatusResult> shopStatus(@Query("shopId") String shopId);

    //  获取周边详细地址
    @POST("address/getChoiceAddress")
    Observable<HttpResult<ChoiceAddress>> postChoiceAddress(@Header("token") String token, @Query("lng") String lng, @Query("lat") String lat,
                                                            @Query("city") String city, @Query("offset") String offset, @Query("page") String page);

    /**
     * Pages with currentPage/pageSize, while postFoodList below pages with pageNum/pageSize. Query
     * names differ per endpoint, so copy them exactly when adding a paged call.
     */
    @POST("food/index")
    Observable<HttpResult<FoodIndex>> postFoodIndex(@Header("token") String token, @Query("shopId") Long shopId, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    /**
     * Takes the same shop and paging inputs as postFoodIndex in a different argument order and
     * returns POTAResult. Retrofit matches values by annotation, so argument order matters only to
     * Java callers.
     */
    @POST("food/list")
    Observable<HttpResult<POTAResult>> postFoodList(@Header("token") String token, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("shopId") Long shopId);

    //  获取产品详情
    @POST("food/getFoodDetail")
    Observable<HttpResult<FoodDetail>> postFoodDetail(@Header("token") String token, @Query("shopId") Long shopId, @Query("id") Long id);

    //  查询用户最新的消息
    @POST("userMessage/listUserMessage")
    Observable<HttpResult<List<ListUserMessage>>> postListUserMessage(@Header("token") String token, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    //  查询用户的消息详情信息
    @POST("userMessage/getUserMessageDetail")
    Observable<HttpResult<MessageDetail>> postUserMessageDetail(@Header("token") String token, @Query("id") Long id);

    //  查询用户余额
    @POST("user/getUserBalance")
    Observable<HttpResult<Balance>> postBalance(@Header("token") String token);

    //  查询用户的个人信息
    @POST("user/getUserCenter")
    Observable<HttpResult<UserCenter>> postUserCenter(@Header("token") String token);

    //  上传用户数据
    @POST("user/uploadUserData")
    Observable<HttpResult> postuploadUserData(@Header("token") String token, @Body RequestBody photo, @Query("nickName") String nickName, @Query("birthdayStr") String birthdayStr, @Query("userSex") int userSex);

    //  上传用户数据
    @POST("user/uploadUserData")
    Observable<HttpResult> postuploadUserData2(@Header("token") String token, @Query("nickName") String nickName, @Query("birthdayStr") String birthdayStr, @Query("userSex") int userSex);

    //  获取会员码
    @POST("user/getUserNo")
    Observable<HttpResult<Meber>> postUserNo(@Header("token") String token);

    //  邀请用户数量
    @POST("user/invitationCount")
    Call<HttpResult> invitationCount(@Header("token") String token);

    //  邀请用户分页查询
    @POST("user/invitationUserPage")
    Call<HttpResult<SharResult>> invitationUserPage(@Header("token") String token);

    //  删除地址
    @POST("address/deleteAddress")
    Observable<HttpResult> postDeleteAddress(@Header("token") String token, @Query("id") Long id);

    //  搜索
    @POST("address/selectAddress")
    Observable<HttpResult<List<SelectAddress>>> postSelectAddress(@Header("token") String token, @Query("city") String city, @Query("keywords") String keywords);

    //    添加地址
    @POST("address/addAddress")
    Observable<HttpResult> postAddAddress(@Header("token") String token, @Query("contactName") String contactName, @Query("contactSex") String contactSex,
                                          @Query("contactMobile") String contactMobile, @Query("address") String address, @Query("houseNumber") String houseNumber,
                                          @Query("labelType") String labelType, @Query("isDefault") Integer isDefault, @Query("lng") String lng, @Query("lat") String lat);

    //    更新地址
    @POST("address/updateAddress")
    Observable<HttpResult> postUpdateAddress(@Header("token") String token, @Query("contactName") String contactName, @Query("contactSex") String contactSex,
                                             @Query("contactMobile") String contactMobile, @Query("address") String address, @Query("houseNumber") String houseNumber,
                                             @Query("labelType") String labelType, @Query("isDefault") Integer isDefault, @Query("lng") String lng, @Query("lat") String lat, @Query("id") Long id);

    //    根据关键字搜索周边的位置信息
    @POST("address/selectAroundAddress")
    Observable<HttpResult<List<SelectAddress>>> postSelectAround(@Header("token") String token, @Query("lng") String lng, @Query("lat") String lat,
                                                                 @Query("city") String city, @Query("keywords") String keywords, @Query("offset") String offset,
                                                                 @Query("page") String page);


    //  公告分页
    @POST("news/getNewsPage")
    Observable<HttpResult<List<NewsPage>>> postNewsPage(@Header("token") String token, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize);

    //  查询公告详情
    @POST("news/getNewsDetail")
    Observable<HttpResult<NewsDetail>> postNewsDetail(@Header("token") String token, @Query("newsId") Long newsId);

    //  查询公告内容
    @POST("news/getContentById")
    Observable<HttpResult<NewsContent>> postContentById(@Header("token") String token, @Query("newsId") Long newsId);

    //    创建订单
    @POST("order/createOrder")
    Observable<HttpResult<Recharge>> postRecharge(@Header("token") String orderNo, @Query("orderType") String orderType, @Query("orderAmount") String orderAmount,
                                                  @Query("goodsDetail") String goodsDetail, @Query("shopId") Long shopId, @Query("remark") String remark,
                                                  @Query("id") Long id, @Query("deliveryTimeStr") String deliveryTimeStr, @Query("distributionType") String distributionType, @Query("userCouponID") String userCouponID);

    //    创建充值订单
    @POST("order/createOrderForRecharge")
    Call<HttpResult<Recharge>> createOrderForRecharge(@Header("token") String orderNo, @Query("storevalueId") String storevalueId, @Query("payType") String payType, @Query("shopId") String shopId);

    //  用户取消订单
    @POST("order/cancleOrder")
    Observable<HttpResult> postCancleOrder(@Header("token") String token, @Query("orderNo") String orderNo);

    //    余额支付
    @POST("order/payOrder")
    Observable<HttpResult<PayOrder>> postPayOrderBalance(@Header("token") String orderNo, @Query("orderNo") String orderNo1, @Query("payType") String payType);

    //  微信支付
    @POST("order/payOrder")
    Observable<HttpResult<PayOrder<WeChat>>> postPayOrderWX(@Header("token") String orderNo, @Query("orderNo") String orderNo1, @Query("payType") String payType);

    //阿里支付
    @POST("order/payOrder")
    Observable<HttpResult<PayOrder<AliPay>>> postPayOrderAlipay(@Header("token") String orderNo, @Query("orderNo") String orderNo1, @Query("payType") String payType);

    //  查询是否设置过支付密码
    @POST("user/isSetPayPassWord")
    Observable<HttpResult<IsPassWord>> postIsSetPayPassWord(@Header("token") String token);

    //  用户设置支付密码
    @POST("user/setPayPassWord")
    Observable<HttpResult> postSetPayPassWord(@Header("token") String token, @Query("payPassWord") String payPassWord, @Query("code") String code);

    //  核对支付密码
    @POST("order/checkPayPassWord")
    Observable<HttpResult> postCheckPayPassWord(@Header("token") String payPassWord, @Query("payPassWord") String payPassWord1);

    //  查询引导页
    @POST("common/querySysGuideList")
    Observable<HttpResult<List<Splash>>> postQuerySysGuideList();

    //  查询活动页面
    @POST("common/queryMarketList")
    Observable<HttpResult<List<Splash>>> postQueryMarketList(@Header("token") String token);

    //    查询启动页
    @POST("common/querySysStartup")
    Observable<HttpResult<Splash>> postQuerySysStartup();

    /**
     * Returns an order page filtered by status. A null status omits the filter parameter entirely,
     * and a null currentPage or pageSize is skipped the same way.
     */
    @POST("order/getOrderList")
    Observable<HttpResult<List<OrderList>>> postOrderList(@Header("token") String token, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize, @Query("status") String status);

    /**
     * Looks up one order by its orderNo string. The cancel, receive, delete, refund, apply-refund
     * and evaluation endpoints use the same key.
     */
    @POST("order/getOrderDetail")
    Observable<HttpResult<OrderDetail>> postOrderDetail(@Header("token") String token, @Query("orderNo") String orderNo);

    @POST("order/version11/createOrderForGoods")
    Observable<HttpResult<CreateOrder>> postCreateOrder(@Header("token") String orderNo, @Query("orderType") String orderType, @Query("orderAmount") String orderAmount,
                                                        @Query("goodsDetail") String goodsDetail, @Query("shopId") Long shopId, @Query("note") String note,
                                                        @Query("id") Long id, @Query("deliveryTimeStr") String deliveryTimeStr, @Query("distributionType") String distributionType,
                                                        @Query("userCouponID") String userCouponID, @Body RequestBody json, @Query("goodsIds") String goodsIds, @Query("addressId") String addressId,
                                                        @Query("couponId") String couponId, @Query("receivingCouponId") String receivingCouponId, @Query("goodsPrice") String goodsPrice,@Query("goodsType") String goodsType);

    /**
     * Coupon page filtered by status, using the same currentPage/pageSize/status trio as
     * postOrderList.
     */
    @POST("coupon/listCoupon")
    Observable<HttpResult<List<Coupon>>> postListCoupon(@Header("token") String token, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize, @Query("status") String status);

    /**
     * Here id is a String while shopId is a Long; the reply is MioshaBean inside HttpResult.
     */
    @POST("activity/getSkillGood")
    Observable<HttpResult<MioshaBean>> getSkillGood(@Header("token") String token, @Query("id") String id, @Query("shopId") Long shopId);

    /**
     * Returns a list of ApplyRefund for one order. postRefund below takes the same orderNo along
     * with the refund fields.
     */
    @POST("order/applyRefund")
    Observable<HttpResult<List<ApplyRefund>>> postApplyRefund(@Header("token") String token, @Query("orderNo") String orderNo);

    /**
     * couponIds travels as a single query value, so the caller joins any list of ids into one
     * String before the call. The reply is a bare HttpResult.
     */
    @POST("coupon/receiveActivityCoupon")
    Observable<HttpResult> postGetCoupon(@Header("token") String token, @Query("couponIds") String couponIds);

    /**
     * Sends only the token header, with no parameters, and gets a bare HttpResult back.
     */
    @POST("news/allRead")
    Observable<HttpResult> postAllReadNews(@Header("token") String token);

    /**
     * Counterpart of postAllReadNews on the userMessage path; it also carries no query values.
     */
    @POST("userMessage/allRead")
    Observable<HttpResult> postAllReadMessage(@Header("token") String token);

    /**
     * Order action keyed only by orderNo. Like the other order actions, it yields a bare
     * HttpResult, so the outcome is read from the wrapper rather than from a payload.
     */
    @POST("order/receiveOrder")
    Observable<HttpResult> postReceiveOrder(@Header("token") String token, @Query("orderNo") String orderNo);

    @POST("order/evaluationOrder")
    Observable<HttpResult> postEvaluationOrder(@Header("token") String token, @Query("orderNo") String orderNo, @Query("deliveryService") String deliveryService, @Query("goodsQuality") String goodsQuality, @Body RequestBody json);

    /**
     * Multipart upload to a dynamic path. Each headers entry becomes a request header, description
     * becomes a part named filename, and each PartMap key names one more part carrying its
     * RequestBody. Because it returns a Call, the caller executes it and reads the raw body.
     */
    @Multipart
    @POST("{url}")
    Call<ResponseBody> uploadFiles(@Path(value = "url", encoded = true) String url, @HeaderMap Map<String, String> headers, @Part("filename") okhttp3.RequestBody description, @PartMap() Map<String, okhttp3.RequestBody> maps);

    /**
     * Takes the same orderNo as postOrderDetail and returns a bare HttpResult.
     */
    @POST("order/deleteOrder")
    Observable<HttpResult> postDeleteOrder(@Header("token") String token, @Query("orderNo") String orderNo);

    /**
     * Returns FillOrderList for the given goods, delivery type and coupons. It shares the
     * goodsPrice and receivingCouponId keys with postCreateOrder, and any null coupon argument is
     * omitted from the query.
     */
    @POST("order/version11/fillOrder")
    Observable<HttpResult<FillOrderList>> postFillOrderList(@Header("token") String token, @Query("distributionType") String distributionType, @Query("shopId") Long shopId, @Query("userCouponID") String userCouponID, @Query("goodsList") String goodsList, @Query("goodsPrice") String goodsPrice, @Query("receivingCouponId") String receivingCouponId);

    @POST("order/refund")
    Observable<HttpResult> postRefund(@Header("token") String token, @Query("orderNo") String orderNo, @Query("id") Long id, @Body RequestBody json, @Query("refundReason") String refundReason, @Query("refundAmount") String refundAmount, @Query("refundInstructions") String refundInstructions, @Query("refundType") String refundType);

    /**
     * The feedback text travels in the query string, so Retrofit URL-encodes it into the request
     * line rather than the body.
     */
    @POST("user/saveFeedback")
    Observable<HttpResult> postSaveFeedback(@Header("token") String token, @Query("content") String content);

    /**
     * Keyword search within one shop. Retrofit URL-encodes keywords, so callers pass the raw text.
     */
    @POST("home/searchList")
    Observable<HttpResult<List<GoodPageListBean>>> postSearchList(@Header("token") String token, @Query("currentPage") Integer currentPage, @Query("pageSize") Integer pageSize, @Query("shopId") Long shopId, @Query("keywords") String keywords);


    //  查询活动商品
    @POST("activity/getSubjectDetail")
    Observable<HttpResult<List<ZhuanTiBean>>> getSubjectDetail(@Header("token") String token, @Query("id") String id, @Query("shopId") Long shopId);

    /**
     * 版本更新
     */
    @POST("common/queryVersion")
    Observable<HttpResult<VersionInfoBean>> postQueryVersion(@Query("int") Integer deviceToken);


    /**
     * 查询余额订单
     */
    @POST("order/listBanlanceOrder")
    Call<BanlanceOrderResult> listBanlanceOrder(@Header("token") String token);
}
