/*
 * Robolectric tests of the shopping cart tab and the order form, each run against a freshly
 * started BackendServer. A test logs a phone in directly over HTTP, stores the token and a flag in
 * SharedPreferences, launches MainActivity through AppDriver and waits until shop 1 is chosen.
 * Cart contents, coupons and pay passwords are set up by calling the backend with post() instead
 * of the UI. The UI is then driven with click(), which idles the main looper after a tap, and
 * AppDriver.follow or run, which open started screens until the wanted one shows. Results are
 * checked both in shown texts and in backend replies such as cart quantities, order lists and the
 * balance.
 */
package com.velmevan.jiongjia;

import static com.velmevan.jiongjia.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.address.MyAddressActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.mine.GoodInventoryActivity;
import com.velmevan.jiongjia.ui.mine.OrderDetailActivity;
import com.velmevan.jiongjia.ui.mine.PaySuccessActivity;
import com.velmevan.jiongjia.ui.mine.SetPayPassActivity;
import com.velmevan.jiongjia.ui.shopcart.AvailableCouponActivity;
import com.velmevan.jiongjia.ui.shopcart.FillOrderActivity;
import com.velmevan.jiongjia.ui.shopcart.PasswordActivity;
import com.velmevan.jiongjia.ui.shopcart.SelfCabinetActivity;
import com.velmevan.jiongjia.view.PassWordLayout;
import com.velmevan.library.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Account;
import stubserver.BackendServer;

