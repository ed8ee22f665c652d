/*
 * Drives the order screens end to end under Robolectric against a stub backend. Each test logs in
 * and creates or pays orders over HTTP through login, order, pay and post, the way the app calls
 * the server. It then opens screens from the Mine tab and checks rows, dialogs and toasts, and
 * reads the backend's own view of an order through detail or cart. The UI helpers fromMine, open,
 * tap, clickInDialog and close each run the main looper, so posted work lands before the next
 * assertion. The app and the test share the token kept in SPUtils, so login must run before any
 * screen opens.
 */
package com.velmevan.jiongjia;

import static com.velmevan.jiongjia.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.mine.ApplyRefoundActivity;
import com.velmevan.jiongjia.ui.mine.BackGoodActivity;
import com.velmevan.jiongjia.ui.mine.CommentActivity;
import com.velmevan.jiongjia.ui.mine.GoodInventoryActivity;
import com.velmevan.jiongjia.ui.mine.OrderActivity;
import com.velmevan.jiongjia.ui.mine.OrderDetailActivity;
import com.velmevan.jiongjia.ui.mine.PaySuccessActivity;
import com.velmevan.jiongjia.ui.mine.RetreatActivity;
import com.velmevan.jiongjia.ui.shopcart.PasswordActivity;
import com.velmevan.library.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.Account;
import stubserver.BackendServer;

