/*
 * Drives the home tab and the screens it opens under Robolectric, against a local backend that is
 * started before each test, and checks both what the UI shows and what the backend records. Each
 * test opens MainActivity through openHome, which waits until the home fragment and its three tab
 * grids hold data. Taps then go through helpers that lay out RecyclerView rows, and assertStarted
 * or screen take the next Intent the shadow application recorded. waitFor advances the main looper
 * in 100 ms steps until a condition holds. call, login and cartNum reach the backend over HTTP, so
 * server cart counts can be compared with the badges the app draws.
 */
package com.velmevan.jiongjia;

import static com.velmevan.jiongjia.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.amap.api.location.AMapLocation;
import com.github.library.BaseRecyclerAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.activity.huodong.MiaoShaActivity;
import com.velmevan.jiongjia.ui.activity.huodong.NewPeopleActivity;
import com.velmevan.jiongjia.ui.activity.huodong.ZhuTiActivity;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.fragment.HomeFragment;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.MembershipCodeActivity;
import com.velmevan.jiongjia.ui.home.NoDeliveryActivity;
import com.velmevan.jiongjia.ui.home.SearchGoodsActivity;
import com.velmevan.jiongjia.ui.home.SearchGoodsListActivity;
import com.velmevan.jiongjia.ui.home.fragment.AllFragment;
import com.velmevan.jiongjia.ui.home.fragment.POTAFragment;
import com.velmevan.jiongjia.ui.home.fragment.RecommendFragment;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.library.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Account;
import stubserver.BackendServer;