/**
 * backend, token and main are set by setUp and openMain and read by every helper, so openMain must
 * run before any helper that posts or reads the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    /** Seed user with 80.00 on the balance, an address and no pay password. */
    private static final String RICH = "13700000001";

    /**
     * Replaced in each setUp; post() builds its URLs from it and openMain reads the SMS code from
     * it.
     */
    private BackendServer backend;
    /**
     * Null until openMain; post() only sends the token header when it is set.
     */
    private String token;
    /**
     * Reassigned when a test relaunches MainActivity, so helpers then read the new screen.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Stops any server an earlier test left running before starting the one this test uses.
        TestBackend.stop();
        backend = TestBackend.start();
    }

    @Test
    public void cartShowsItsLinesAndKeepsThemOnPullUp() throws Exception {
        openMain("13700000011");
        add(101, "1", 2);
        add(103, "1", 1);
        // 101 and 103 count as valid lines; 107 belongs to shop 2 and is expected in the invalid
        // list.
        add(107, "1", 1); // goods of shop 2 in shop 1's cart: invalid
        openCart();
        String texts = AppDriver.texts(main);
        assertTrue(texts, texts.contains("红富士苹果") && texts.contains("上海青"));
        // 3 units: 2 × 12.80 + 3.50 = 29.10; the invalid line adds neither count nor money.
        assertTrue(texts, texts.contains("去结算 (3)") && texts.contains("合计:¥29.10"));
        // Only the two valid lines are in the main list; the invalid one is in its own list.
        assertEquals(2, lines().getAdapter().getCount());
        assertEquals(1, ((ListView) cart().findViewById(R.id.lv_invalid_good)).getAdapter().getCount());
        // Saved so the pull-up below can be checked not to add or drop recommendations.
        int recommended = grid().getAdapter().getItemCount();
        assertTrue(recommended > 0);

        SmartRefreshLayout refresh = cart().findViewById(R.id.srfl_flush_data);
        // autoLoadMore returns true when it starts loading; after it ends the lines, count and
        // recommendations are unchanged.
        assertTrue(refresh.autoLoadMore());
        AppDriver.run(() -> !refresh.isLoading());
        assertEquals(2, lines().getAdapter().getCount());
        assertEquals(View.GONE, cart().findViewById(R.id.line_noshopcart).getVisibility());
        assertTrue(AppDriver.texts(main).contains("去结算 (3)"));
        assertEquals(recommended, grid().getAdapter().getItemCount());

        // Added on the backend only, so the cart shows it only after the refresh below.
        add(104, "1", 1);
        assertTrue(refresh.autoRefresh());
        AppDriver.run(() -> lines().getAdapter().getCount() == 3);
        assertTrue(AppDriver.texts(main).contains("去结算 (4)"));
    }

    @Test
    public void choosingLinesKeepsCountAndTotalInStep() throws Exception {
        openMain("13700000012");
        add(101, "1", 2);
        add(103, "1", 1);
        openCart();
        // Newest line first: 上海青 (3.50), then 红富士苹果 (2 × 12.80).
        click(row(1).findViewById(R.id.cb_good));
        // Lines load checked; unchecking the apples (2 × 12.80) leaves only 上海青: 1 unit, 3.50.
        assertTotals("去结算 (1)", "合计:¥3.50");
        assertFalse(cbAll().isChecked());
        click(row(1).findViewById(R.id.line_shop_cart));
        // Tapping the row toggles its check too, restoring 3 units and 29.10, and with every line
        // checked the all box follows.
        assertTotals("去结算 (3)", "合计:¥29.10");
        assertTrue(cbAll().isChecked());
        click(cbAll());
        // Unchecking the all box clears every line: 0 units and 0.00.
        assertTotals("去结算 (0)", "合计:¥0.00");

        // Nothing checked: neither checkout nor the delete dialog opens.
        click(cart().findViewById(R.id.tv_pay));
        // Waits until no call is running and no loading dialog shows, so a missing start is not
        // just a slow one.
        AppDriver.awaitReplies();
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog before = ShadowDialog.getLatestDialog();
        click(cart().findViewById(R.id.tv_toobar_right));
        // The same dialog object as before means the delete confirmation was never shown.
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void changingQuantitiesAndDeletingLines() throws Exception {
        openMain("13700000013");
        add(101, "1", 1);
        add(103, "1", 2);
        add(201, "2", 1);
        add(107, "1", 1);
        openCart();
        // Rows: 番茄炒蛋套餐 (food), 上海青 ×2, 红富士苹果 ×1; each change reloads the cart.
        waitLine(2, "红富士苹果", "1", "去结算 (4)", "合计:¥34.80");
        click(row(2).findViewById(R.id.img_jia));
        // One more apple: 34.80 + 12.80 = 47.60, and the backend holds quantity 2.
        waitLine(2, "红富士苹果", "2", "去结算 (5)", "合计:¥47.60");
        assertEquals(2, cartNum("101", "1"));
        click(row(1).findViewById(R.id.img_jian));
        // One fewer 上海青: 47.60 − 3.50 = 44.10.
        waitLine(1, "上海青", "1", "去结算 (4)", "合计:¥44.10");
        assertEquals(1, cartNum("103", "1"));
        // Reset so the next read is the toast of this tap only.
        ShadowToast.reset();
        click(row(1).findViewById(R.id.img_jian));
        // At quantity 1 the minus button only toasts; the backend quantity stays 1.
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cartNum("103", "1"));

        click(row(0).findViewById(R.id.line_delete));
        // Deleting the food line leaves 2 × 12.80 + 3.50 = 29.10 in 3 units; -1 from cartNum means
        // the line is gone.
        waitLine(0, "上海青", "1", "去结算 (3)", "合计:¥29.10");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(-1, cartNum("201", "2"));
        assertEquals(2, cartNum("101", "1"));

        // Uncheck 红富士苹果, then delete the checked line (上海青).
        click(row(1).findViewById(R.id.cb_good));
        // Only 上海青 stays checked: 1 unit, 3.50.
        assertTotals("去结算 (1)", "合计:¥3.50");
        click(cart().findViewById(R.id.tv_toobar_right));
        confirm("确认删除勾选商品？");
        AppDriver.run(() -> lines().getAdapter().getCount() == 1);
        // The checked line is removed; the unchecked apples remain with quantity 2: 25.60.
        waitLine(0, "红富士苹果", "2", "去结算 (2)", "合计:¥25.60");
        assertEquals(-1, cartNum("103", "1"));
        assertEquals(2, cartNum("101", "1"));

        click(cart().findViewById(R.id.tv_invalid_good));
        confirm("确认清空失效商品？");
        // Clearing invalid goods hides their section and removes 107 from the backend cart.
        AppDriver.run(() -> cart().findViewById(R.id.line_invalid_good).getVisibility() == View.GONE);
        assertEquals(-1, cartNum("107", "1"));

        click(row(0).findViewById(R.id.line_delete));
        AppDriver.run(() -> cart().findViewById(R.id.line_noshopcart).getVisibility() == View.VISIBLE);
        // Deleting the last line shows the empty cart view and disables the all box.
        assertFalse(cbAll().isEnabled());
    }

    @Test
    public void cartCouponsAndRecommendations() throws Exception {
        openMain("13700000014");
        add(101, "1", 1);
        add(103, "1", 1);
        openCart();
        click(cart().findViewById(R.id.line_coupon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The coupon dialog's list reuses the lv_reason id; row 1 is the coupon not yet claimed.
        ListView coupons = dialog.findViewById(R.id.lv_reason);
        View second = coupons.getChildAt(1);
        assertEquals("立即领取", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
        click(second.findViewById(R.id.tv_status));
        waitToast("领取成功");
        // The row flips to claimed and the backend's unused coupons now include the freight
        // coupon.
        assertEquals("已领取", ((TextView) coupons.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());
        assertTrue(post("coupon/listCoupon", "status=1").toString().contains("运费券"));
        // The claim leaves the cart's count alone.
        click(row(0).findViewById(R.id.cb_good));
        // Rows are newest first, so row 0 is 上海青; unchecking it leaves one apple: 1 unit, 12.80.
        assertTotals("去结算 (1)", "合计:¥12.80");
        dialog.dismiss();

        RecyclerView grid = grid();
        View first = grid.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tv_title_all)).getText().toString();
        // Adds the first recommended item from the grid; the backend cart is then checked for its
        // name.
        click(first.findViewById(R.id.img_add_shopcart));
        waitToast("成功加入购物车");
        AppDriver.run(() -> AppDriver.texts(main).contains("去结算 (3)"));
        assertTrue(post("version11/shoppingcart/list", "shopId=1&pageNum=1&pageSize=10").toString().contains(name));

        click(grid.getChildAt(0));
        assertNotNull(AppDriver.openStarted());
        // The first recommendation may be goods or food, so either detail screen is accepted.
        assertTrue(AppDriver.current() instanceof GoodsDetailsActivity
                || AppDriver.current().getClass().getSimpleName().equals("FoodDetailActivity"));
    }

    @Test
    public void checkoutSummaryFollowsDeliveryTypeAndCoupons() throws Exception {
        // Starts with a zero balance and no address, as the balance and coupon asserts below show.
        openMain("13700000015");
        claim(1); // 满50减10
        claim(2); // 运费券 5.00
        // 4 × 12.80 = 51.20 goods; the order page counts one line, not four units.
        add(101, "1", 4); // 51.20, 2 kg
        FillOrderActivity form = checkout();
        String texts = AppDriver.texts(form);
        assertTrue(texts, texts.contains("共1件") && text(form, R.id.tv_store).equals("囧家生鲜·中心店"));
        // Home delivery: 5.00 for the first kg + 2.00 for the next begun kg.
        assertTrue(texts, texts.contains("￥51.20") && texts.contains("￥7.00") && texts.contains("待支付:￥58.20"));
        // With 0.00 on the balance the balance option is disabled.
        assertTrue(texts, texts.contains("余额不足 (0.00)元"));
        assertFalse(form.findViewById(R.id.rb_balan).isEnabled());
        assertEquals("1张可用", text(form, R.id.tv_coupon_number));
        assertEquals("1张可用", text(form, R.id.tv_yun_coupon_number));

        click(form.findViewById(R.id.tv_coupon_number));
        pickCoupon();
        // The reduction coupon takes 10.00: 58.20 − 10.00 = 48.20.
        AppDriver.run(() -> AppDriver.texts(form).contains("待支付:￥48.20"));
        click(form.findViewById(R.id.tv_yun_coupon_number));
        pickCoupon();
        // The freight coupon takes 5.00 of the 7.00 fee: 43.20, and 2.00 delivery is left.
        AppDriver.run(() -> AppDriver.texts(form).contains("待支付:￥43.20"));
        assertEquals("￥2.00", text(form, R.id.tv_price_distribution));

        click(form.findViewById(R.id.btn_shuoming));
        AppDriver.run(() -> true);
        // The fee explanation is a DialogFragment added under the tag order; it shows the
        // remaining 2.00 and the 5.00 base fee.
        DialogFragment fee = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("order");
        TextView total = fee.getDialog().findViewById(R.id.tv_zongji);
        TextView basic = fee.getDialog().findViewById(R.id.tv_jichu_yunfei);
        assertTrue(total.getText() + " " + basic.getText(), total.getText().toString().contains("2.00")
                && basic.getText().toString().contains("5.00"));
        fee.dismiss();

        click(form.findViewById(R.id.rb_go_store));
        // Store pickup drops the 2.00 delivery but keeps the reduction: 51.20 − 10.00 = 41.20.
        AppDriver.run(() -> AppDriver.texts(form).contains("待支付:￥41.20"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.line_store).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.line_business).getVisibility());
    }

    @Test
    public void checkoutAddressTimeAndGoodsList() throws Exception {
        // The seed user's default address is expected to arrive with the order summary.
        openMain(RICH);
        add(101, "1", 1);
        // Type 2 is food: one apple and two food units.
        add(201, "2", 2);
        FillOrderActivity form = checkout();
        // The default address comes with the summary.
        String texts = AppDriver.texts(form);
        assertTrue(texts, texts.contains("人民路88号") && texts.contains("公司") && texts.contains("李四  13700000001"));

        click(form.findViewById(R.id.tv_business_distribution_address));
        MyAddressActivity addresses = AppDriver.follow(MyAddressActivity.class);
        ListView list = addresses.findViewById(R.id.lv_my_address);
        // Waits for the list reply before tapping the first address.
        AppDriver.run(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.line_address));
        assertTrue(addresses.isFinishing());
        texts = AppDriver.texts(form);
        // Choosing from the list shows the row's format, with sex between name and phone.
        assertTrue(texts, texts.contains("人民路88号") && texts.contains("李四   女士   13700000001"));

        click(form.findViewById(R.id.tv_arrive_time));
        ListView times = ShadowDialog.getLatestDialog().findViewById(R.id.lv_distrbution_time);
        assertTrue(((TextView) times.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().startsWith("立即配送"));
        // The list may hold only the immediate option depending on the clock, so a slot is picked
        // only when a second row exists.
        if (times.getAdapter().getCount() > 1) {
            String slot = ((TextView) times.getChildAt(1).findViewById(R.id.tv_time)).getText().toString();
            shadowOf(times).performItemClick(1);
            assertEquals(slot, text(form, R.id.tv_arrive_time));
        }

        // Two lines, although three units were added.
        assertEquals("共2件", text(form, R.id.tv_good_number));
        click(form.findViewById(R.id.line_purchase_good));
        GoodInventoryActivity goods = AppDriver.follow(GoodInventoryActivity.class);
        String names = AppDriver.texts(goods);
        assertTrue(names, names.contains("红富士苹果") && names.contains("番茄炒蛋套餐"));
    }

    @Test
    public void selfPickupOrderCarriesTheChosenCabinet() throws Exception {
        openMain("13700000017");
        add(103, "1", 1);
        FillOrderActivity form = checkout();
        click(form.findViewById(R.id.rb_pick_up));
        // Self pickup charges no delivery: just 3.50.
        AppDriver.run(() -> AppDriver.texts(form).contains("待支付:￥3.50"));
        click(form.findViewById(R.id.tv_change_cabinet));
        SelfCabinetActivity picker = AppDriver.follow(SelfCabinetActivity.class);
        ListView cabinets = picker.findViewById(R.id.lv_cabinet);
        assertEquals(2, cabinets.getAdapter().getCount());
        shadowOf(cabinets).performItemClick(1);
        assertTrue(picker.isFinishing());
        // The second cabinet's name and place appear together in the form.
        assertEquals("阳光花园自提柜（阳光花园北门）", text(form, R.id.tv_cabinet));

        click(form.findViewById(R.id.tv_topay));
        // Pays with the default method, which creates the order without paying it; the wait polls
        // the backend until it exists.
        AppDriver.run(() -> post("order/getOrderList", "currentPage=1&pageSize=10&status=All")
                .getAsJsonArray("data").size() == 1);
        JsonObject order = lastOrder();
        // The order stores the cabinet's name and place joined by one space.
        assertEquals("阳光花园自提柜 阳光花园北门", order.get("arkAddress").getAsString());
        assertEquals("WAITING_PAYMENT", order.get("status").getAsString());
    }

    @Test
    public void balancePaymentLeadsToPaySuccessAndTheOrder() throws Exception {
        openMain(RICH);
        // Goods 25.60 plus 5.00 delivery = 30.60 to pay.
        add(101, "1", 2); // 25.60 + 5.00 delivery
        FillOrderActivity form = checkout();
        assertTrue(AppDriver.texts(form).contains("余额 (80.00)元"));
        // With enough balance the balance option starts checked.
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_balan)).isChecked());
        // No pay password yet: 去设置 sets one, then the order is paid with it.
        click(form.findViewById(R.id.tv_topay));
        // The confirm dialog's OK opens the set-password screen.
        confirm("您还没有设置支付密码");
        SetPayPassActivity set = AppDriver.follow(SetPayPassActivity.class);
        ((EditText) set.findViewById(R.id.ed_pass)).setText("135790");
        ((EditText) set.findViewById(R.id.ed_pass_again)).setText("135790");
        click(set.findViewById(R.id.btn_sumbit));
        // Waits for the set-password screen to close after the backend accepts the password.
        AppDriver.run(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.tv_topay));
        PasswordActivity password = AppDriver.follow(PasswordActivity.class);
        type(password, "135790");
        // Six digits typed complete the password and payment leads to the success screen.
        PaySuccessActivity success = AppDriver.follow(PaySuccessActivity.class);
        String texts = AppDriver.texts(success);
        assertTrue(texts, texts.contains("余额支付") && texts.contains("¥30.60"));
        // The order form closes once payment succeeds.
        assertTrue(form.isFinishing());
        // 80.00 − 30.60 = 49.40 left on the balance.
        assertEquals("49.40", post("user/getUserBalance", "").getAsJsonObject("data").get("balanceStr").getAsString());
        JsonObject order = lastOrder();
        assertEquals("WAITING_RECEIVE", order.get("status").getAsString());

        RecyclerView recommended = success.findViewById(R.id.mRecyclerView);
        AppDriver.run(() -> recommended.getAdapter().getItemCount() > 0);
        click(success.findViewById(R.id.tv_look_order));
        OrderDetailActivity detail = AppDriver.follow(OrderDetailActivity.class);
        // The success screen passes the order number to the detail screen under the extra key
        // order.
        assertEquals(order.get("orderNo").getAsString(), detail.getIntent().getStringExtra("order"));
    }

    @Test
    public void aNewUserSeesAndPaysTheNewUserPriceUntilAnOrderIsPaid() throws Exception {
        openMain(RICH);
        setPayPassword("135790");
        // Waits for the home goods list so the price check below sees it.
        AppDriver.run(() -> AppDriver.texts(main).contains("赣南脐橙"));
        assertTrue(AppDriver.texts(main).contains("￥6.90"));
        // New-user price: 2 × 6.90 = 13.80, plus 5.00 delivery = 18.80.
        add(102, "1", 2); // 2 × 6.90 + 5.00 delivery
        openCart();
        assertTotals("去结算 (2)", "合计:¥13.80");
        click(cart().findViewById(R.id.tv_pay));
        FillOrderActivity form = AppDriver.follow(FillOrderActivity.class);
        AppDriver.run(() -> AppDriver.texts(form).contains("待支付:￥18.80"));
        click(form.findViewById(R.id.tv_topay));
        type(AppDriver.follow(PasswordActivity.class), "135790");
        assertTrue(AppDriver.texts(AppDriver.follow(PaySuccessActivity.class)).contains("¥18.80"));

        // With a paid order the user is no longer new: the normal price.
        main = (MainActivity) AppDriver.launch(MainActivity.class);
        // The relaunched home shows 9.90, now that an order has been paid.
        AppDriver.run(() -> AppDriver.texts(main).contains("赣南脐橙"));
        assertFalse(AppDriver.texts(main).contains("￥6.90"));
        assertTrue(AppDriver.texts(main).contains("￥9.90"));
    }

    @Test
    public void wrongPayPasswordPlacesNoOrderAndChangingItNeedsTheSmsStep() throws Exception {
        openMain(RICH);
        setPayPassword("135790");
        // Once a pay password exists, changing it without an SMS code is refused.
        assertEquals("验证码错误", post("user/setPayPassWord", "payPassWord=111111&code=").get("message").getAsString());
        add(103, "1", 1);
        FillOrderActivity form = checkout();
        click(form.findViewById(R.id.tv_topay));
        PasswordActivity password = AppDriver.follow(PasswordActivity.class);
        type(password, "111111");
        // A wrong password gives two toasts; the latest is 密码错误 and the other is checked next.
        AppDriver.run(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("支付密码错误"));
        assertFalse(form.isFinishing());
        // No order is created and the balance stays at 80.00.
        assertEquals(0, post("order/getOrderList", "currentPage=1&pageSize=10&status=All").getAsJsonArray("data").size());
        assertEquals("80.00", post("user/getUserBalance", "").getAsJsonObject("data").get("balanceStr").getAsString());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        openMain("13700000018");
        add(101, "1", 1);
        add(103, "1", 1);
        FillOrderActivity form = checkout();
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.rb_wx)).isChecked());
        // This user has no address, so paying by home delivery stops at a toast.
        assertEquals("请选择收货地址", topayToast(form));
        click(form.findViewById(R.id.rb_go_store));
        // Pickup without delivery fee: 12.80 + 3.50 = 16.30.
        AppDriver.run(() -> AppDriver.texts(form).contains("待支付:￥16.30"));
        click(form.findViewById(R.id.tv_topay));
        AppDriver.run(() -> post("order/getOrderList", "currentPage=1&pageSize=10&status=All").getAsJsonArray("data").size() == 1);
        assertEquals("WAITING_PAYMENT", lastOrder().get("status").getAsString());
        // Paying by WeChat creates an unpaid order and leaves the form open.
        assertFalse(form.isFinishing());

        click(form.findViewById(R.id.rb_alipay));
        click(form.findViewById(R.id.tv_topay));
        AppDriver.run(() -> form.isFinishing());
        // Alipay also fails here; the form closes with this toast and a second unpaid order
        // exists, listed first.
        assertEquals("支付失败,请在待支付订单中查看", ShadowToast.getTextOfLatestToast());
        JsonArray orders = post("order/getOrderList", "currentPage=1&pageSize=10&status=All").getAsJsonArray("data");
        assertEquals(2, orders.size());
        assertEquals("WAITING_PAYMENT", orders.get(0).getAsJsonObject().get("status").getAsString());
    }

    // ---- helpers ----

    /** Logs the phone in through the backend's SMS login and opens MainActivity with its token. */
    private void openMain(String phone) throws IOException {
        // Logs in over HTTP, keeps the token for post() and stores it with the statu flag where
        // the app reads its login state.
        post("common/sendSMS", "mobile=" + phone + "&type=1");
        JsonObject login = post("login/loginByCode", "mobile=" + phone + "&code=" + Account.codeFor(backend, phone));
        token = login.getAsJsonObject("data").get("token").getAsString();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", token);
        SPUtils.put(RuntimeEnvironment.getApplication(), "statu", true);
        main = (MainActivity) AppDriver.launch(MainActivity.class);
        // Waits for the home reply, then asserts shop 1, which add() and cartNum() always assume.
        AppDriver.run(() -> !"".equals(SPUtils.get(main, "shopId", "")));
        assertEquals("1", SPUtils.get(main, "shopId", ""));
    }

    private void openCart() {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_shopcart);
        // Waits for the fragment and a laid-out recommendation grid, since tests read grid
        // children straight away.
        AppDriver.run(() -> main.getSupportFragmentManager().findFragmentByTag("shopCartFragment") != null
                && cart() != null && grid().getAdapter() != null
                && grid().getAdapter().getItemCount() > 0 && grid().getChildCount() > 0);
    }

    private FillOrderActivity checkout() {
        // Pays with the lines as the cart loaded them, then waits for the form's summary with its
        // amount to appear.
        openCart();
        click(cart().findViewById(R.id.tv_pay));
        FillOrderActivity form = AppDriver.follow(FillOrderActivity.class);
        AppDriver.run(() -> AppDriver.texts(form).contains("待支付"));
        return form;
    }

    private View cart() {
        // Throws if the cart fragment is not added yet; openCart waits for it.
        return main.getSupportFragmentManager().findFragmentByTag("shopCartFragment").getView();
    }

    private ListView lines() {
        return cart().findViewById(R.id.lv_car);
    }

    private RecyclerView grid() {
        return cart().findViewById(R.id.mRecyclerView);
    }

    private View row(int i) {
        // Waits until each adapter item has a child view, so child i is the row at position i.
        AppDriver.run(() -> lines().getChildCount() == lines().getAdapter().getCount());
        return lines().getChildAt(i);
    }

    /** A tap, then the queued work (ButterKnife re-enables clicks through a posted runnable). */
    private static void click(View view) {
        // Unlike AppDriver.tap, this does not open started screens; follow or openStarted does
        // that afterwards.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the cart shows the line at this place with this quantity, and these totals. */
    private void waitLine(int i, String name, String number, String pay, String total) {
        // Polls until the row holds the expected name and quantity and the totals show, since each
        // change reloads the cart.
        AppDriver.run(() -> {
            View line = lines().getChildAt(i);
            String texts = AppDriver.texts(main);
            return line != null && name.equals(text(line, R.id.tv_good_title)) && number.equals(text(line, R.id.tv_number))
                    && texts.contains(pay) && texts.contains(total);
        });
    }

    private android.widget.CheckBox cbAll() {
        return cart().findViewById(R.id.cb_all);
    }

    private void assertTotals(String pay, String total) {
        String texts = AppDriver.texts(main);
        // The failure message is the whole screen text, to show what was there instead.
        assertTrue(texts, texts.contains(pay) && texts.contains(total));
    }

    private void waitToast(String text) {
        // Reset after the match so a later wait cannot match the same toast again; the final run
        // idles once more.
        AppDriver.run(() -> ShadowToast.showedToast(text));
        ShadowToast.reset();
        AppDriver.run(() -> true);
    }

    /** Taps the OK button of the latest common dialog, after checking its title. */
    private void confirm(String title) {
        // The dialog may appear only after a reply, so it is awaited before its OK button is
        // tapped.
        AppDriver.run(() -> dialogTitled(title) != null);
        click(dialogTitled(title).findViewById(R.id.common_dialog_ok_btn));
        AppDriver.run(() -> true);
    }

    private static Dialog dialogTitled(String title) {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Keeps the last matching dialog, so among several with this title the latest shown
            // one is tapped.
            TextView text = shown.isShowing() ? shown.findViewById(R.id.common_dialog_title_text) : null;
            dialog = text != null && title.equals(text.getText().toString()) ? shown : dialog;
        }
        return dialog;
    }

    /** Picks the first coupon in AvailableCouponActivity, which closes and reports back. */
    private void pickCoupon() {
        // Assumes the coupon screen is the next started intent; any other class fails the cast.
        AvailableCouponActivity coupons = (AvailableCouponActivity) AppDriver.openStarted();
        ListView list = coupons.findViewById(R.id.lv_coupon);
        AppDriver.run(() -> list.getChildCount() > 0);
        shadowOf(list).performItemClick(0);
        assertTrue(coupons.isFinishing());
    }

    private String topayToast(FillOrderActivity form) {
        // Reset first so the result is this tap's toast, or null if the tap showed none.
        ShadowToast.reset();
        click(form.findViewById(R.id.tv_topay));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the digits into the pay-password boxes. */
    private static void type(PasswordActivity activity, String digits) {
        PassWordLayout boxes = activity.findViewById(R.id.pl_pass);
        for (char c : digits.toCharArray()) {
            // Maps each digit to its key code: '7' gives KEYCODE_0 + 7, which is KEYCODE_7.
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            boxes.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    private void add(long id, String type, int times) throws IOException {
        for (int i = 0; i < times; i++) {
            // Each call with operation=1 adds one unit, so times calls give that quantity; the
            // shop is always 1.
            post("version11/shoppingcart/changeGoods", "goodsId=" + id + "&operation=1&shopId=1&type=" + type);
        }
    }

    private void claim(int template) throws IOException {
        // Claims the coupon with this id directly, without the cart's coupon dialog.
        post("coupon/receiveActivityCoupon", "couponIds=" + template);
    }

    private void setPayPassword(String password) throws IOException {
        // Sent without a code, which works for a first password only; a later change needs the SMS
        // code.
        post("user/setPayPassWord", "payPassWord=" + password);
    }

    /** The quantity of a line in the user's shop-1 cart (valid or invalid), -1 when absent. */
    private int cartNum(String id, String type) throws IOException {
        // Looks in the valid list, then the invalid one, matching both id and goodType as strings.
        JsonObject data = post("version11/shoppingcart/list", "shopId=1&pageNum=1&pageSize=10").getAsJsonObject("data");
        for (String key : new String[]{"shoppingCartList", "failureShoppingCartList"}) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                JsonObject line = e.getAsJsonObject();
                if (line.get("id").getAsString().equals(id) && line.get("goodType").getAsString().equals(type)) {
                    return Integer.parseInt(line.get("num").getAsString());
                }
            }
        }
        return -1;
    }

    private JsonObject lastOrder() throws IOException {
        // Takes the first order in the list, which the tests treat as the newest, then fetches its
        // detail.
        JsonArray orders = post("order/getOrderList", "currentPage=1&pageSize=10&status=All").getAsJsonArray("data");
        String orderNo = orders.get(0).getAsJsonObject().get("orderNo").getAsString();
        return post("order/getOrderDetail", "orderNo=" + orderNo).getAsJsonObject("data");
    }

    /** Calls the backend directly, as the logged-in user. */
    private JsonObject post(String path, String query) {
        // Parameters go in the URL of a POST with no body; a failing HTTP status makes
        // getInputStream throw, rethrown unchecked.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path + "?" + query).openConnection();
            connection.setRequestMethod("POST");
            if (token != null) {
                connection.setRequestProperty("token", token);
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
