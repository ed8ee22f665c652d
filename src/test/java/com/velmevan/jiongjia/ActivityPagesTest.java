/*
 * Robolectric tests that drive the app's promotion pages against a local stub backend. Each test
 * that needs a user logs a different phone number in through the backend's SMS-code endpoints and
 * stores the token in SPUtils under "token". The page is then opened either by tapping an image on
 * the home screen (fromHome) or by replaying a push notification dialog (fromPush). The test taps
 * through the page and checks both the displayed text and the backend's own record of coupons and
 * cart, using the couponStatus and cart helpers, which call the backend directly over HTTP.
 */
package com.velmevan.jiongjia;

import static com.velmevan.jiongjia.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.activity.huodong.MiaoShaActivity;
import com.velmevan.jiongjia.ui.activity.huodong.NewPeopleActivity;
import com.velmevan.jiongjia.ui.activity.huodong.ZhuTiActivity;
import com.velmevan.jiongjia.ui.classification.ClassificationActivity;
import com.velmevan.jiongjia.ui.home.FoodDetailActivity;
import com.velmevan.jiongjia.ui.home.GoodsDetailsActivity;
import com.velmevan.jiongjia.ui.home.MemberActivity;
import com.velmevan.jiongjia.ui.home.NewProductsActivity;
import com.velmevan.jiongjia.ui.home.PracticeActivity;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.mine.CouponActivity;
import com.velmevan.jiongjia.ui.notification.NotificationBean;
import com.velmevan.jiongjia.ui.notification.NotificationDialogActivity;
import com.velmevan.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Account;
import stubserver.BackendServer;

