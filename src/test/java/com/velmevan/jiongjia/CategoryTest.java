/*
 * Drives the app under Robolectric against a stub backend to check the category tab, one
 * category's screen and the canteen tab. Each test opens screens through AppDriver or
 * openCategory, waits on shown text or adapter counts through AppDriver.run, then acts with tap,
 * click or pull. It then checks what the screen shows, the intents it starts and any toasts or
 * dialogs. The SPUtils store is the shared state: the shopId and token written there steer what
 * the app requests, and login puts a backend-issued token there. The post helper calls the backend
 * directly, both to log in and to change or read the cart outside the app, sending the stored
 * token as a header.
 */
package com.velmevan.jiongjia;

import static com.velmevan.jiongjia.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.SearchGoodsActivity;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.shopcart.FillOrderActivity;
import com.velmevan.jiongjia.ui.shopcart.ShopCartActivity;
import com.velmevan.library.utils.SPUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import stubserver.Account;
import stubserver.BackendServer;

/** The category tab and one category's screen: browsing, paging, its cart bar and popup, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Started before each test by setUp; its baseUrl prefixes every request made by post, and
     * Account.codeFor reads the SMS code from it during login.
     */
    private BackendServer backend;
    /**
     * The Robolectric application context, used as the SPUtils store and to start activities from
     * outside any screen.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Needs no login, since browsing only reads categories and goods. The path runs from grid item
     * 0 to its category screen, then across children, pages, parents and tabs, and ends at the
     * detail and search screens.
     */
    @Test
    public void browseTheGridThenACategoryItsChildrenTabsAndPages() {
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        // The app writes shopId itself once it has a shop; waiting for the value 1 keeps the tab
        // switch below from running before that.
        AppDriver.run(() -> "1".equals(SPUtils.get(app, "shopId", "")));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_classification);
        // The grid is looked up inside the condition because the tab's views may not exist yet
        // when the switch returns; a count of three means the categories have loaded.
        AppDriver.run(() -> main.findViewById(R.id.gv_class) != null && ((GridView) main.findViewById(R.id.gv_class)).getCount() == 3);
        GridView grid = main.findViewById(R.id.gv_class);
        // Matching with the trailing newline checks a whole label rather than part of a longer
        // one.
        assertTrue(AppDriver.texts(main).contains("分类\n"));
        // performItemClick needs a row view, so the adapter builds one for position 0 and the
        // grid's item listener fires as if the row were tapped.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ClassificationActivity screen = AppDriver.follow(ClassificationActivity.class);
        AppDriver.run(() -> AppDriver.texts(screen).contains("红富士苹果"));
        String texts = AppDriver.texts(screen);
        // Each label is checked on its own, so a failure message names the missing one along with
        // everything shown.
        for (String shown : new String[]{"新鲜水果", "苹果梨", "柑橘", "热卖推荐", "当季新品", "脆甜多汁", "￥12.80", "￥15.80", "/斤", "秒杀"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown + "\n"));
        }

        // A child, then a pull up: the child's page 2 is empty, so the next child opens.
        click(screen.findViewById(R.id.rv_left), 1);
        // Child 1 replaces the goods list: its goods appear and the first child's goods leave.
        AppDriver.run(() -> AppDriver.texts(screen).contains("赣南脐橙"));
        assertFalse(AppDriver.texts(screen).contains("红富士苹果"));
        assertFalse("no struck price when equal", AppDriver.texts(screen).contains("￥9.90\n￥9.90"));
        click(screen.findViewById(R.id.rv_left), 0);
        AppDriver.run(() -> AppDriver.texts(screen).contains("红富士苹果"));
        // A dy of -400 drags up, which asks for more; the next child's goods then show, with no
        // load-failure text.
        pull(screen.findViewById(R.id.mRefreshLayout), -400);
        AppDriver.run(() -> AppDriver.texts(screen).contains("赣南脐橙"));
        assertFalse(AppDriver.texts(screen).contains("加载失败"));
        // Pull down goes back to the previous child (once the last result has been shown).
        long shown = SystemClock.uptimeMillis() + 1000;
        // Uptime is compared against a point one second ahead, so the next drag starts only after
        // that much clock time has passed.
        AppDriver.run(() -> SystemClock.uptimeMillis() > shown);
        // A positive dy drags down, the refresh gesture; the success text confirms the change came
        // through a refresh rather than a child tap.
        pull(screen.findViewById(R.id.mRefreshLayout), 400);
        AppDriver.run(() -> AppDriver.texts(screen).contains("红富士苹果"));
        assertTrue(AppDriver.texts(screen).contains("刷新成功"));

        // Another parent from the dropdown, then the 当季新品 tab.
        tap(screen.findViewById(R.id.tv_title));
        // The parent list is read after the title tap that opens it; position 1 picks the second
        // parent.
        ListView parents = screen.findViewById(R.id.lv_title);
        parents.performItemClick(parents.getAdapter().getView(1, null, parents), 1, 1);
        AppDriver.run(() -> AppDriver.texts(screen).contains("上海青"));
        assertTrue(AppDriver.texts(screen).contains("8.8折\n"));
        assertTrue(AppDriver.texts(screen).contains("时令蔬菜\n"));
        // Tab 1 of the second-level titles; the same goods remain shown after the switch.
        click(screen.findViewById(R.id.rv_son_title), 1);
        AppDriver.run(() -> AppDriver.texts(screen).contains("上海青"));

        // A row opens the goods detail; the search icon opens search.
        click(screen.findViewById(R.id.rv_right), 0);
        // Row 0 under this tab carries goods id 103, passed to the detail screen as the id extra.
        assertEquals("103", AppDriver.follow(GoodsDetailsActivity.class).getIntent().getStringExtra("id"));
        tap(screen.findViewById(R.id.iv_search));
        AppDriver.follow(SearchGoodsActivity.class);
    }

    /**
     * Runs as a logged-in user against shop 1 so cart changes reach the backend; every total below
     * follows from one unit at 12.80.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void addEditAndCheckOutFromTheCartBar() throws IOException {
        login("13900000901");
        ClassificationActivity screen = openCategory("11", "新鲜水果");
        AppDriver.run(() -> AppDriver.texts(screen).contains("红富士苹果"));
        // findViewById returns the first add button in the list, the first row's, so one unit
        // gives a total of 12.80 and a count of 1.
        tap(screen.findViewById(R.id.rv_right).findViewById(R.id.iv_add_shopcart));
        AppDriver.run(() -> AppDriver.texts(screen).contains("合计：￥12.80"));
        assertTrue(AppDriver.texts(screen).contains("去结算 (1）"));

        // The popup: + and − on a line.
        tap(screen.findViewById(R.id.btn_gouwuche));
        View popup = screen.findViewById(R.id.pop_layout);
        assertEquals(View.VISIBLE, popup.getVisibility());
        // The popup's + adds a second unit: 2 × 12.80 = 25.60 with a count of 2; − brings it back
        // to 12.80.
        tap(popup.findViewById(R.id.btn_add_shop));
        AppDriver.run(() -> AppDriver.texts(screen).contains("合计：￥25.60"));
        assertTrue(AppDriver.texts(screen).contains("去结算 (2）"));
        tap(popup.findViewById(R.id.btn_remove_shop));
        AppDriver.run(() -> AppDriver.texts(screen).contains("合计：￥12.80"));
        // Tapping the area outside the popup hides it.
        tap(screen.findViewById(R.id.empty));
        assertEquals(View.GONE, popup.getVisibility());

        // Checkout: the shop is open, so the order form opens with the cart lines.
        tap(screen.findViewById(R.id.tv_pay));
        Intent order = AppDriver.follow(FillOrderActivity.class).getIntent();
        // The price extra is the cart total as text, and goodsDetail holds one map per cart line,
        // here goods 101 with quantity 1.
        assertEquals("12.80", order.getStringExtra("price"));
        List<Map<String, String>> lines = (List<Map<String, String>>) order.getSerializableExtra("goodsDetail");
        assertEquals(1, lines.size());
        assertEquals("101", lines.get(0).get("id"));
        assertEquals("1", lines.get(0).get("num"));

        // Back from the order form after the cart changed elsewhere: the bar follows the cart.
        post("version11/shoppingcart/changeGoods?goodsId=102&operation=1&shopId=1&type=1");
        // Closing the order form and then pausing and resuming the category screen mimics coming
        // back to it; the new total of 19.70 means goods 102 added 6.90 to the 12.80 already
        // there.
        AppDriver.current().finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppDriver.run(() -> AppDriver.texts(screen).contains("合计：￥19.70"));

        // 清空 asks first: 取消 keeps the cart, 确认 empties it.
        tap(screen.findViewById(R.id.btn_gouwuche));
        tap(screen.findViewById(R.id.btn_clear));
        // The dialog comes from the common dialog library, so its ids are taken from that
        // library's R class.
        assertEquals("确认清空所有商品？", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.example.commondialoglibrary.R.id.common_dialog_title_text)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(com.example.commondialoglibrary.R.id.common_dialog_cancel_btn));
        // A condition that holds at once; the total is then checked to be unchanged after 取消.
        AppDriver.run(() -> true);
        assertTrue(AppDriver.texts(screen).contains("合计：￥19.70"));
        tap(screen.findViewById(R.id.btn_clear));
        tap(ShadowDialog.getLatestDialog().findViewById(com.example.commondialoglibrary.R.id.common_dialog_ok_btn));
        AppDriver.run(() -> AppDriver.texts(screen).contains("合计：￥0.00"));
        assertTrue(AppDriver.texts(screen).contains("去结算 (0）"));
        // Uses performClick, and the Robolectric shadow records the started intent, so the cart
        // screen is checked by class name even with an empty cart.
        screen.findViewById(R.id.iv_shopcart).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        AppDriver.run(() -> true);
    }

    /**
     * The stored token is cleared before the screen opens, so goods still load but each cart
     * action sends the user to log in.
     */
    @Test
    public void withoutATokenTheCartButtonsGoToLogin() {
        SPUtils.put(app, "token", "");
        ClassificationActivity screen = openCategory("11", "新鲜水果");
        AppDriver.run(() -> AppDriver.texts(screen).contains("红富士苹果"));
        for (View button : new View[]{screen.findViewById(R.id.btn_gouwuche), screen.findViewById(R.id.iv_shopcart),
                screen.findViewById(R.id.rv_right).findViewById(R.id.iv_add_shopcart)}) {
            // Each button must bring up a new LoginActivity; comparing against the activity
            // current before the tap rules out a login screen left over from an earlier button.
            Activity before = AppDriver.current();
            tap(button);
            assertTrue(AppDriver.current() != before && AppDriver.current() instanceof LoginActivity);
        }
        // The cart button opened login instead of the popup, so the popup stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.pop_layout).getVisibility());
    }

    /**
     * Two separate refusals: a shopId the backend does not know blocks checkout with a toast, and
     * an unknown token on an add sends the user to login and clears the stored token.
     */
    @Test
    public void aClosedShopStopsCheckoutAndAStaleTokenGoesToLogin() throws IOException {
        login("13900000902");
        ClassificationActivity screen = openCategory("12", "时令蔬菜");
        AppDriver.run(() -> AppDriver.texts(screen).contains("上海青"));
        // One unit of the first vegetable row gives a total of 3.50.
        tap(screen.findViewById(R.id.rv_right).findViewById(R.id.iv_add_shopcart));
        AppDriver.run(() -> AppDriver.texts(screen).contains("合计：￥3.50"));
        // The stored shop no longer exists, so the backend does not report it open.
        SPUtils.put(app, "shopId", "99");
        tap(screen.findViewById(R.id.tv_pay));
        AppDriver.run(() -> "店铺已下班".equals(ShadowToast.getTextOfLatestToast()));

        // A token the backend no longer knows: the add is refused with code 2 and login opens.
        SPUtils.put(app, "token", "stale");
        // openCategory writes shopId 1 again, so this second screen undoes the 99 set above and
        // only the token differs.
        ClassificationActivity again = openCategory("12", "时令蔬菜");
        AppDriver.run(() -> AppDriver.texts(again).contains("上海青"));
        tap(again.findViewById(R.id.rv_right).findViewById(R.id.iv_add_shopcart));
        AppDriver.follow(LoginActivity.class);
        // The app itself wiped the stored token when the add was refused.
        assertEquals("", SPUtils.get(app, "token", ""));
    }

    /**
     * The canteen tab loads through a fragment added under the tag jiongJiaFragment, and its view
     * is taken once that fragment exists.
     */
    @Test
    public void canteenTabShowsTheShopAndItsFoodPagesAndAdds() throws IOException {
        login("13900000903");
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        AppDriver.run(() -> "1".equals(SPUtils.get(app, "shopId", "")));
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_canteen);
        AppDriver.run(() -> main.getSupportFragmentManager().findFragmentByTag("jiongJiaFragment") != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("jiongJiaFragment").getView();
        AppDriver.run(() -> AppDriver.texts(main).contains("青椒肉丝"));
        String texts = AppDriver.texts(main);
        for (String shown : new String[]{"POTA私厨", "囧家生鲜·中心店", "人民路100号", "番茄炒蛋套餐", "￥15.00", "18.00", "秒杀", "/份", "￥16.80"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown + "\n"));
        }
        RecyclerView grid = page.findViewById(R.id.mRecyclerView);
        // Page 1 of shop 1's food has two entries.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Pull up: page 2 is empty, so the list stays as it is.
        long shown = SystemClock.uptimeMillis() + 1000;
        AppDriver.run(() -> SystemClock.uptimeMillis() > shown);
        // Dragging up by 300 asks for page 2; waiting until the layout stops loading lets the
        // count be checked after the empty reply.
        pull(page.findViewById(R.id.srfl_flush_data), -300);
        AppDriver.run(() -> !((SmartRefreshLayout) page.findViewById(R.id.srfl_flush_data)).isLoading());
        assertEquals(2, grid.getAdapter().getItemCount());

        // The add button on row 1 writes to the backend cart, so the wait reads the cart through
        // cart() rather than the screen.
        tap(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_add_shopcart));
        AppDriver.run(() -> cart().contains("青椒肉丝"));
        click(grid, 0);
        // Row 0's food id, 201, is passed to the detail screen.
        assertEquals("201", AppDriver.follow(FoodDetailActivity.class).getIntent().getStringExtra("id"));
        tap(page.findViewById(R.id.iv_toobar_right));
        AppDriver.follow(SearchGoodsActivity.class);
    }

    /**
     * Runs without login; after the first load the shopId is switched to 2, whose food list is
     * used for paging.
     */
    @Test
    public void canteenTabShowsPageOneAgainAfterReturning() {
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        AppDriver.run(() -> "1".equals(SPUtils.get(app, "shopId", "")));
        // Written after shopId 1 is stored, so the canteen list loads for shop 2.
        SPUtils.put(app, "shopId", "2");
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_canteen);
        AppDriver.run(() -> main.getSupportFragmentManager().findFragmentByTag("jiongJiaFragment") != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("jiongJiaFragment").getView();
        RecyclerView grid = page.findViewById(R.id.mRecyclerView);
        AppDriver.run(() -> grid.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) page.findViewById(R.id.srfl_flush_data)).autoLoadMore();
        // autoLoadMore fetches page 2, which adds one entry: 10 + 1 = 11.
        AppDriver.run(() -> grid.getAdapter().getItemCount() == 11);

        // Back on the screen, page 1 replaces the list rather than page 2 being added again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // The count returning to 10 after pause and resume shows that page 1 replaced the 11
        // entries.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppDriver.run(() -> grid.getAdapter().getItemCount() == 10);
    }

    // ---- helpers ----

    /** Opens a category screen with the intent the category grid sends. */
    private ClassificationActivity openCategory(String id, String name) {
        // Written before the start so the screen's requests use shop 1, whatever an earlier step
        // stored.
        SPUtils.put(app, "shopId", "1");
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; the two extras carry
        // the category id and name.
        app.startActivity(new Intent(app, ClassificationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("classificationId", id).putExtra("classificationName", name));
        return (ClassificationActivity) AppDriver.openStarted();
    }

    private static void click(RecyclerView list, int position) {
        // The row must already be laid out: findViewHolderForAdapterPosition gives null for a
        // position with no bound view, and the tap would then fail.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A finger drag on the view by dy pixels (negative = up). */
    private static void pull(View view, float dy) {
        // Every event shares the down time t; the moves are 10 ms apart and the up comes at t +
        // 50.
        long t = SystemClock.uptimeMillis();
        // The drag starts at x 100, halfway down the view.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four equal steps: with dy -400 the finger moves to y - 100, y - 200, y - 300 and y -
            // 400, where the up event ends.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** Logs the phone in at the backend with the SMS code it sent, and keeps the token as the app does. */
    private void login(String phone) throws IOException {
        post("common/sendSMS?type=1&mobile=" + phone);
        // sendSMS runs first, then the code for that phone is read from the backend through
        // Account.codeFor and sent with loginByCode.
        JsonObject reply = post("login/loginByCode?mobile=" + phone + "&code=" + Account.codeFor(backend, phone));
        // The data.token of the reply is stored under the same key the app reads, so later app and
        // post requests carry it.
        SPUtils.put(app, "token", reply.getAsJsonObject("data").get("token").getAsString());
    }

    /** The names in the user's cart of shop 1, as the backend holds it. */
    private String cart() {
        StringBuilder names = new StringBuilder();
        try {
            // Reads page 1 for shop 1, up to 50 lines, with the stored token, so it reflects the
            // logged-in user's cart.
            for (JsonElement line : post("version11/shoppingcart/list?shopId=1&pageNum=1&pageSize=50")
                    .getAsJsonObject("data").getAsJsonArray("shoppingCartList")) {
                names.append(line.getAsJsonObject().get("goodsName").getAsString()).append('\n');
            }
        } catch (IOException e) {
            // Called from inside an AppDriver.run condition, which cannot throw IOException, so a
            // failed request becomes an assertion failure.
            throw new AssertionError(e);
        }
        return names.toString();
    }

    /**
     * POSTs with no body to baseUrl plus the path, which carries the query, and returns the reply
     * parsed as a JSON object.
     */
    private JsonObject post(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        // The token header repeats what SPUtils holds, so these calls act as whoever the app is
        // logged in as.
        connection.setRequestProperty("token", (String) SPUtils.get(app, "token", ""));
        // getInputStream throws IOException on an error status, which callers see as a test
        // failure; the body is decoded as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
