/*
 * Robolectric tests that drive the app's Mine tab screens against a local stub backend and check
 * the views together with what the server ends up storing. Each test logs in with plain HTTP POSTs
 * to the stub, stores the token where the app reads it, then builds MainActivity, selects the Mine
 * tab and taps entries, following each started screen through AppDriver. Assertions read views,
 * Robolectric shadows (latest toast, shown dialogs, started intents, WebView URL) and the server's
 * live JSON state, fetched by reflection. Because setUp restarts the backend, state a test changes
 * (read flags, claimed coupons, profile fields, tokens) does not carry into the next test.
 */
package com.velmevan.jiongjia;

import static com.velmevan.jiongjia.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.fragment.MineFragment;
import com.velmevan.jiongjia.ui.activity.me.BalanceDetailsActivity;
import com.velmevan.jiongjia.ui.activity.me.BalanceDetailsTwoActivity;
import com.velmevan.jiongjia.ui.activity.me.ActivityGuiZeActivity;
import com.velmevan.jiongjia.ui.activity.me.YaoqingActivity;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.mine.AccountActivity;
import com.velmevan.jiongjia.ui.mine.BalanceActivity;
import com.velmevan.jiongjia.ui.mine.ContactUsActivity;
import com.velmevan.jiongjia.ui.mine.CooperationActivity;
import com.velmevan.jiongjia.ui.mine.OpinionActivity;
import com.velmevan.jiongjia.ui.mine.PayPassActivity;
import com.velmevan.jiongjia.ui.mine.SetPayPassActivity;
import com.velmevan.jiongjia.ui.mine.SettingActivity;
import com.velmevan.jiongjia.ui.mine.CouponActivity;
import com.velmevan.jiongjia.ui.mine.MessageActivity;
import com.velmevan.jiongjia.ui.mine.MessageDetailActivity;
import com.velmevan.jiongjia.ui.mine.NewsActivity;
import com.velmevan.jiongjia.ui.mine.NewsDetailActivity;
import com.velmevan.jiongjia.ui.mine.ModifyNickNameActivity;
import com.velmevan.jiongjia.ui.mine.PersonInfoActivity;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.jiongjia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velmevan.library.utils.SPUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.Account;
import stubserver.BackendServer;