/** The activity pages: new-user zone, topic, flash sale (from the home page) and the pages a push opens. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPagesTest {
    /**
     * Started by TestBackend in setUp before each test; post sends every request to its base URL.
     */
    private BackendServer backend;
    /**
     * The application context, used for SPUtils so the tests write the same preferences file the
     * app reads.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newUserZoneShowsItsCouponsAndTabsAndClaimsAndAdds() throws IOException {
        // Logging in first stores the token, so the coupon and cart taps below are made as this
        // user.
        String token = login("13900000911");
        NewPeopleActivity zone = fromHome(R.id.iv_opening_party, NewPeopleActivity.class);
        // Waiting for a known goods name means the page's data has been shown before the texts are
        // collected.
        AppDriver.run(() -> AppDriver.texts(zone).contains("红富士苹果"));
        String texts = AppDriver.texts(zone);
        for (String shown : new String[]{"新人专享券", "运费券", "满30.00可用", "新人特价", "人气热销", "上海青"}) {
            // The trailing newline requires each string to end a line of the collected text, so a
            // longer label that only begins with the string does not count.
            assertTrue(shown + " in " + texts, texts.contains(shown + "\n"));
        }
        // Tab 2 shows its own goods.
        click(zone.findViewById(R.id.tabRecyclerView), 1);
        // Waiting for an item of the second tab, then checking that the first tab's 上海青 is gone,
        // shows the grid was replaced rather than appended to.
        AppDriver.run(() -> AppDriver.texts(zone).contains("赣南脐橙"));
        assertTrue(AppDriver.texts(zone).contains("番茄炒蛋套餐\n"));
        assertFalse(AppDriver.texts(zone).contains("上海青\n"));

        // One coupon, then 一键领取 takes the other; a third tap has nothing left to claim.
        RecyclerView coupons = zone.findViewById(R.id.topRecycler);
        tap(coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_lingqu));
        AppDriver.run(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The claimed row's button changes to 已领取 once the claim succeeds.
        assertEquals("已领取", ((TextView) coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_lingqu)).getText());
        // Status "0" for 运费券 in subject 1 shows that a single claim left the other coupon
        // unclaimed at the backend.
        assertEquals("0", couponStatus(token, "1", "运费券"));
        // On this page, btn_login is the claim-all button; the test then waits until both the
        // backend and the second coupon row show the claim.
        tap(zone.findViewById(R.id.btn_login));
        AppDriver.run(() -> "1".equals(couponStatus(token, "1", "运费券")));
        AppDriver.run(() -> "已领取".contentEquals(((TextView) coupons.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.btn_lingqu)).getText()));
        // Resetting the toast record makes the next assertion see only the toast from the third
        // tap.
        ShadowToast.reset();
        tap(zone.findViewById(R.id.btn_login));
        assertEquals("暂无可领取的优惠券", ShadowToast.getTextOfLatestToast());

        // Add to cart from the grid; a cell opens its detail; 查看红包 opens the coupons.
        tap(zone.findViewById(R.id.mRecyclerView).findViewById(R.id.img_add_shopcart));
        AppDriver.run(() -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        // cart reads the backend directly, so this checks that the add reached the server, not
        // just that the toast appeared.
        assertTrue(cart(token).contains("赣南脐橙"));
        click(zone.findViewById(R.id.mRecyclerView), 2);
        // In the stub data, the third grid cell is expected to open the detail of goods id 201.
        assertEquals("201", AppDriver.follow(FoodDetailActivity.class).getIntent().getStringExtra("id"));
        tap(zone.findViewById(R.id.btn_look_redPackage));
        AppDriver.follow(CouponActivity.class);
    }

    @Test
    public void topicShowsItsSectionsTabsClaimsAndAdds() throws IOException {
        String token = login("13900000912");
        ZhuTiActivity topic = fromHome(R.id.iv_home2, ZhuTiActivity.class);
        // Waiting for a coupon name means the topic's sections have loaded before the texts are
        // checked.
        AppDriver.run(() -> AppDriver.texts(topic).contains("满50减10元券"));
        String texts = AppDriver.texts(topic);
        for (String shown : new String[]{"鲜果节", "领券", "限时折扣", "精选好物", "满99减20元券", "有效期至2030-12-31"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown + "\n"));
        }
        RecyclerView content = topic.findViewById(R.id.mRecyclerView);
        // Four rows in the content list: index 1 holds the coupon section, index 2 the discount
        // goods and index 3 the last section, each with its own button ids.
        assertEquals(4, content.getAdapter().getItemCount());

        // A coupon from the coupon section, goods from the discount and the other sections.
        tap(content.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_lingqu));
        AppDriver.run(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Subject 2 is this topic at the backend; status "1" confirms the claim was stored.
        assertEquals("1", couponStatus(token, "2", "满50减10元券"));
        // The 限时折扣 tab brings the discount section up.
        click(topic.findViewById(R.id.mTabRecycler), 1);
        // After the 限时折扣 tab tap, the discount goods must appear showing both prices.
        AppDriver.run(() -> AppDriver.texts(topic).contains("红富士苹果"));
        assertTrue(AppDriver.texts(topic).contains("￥12.80\n"));
        assertTrue(AppDriver.texts(topic).contains("￥15.80\n"));
        // Cleared so that the wait below can be satisfied only by a toast from this add.
        ShadowToast.reset();
        tap(content.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_add_shop));
        AppDriver.run(() -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart(token).contains("红富士苹果"));

        // The last tab scrolls its section to the top; its first row opens the goods detail.
        click(topic.findViewById(R.id.mTabRecycler), 2);
        // The last section's view holder may exist only after the tab scrolls it into place, so
        // the test waits for it before using it.
        AppDriver.run(() -> content.findViewHolderForAdapterPosition(3) != null);
        // Without this reset, the earlier add's 加入购物车成功! toast would satisfy the wait at once.
        ShadowToast.reset();
        View other = content.findViewHolderForAdapterPosition(3).itemView;
        tap(other.findViewById(R.id.iv_add_shopcart));
        AppDriver.run(() -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart(token).contains("赣南脐橙"));
        // A tap on the first row of the section's own nested list must open GoodsDetailsActivity
        // with id 102.
        click(other.findViewById(R.id.rv_zhuti_list), 0);
        assertEquals("102", AppDriver.follow(GoodsDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void flashSaleCountsDownAndAdds() throws IOException {
        String token = login("13900000913");
        MiaoShaActivity sale = fromHome(R.id.btn_home1, MiaoShaActivity.class);
        TextView left = sale.findViewById(R.id.tv_shengyu_time);
        // Waiting for the first countdown text and then for a different one shows that the timer
        // keeps updating rather than being drawn once.
        AppDriver.run(() -> left.getText().toString().startsWith("剩余时间:"));
        String first = left.getText().toString();
        AppDriver.run(() -> !left.getText().toString().equals(first));
        // The deadline label must read 截止 followed by an hh:mm time, for example 截止18:00.
        assertTrue(((TextView) sale.findViewById(R.id.tv_time)).getText().toString().matches("截止\\d\\d:\\d\\d"));
        String texts = AppDriver.texts(sale);
        for (String shown : new String[]{"红富士苹果", "脆甜多汁", "猪五花肉", "￥12.80", "￥15.80", "/斤"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown + "\n"));
        }
        assertEquals(3, ((RecyclerView) sale.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // findViewById on the list returns the first matching button in view order, which belongs
        // to the 红富士苹果 row checked below.
        tap(sale.findViewById(R.id.mRecyclerView).findViewById(R.id.iv_add_shopcart));
        AppDriver.run(() -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cart(token).contains("红富士苹果"));
        click(sale.findViewById(R.id.mRecyclerView), 0);
        assertEquals("101", AppDriver.follow(GoodsDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void pushPagesShowMemberNewProductsAndPartyAndTheirButtonsReachTheCart() throws IOException {
        String token = login("13900000914");
        // Push type "3" should open the member page, "2" new products and "4" the party page; each
        // cast fails the test if a different activity opens.
        MemberActivity member = (MemberActivity) fromPush("3");
        assertTrue(AppDriver.texts(member).contains("会员预告\n"));

        NewProductsActivity products = (NewProductsActivity) fromPush("2");
        AppDriver.run(() -> AppDriver.texts(products).contains("土豆"));
        assertTrue(AppDriver.texts(products).contains("尝新\n"));
        assertEquals(3, ((RecyclerView) products.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        // Only the first iv_add found is tapped, and success is judged by the backend cart rather
        // than by a toast.
        tap(products.findViewById(R.id.iv_add));
        AppDriver.run(() -> cart(token).contains("土豆"));

        PracticeActivity party = (PracticeActivity) fromPush("4");
        AppDriver.run(() -> AppDriver.texts(party).contains("猪五花肉"));
        String texts = AppDriver.texts(party);
        for (String shown : new String[]{"爆款开趴", "新鲜水果", "时令蔬菜", "肉禽蛋品", "活动期间爆款商品限量供应，售完即止。"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown + "\n"));
        }
        tap(party.findViewById(R.id.tv_rush_to_buy));
        AppDriver.run(() -> cart(token).contains("猪五花肉"));
        tap(party.findViewById(R.id.line_2));
        // The line_2 entry must open the category page with classificationId 12.
        assertEquals("12", AppDriver.follow(ClassificationActivity.class).getIntent().getStringExtra("classificationId"));
    }

    @Test
    public void pushPageButtonsAskForLoginWithoutAToken() {
        // Storing an empty token makes the app treat the user as logged out, so each add button
        // must open LoginActivity.
        SPUtils.put(app, "token", "");
        NewProductsActivity products = (NewProductsActivity) fromPush("2");
        AppDriver.run(() -> AppDriver.texts(products).contains("土豆"));
        tap(products.findViewById(R.id.iv_add));
        assertTrue(AppDriver.current() instanceof LoginActivity);
        PracticeActivity party = (PracticeActivity) fromPush("4");
        AppDriver.run(() -> AppDriver.texts(party).contains("猪五花肉"));
        tap(party.findViewById(R.id.tv_rush_to_buy));
        assertTrue(AppDriver.current() instanceof LoginActivity);
    }

    // ---- helpers ----

    /** Opens MainActivity, waits for the home page and taps one of its activity images. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T fromHome(int image, Class<T> screen) {
        // Clearing shopId first means the wait below succeeds only once MainActivity itself stores
        // shop "1".
        SPUtils.put(app, "shopId", "");
        Activity main = AppDriver.launch(MainActivity.class);
        AppDriver.run(() -> "1".equals(SPUtils.get(app, "shopId", "")));
        // The deadline is computed once, so the wait lets 1.5 seconds of real time pass before the
        // image is tapped.
        long countdown = System.currentTimeMillis() + 1500;
        AppDriver.run(() -> System.currentTimeMillis() > countdown);
        tap(main.findViewById(image));
        return AppDriver.follow(screen);
    }

    /** A push of the given type arriving while the app runs: its dialog, then 确认. */
    private Activity fromPush(String type) {
        // Sets shop "1" directly, the same value fromHome waits for the home page to store.
        SPUtils.put(app, "shopId", "1");
        // The payload's body carries the dialog's title and text, and extra carries the type that
        // selects the page, with an empty id.
        NotificationBean bean = new Gson().fromJson("{\"body\":{\"title\":\"囧家\",\"text\":\"新活动\"},\"extra\":{\"type\":\"" + type + "\",\"id\":\"\"}}",
                NotificationBean.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context
        // rather than from an activity.
        app.startActivity(new Intent(app, NotificationDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("bean", bean));
        Activity dialog = AppDriver.openStarted();
        // Recorded so the assertion below proves that tapping 确认 started another activity.
        Activity before = AppDriver.current();
        tap(dialog.findViewById(R.id.common_dialog_ok_btn));
        assertTrue(AppDriver.current() != before);
        return AppDriver.current();
    }

    /**
     * The row at the given position must already be bound; otherwise
     * findViewHolderForAdapterPosition returns null and this throws NullPointerException.
     */
    private static void click(RecyclerView list, int position) {
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The status the backend gives a coupon of a topic for this user ("1" = claimed). */
    private String couponStatus(String token, String subject, String name) {
        // Walks each entry of the subject's data and each coupon in its list, returning the status
        // of the first coupon whose name matches, or null if none does.
        for (JsonElement entry : post("activity/getSubjectDetail?shopId=1&id=" + subject, token).getAsJsonArray("data")) {
            for (JsonElement item : entry.getAsJsonObject().getAsJsonArray("list")) {
                if (name.equals(item.getAsJsonObject().get("name").getAsString())) {
                    return item.getAsJsonObject().get("status").getAsString();
                }
            }
        }
        return null;
    }

    /** The names in the user's cart of shop 1, as the backend holds it. */
    private String cart(String token) {
        StringBuilder names = new StringBuilder();
        // Reads page 1 with up to 50 lines for shop 1 and puts a newline after each goods name, so
        // callers can match whole names.
        JsonArray lines = post("version11/shoppingcart/list?shopId=1&pageNum=1&pageSize=50", token)
                .getAsJsonObject("data").getAsJsonArray("shoppingCartList");
        for (JsonElement line : lines) {
            names.append(line.getAsJsonObject().get("goodsName").getAsString()).append('\n');
        }
        return names.toString();
    }

    /** Logs the phone in at the backend with the SMS code it sent, and keeps the token as the app does. */
    private String login(String phone) throws IOException {
        // Asking for the SMS first lets the backend hold a code for this phone, which
        // Account.codeFor then supplies for the login call.
        post("common/sendSMS?type=1&mobile=" + phone, "");
        String token = post("login/loginByCode?mobile=" + phone + "&code=" + Account.codeFor(backend, phone), "")
                .getAsJsonObject("data").get("token").getAsString();
        // Stored under the same SPUtils key that pushPageButtonsAskForLoginWithoutAToken clears.
        SPUtils.put(app, "token", token);
        return token;
    }

    private JsonObject post(String path, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            // The token travels in a header named token; the SMS and login calls send an empty
            // string.
            connection.setRequestProperty("token", token);
            // For an HTTP error status, getInputStream throws IOException, which is turned into an
            // AssertionError so that any failed backend call fails the test.
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