/** Home tab, goods and food details, search and member code, from MainActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndGoodsTest {
    /**
     * Reassigned in every setUp and static so that the static helpers call and cartNum can reach
     * the current server.
     */
    private static BackendServer backend;
    private Application app;
    /**
     * Set by openHome; tests that pause and resume MainActivity go through it, so it is null until
     * openHome has run.
     */
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        AppDriver.freshStart();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, so work posted by a test's last step
        // executes before that test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeFillsFromHomeIndexAndStoresTheShop() throws IOException {
        MainActivity main = openHome();
        View page = home(main).getView();
        // Reads the same home data straight from the backend, so the counts below follow the
        // server's data rather than fixed numbers.
        JsonObject shop = call("home/index", null, "shopId=1").getAsJsonObject("data");
        assertEquals("囧家生鲜·中心店", text(page, R.id.tv_address));
        // The empty default makes the check fail if the app never stored a shop id.
        assertEquals("1", SPUtils.get(app, "shopId", ""));
        RecyclerView categories = page.findViewById(R.id.mgv_home);
        // One category cell is expected per submajorList entry, and one banner page per
        // systemBannerList entry.
        assertEquals(shop.getAsJsonArray("submajorList").size(), categories.getAdapter().getItemCount());
        assertEquals(shop.getAsJsonArray("systemBannerList").size(), bannerPages(page).getAdapter().getCount());
        // daily specials: the shop's discounted goods and food
        RecyclerView specials = page.findViewById(R.id.rv_goods);
        assertEquals(View.VISIBLE, page.findViewById(R.id.line_day).getVisibility());
        List<String> discounted = new ArrayList<>();
        shop.getAsJsonArray("specialPageList").forEach(e -> discounted.add(e.getAsJsonObject().get("name").getAsString()));
        // containsAll confirms that the data mixes goods and food; the next check also requires
        // the same order.
        assertTrue(discounted.containsAll(List.of("红富士苹果", "番茄炒蛋套餐")));
        assertEquals(discounted, names(specials));
        // the flash-sale tile counts down to the end of the sale
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_dao).getVisibility());
        assertFalse(text(page, R.id.time_h).isEmpty());
    }

    @Test
    public void tabsShowEachPageOnceAndRefreshGoesBackToPageOne() {
        // a shop with more than one page of goods and food, stored by an earlier run
        SPUtils.put(app, "shopId", "2");
        MainActivity main = openHome();
        HomeFragment home = home(main);
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.srfl_flush_data);
        Class<?>[] pages = {AllFragment.class, POTAFragment.class, RecommendFragment.class};
        // Totals after one load-more on each tab: 10 rows on page one plus 3, 1 and 3 from page
        // two give 13, 11 and 13.
        int[] all = {13, 11, 13};
        for (int i = 0; i < 3; i++) {
            RecyclerView grid = grid(home, pages[i]);
            // Before load-more, each grid holds exactly one first page of 10 rows.
            waitFor(() -> grid.getAdapter().getItemCount() == 10);
            // Tab i is selected before the load-more, and the grid read afterwards is tab i's.
            tabs.getTabAt(i).select();
            // autoLoadMore returns true only when it actually started a load.
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> !refresh.isLoading());
            List<String> names = names(grid(home, pages[i]));
            assertEquals(all[i], names.size());
            // A set of the same size as the list means page two repeated no name from page one.
            assertEquals(all[i], new HashSet<>(names).size());
        }
        // the last row of the second page opens its own item
        RecyclerView recommend = grid(home, RecommendFragment.class);
        // Index 12 is the last of the 13 rows the Recommend tab holds after load-more.
        String last = names(recommend).get(12);
        click(recommend, 12);
        Activity detail = open(FoodDetailActivity.class);
        // The detail title fills in asynchronously, so it is awaited rather than asserted.
        waitFor(() -> last.equals(text(detail.getWindow().getDecorView(), R.id.tv_title)));
        detail.finish();

        // pull to refresh asks for a new fix; the location service (no fix here) answers
        assertTrue(refresh.autoRefresh());
        // The condition holds at once, so the loop never runs, but the closing idle() still
        // executes the queued refresh start.
        waitFor(() -> true);
        AMapLocation noFix = new AMapLocation("");
        noFix.setErrorCode(12);
        // The non-zero error code makes this location arrive as a failed fix.
        home.onLocationChanged(noFix);
        // After the refresh each grid is back to a single first page of 10 rows, so paging
        // restarted from page one.
        waitFor(() -> !refresh.isRefreshing() && grid(home, AllFragment.class).getAdapter().getItemCount() == 10);
        waitFor(() -> grid(home, POTAFragment.class).getAdapter().getItemCount() == 10
                && grid(home, RecommendFragment.class).getAdapter().getItemCount() == 10);
    }

    @Test
    public void homeListsCategoriesBannersAndSlotsOpenTheirScreens() {
        MainActivity main = openHome();
        HomeFragment home = home(main);
        View page = home.getView();
        // daily specials: goods (type 1) and food
        click(page.findViewById(R.id.rv_goods), 0);
        // assertStarted consumes the Intent it checks, so each later assertion sees only the
        // screen requested after it.
        assertStarted(GoodsDetailsActivity.class, "id", "101");
        click(page.findViewById(R.id.rv_goods), 3);
        // Position 3 of the daily specials is the food item, which opens the food detail rather
        // than the goods detail.
        assertStarted(FoodDetailActivity.class, "id", "201");
        // tab grids: goods in 全部, food in POTA
        click(grid(home, AllFragment.class), 0);
        assertStarted(GoodsDetailsActivity.class, "id", "101");
        click(grid(home, POTAFragment.class), 0);
        assertStarted(FoodDetailActivity.class, "id", "201");
        // a category and the daily-specials "more"
        click(page.findViewById(R.id.mgv_home), 0);
        assertStarted(ClassificationActivity.class, "classificationId", "11");
        page.findViewById(R.id.tv_more_home).performClick();
        // The "more" link opens the category screen with classificationId "-1" rather than a real
        // category id.
        assertStarted(ClassificationActivity.class, "classificationId", "-1");
        // banners: 1 a goods item, 2 a category
        ViewPager banner = bannerPages(page);
        // The banner pages are taken by child index: child 0 is the goods banner and child 1 the
        // category banner.
        banner.getChildAt(0).performClick();
        assertStarted(GoodsDetailsActivity.class, "id", "101");
        banner.getChildAt(1).performClick();
        assertStarted(ClassificationActivity.class, "classificationId", "11");
        // the member code needs a login
        page.findViewById(R.id.iv_member).performClick();
        // No login has happened in this test, so tapping the member icon asks for the login
        // screen.
        assertStarted(LoginActivity.class, null, null);
        // slots: the new-user zone, the running flash sale, a topic
        page.findViewById(R.id.iv_opening_party).performClick();
        assertStarted(NewPeopleActivity.class, "id", "1");
        page.findViewById(R.id.btn_home1).performClick();
        assertStarted(MiaoShaActivity.class, "id", "3");
        page.findViewById(R.id.iv_home2).performClick();
        assertStarted(ZhuTiActivity.class, "id", "2");
    }

    @Test
    public void tabGridAddsToTheCartOnAFirstRunAndTheBadgeFollows() throws IOException {
        String token = login("13900000801");
        MainActivity main = openHome();
        HomeFragment home = home(main);
        clickChild(grid(home, AllFragment.class), 0, R.id.img_add_shopcart);
        // The server count is awaited first, so the badge is compared only once the backend has
        // the new item.
        waitFor(() -> cartNum(token) == 1);
        waitFor(() -> "1".equals(cartBadge(main)));
        clickChild(grid(home, POTAFragment.class), 0, R.id.img_add_shopcart);
        waitFor(() -> cartNum(token) == 2);
        waitFor(() -> "2".equals(cartBadge(main)));
        // Each of the three tabs adds one item, so server count and badge step 1, 2, 3.
        clickChild(grid(home, RecommendFragment.class), 0, R.id.img_add_shopcart);
        waitFor(() -> cartNum(token) == 3);
        waitFor(() -> "3".equals(cartBadge(main)));
    }

    @Test
    public void goodsDetailShowsTheItemClaimsACouponAddsAndBuysNow() throws IOException {
        String token = login("13900000802");
        MainActivity main = openHome();
        click(home(main).getView().findViewById(R.id.rv_goods), 0);
        GoodsDetailsActivity detail = open(GoodsDetailsActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> "红富士苹果".equals(text(screen, R.id.tv_name)));
        assertEquals("￥12.80", text(screen, R.id.tv_price));
        assertEquals("￥15.80", text(screen, R.id.tv_original_price));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_original_price).getVisibility());
        assertEquals("立即下单，预计30分钟送达", text(screen, R.id.tv_shopcart));
        // The coupon strip under the price holds three child views for this item.
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.line_addCoupon)).getChildCount());
        assertTrue(AppDriver.texts(detail).contains("净含量"));

        // the coupon sheet: claim 满50减10元券
        screen.findViewById(R.id.line_coupon).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ListView rows = sheet.findViewById(R.id.lv_reason);
        // A fresh row is built from the adapter with no recycled view, so it reflects the
        // adapter's current data even if the dialog's list is not laid out.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("立即领取", text(row, R.id.tv_status));
        row.findViewById(R.id.tv_status).performClick();
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Builds the row again after the claim; the view fetched earlier would still show the old
        // status.
        waitFor(() -> "已领取".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tv_status)));
        // The server's coupon status for this user becomes "1" once the claim is recorded.
        assertEquals("1", call("version11/goods/detail", token, "shopId=1&goodsId=101").getAsJsonObject("data")
                .getAsJsonArray("couponDTOList").get(0).getAsJsonObject().get("status").getAsString());

        // add: the badge shows the cart's count
        detail.findViewById(R.id.tv_shopcart2).performClick();
        waitFor(() -> cartNum(token) == 1);
        // rl_title2 is the detail screen's title bar, where the cart badge is added.
        waitFor(() -> "1".equals(badge(detail.findViewById(R.id.rl_title2))));
        // buy now: one more, then the cart screen
        detail.findViewById(R.id.tv_shopcart).performClick();
        open(ShopCartActivity.class);
        // Buy-now added one more item, so the server count is 2 when the cart screen opens.
        assertEquals(2, cartNum(token));
    }

    @Test
    public void foodDetailShowsTheDishAndAddsIt() throws IOException {
        String token = login("13900000803");
        MainActivity main = openHome();
        click(home(main).getView().findViewById(R.id.rv_goods), 3);
        FoodDetailActivity detail = open(FoodDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> "番茄炒蛋套餐".equals(text(screen, R.id.tv_title)));
        assertEquals("3.00", text(screen, R.id.processPrice));
        // Two rows in the ingredient list for this dish.
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_food)).getAdapter().getCount());
        String texts = AppDriver.texts(detail);
        // The collected screen text is the failure message, so a failed check shows what was on
        // screen.
        assertTrue(texts, texts.contains("番茄") && texts.contains("300g") && texts.contains("调料包"));

        detail.findViewById(R.id.tv_shopcart).performClick();
        waitFor(() -> cartNum(token) == 1);
        waitFor(() -> "1".equals(badge(detail.findViewById(R.id.rl_title2))));
    }

    @Test
    public void detailsSendToLoginOrShowTheServerMessage() throws IOException {
        // logged out: adding goes to login
        MainActivity main = openHome();
        click(home(main).getView().findViewById(R.id.rv_goods), 0);
        GoodsDetailsActivity detail = open(GoodsDetailsActivity.class);
        waitFor(() -> "红富士苹果".equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));
        detail.findViewById(R.id.tv_shopcart2).performClick();
        // No token is stored yet, so adding to the cart asks for the login screen instead of
        // calling the backend.
        assertStarted(LoginActivity.class, null, null);

        // out of stock: the server's message
        String token = login("13900000804");
        // Position 5 of the 全部 grid is the egg item, which the server reports as out of stock.
        click(grid(home(main), AllFragment.class), 5);
        GoodsDetailsActivity eggs = open(GoodsDetailsActivity.class);
        waitFor(() -> "土鸡蛋".equals(text(eggs.getWindow().getDecorView(), R.id.tv_name)));
        eggs.findViewById(R.id.tv_shopcart2).performClick();
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        // The failed add left the server cart empty.
        assertEquals(0, cartNum(token));

        // a login that has lapsed on the server (code 2): claiming a coupon goes to login
        call("login/loginOut", token, "");
        eggs.findViewById(R.id.line_coupon).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv_reason);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_status).performClick();
        assertStarted(LoginActivity.class, null, null);
    }

    @Test
    public void searchSuggestsOpensListsAndKeepsHistory() throws IOException {
        String token = login("13900000806");
        MainActivity main = openHome();
        home(main).getView().findViewById(R.id.tv_search_home).performClick();
        ActivityController<SearchGoodsActivity> searchScreen = screen(SearchGoodsActivity.class);
        SearchGoodsActivity search = searchScreen.get();
        EditText box = search.findViewById(R.id.ed_search_goods);
        // An empty box makes the keyboard search show a toast and open nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入关键字，再进行搜索！", ShadowToast.getTextOfLatestToast());

        // a suggestion opens its goods and goes into the history
        box.setText("苹果");
        ListView suggestions = search.findViewById(R.id.lv_search);
        // Suggestions arrive asynchronously; "苹果" matches exactly one item.
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE && suggestions.getAdapter().getCount() == 1);
        View first = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("红富士苹果", text(first, R.id.tv_title_goods));
        suggestions.performItemClick(first, 0, 0);
        assertStarted(GoodsDetailsActivity.class, "id", "101");
        // back from the detail, back to home, and search again
        searchScreen.pause().stop().destroy();
        main.findViewById(R.id.tv_search_home).performClick();
        SearchGoodsActivity again = screen(SearchGoodsActivity.class).get();
        // The keyword used in the first search screen is shown in the new screen's history row.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history_search).getVisibility());
        ViewGroup history = again.findViewById(R.id.flow_search);
        assertEquals("苹果", ((TextView) history.getChildAt(0)).getText().toString());

        // the keyboard search opens the results: food here, which opens the food detail
        EditText box2 = again.findViewById(R.id.ed_search_goods);
        box2.setText("番茄");
        ListView suggestions2 = again.findViewById(R.id.lv_search);
        waitFor(() -> suggestions2.getVisibility() == View.VISIBLE && suggestions2.getAdapter().getCount() == 1);
        // Waiting for the suggestions first means the keyboard search runs with the box fully
        // settled.
        box2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchGoodsListActivity results = screen(SearchGoodsListActivity.class).get();
        RecyclerView grid = results.findViewById(R.id.mRecyclerView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertEquals(List.of("番茄炒蛋套餐"), names(grid));
        clickChild(grid, 0, R.id.img_add_shopcart);
        waitFor(() -> cartNum(token) == 1);
        waitFor(() -> "1".equals(badge(results.findViewById(R.id.rl_title2))));
        // Tapping the result row itself, not its add button, opens the food detail with id "201".
        click(grid, 0);
        assertStarted(FoodDetailActivity.class, "id", "201");

        // clearing the history
        again.findViewById(R.id.line_clear_history).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空"));
        // history is the same view as before, so an empty child count shows the row was emptied in
        // place.
        assertEquals(0, history.getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_search).getVisibility());
    }

    @Test
    public void memberCodeShowsTheUserNumberByTapOrShake() throws Exception {
        login("13900000805");
        MainActivity main = openHome();
        View page = home(main).getView();
        page.findViewById(R.id.iv_member).performClick();
        MembershipCodeActivity code = open(MembershipCodeActivity.class);
        waitFor(() -> "13900000805".equals(text(code.getWindow().getDecorView(), R.id.tv_phone_member)));
        assertEquals("普通会员", text(code.getWindow().getDecorView(), R.id.tv_member_lable));
        assertEquals("会员码", text(code.getWindow().getDecorView(), R.id.tv_toobar_title));
        // Both codes are drawn as bitmaps, so each image view holds a BitmapDrawable with a
        // bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_barcode_member)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qrcode_member)).getDrawable()).getBitmap());
        code.finish();

        // a shake on the home tab opens it too
        long resumed = System.currentTimeMillis();
        // Pausing and resuming MainActivity resets the moment the shake listener counts from.
        mainScreen.pause().resume();
        // The listener takes no shake in the first 70 ms after the resume.
        waitFor(() -> System.currentTimeMillis() - resumed > 100);
        SensorManager sensors = main.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{30, 30, 30}).setTimestamp(1).build());
        assertStarted(MembershipCodeActivity.class, null, null);
    }

    @Test
    public void aFixOutsideTheDeliveryAreaShowsTheNoticeAndTheNotificationPrompt() {
        // Turning notifications off makes the app show its prompt to turn them on.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = openHome();
        HomeFragment home = home(main);
        // a fix near the shop: deliverable, no notice
        home.onLocationChanged(fix(30.275, 120.156));
        // Gives the app 1.5 seconds of wall time to react to the nearby fix before checking that
        // it started nothing.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // a fix far away
        home.onLocationChanged(fix(39.9, 116.4));
        NoDeliveryActivity notice = open(NoDeliveryActivity.class);
        assertEquals("囧家生鲜·中心店", text(notice.getWindow().getDecorView(), R.id.tv_address));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("通知权限已关闭是否开启?"));
        clickText(prompt.getWindow().getDecorView(), "确定");
        // Confirming the prompt asks for the system notification settings screen for the app.
        Intent settings = shadowOf(notice).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        notice.findViewById(R.id.tv_I_now).performClick();
        // The notice's button closes it, so the activity is finishing.
        assertTrue(notice.isFinishing());
        // back on home, the prompt comes there too, once
        mainScreen.pause().resume();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != prompt && again.isShowing());
        again.dismiss();
        // A second resume shows no new dialog: the latest is still the dismissed one.
        mainScreen.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() == again && !again.isShowing());
    }

    // ---- helpers ----

    /**
     * Opens MainActivity, the user allowing location, and waits until the home tab is filled (the
     * location service's first answer, a failed fix here, can take a while in a fresh JVM).
     */
    private MainActivity openHome() {
        // Permissions are granted before setup, so the app starts with location already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes MainActivity through create, start and resume before the wait below.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // The wait is longer than the 30 s default because of the slow first location answer.
        waitFor(() -> {
            HomeFragment home = home(main);
            return home != null && home.getView() != null && !text(home.getView(), R.id.tv_address).isEmpty()
                    && grid(home, AllFragment.class) != null && grid(home, AllFragment.class).getAdapter().getItemCount() > 0
                    && grid(home, POTAFragment.class).getAdapter().getItemCount() > 0
                    && grid(home, RecommendFragment.class).getAdapter().getItemCount() > 0;
        }, 90000);
        return main;
    }

    /** Runs the clock (100 ms a step) until the condition holds; started screens are left unopened. */
    private static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 30000);
    }

    /**
     * The deadline is measured in wall-clock time, not in looper time.
     */
    private static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" once the wall-clock deadline has passed and the
            // condition still does not hold.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass advances the main looper's clock by 100 ms, running posted and delayed
            // work due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives other threads time to make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last satisfied pass left queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the app has just asked for. */
    private <T extends Activity> T open(Class<T> type) {
        return screen(type).get();
    }

    /** Opens the screen the app has just asked for, keeping its lifecycle in hand. */
    private <T extends Activity> ActivityController<T> screen(Class<T> type) {
        // Waits for the app to request a screen; the peek leaves the Intent in place so the next
        // line can take it.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the Intent the app sent, so its extras reach the new screen.
        return Robolectric.buildActivity(type, next).setup();
    }

    private static HomeFragment home(MainActivity main) {
        // The home tab is found by the tag "homeFragment"; null if MainActivity has not added it
        // yet.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    private static RecyclerView grid(HomeFragment home, Class<?> type) {
        // Returns the grid of the first child fragment of the given class that has a view, or null
        // if none has one yet, which openHome checks.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        return null;
    }

    static AMapLocation fix(double lat, double lng) {
        // An error code of 0 with coordinates set makes this location arrive as a successful fix.
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** Names of the items an adapter holds (the getName of each). */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getName is called reflectively, so any item class with a public getName returning a
        // String works; a missing method fails the test.
        for (Object item : ((BaseRecyclerAdapter<?>) list.getAdapter()).getData()) {
            try {
                names.add((String) item.getClass().getMethod("getName").invoke(item));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return names;
    }

    /** Scrolls the row into view and taps it. */
    private static View row(RecyclerView list, int position) {
        // Scrolling alone does not bind a holder, so the list is measured and laid out before the
        // holder is looked up.
        list.scrollToPosition(position);
        // Views may have no size under Robolectric, so a 0×0 list is measured at 1080×1920; a
        // larger real size is kept.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1920), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row still without a holder after layout fails the test, naming its position.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void click(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private static void clickChild(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }

    /** The screen the app asked for last (the clock is not run, so it is not opened). */
    private void assertStarted(Class<? extends Activity> type, String extra, String value) {
        // Consumes the Intent but does not build the activity, so the requested screen never runs.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // A null extra name checks only which screen was requested.
        if (extra != null) {
            assertEquals(value, next.getStringExtra(extra));
        }
    }

    /** The text of the badge (a DotView) added to a title bar, or null. */
    private static String badge(ViewGroup bar) {
        // Scans from the last child backward, so the badge added most recently wins.
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            if (bar.getChildAt(i) instanceof com.velmevan.jiongjia.view.DotView) {
                return ((TextView) bar.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** The count on the cart tab of the bottom bar. */
    private static String cartBadge(MainActivity main) {
        // The bottom navigation's first child holds the tabs; child 3, the fourth tab, is the
        // cart.
        ViewGroup menu = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigation)).getChildAt(0);
        return badge((ViewGroup) menu.getChildAt(3));
    }

    private static ViewPager bannerPages(View page) {
        return (ViewPager) find(page.findViewById(R.id.banner), ViewPager.class);
    }

    /**
     * Depth-first search returning the first view of the given type, the root included, or null.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView below the root in pre-order, one per line.
     */
    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Clicks the first TextView whose text equals the given string and reports performClick's
     * result; false if none matches.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- the backend, as the app calls it ----

    private static JsonObject call(String path, String token, String query) throws IOException {
        // The query always follows a "?", so an empty query ends the URL with "?"; parameters go
        // in the URL even for POST.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        if (token != null) {
            // The token, when given, travels in a request header named "token".
            c.setRequestProperty("token", token);
        }
        try (InputStream in = c.getInputStream()) {
            // The whole response body is read as UTF-8 and parsed as one JSON object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs a phone in through the backend's SMS code and stores the token it issued, as LoginActivity does. */
    private String login(String phone) throws IOException {
        // type=1 asks the backend to send a login code; Account.codeFor then reads that code back
        // for the phone.
        call("common/sendSMS", null, "mobile=" + phone + "&type=1");
        String code = Account.codeFor(backend, phone);
        String token = call("login/loginByCode", null, "mobile=" + phone + "&code=" + code)
                .getAsJsonObject("data").get("token").getAsString();
        // Storing the token under "token" in SPUtils makes the app's later requests carry it.
        SPUtils.put(app, "token", token);
        return token;
    }

    private static int cartNum(String token) {
        try {
            // The count arrives as a string and is parsed to an int.
            return Integer.parseInt(call("version11/shoppingcart/getShoppingCartNum", token, "shopId=1")
                    .getAsJsonObject("data").get("num").getAsString());
        } catch (IOException e) {
            // IOException becomes an AssertionError, so this can be called inside BooleanSupplier
            // lambdas, which cannot throw checked exceptions.
            throw new AssertionError(e);
        }
    }
}