/** The Mine tab's jobs, reached from MainActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The seeded user's number; login, the phone check in openMine and the pay-password screen's
     * masked form (first three and last four digits kept) all rely on it.
     */
    private static final String PHONE = "13800000000";
    /**
     * Replaced in every setUp; post() builds URLs from its baseUrl and state() reads its private
     * field.
     */
    private BackendServer backend;
    /**
     * Kept so backToMain can pause and resume the same MainActivity instead of building a new one.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshStart();
        // each test starts from data.json's seed state
        TestBackend.stop();
        // The fresh server's baseUrl is also what the news test expects in front of the image
        // path, so URLs built from it here and in the app must agree.
        backend = TestBackend.start();
    }

    // ---- helpers ----

    private String post(String path, String query) throws Exception {
        // Path and query are concatenated raw with no URL encoding, which is enough for the
        // digit-only values sent here; the path carries no leading slash, so baseUrl is expected
        // to end with one.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        // HttpURLConnection throws an IOException here when the reply status is 400 or above, so a
        // rejected backend call fails the test rather than returning an error body.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // InputStream.transferTo needs Java 9 or later, and the Charset overload of toString
            // on the next line needs Java 10 or later.
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Logs the seeded user in through the backend's SMS login and stores the token as LoginActivity does. */
    private void login() throws Exception {
        // The SMS request has to come first: Account.codeFor reads the code the backend generated
        // for this number, and there is none until a send has happened.
        post("common/sendSMS", "mobile=" + PHONE + "&type=1");
        // Expects a reply shaped as an object whose "data" object carries "token"; a missing key
        // throws inside the chain and fails the test.
        JsonObject data = JsonParser.parseString(post("login/loginByCode", "mobile=" + PHONE + "&code="
                + Account.codeFor(backend, PHONE))).getAsJsonObject().getAsJsonObject("data");
        // Calling login twice issues two tokens; the expired-token tests keep the first, log in
        // again, then put the first back so the app sends a token the server no longer accepts.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", data.get("token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "phone", PHONE);
    }

    /** The seeded user's record in the backend's state. */
    private JsonObject user() {
        // The first entry of "users" is taken as the seeded user, and the object returned is the
        // server's own, so reads made after an app action see the updated values.
        return state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** The backend's whole state (the test reads what the server now holds). */
    private JsonObject state() {
        try {
            // Looked up by field name each time; renaming the field in BackendServer turns every
            // state read into an AssertionError.
            Field data = BackendServer.class.getDeclaredField("data");
            data.setAccessible(true);
            // Field.get hands back the server's own JsonObject reference, not a copy.
            return (JsonObject) data.get(backend);
        } catch (ReflectiveOperationException e) {
            // Wraps the checked reflection failure so helpers can be used inside lambdas and
            // assertions without throws clauses.
            throw new AssertionError(e);
        }
    }

    /** Opens MainActivity and its Mine tab, and waits for the personal centre to load. */
    private void openMine() {
        // Granted before the activity is built, so any permission checks MainActivity makes while
        // starting already see them as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // setup() takes the activity through create, start, postCreate, resume and visible in one
        // call.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("mineFragment");
        // The phone number replacing the logged-out label is the sign that the personal-centre
        // reply has arrived and been shown, so callers can assert on the counts straight away.
        AppDriver.run(() -> PHONE.equals(text(main, R.id.tv_phone_mine)));
    }

    /** Taps an entry of the Mine tab and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T tap(int id, Class<T> screen) {
        // Idles the looper before following, so the screen start the tap posted has already run
        // when AppDriver.follow looks for it.
        click(main.findViewById(id));
        return AppDriver.follow(screen);
    }

    /** Taps a view and runs what the tap posted (ButterKnife takes the next tap only then). */
    private static void click(View view) {
        view.performClick();
        // Idling the paused main looper runs the tasks already due; anything posted with a later
        // delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in the last shown dialog that has one (progress dialogs come and go). */
    private static View dialogButton(int id) {
        // Newest dialogs are at the end of the list, so the scan runs backwards and skips dialogs
        // that are dismissed or lack the id; null comes back when none matches, and click(null)
        // then throws.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** Lets replies in flight arrive (about a second of app time). */
    private static void settle() {
        // The deadline is fixed once, so the condition given to AppDriver.run only turns true
        // after a full second has passed, whatever the app does in between.
        long end = System.currentTimeMillis() + 1000;
        AppDriver.run(() -> System.currentTimeMillis() > end);
    }

    /** The recharge order the backend holds for the user, if any. */
    private JsonObject rechargeOrder() {
        // Returns the first order whose orderType is RECHARGE; every order in the array must carry
        // orderType, since getAsString on a missing key throws.
        for (JsonElement e : state().getAsJsonArray("orders")) {
            if ("RECHARGE".equals(e.getAsJsonObject().get("orderType").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Comes back to MainActivity from the screens opened over it. */
    private void backToMain() {
        // Pausing and resuming reruns whatever MainActivity and its fragments do on resume; the
        // tests rely on this to see the coupon count and the dynamic badge refreshed.
        mainController.pause().resume();
    }

    /** The text of the badge on the 囧家动态 entry. */
    private String dynamicBadge() {
        // Looks only at direct children of the entry and returns the first DotView's text, or null
        // when there is none; the cast needs DotView to be a TextView.
        ViewGroup entry = main.findViewById(R.id.ll_dynamic);
        for (int i = 0; i < entry.getChildCount(); i++) {
            if (entry.getChildAt(i) instanceof DotView) {
                // After everything is read the badge stays in the layout with empty text, which is
                // why the tests compare against "" rather than null.
                return ((TextView) entry.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    private static void writePicture(File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 40 bitmap is enough for an upload; PNG compression is lossless, so the
            // quality argument of 100 has no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String toast() {
        // Reads the newest toast of the whole test, so a message shown in an earlier step still
        // matches until a newer toast replaces it.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- 1. personal centre ----

    @Test
    public void personalCentreShowsTheUsersCounts() throws Exception {
        // Logging in before opening the tab matters: the personal centre reads the stored token
        // when it loads, and without it openMine would never see the phone number.
        login();
        openMine();
        assertEquals("普通会员", text(main, R.id.tv_lable_mine));
        // The seeded balance and counts; the coupon test later expects the count to rise from 1 to
        // 2 after claiming one coupon.
        assertEquals("100.00", text(main, R.id.tv_money_num));
        assertEquals("1", text(main, R.id.tv_red_envelopes_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_lable_mine).getVisibility());
    }

    // ---- 2, 3. messages ----

    @Test
    public void messagesListOpenAndMarkAllRead() throws Exception {
        login();
        openMine();
        MessageActivity messages = tap(R.id.iv_message, MessageActivity.class);
        ListView list = messages.findViewById(R.id.lv_message);
        // Three rows means all seeded messages arrived and were laid out; rows only exist as
        // children once the list has measured them.
        AppDriver.run(() -> list.getChildCount() == 3);
        assertEquals("订单已送达", text(list.getChildAt(0), R.id.tv_title));
        // Row 0 is seeded as already read, so its unread dot is hidden, while row 2 starts unread.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.view_isRead).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.view_isRead).getVisibility());

        // Opening the unread row shows its detail screen, where title and body come from the
        // backend reply, not from the list row.
        list.performItemClick(list.getChildAt(2), 2, 0);
        MessageDetailActivity detail = AppDriver.follow(MessageDetailActivity.class);
        AppDriver.run(() -> "欢迎来到囧家".equals(text(detail, R.id.tv_title_message)));
        assertEquals("新鲜食材，30分钟送到家。", text(detail, R.id.tv_context_message));

        // pulled up to the end of the list (no second page), then all marked read
        SmartRefreshLayout pull = messages.findViewById(R.id.srfl_flush_data);
        // Load-more goes past the end of the list: there is no second page, so the check is only
        // that loading finishes.
        pull.autoLoadMore();
        AppDriver.run(() -> !pull.isLoading());
        click(messages.findViewById(R.id.tv_toobar_right));
        AppDriver.run(() -> "操作成功".equals(toast()));
        // Row 1 is checked because it starts unread and only the mark-all action clears its dot
        // here; the server side is then checked for every message.
        AppDriver.run(() -> list.getChildAt(1).findViewById(R.id.view_isRead).getVisibility() == View.INVISIBLE);
        for (JsonElement m : user().getAsJsonArray("messages")) {
            // The server keeps the read flag as the string "1", not as a number or a boolean.
            assertEquals("1", m.getAsJsonObject().get("isRead").getAsString());
        }
    }

    // ---- 4, 5. news ----

    @Test
    public void newsListDetailAndMarkAllReadClearTheBadge() throws Exception {
        login();
        openMine();
        // The badge shows the seeded count of unread news before the list is opened.
        assertEquals("2", dynamicBadge());
        NewsActivity news = tap(R.id.ll_dynamic, NewsActivity.class);
        ListView list = news.findViewById(R.id.lv_message);
        AppDriver.run(() -> list.getChildCount() == 3);
        assertEquals("配送时间调整通知", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("即日起配送时间延长至22:00。", text(list.getChildAt(0), R.id.tv_content));

        list.performItemClick(list.getChildAt(1), 1, 0);
        NewsDetailActivity detail = AppDriver.follow(NewsDetailActivity.class);
        AppDriver.run(() -> "春季时令蔬菜上新".equals(text(detail, R.id.tv_title_message)));
        assertEquals("2025-03-10 10:30", text(detail, R.id.tv_time_message));
        // The detail body is loaded as a URL built from the backend base address, so the WebView
        // shadow's last loaded URL is what gets compared.
        assertEquals(backend.baseUrl() + "img/news-2.png",
                shadowOf((WebView) detail.findViewById(R.id.web_context_message)).getLastLoadedUrl());

        SmartRefreshLayout pull = news.findViewById(R.id.srfl_flush_data);
        pull.autoLoadMore();
        AppDriver.run(() -> !pull.isLoading());
        // back from the detail the list starts again at page 1, and pulling up loads once more
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(news);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(news);
        AppDriver.awaitReplies();
        // autoLoadMore returns true only when it actually starts a load, so this proves loading
        // more was enabled again after the page-1 reload.
        assertTrue(pull.autoLoadMore());
        AppDriver.run(() -> !pull.isLoading());
        click(news.findViewById(R.id.tv_toobar_right));
        AppDriver.run(() -> "操作成功".equals(toast()));
        AppDriver.run(() -> list.getChildAt(2).findViewById(R.id.view_isRead).getVisibility() == View.INVISIBLE);
        // back on the Mine tab the badge no longer shows the old count
        backToMain();
        // Only after MainActivity resumes does the badge pick up the new unread count, which is
        // now shown as empty text.
        AppDriver.run(() -> "".equals(dynamicBadge()));
    }

    // ---- 4. profile ----

    @Test
    public void profileShowsAndSavesSexBirthdayAndNickname() throws Exception {
        login();
        openMine();
        PersonInfoActivity info = tap(R.id.rl_data, PersonInfoActivity.class);
        // The nickname appearing marks the first profile reply; the upload and reload that follow
        // are what the next comment's wait covers.
        AppDriver.run(() -> "囧家用户".equals(text(info, R.id.tv_nikename)));
        // Showing the loaded sex uploads it and reloads: the page settles before the next tap.
        AppDriver.awaitReplies();
        // The seeded sex selects the man button.
        assertTrue(((RadioButton) info.findViewById(R.id.btn_man)).isChecked());

        click(info.findViewById(R.id.btn_woman));
        // Tapping the woman button uploads sex as 2; the condition reads the server state, so it
        // holds only once the request has been handled.
        AppDriver.run(() -> user().get("sex").getAsInt() == 2);
        AppDriver.awaitReplies();

        click(info.findViewById(R.id.relat_birthday));
        // Closing the date dialog still saves a date: the screen shows the day padded to two
        // digits while the stored value is unpadded, e.g. the 1st shows as 01 but is stored as 1.
        click(dialogButton(R.id.iv_close));
        AppDriver.run(() -> "2019年1月01日".equals(text(info, R.id.tv_birthday)));
        assertEquals("2019年1月1日", user().get("birthday").getAsString());

        click(info.findViewById(R.id.relat_nikename));
        ModifyNickNameActivity nick = AppDriver.follow(ModifyNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.edit_nickname)).setText("  ");
        click(nick.findViewById(R.id.btn_modify));
        assertEquals("请输入昵称", toast());
        ((EditText) nick.findViewById(R.id.edit_nickname)).setText("小囧");
        click(nick.findViewById(R.id.btn_modify));
        AppDriver.run(() -> "小囧".equals(text(info, R.id.tv_nikename)));
        // A saved nickname finishes its screen and the profile screen shows the new name.
        assertTrue(nick.isFinishing());
        // the nickname screen sends no birthday and sex: the stored ones stay
        assertEquals("小囧", user().get("nickName").getAsString());
        assertEquals(2, user().get("sex").getAsInt());
        assertEquals("2019年1月1日", user().get("birthday").getAsString());
    }

    @Test
    public void avatarFromTheAlbumAndTheCameraIsUploaded() throws Exception {
        login();
        openMine();
        PersonInfoActivity info = tap(R.id.rl_data, PersonInfoActivity.class);
        AppDriver.run(() -> "囧家用户".equals(text(info, R.id.tv_nikename)));
        AppDriver.awaitReplies();

        click(info.findViewById(R.id.relat_head));
        // The dialog button with id btn_baidu_navigation is the one that asks for a picture from
        // the gallery, as the GET_CONTENT action asserted below shows.
        click(dialogButton(R.id.btn_baidu_navigation));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        writePicture(picture);
        // The chosen picture comes back as a file Uri in the result data, the same way a gallery
        // app would return it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Uploaded avatars are named in sequence on the server, so the first upload ends with
        // avatar-1 and the camera upload after it with avatar-2.
        AppDriver.run(() -> user().get("headImgUrl").getAsString().endsWith("avatar-1.png"));

        // the camera path: permission granted, the photo written where the app asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider.getUriForFile throws IllegalArgumentException when no provider is
        // registered for the authority, so one is created here before the camera path runs.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.velmevan.jiongjia.fileprovider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        click(info.findViewById(R.id.relat_head));
        click(dialogButton(R.id.btn_gaode_navigation));
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app names the photo file itself and passes its content Uri as EXTRA_OUTPUT; only the
        // last segment of that Uri is used to rebuild the file's location.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written under a jiongjia folder in external storage, where the app is
        // expected to read the photo back once the capture result arrives.
        writePicture(new File(Environment.getExternalStorageDirectory(), "jiongjia/" + photo.getLastPathSegment()));
        // Camera results carry no data Intent, so null is passed and the app must read the file it
        // named in EXTRA_OUTPUT.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        AppDriver.run(() -> user().get("headImgUrl").getAsString().endsWith("avatar-2.png"));
    }

    // ---- 5. balance, cards and recharge ----

    @Test
    public void rechargeCreatesAnUnpaidOrderAndTheWeChatResultReachesTheScreen() throws Exception {
        login();
        openMine();
        BalanceActivity balance = tap(R.id.rl_money_num, BalanceActivity.class);
        AppDriver.run(() -> "100.00".equals(text(balance, R.id.tv_balance)));
        TextView give = balance.findViewById(R.id.tv_give_balance);
        assertEquals("12.00", give.getText().toString());
        // Besides the text, the gift amount must be on screen and at least as wide as its drawn
        // text, so it is not clipped.
        assertTrue(give.isShown() && give.getWidth() >= give.getPaint().measureText("12.00"));
        TabLayout tabs = balance.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("充100元", tabs.getTabAt(0).getText().toString());
        // Button text prints the amount with one decimal place, e.g. 100 becomes 100.0, while
        // balances are shown with two.
        assertEquals("确认支付100.0元", text(balance, R.id.btn_pay));
        tabs.getTabAt(1).select();
        // Selecting the second tab switches the amount, so the button now offers 200.0.
        AppDriver.run(() -> "确认支付200.0元".equals(text(balance, R.id.btn_pay)));

        click(balance.findViewById(R.id.btn_pay));
        AppDriver.run(() -> rechargeOrder() != null);
        // Waiting a second more after the order appears lets any further replies land, so the
        // order read next is the settled one.
        settle();
        JsonObject order = rechargeOrder();
        // WECHART is the value the server stores for the pay type, spelled that way.
        assertEquals("WECHART", order.get("payType").getAsString());
        assertEquals("200.00", order.get("payAmount").getAsString());
        assertEquals("WAITING_PAYMENT", order.get("status").getAsString());
        // Creating the order does not credit anything: the balance stays at its seeded value until
        // payment.
        assertEquals("100.00", user().get("balance").getAsString());

        // WeChat answers through WXPayEntryActivity: the user cancelled
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        // ERR_USER_CANCEL is treated like any failed payment: a retry toast, and the balance
        // screen is finished.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        AppDriver.run(() -> "支付失败，请重试".equals(toast()));
        assertTrue(balance.isFinishing());
    }

    // ---- 6. balance history ----

    @Test
    public void balanceHistoryAndOneRecord() throws Exception {
        login();
        openMine();
        BalanceActivity balance = tap(R.id.rl_money_num, BalanceActivity.class);
        click(balance.findViewById(R.id.tv_toobar_right));
        BalanceDetailsActivity history = AppDriver.follow(BalanceDetailsActivity.class);
        RecyclerView rows = history.findViewById(R.id.mRecyclerView);
        // One row means the seeded history has a single record, the recharge checked below.
        AppDriver.run(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("+100.00", text(row, R.id.tv_price));
        assertEquals("储值卡充值", text(row, R.id.tv_name));
        assertEquals("2025-03-01 10:00:00", text(row, R.id.tv_date));

        // The record screen shows the same title and amount as the row plus fields the row lacks:
        // shop and order number.
        click(row);
        BalanceDetailsTwoActivity record = AppDriver.follow(BalanceDetailsTwoActivity.class);
        assertEquals("储值卡充值", text(record, R.id.tv_title));
        assertEquals("+100.00", text(record, R.id.tv_price));
        assertEquals("囧家生鲜·中心店", text(record, R.id.tv_shopname));
        assertEquals("CZ20250301100000001", text(record, R.id.tv_order_number));
    }

    // ---- 7. coupons ----

    @Test
    public void couponsInThreeTabsAndClaimingOne() throws Exception {
        login();
        openMine();
        CouponActivity coupons = tap(R.id.rl_red_envelopes, CouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.xTablayout);
        // tab 1: the claimed unused coupon and the three claimable ones
        AppDriver.run(() -> "未使用(4)".equals(tabs.getTabAt(0).getText().toString()));
        ViewPager pager = coupons.findViewById(R.id.vp_coupon_vip_fragment);
        // instantiateItem returns the fragment already added for that position; its view is
        // non-null only once the pager has created it.
        ListView unused = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.lv_coupon);
        // Only the first two rows are checked, so the wait asks for at least two rather than all
        // four.
        AppDriver.run(() -> unused.getChildCount() >= 2);
        assertEquals("满99减20元券", text(unused.getChildAt(0), R.id.tv_juan_name));
        assertEquals("已领取", text(unused.getChildAt(0), R.id.tv_status));
        assertEquals("满50减10元券", text(unused.getChildAt(1), R.id.tv_juan_name));
        assertEquals("10.00", text(unused.getChildAt(1), R.id.tv_price));
        assertEquals("有效期至2030-12-31", text(unused.getChildAt(1), R.id.tv_endTime));
        assertEquals("立即领取", text(unused.getChildAt(1), R.id.tv_status));

        click(unused.getChildAt(1).findViewById(R.id.tv_status));
        AppDriver.run(() -> "领取成功".equals(toast()));
        AppDriver.run(() -> "已领取".equals(text(unused.getChildAt(1), R.id.tv_status)));
        // Consistent with the tab counts: one unused, one used and one expired coupon were held
        // before, and the claim makes four.
        assertEquals(4, user().getAsJsonArray("coupons").size());

        AppDriver.run(() -> "已使用(1)".equals(tabs.getTabAt(1).getText().toString()));
        tabs.getTabAt(2).select();
        ListView expired = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.lv_coupon);
        AppDriver.run(() -> expired.getChildCount() == 1);
        assertEquals("满20减3元券", text(expired.getChildAt(0), R.id.tv_juan_name));

        backToMain();
        // Back on the Mine tab the count rises from the seeded 1 to 2 after claiming one coupon.
        AppDriver.run(() -> "2".equals(text(main, R.id.tv_red_envelopes_num)));
    }

    // ---- 8. feedback ----

    @Test
    public void feedbackNeedsTextKeeps200CharactersAndIsSaved() throws Exception {
        login();
        openMine();
        OpinionActivity opinion = tap(R.id.ll_opinion, OpinionActivity.class);
        click(opinion.findViewById(R.id.tv_commit));
        settle();
        // Submitting with no text must neither close the screen nor store anything on the server.
        assertTrue(!opinion.isFinishing() && user().getAsJsonArray("feedback").size() == 0);

        EditText text = opinion.findViewById(R.id.ed_opinion);
        // A new char array is filled with zeros, so replacing every zero character yields exactly
        // 200 copies of the character.
        text.setText(new String(new char[200]).replace('\0', '好'));
        // The cursor is put at the end so the append really adds a 201st character, which is
        // refused with a toast and leaves the length at 200.
        text.setSelection(200);
        text.getText().append("好");
        assertEquals("字数已达上限", toast());
        assertEquals(200, text.length());
        text.setText("配送很快");
        // The counter shows the current length over the 200 limit: four characters give 4/200.
        assertEquals("4/200", text(opinion, R.id.tv_write_length));
        click(opinion.findViewById(R.id.tv_commit));
        AppDriver.run(() -> "提交成功".equals(toast()));
        assertTrue(opinion.isFinishing());
        assertEquals("配送很快", user().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    // ---- 9. settings ----

    @Test
    public void settingsShowVersionClearCacheAndOfferTheMarkets() throws Exception {
        login();
        openMine();
        // A 2048-byte file in the cache directory makes the shown cache size nonzero before
        // clearing.
        try (OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = tap(R.id.ll_setting, SettingActivity.class);
        assertEquals("v1.0", text(settings, R.id.tv_version_code));
        assertTrue(!"0K".equals(text(settings, R.id.tv_clear)));
        click(settings.findViewById(R.id.ll_cache));
        click(dialogButton(com.example.commondialoglibrary.R.id.common_dialog_ok_btn));
        // After confirming, the size reads 0K, with no wait, so the clearing runs before the click
        // returns.
        assertEquals("0K", text(settings, R.id.tv_clear));

        // rate the app: the markets come from the backend; none is installed
        click(settings.findViewById(R.id.ll_comment));
        AppDriver.run(() -> dialogButton(R.id.lv_app_comm) != null);
        ListView markets = (ListView) dialogButton(R.id.lv_app_comm);
        // getView with a null convertView builds the first row directly, without waiting for the
        // dialog's list to lay out.
        assertEquals("应用市场", text(markets.getAdapter().getView(0, null, markets), R.id.tv_navigation_app_comm));
        // Tapping an entry passes a null view; the app has to work from the position alone.
        markets.performItemClick(null, 0, 0);
        assertEquals("您未安装“应用市场”应用程序", ((TextView) dialogButton(com.example.commondialoglibrary.R.id.common_dialog_title_text)).getText().toString());
        // with the market installed, its page for this app opens
        PackageInfo market = new PackageInfo();
        market.packageName = "com.example.market";
        // Installing a package with this name makes the same entry resolve, so the second tap
        // opens the store page instead of the not-installed dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
        click(settings.findViewById(R.id.ll_comment));
        AppDriver.run(() -> dialogButton(R.id.lv_app_comm) != null);
        ((ListView) dialogButton(R.id.lv_app_comm)).performItemClick(null, 0, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.velmevan.jiongjia", open.getDataString());
        assertEquals("com.example.market", open.getPackage());

        // a market list that arrives after the screen has closed opens no dialog
        int dialogs = ShadowDialog.getShownDialogs().size();
        settings.findViewById(R.id.ll_comment).performClick();
        settings.finish();
        AppDriver.awaitReplies();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void logOutClearsTheTokenAndAnExpiredTokenLeadsToLogin() throws Exception {
        login();
        openMine();
        SettingActivity settings = tap(R.id.ll_setting, SettingActivity.class);
        click(settings.findViewById(R.id.tv_out_login));
        click(dialogButton(com.example.commondialoglibrary.R.id.common_dialog_ok_btn));
        AppDriver.run(() -> "退出登录成功".equals(toast()));
        assertTrue(settings.isFinishing());
        // Reading with default "x" tells a stored empty token apart from a missing key: logging
        // out writes "".
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
        // The server clears its side of the session by storing JSON null as the token.
        assertTrue(user().get("token").isJsonNull());
        // The badge still shows the old count because MainActivity has not resumed yet; after
        // backToMain it is cleared along with the login label.
        assertEquals("2", dynamicBadge());
        backToMain();
        assertEquals("登录/注册", text(main, R.id.tv_phone_mine));
        assertEquals("", dynamicBadge());
        // the first tap on an entry that needs login opens it
        tap(R.id.rl_money_num, LoginActivity.class);

        // logged in again, then the account logs in elsewhere: the old token is no longer valid
        login();
        String stale = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
        login();
        // Putting the first token back means the next request carries a token the server has
        // replaced.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", stale);
        SettingActivity again = tap(R.id.ll_setting, SettingActivity.class);
        click(again.findViewById(R.id.tv_out_login));
        click(dialogButton(com.example.commondialoglibrary.R.id.common_dialog_ok_btn));
        // With the token rejected, the logout request itself leads to the login screen and the
        // stored token is cleared.
        AppDriver.follow(LoginActivity.class);
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
    }

    @Test
    public void accountCancellationInfoDialsTheServiceLine() throws Exception {
        login();
        openMine();
        SettingActivity settings = tap(R.id.ll_setting, SettingActivity.class);
        click(settings.findViewById(R.id.ll_account));
        AccountActivity account = AppDriver.follow(AccountActivity.class);
        click(account.findViewById(R.id.relat_account));
        // Confirming the dialog starts a DIAL intent for the service number rather than placing a
        // call.
        click(dialogButton(com.example.commondialoglibrary.R.id.common_dialog_ok_btn));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
    }

    // ---- 10. pay password by SMS ----

    @Test
    public void payPasswordIsSetWithTheVerifiedSmsCode() throws Exception {
        login();
        openMine();
        SettingActivity settings = tap(R.id.ll_setting, SettingActivity.class);
        click(settings.findViewById(R.id.ll_account));
        AccountActivity account = AppDriver.follow(AccountActivity.class);
        click(account.findViewById(R.id.relat_password));
        PayPassActivity verify = AppDriver.follow(PayPassActivity.class);
        assertEquals("请验证138****0000的手机号码", text(verify, R.id.tv_phone));

        click(verify.findViewById(R.id.tv_getcode));
        AppDriver.run(() -> "发送成功，请注意查收".equals(toast()));
        // After a successful send the button switches to a countdown label.
        assertTrue(text(verify, R.id.tv_getcode).startsWith("重新发送("));
        EditText code = verify.findViewById(R.id.ed_code);
        // Chooses a code sure to be wrong: if the real code is all zeros it sends all ones,
        // otherwise all zeros.
        code.setText("000000".equals(Account.codeFor(backend, PHONE)) ? "111111" : "000000");
        click(verify.findViewById(R.id.tv_next));
        AppDriver.run(() -> "验证码错误".equals(toast()));
        code.setText(Account.codeFor(backend, PHONE));
        click(verify.findViewById(R.id.tv_next));
        SetPayPassActivity set = AppDriver.follow(SetPayPassActivity.class);
        ((EditText) set.findViewById(R.id.ed_pass)).setText("654321");
        ((EditText) set.findViewById(R.id.ed_pass_again)).setText("654320");
        // Mismatched entries are rejected on the screen itself, so the toast is checked right
        // after the click.
        click(set.findViewById(R.id.btn_sumbit));
        assertEquals("两次输入的密码不一致", toast());
        ((EditText) set.findViewById(R.id.ed_pass_again)).setText("654321");
        click(set.findViewById(R.id.btn_sumbit));
        AppDriver.run(() -> "设置成功".equals(toast()));
        // The server stores the pay password as the plain string that was entered.
        assertEquals("654321", user().get("payPassWord").getAsString());
    }

    // ---- 11. invite friends ----

    @Test
    public void invitePageRulesAndTheShareSheet() throws Exception {
        login();
        openMine();
        YaoqingActivity invite = tap(R.id.ll_yaoqing, YaoqingActivity.class);
        // The user number passed to the invite screen comes from the seeded user's record.
        assertEquals("JJ000001", invite.getIntent().getStringExtra("userno"));
        ExpandableListView groups = invite.findViewById(R.id.mListView);
        // Two groups are expected, matching the two group labels checked below among the screen's
        // texts.
        AppDriver.run(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        String shown = AppDriver.texts(invite);
        // The collected screen text is passed as the assertion message, so a failure shows what
        // was actually on screen.
        assertTrue(shown, shown.contains("成功邀请") && shown.contains("还未下单") && shown.contains("李四") && shown.contains("王五"));

        click(invite.findViewById(R.id.btn_guize));
        ActivityGuiZeActivity rules = AppDriver.follow(ActivityGuiZeActivity.class);
        assertTrue(text(rules, R.id.tv_guize).startsWith("1. 邀请好友注册并完成首单"));

        click(invite.findViewById(R.id.btn_yaoqing));
        // The share sheet is a fragment added under this tag; it appearing means the tap has been
        // handled.
        AppDriver.run(() -> invite.getSupportFragmentManager().findFragmentByTag("分享") != null);
        Fragment share = invite.getSupportFragmentManager().findFragmentByTag("分享");
        click(share.getView().findViewById(R.id.btn_wchat));
        // sharing to WeChat cannot run here: the sheet closes and nothing is counted
        AppDriver.run(() -> invite.getSupportFragmentManager().findFragmentByTag("分享") == null);
        // No shareCount field appears on the user, so cancelling a share records nothing on the
        // server.
        assertTrue(!user().has("shareCount"));
    }

    // ---- 12. contact us ----

    @Test
    public void contactUsAndCooperationDialTheirNumbers() throws Exception {
        login();
        openMine();
        ContactUsActivity contact = tap(R.id.ll_contact_us, ContactUsActivity.class);
        click(contact.findViewById(R.id.relat_phone));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number must equal the number shown on the screen, whatever it is.
        assertEquals("tel:" + text(contact, R.id.tv_phone), dial.getDataString());

        click(contact.findViewById(R.id.rl_join_us));
        CooperationActivity join = AppDriver.follow(CooperationActivity.class);
        assertEquals("加入我们", text(join, R.id.tv_toobar_title));
        // The join page shows the mail row, while the market page opened from the same activity
        // class hides it.
        assertEquals(View.VISIBLE, join.findViewById(R.id.rl_mail).getVisibility());
        click(join.findViewById(R.id.relat_phone));
        assertEquals("tel:10000000000", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The contact screen is still alive under the join page, so its second entry can be tapped
        // and opens another instance of the same class.
        click(contact.findViewById(R.id.rl_market));
        // Waits until the current activity is no longer the join page, i.e. the new instance has
        // started.
        AppDriver.run(() -> AppDriver.current() != join);
        CooperationActivity market = (CooperationActivity) AppDriver.current();
        assertEquals("市场推广合作", text(market, R.id.tv_toobar_title));
        assertEquals(View.GONE, market.findViewById(R.id.rl_mail).getVisibility());
    }

    @Test
    public void anExpiredTokenOnAMineScreenLeadsToLogin() throws Exception {
        login();
        openMine();
        // the account logs in elsewhere: the app's token is no longer valid
        String stale = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
        login();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", stale);
        // The balance screen opens but its request is rejected with the expired token, which leads
        // on to the login screen and clears the stored token.
        tap(R.id.rl_money_num, BalanceActivity.class);
        AppDriver.follow(LoginActivity.class);
        assertEquals("", SPUtils.get(RuntimeEnvironment.getApplication(), "token", "x"));
    }
}