/** My orders, order detail, rating and refunds, reached from MainActivity's Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /** The seeded user: balance 100.00, pay password 123456, address 1. */
    private static final String PHONE = "13800000000";

    /**
     * Set in setUp and used by post for the base URL and by login for the SMS code it expects.
     */
    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created lazily by openMine and kept for the rest of the test. JUnit builds a fresh test
     * instance per test, so each test starts with null here.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Stops any backend left running before starting one, so each test talks to the instance
        // start returns.
        TestBackend.stop();
        backend = TestBackend.start();
    }

    @Test
    public void orderListsOpenOnTheTabTheirTypeNamesAndPage() throws Exception {
        String token = login(PHONE);
        // Eleven unpaid single-line orders, one more than the first page holds, so loading more
        // has exactly one row to add.
        for (int i = 0; i < 11; i++) {
            order(token, "2", 104, 1, 1);
        }
        // A twelfth order, paid at once, gives the to-receive tab one row and the all-orders tab a
        // total of 12.
        String paid = order(token, "2", 101, 1, 2);
        pay(token, paid);

        ActivityController<OrderActivity> orders = fromMine(R.id.ll_to_pay, OrderActivity.class);
        ListView list = list(orders.get());
        // The first page shows 10 of the 11 unpaid orders.
        assertEquals(10, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("待付款", text(row, R.id.tv_status));
        assertEquals("需付:¥2.80", text(row, R.id.tv_price));
        assertTrue(shown(row, R.id.tv_clear_order) && shown(row, R.id.tv_to_pay) && !shown(row, R.id.tv_true_good));
        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        // Loading more fetches page 2, which holds only the eleventh unpaid order: 10 + 1 = 11.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 11);
        // a detail closed after the second page has the list reloaded from page 1
        selectTab(orders.get(), 0);
        ListView all = list(orders.get());
        ((SmartRefreshLayout) all.getParent()).autoLoadMore();
        TestBackend.idleUntil(() -> all.getAdapter().getCount() == 12);
        all.performItemClick(row(all, 0), 0, 0);
        close(open(OrderDetailActivity.class));
        // After the detail closes, the all-orders tab shows only page 1 again, so 12 rows fall
        // back to 10.
        TestBackend.idleUntil(() -> all.getAdapter().getCount() == 10);
        close(orders);

        orders = fromMine(R.id.ll_to_take, OrderActivity.class);
        ListView take = list(orders.get());
        // Only the paid order is waiting to be received.
        assertEquals(1, take.getAdapter().getCount());
        row = row(take, 0);
        assertEquals("待收货", text(row, R.id.tv_status));
        assertEquals("共1件", text(row, R.id.tv_number));
        assertTrue(shown(row, R.id.tv_true_good) && shown(row, R.id.tv_again_one) && !shown(row, R.id.tv_clear_order));
    }

    @Test
    public void aListWhoseTokenWentStaleSendsTheUserToLogin() throws Exception {
        login(PHONE);
        openMine();
        // A second login by code gives a new token that is never saved, so the token the app
        // stored goes stale.
        call("common/sendSMS", null, "mobile", PHONE, "type", "1");
        call("login/loginByCode", null, "mobile", PHONE, "code", Account.codeFor(backend, PHONE));
        tap(main.findViewById(R.id.tv_all_order));
        open(OrderActivity.class);
        // The list request made with the stale token has to start the login screen.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The stale token is also cleared from storage.
        assertEquals("", SPUtils.get(app, "token", ""));
    }

    @Test
    public void detailShowsTheFeesAndTheGoods() throws Exception {
        String token = login(PHONE);
        // Delivery type "1" with five lines whose quantities are 2, 1, 1, 1 and 1, so six items
        // over five distinct goods.
        String no = order(token, "1", 101, 1, 2, 102, 1, 1, 103, 1, 1, 104, 1, 1, 201, 2, 1);

        ActivityController<OrderActivity> orders = fromMine(R.id.tv_all_order, OrderActivity.class);
        ListView list = list(orders.get());
        tap(row(list, 0).findViewById(R.id.tv_more));
        GoodInventoryActivity goods = open(GoodInventoryActivity.class).get();
        // The inventory screen counts quantities (2+1+1+1+1 = 6). The detail below counts lines,
        // which gives 5.
        assertTrue(AppDriver.texts(goods).contains("您选购的商品数：6.0件"));

        list.performItemClick(row(list, 0), 0, 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class).get();
        TestBackend.idleUntil(() -> text(detail, R.id.tv_order_id).equals(no));
        String texts = AppDriver.texts(detail);
        // The goods total of 53.80 plus the fee of 9.00 makes the 62.80 shown as the order total.
        assertTrue(texts, texts.contains("待付款") && texts.contains("您选购的商品数：5件") && texts.contains("￥53.80")
                && texts.contains("￥9.00") && texts.contains("¥62.80") && texts.contains("阳光花园3幢201室"));
        ListView lines = detail.findViewById(R.id.lv_goods);
        // The detail lists three of the five lines until the more button expands it.
        assertEquals(3, lines.getAdapter().getCount());
        tap(detail.findViewById(R.id.tv_more));
        assertEquals(5, lines.getAdapter().getCount());

        // Opens the fee explanation. It shows as a fragment, so its text is read from the fragment
        // manager rather than from a dialog.
        tap(detail.findViewById(R.id.btn_shuoming));
        AppDriver.run(() -> true);
        String feeTexts = "";
        for (Fragment fees : detail.getSupportFragmentManager().getFragments()) {
            if (fees instanceof com.velmevan.jiongjia.ui.activity.dialog.OrderFragment) {
                feeTexts = texts(fees.getView());
            }
        }
        assertTrue(feeTexts, feeTexts.contains("￥9.00") && feeTexts.contains("1kg"));
    }

    @Test
    public void cancelAndDeleteFromTheLists() throws Exception {
        String token = login(PHONE);
        String no = order(token, "2", 104, 1, 1);

        ActivityController<OrderActivity> orders = fromMine(R.id.ll_to_pay, OrderActivity.class);
        ListView toPay = list(orders.get());
        tap(row(toPay, 0).findViewById(R.id.tv_clear_order));
        assertEquals("好不容易选好，确定要取消吗？", dialogTitle());
        // Dismissing the confirm dialog must leave the order untouched on the server.
        clickInDialog("取消");
        assertEquals("WAITING_PAYMENT", detail(token, no).get("status").getAsString());
        tap(row(toPay, 0).findViewById(R.id.tv_clear_order));
        clickInDialog("确认");
        TestBackend.idleUntil(() -> toPay.getCount() == 0);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("CANCELED", detail(token, no).get("status").getAsString());

        // The tests use index 0 for the tab that lists orders of every status, so the canceled
        // order shows up there.
        selectTab(orders.get(), 0);
        ListView all = list(orders.get());
        TestBackend.idleUntil(() -> all.getAdapter().getCount() == 1);
        View row = row(all, 0);
        assertEquals("已取消", text(row, R.id.tv_status));
        tap(row.findViewById(R.id.tv_delete_order));
        clickInDialog("确认");
        TestBackend.idleUntil(() -> all.getCount() == 0 && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppDriver.texts(orders.get()).contains("暂无订单"));
    }

    @Test
    public void aStaleListShowsTheServersMessage() throws Exception {
        String token = login(PHONE);
        String no = order(token, "2", 104, 1, 1);
        ActivityController<OrderActivity> orders = fromMine(R.id.ll_to_pay, OrderActivity.class);
        ListView toPay = list(orders.get());
        // The order is paid behind the app's back, so the row still shown as unpaid is out of date
        // and the cancel must be refused by the server.
        pay(token, no);
        tap(row(toPay, 0).findViewById(R.id.tv_clear_order));
        clickInDialog("确认");
        TestBackend.idleUntil(() -> "订单状态已变更，无法取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void receiveAndDeleteFromTheDetailWhichRefreshesTheListAndClosedTabsStayDeaf() throws Exception {
        String token = login(PHONE);
        String no = order(token, "2", 104, 1, 1);
        pay(token, no);

        ActivityController<OrderActivity> orders = fromMine(R.id.ll_to_take, OrderActivity.class);
        ListView take = list(orders.get());
        take.performItemClick(row(take, 0), 0, 0);
        ActivityController<OrderDetailActivity> detail = open(OrderDetailActivity.class);
        // The detail fills in its buttons once its request returns, so the test waits for the
        // confirm-receipt button before tapping it.
        TestBackend.idleUntil(() -> shown(detail.get().findViewById(android.R.id.content), R.id.tv_true_good));
        tap(detail.get().findViewById(R.id.tv_true_good));
        clickInDialog("确认");
        // Confirming receipt reloads the detail in place, and the status moves on to the to-rate
        // state.
        TestBackend.idleUntil(() -> text(detail.get(), R.id.tv_status).equals("待评价"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        tap(detail.get().findViewById(R.id.tv_delete_order2));
        clickInDialog("确认");
        TestBackend.idleUntil(() -> detail.get().isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        close(detail);
        // The detail posts "刷新页面" as it closes: the open tab reloads.
        TestBackend.idleUntil(() -> take.getCount() == 0);

        // Captured before closing, because the fragment manager's list may no longer hold this tab
        // once the activity is destroyed.
        Fragment tab = visibleTab(orders.get());
        close(orders);
        // After destroy, no tab fragment may still be subscribed to EventBus, or later refresh
        // events would reach dead views.
        for (Fragment fragment : orders.get().getSupportFragmentManager().getFragments()) {
            assertFalse(EventBus.getDefault().isRegistered(fragment));
        }
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void payAnUnpaidOrderFromItsDetail() throws Exception {
        String token = login(PHONE);
        String no = order(token, "2", 104, 1, 1);
        ActivityController<OrderActivity> orders = fromMine(R.id.ll_to_pay, OrderActivity.class);
        ListView toPay = list(orders.get());
        toPay.performItemClick(row(toPay, 0), 0, 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class).get();
        TestBackend.idleUntil(() -> shown(detail.findViewById(android.R.id.content), R.id.tv_to_pay));

        tap(detail.findViewById(R.id.tv_to_pay));
        // Choosing the other payment option leaves the order unpaid on the server.
        clickInDialog("微信支付");
        TestBackend.idleUntil(() -> true);
        assertEquals("WAITING_PAYMENT", detail(token, no).get("status").getAsString());

        tap(detail.findViewById(R.id.tv_to_pay));
        // The pay dialog labels the balance option with the user's current balance, 100.00.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额（100.00元）"));
        clickInDialog("余额（100.00元）");
        type(open(PasswordActivity.class).get(), "654321");
        // A wrong pay password must be rejected by the server and must not change the order's
        // status.
        TestBackend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("WAITING_PAYMENT", detail(token, no).get("status").getAsString());

        tap(detail.findViewById(R.id.tv_to_pay));
        clickInDialog("余额（100.00元）");
        type(open(PasswordActivity.class).get(), "123456");
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        open(PaySuccessActivity.class);
        assertEquals("WAITING_RECEIVE", detail(token, no).get("status").getAsString());
        // 100.00 minus the 2.80 the order costs leaves 97.20.
        assertEquals("97.20", detail(token, no).get("balanceStr").getAsString());
    }

    @Test
    public void balancePaymentNeedsEnoughBalance() throws Exception {
        // A second seeded account whose balance is 0.00, so its balance option reads as not
        // enough.
        String token = login("13900000011");
        order(token, "2", 104, 1, 1);
        ActivityController<OrderActivity> orders = fromMine(R.id.ll_to_pay, OrderActivity.class);
        ListView toPay = list(orders.get());
        toPay.performItemClick(row(toPay, 0), 0, 0);
        OrderDetailActivity poor = open(OrderDetailActivity.class).get();
        TestBackend.idleUntil(() -> shown(poor.findViewById(android.R.id.content), R.id.tv_to_pay));
        tap(poor.findViewById(R.id.tv_to_pay));
        clickInDialog("余额不足 0.00元）");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // No password screen or other activity may start when the balance is short.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void buyAgainFromTheListAndTheDetail() throws Exception {
        String token = login(PHONE);
        String no = order(token, "2", 101, 1, 2, 201, 2, 1);
        pay(token, no);

        ActivityController<OrderActivity> orders = fromMine(R.id.ll_to_take, OrderActivity.class);
        ListView take = list(orders.get());
        tap(row(take, 0).findViewById(R.id.tv_again_one));
        TestBackend.idleUntil(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Buying again from the list copies the order's lines into the cart: goods 101 type 1
        // quantity 2, and 201 type 2 quantity 1.
        assertEquals("101:1:2,201:2:1", cart(token));

        take.performItemClick(row(take, 0), 0, 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class).get();
        TestBackend.idleUntil(() -> shown(detail.findViewById(android.R.id.content), R.id.tv_again_one));
        // Cleared so the wait below can't be satisfied by the toast left over from the list.
        ShadowToast.reset();
        tap(detail.findViewById(R.id.tv_again_one));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.tv_add_shapcart));
        TestBackend.idleUntil(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
        // The second buy-again adds the same quantities on top, so 2 becomes 4 and 1 becomes 2.
        assertEquals("101:1:4,201:2:2", cart(token));
    }

    @Test
    public void rateAnOrderFromTheToRateTab() throws Exception {
        String token = login(PHONE);
        String no = order(token, "2", 101, 1, 1);
        pay(token, no);
        // Confirms receipt through the API, so the order starts on the to-rate tab.
        call("order/receiveOrder", token, "orderNo", no);

        ActivityController<OrderActivity> orders = fromMine(R.id.ll_evaluate, OrderActivity.class);
        ListView toRate = list(orders.get());
        View row = row(toRate, 0);
        assertEquals("待评价", text(row, R.id.tv_status));
        tap(row.findViewById(R.id.tv_comment));
        ActivityController<CommentActivity> comment = open(CommentActivity.class);
        ((RatingBar) comment.get().findViewById(R.id.rating_delivery)).setRating(4);
        ((RatingBar) comment.get().findViewById(R.id.rating_quality)).setRating(5);
        ViewGroup goods = comment.get().findViewById(R.id.ll_goods);
        // Writes the same review into every EditText in the goods block, one per goods line.
        for (int i = 0; i < goods.getChildCount(); i++) {
            if (goods.getChildAt(i) instanceof EditText) {
                ((EditText) goods.getChildAt(i)).setText("很新鲜");
            }
        }
        tap(comment.get().findViewById(R.id.btn_sumbit));
        TestBackend.idleUntil(() -> comment.get().isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        close(comment);
        TestBackend.idleUntil(() -> toRate.getCount() == 0);

        JsonObject rated = detail(token, no);
        // The server marks the order as rated and stores the text against its first goods line.
        assertEquals("1", rated.get("evaluationState").getAsString());
        assertEquals("很新鲜", rated.getAsJsonArray("goodsOrderDTOList").get(0).getAsJsonObject().get("evaluationInformation").getAsString());
        selectTab(orders.get(), 0);
        ListView all = list(orders.get());
        TestBackend.idleUntil(() -> all.getAdapter().getCount() == 1);
        // A rated order shows the rated marker in place of the rate button.
        assertTrue(shown(row(all, 0), R.id.tv_commented) && !shown(row(all, 0), R.id.tv_comment));
    }

    @Test
    public void refundAGoodsLineMovesTheOrderToTheAfterSaleList() throws Exception {
        String token = login(PHONE);
        String no = order(token, "2", 101, 1, 1, 104, 1, 1);
        pay(token, no);
        call("order/receiveOrder", token, "orderNo", no);

        ActivityController<RetreatActivity> retreat = fromMine(R.id.ll_retreat, RetreatActivity.class);
        // Before any refund is requested, the after-sale list is empty.
        TestBackend.idleUntil(() -> AppDriver.texts(retreat.get()).contains("暂无订单"));
        close(retreat);

        ActivityController<OrderActivity> orders = fromMine(R.id.ll_evaluate, OrderActivity.class);
        ListView toRate = list(orders.get());
        toRate.performItemClick(row(toRate, 0), 0, 0);
        OrderDetailActivity detail = open(OrderDetailActivity.class).get();
        TestBackend.idleUntil(() -> shown(detail.findViewById(android.R.id.content), R.id.tv_back_good));
        tap(detail.findViewById(R.id.tv_back_good));
        ActivityController<BackGoodActivity> back = open(BackGoodActivity.class);
        ListView lines = back.get().findViewById(R.id.lv_goods);
        TestBackend.idleUntil(() -> lines.getAdapter().getCount() == 2);
        // Row 1 is the second goods line, 104. Row 0 must stay refundable, as checked below.
        tap(row(lines, 1).findViewById(R.id.tv_back_good));
        ActivityController<ApplyRefoundActivity> form = open(ApplyRefoundActivity.class);
        ApplyRefoundActivity refund = form.get();
        assertEquals("土豆", text(refund, R.id.tv_good_title));
        // Submitting without a reason is refused on the client with a toast.
        tap(refund.findViewById(R.id.btn_sumbit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(refund.findViewById(R.id.tv_reason));
        clickInDialog("商品质量问题");
        // The upload button starts an activity for a result. The test answers it itself with a
        // content URI whose stream is a generated PNG.
        tap(refund.findViewById(R.id.iv_upload));
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/1");
        shadowOf(refund.getContentResolver()).registerInputStream(image, png());
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        tap(refund.findViewById(R.id.btn_sumbit));
        TestBackend.idleUntil(() -> refund.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        close(form);
        // Pausing and resuming the goods screen makes it reload, which is when the refunded line's
        // new state appears.
        back.pause().resume();
        TestBackend.idleUntil(() -> "退款审核中".equals(text(row(lines, 1), R.id.tv_back_good)));
        assertEquals("申请退款", text(row(lines, 0), R.id.tv_back_good));

        ActivityController<RetreatActivity> returns = fromMine(R.id.ll_retreat, RetreatActivity.class);
        // The order now sits in the after-sale list, in the refunding state.
        ListView afterSale = returns.get().findViewById(R.id.lv_order);
        TestBackend.idleUntil(() -> afterSale.getAdapter().getCount() == 1);
        assertEquals("退款中", text(row(afterSale, 0), R.id.tv_status));
        assertTrue(shown(row(afterSale, 0), R.id.tv_back_good));
        assertTrue(shown(row(afterSale, 0), R.id.tv_delete_order2));
        tap(row(afterSale, 0).findViewById(R.id.tv_delete_order2));
        clickInDialog("确认");
        TestBackend.idleUntil(() -> afterSale.getCount() == 0 && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** MainActivity, once the home page has chosen the shop, on the Mine tab. */
    private void openMine() {
        // Launches only once per test, so later calls reuse the same MainActivity and its Mine
        // tab.
        if (main == null) {
            main = (MainActivity) AppDriver.launch(MainActivity.class);
            // Waits until the home page has stored a shop id, because the Mine tab is chosen only
            // after that.
            AppDriver.run(() -> !"".equals(SPUtils.get(app, "shopId", "")));
            ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
            AppDriver.run(() -> true);
        }
    }

    /**
     * Taps an entry on the Mine tab and returns the controller of the screen that tap starts,
     * failing if a different screen starts.
     */
    private <T extends Activity> ActivityController<T> fromMine(int entry, Class<T> screen) {
        openMine();
        tap(main.findViewById(entry));
        return open(screen);
    }

    /** Opens the screen the app started last, keeping its controller so the test can close it. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // getNextStartedActivity also removes the intent from the queue, so each started screen
        // can be opened only once.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume with the intent the app built,
        // so its extras reach it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    private static void close(ActivityController<? extends Activity> controller) {
        // Runs the lifecycle in order, then idles so work posted during destroy, such as EventBus
        // events, runs before the test continues.
        controller.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment visibleTab(Activity orders) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            // A ViewPager tab counts as visible when its user-visible hint is set and its view
            // exists. The first such fragment wins.
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f;
            }
        }
        throw new AssertionError("no visible tab");
    }

    /** The list of the visible tab, once its first page has arrived. */
    private static ListView list(Activity orders) {
        ListView list = visibleTab(orders).getView().findViewById(R.id.lv_order);
        // Waits for a non-empty first page, so this helper can't be used on a tab that is expected
        // to stay empty.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Idles after switching so the new tab's fragment gets created and becomes visible before list
     * looks it up.
     */
    private static void selectTab(Activity orders, int index) {
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.vp_order)).setCurrentItem(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per main-looper turn). */
    private static void tap(View view) {
        view.performClick();
        // Advances the looper clock by 100 ms, so work the tap posts with a short delay also runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void type(PasswordActivity password, String digits) {
        View pad = password.findViewById(R.id.pl_pass);
        for (char c : digits.toCharArray()) {
            // Maps a digit to its key code by offset: '5' gives KEYCODE_0 + 5, which is KEYCODE_5.
            // Only key-down events are sent.
            pad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        }
    }

    /**
     * Passing a null convertView makes the adapter build a fresh row, so taps on it reach the
     * listeners the adapter binds, not the row on screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Throws a NullPointerException if the root holds no view with that id.
     */
    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Depth-first walk that appends each TextView's text and a newline. Buttons and EditTexts are
     * TextViews too, so their text is included.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * The dialog's title is taken to be the first TextView met in the walk.
     */
    private static String dialogTitle() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).split("\n")[0];
    }

    /** Taps the button or list item showing the text in the dialog shown last. */
    private static void clickInDialog(String label) {
        assertTrue(label, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static boolean click(View view, String label) {
        // ListView is tested before ViewGroup, so list dialogs are matched on their adapter items
        // rather than on the rows attached at the time.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are compared through String.valueOf, so plain string items match their own
                // text.
                if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    return list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                }
            }
        } else if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first match in depth-first order. The result is false if nothing
                // matches or performClick found no listener.
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static InputStream png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40 by 40 bitmap, enough for the refund screen to read an image from the picked
        // URI.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    // ---- the backend, called as the app calls it ----

    /** Logs in through the SMS code, as LoginActivity does, and keeps the token as the app keeps it. */
    private String login(String phone) throws Exception {
        // Asks for a code first, which the backend expects before loginByCode. Account.codeFor
        // then reads the code the backend issued for this phone.
        call("common/sendSMS", null, "mobile", phone, "type", "1");
        String token = call("login/loginByCode", null, "mobile", phone, "code", Account.codeFor(backend, phone))
                .getAsJsonObject("data").get("token").getAsString();
        // Stored under the key the app reads, so screens opened afterwards send this token.
        SPUtils.put(app, "token", token);
        return token;
    }

    /** cart -> fillOrder -> createOrderForGoods in shop 1; lines are id, type, num triples. */
    private String order(String token, String distributionType, long... lines) throws Exception {
        StringBuilder ids = new StringBuilder();
        JsonArray goods = new JsonArray();
        for (int i = 0; i < lines.length; i += 3) {
            // Adds one unit per changeGoods call, so the cart ends up with the line's quantity.
            for (int n = 0; n < lines[i + 2]; n++) {
                call("version11/shoppingcart/changeGoods", token, "goodsId", "" + lines[i], "operation", "1", "shopId", "1", "type", "" + lines[i + 1]);
            }
            // For 101,1,2,201,2,1 this builds "101,-201": a type-2 line gets a minus sign, and the
            // goods array becomes [{id:101,num:2,type:1},{id:201,num:1,type:2}].
            ids.append(ids.length() == 0 ? "" : ",").append(lines[i + 1] == 2 ? "-" : "").append(lines[i]);
            JsonObject line = new JsonObject();
            line.addProperty("id", lines[i]);
            line.addProperty("num", lines[i + 2]);
            line.addProperty("type", lines[i + 1]);
            goods.add(line);
        }
        JsonObject fill = call("order/version11/fillOrder", token, "distributionType", distributionType, "shopId", "1", "goodsList", ids.toString());
        // Fails with the whole response shown if fillOrder doesn't return code 0, before any order
        // is created.
        assertEquals(fill.toString(), 0, fill.get("code").getAsInt());
        JsonObject body = new JsonObject();
        body.add("goodsListStr", goods);
        // Always uses shop 1 and address 1 with an empty delivery time and note. The goods go in
        // the JSON body, everything else in the query string.
        JsonObject created = post("order/version11/createOrderForGoods", token, body.toString(), "orderType", "EXPENSE", "shopId", "1",
                "distributionType", distributionType, "addressId", "1", "id", "1", "deliveryTimeStr", "", "note", "");
        return created.getAsJsonObject("data").get("orderNo").getAsString();
    }

    private void pay(String token, String orderNo) throws Exception {
        // Pays from the balance through the API, so the order moves on without any payment screen.
        assertEquals(0, call("order/payOrder", token, "orderNo", orderNo, "payType", "BALANCE").get("code").getAsInt());
    }

    private JsonObject detail(String token, String orderNo) throws Exception {
        return call("order/getOrderDetail", token, "orderNo", orderNo).getAsJsonObject("data");
    }

    /** The cart lines of shop 1 as "id:type:num", in the cart's order, sorted by id. */
    private String cart(String token) throws Exception {
        // TreeMap sorts ids as strings, so "1000" would come before "201".
        java.util.TreeMap<String, String> lines = new java.util.TreeMap<>();
        for (JsonElement e : call("version11/shoppingcart/list", token, "shopId", "1", "pageNum", "1", "pageSize", "10")
                .getAsJsonObject("data").getAsJsonArray("shoppingCartList")) {
            JsonObject line = e.getAsJsonObject();
            lines.put(line.get("id").getAsString(), line.get("id").getAsString() + ":" + line.get("goodType").getAsString() + ":" + line.get("num").getAsString());
        }
        return String.join(",", lines.values());
    }

    /**
     * Sends a POST with an empty body and the parameters in the query.
     */
    private JsonObject call(String path, String token, String... params) throws Exception {
        return post(path, token, null, params);
    }

    private JsonObject post(String path, String token, String body, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // Parameters come in name, value pairs: ("orderNo","X","payType","BALANCE") gives
            // "?orderNo=X&payType=BALANCE". Only the values are URL-encoded.
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path + query).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Calls made before login send no token header.
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            // The body is written even when empty, which makes the request carry a body as a POST.
            out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so a failing endpoint fails the test
        // instead of returning JSON.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
