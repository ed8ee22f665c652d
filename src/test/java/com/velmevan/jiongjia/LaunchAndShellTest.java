/*
 * Drives the app's launch and main screens under Robolectric against a local backend from
 * TestBackend, checking views, started intents and toasts. Each test gets a backend in setUp.
 * login() and post() call that backend over HTTP first, so server state such as a user or cart
 * items exists before a screen loads. useData() restarts the backend on an edited copy of
 * stubs/server/data.json through the jiongjia.data property, which tearDown clears again.
 * AppDriver.run is given the condition each step waits for, and dialog() and dot() reach into
 * MainActivity's fragment manager and bottom bar.
 */
package com.velmevan.jiongjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.velmevan.jiongjia.guide.GuideActivity;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.SplashActivity;
import com.velmevan.jiongjia.ui.activity.huodong.NewPeopleActivity;
import com.velmevan.jiongjia.ui.activity.huodong.ZhuTiActivity;
import com.velmevan.jiongjia.ui.home.MemberActivity;
import com.velmevan.jiongjia.ui.home.NewProductsActivity;
import com.velmevan.jiongjia.ui.home.PracticeActivity;
import com.velmevan.jiongjia.ui.mine.BalanceActivity;
import com.velmevan.jiongjia.ui.notification.MiPushReceiverActivity;
import com.velmevan.jiongjia.ui.notification.NotificationDialogActivity;
import com.velmevan.jiongjia.view.DotView;
import com.velmevan.library.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Account;
import stubserver.BackendServer;

/** The app's start and shell: launch ad, tabs, badges, update check, popup, Back, pushes, WeChat Pay result. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndShellTest {
    /**
     * Static, so every login() in the JVM gets a new number: the first call formats 1 as the
     * suffix "0001", the second as "0002", and no two tests share a user.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();
    private Application app;
    /**
     * Reassigned by useData, so later calls such as Account.codeFor reach the restarted server.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs what the clicks posted (ButterKnife re-enables its clicks through the main looper).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only a test that ran useData sets this property; clearing it before the restart makes
        // the next backend read the default data again.
        if (System.getProperty("jiongjia.data") != null) {
            System.clearProperty("jiongjia.data");
            TestBackend.stop();
        }
        // Restarts the backend whether or not the test stopped it, as the offline splash test
        // does.
        TestBackend.start();
    }

    @Test
    public void launchAdCountsDownAndSkipOpensMain() {
        // The splash starts with "statu" set to true; the offline test below leaves it unset and
        // passes through GuideActivity.
        SPUtils.put(app, "statu", true);
        SplashActivity splash = (SplashActivity) AppDriver.launch(SplashActivity.class);
        TextView jump = splash.findViewById(R.id.btn_jump);
        // Waits for the skip button to show its countdown text before tapping it.
        AppDriver.run(() -> jump.getVisibility() == View.VISIBLE && jump.getText().toString().startsWith("跳过 "));
        assertNotNull(((ImageView) splash.findViewById(R.id.img)).getDrawable());
        jump.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsShowTheirScreensForALoggedInUser() throws Exception {
        login();
        MainActivity main = startMain();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // The two arrays are parallel: index i pairs a bottom-bar item id with the tag of the
        // fragment it should show.
        String[] tags = {"classificationFragment", "jiongJiaFragment", "shopCartFragment", "mineFragment", "homeFragment"};
        int[] tabs = {R.id.navigation_classification, R.id.navigation_canteen, R.id.navigation_shopcart, R.id.navigation_mine, R.id.navigation_home};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            // An already-true condition, so run returns at once; it is called for the work it lets
            // run on the way, here the fragment switch posted by setSelectedItemId.
            AppDriver.run(() -> true);
            assertEquals(tabs[i], navigation.getSelectedItemId());
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], shown != null && shown.isVisible());
        }
    }

    @Test
    public void badgesShowTheCartCountAndNewMessagesAndFollowTheCartEvent() throws Exception {
        String token = login();
        // Matches the shopId in the cart request below, so the cart badge counts the same shop's
        // cart.
        SPUtils.put(app, "shopId", "1");
        // Adds goods 101 before MainActivity exists, so the badge's first load already reads 1.
        post("version11/shoppingcart/changeGoods?goodsId=101&type=1&operation=1&shopId=1", token);
        MainActivity main = startMain();
        // Indexes 3 and 4 are the cart and mine items of the bottom bar; see dot().
        DotView cart = dot(main, 3);
        DotView mine = dot(main, 4);
        AppDriver.run(() -> "1".contentEquals(cart.getText()));
        // A badge with a count uses the framed drawable; the mine badge below, which has no
        // number, uses the plain circle.
        assertEquals(R.drawable.frame_20_ff5630, shadowOf(cart.getBackground()).getCreatedFromResId());
        // A new user has an unread welcome message.
        assertEquals(R.drawable.circle_ff5630, shadowOf(mine.getBackground()).getCreatedFromResId());
        // Another screen adds to the cart and posts the "购物车" event, as the cart and home lists do.
        post("version11/shoppingcart/changeGoods?goodsId=102&type=1&operation=1&shopId=1", token);
        // Without this event the badge would keep reading 1; the string is the one the app's
        // listeners react to, and the reload then returns 2.
        EventBus.getDefault().post("购物车");
        AppDriver.run(() -> "2".contentEquals(cart.getText()));
    }

    @Test
    public void withoutTheServerTheSplashSaysSoAndTheBadgesFallBack() throws Exception {
        login();
        // Stopped before the splash starts, so its request fails and the offline toast appears.
        TestBackend.stop();
        AppDriver.launch(SplashActivity.class);
        AppDriver.run(() -> ShadowToast.showedToast("网络中断，请检查您的网络状态"));
        // the splash goes on as it does without an ad
        AppDriver.follow(GuideActivity.class);
        MainActivity main = startMain();
        DotView cart = dot(main, 3);
        // Waits until the failed badge requests have set a background, then expects the fallback
        // circle2 on both badges.
        AppDriver.run(() -> cart.getBackground() != null);
        assertEquals(R.drawable.circle2, shadowOf(cart.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.circle2, shadowOf(dot(main, 4).getBackground()).getCreatedFromResId());
    }

    @Test
    public void updateDialogShowsTheNewVersionAndDownloadsItsApk() throws Exception {
        MainActivity main = startMain();
        // The update dialog appears on its own after MainActivity starts, found by its fragment
        // tag.
        DialogFragment update = dialog(main, "更新");
        View view = update.getView();
        assertEquals("1. 新增尝新专区\n2. 修复已知问题", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.btn_cancle).getVisibility());
        view.findViewById(R.id.btn_down_load).performClick();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // The download is expected under the app's external "apk" files directory with this fixed
        // name.
        File apk = new File(main.getExternalFilesDir("apk"), "jiongjia.apk");
        // The download finishes off the main thread, so the test waits until the install intent
        // has been started.
        TestBackend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent[] install = {shadowOf(app).getNextStartedActivity()};
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // 64 KiB is the size of the file the backend serves for the download.
        assertEquals(64 * 1024, apk.length());
        // The dialog is gone from the fragment manager once the download has finished.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("更新"));
    }

    @Test
    public void forcedUpdateHidesCancel() throws Exception {
        // Marks the second entry of "versions" as forced before MainActivity starts, so the dialog
        // hides its cancel button.
        useData(d -> d.getAsJsonArray("versions").get(1).getAsJsonObject().addProperty("forceUpdate", 1));
        MainActivity main = startMain();
        assertEquals(View.GONE, dialog(main, "更新").getView().findViewById(R.id.btn_cancle).getVisibility());
    }

    @Test
    public void popupImageOpensTheTopic() throws Exception {
        MainActivity main = startMain();
        // With the default "bounced" data the popup's image opens ZhuTiActivity; the next test
        // changes the type to 1.
        dialog(main, "show").getView().findViewById(R.id.iv_click).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhuTiActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void popupOfAnotherTypeOpensTheNewUserPage() throws Exception {
        useData(d -> d.getAsJsonObject("bounced").addProperty("type", 1));
        MainActivity main = startMain();
        dialog(main, "show").getView().findViewById(R.id.iv_click).performClick();
        assertEquals(NewPeopleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity main = startMain();
        // The first Back only shows the toast; the second comes at once, well inside the window,
        // and finishes the activity.
        back(main);
        assertEquals("再按一次back键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationClickOpensItsScreenFromTheApplicationContext() throws Exception {
        startMain();
        // Type "2" maps to NewProductsActivity; started from the application context, the intent
        // must carry FLAG_ACTIVITY_NEW_TASK.
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, push("2", null));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewProductsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A push with no "extra" falls back to starting SplashActivity.
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, new UMessage(new JSONObject("{\"body\":{}}")));
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Goods pages need a login: without a token the push opens nothing.
        PushAgent.getInstance(app).getNotificationClickHandler().launchApp(app, push("1", "101"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void vendorChannelPushOpensItsScreen() throws Exception {
        // The vendor channel hands the whole push JSON over as the "body" extra; type "3" leads to
        // MemberActivity.
        Intent intent = new Intent(app, MiPushReceiverActivity.class).putExtra("body", push("3", null).getRaw().toString());
        Activity receiver = org.robolectric.Robolectric.buildActivity(MiPushReceiverActivity.class, intent).setup().get();
        assertEquals(MemberActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());
        assertTrue(receiver.isFinishing());
    }

    @Test
    public void pushInTheForegroundShowsTheDialogWhoseOkOpensTheScreen() throws Exception {
        startMain();
        // A push received while MainActivity runs starts NotificationDialogActivity instead of
        // opening the screen directly.
        PushAgent.getInstance(app).getMessageHandler().getNotification(app, push("4", null));
        NotificationDialogActivity dialog = (NotificationDialogActivity) AppDriver.openStarted();
        String texts = AppDriver.texts(dialog);
        assertTrue(texts, texts.contains("今日菜谱") && texts.contains("看看今天做什么"));
        // OK opens the screen for type "4" and closes the dialog.
        dialog.findViewById(R.id.common_dialog_ok_btn).performClick();
        assertEquals(PracticeActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void weChatPayResultReachesThePayingScreenAndTheRechargeStaysUnpaid() throws Exception {
        String token = login();
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        AppDriver.run(() -> true);
        // The balance row on the mine tab opens BalanceActivity; the tab must have been selected
        // first so its fragment view exists.
        main.getSupportFragmentManager().findFragmentByTag("mineFragment").getView().findViewById(R.id.rl_money_num).performClick();
        BalanceActivity balance = AppDriver.follow(BalanceActivity.class);
        AppDriver.run(() -> ((TextView) balance.findViewById(R.id.btn_pay)).getText().toString().startsWith("确认支付"));
        balance.findViewById(R.id.btn_pay).performClick();
        long clicked = System.currentTimeMillis();
        // Lets the app run for more than 1.5 s of real time after the pay tap, before WeChat's
        // answer arrives.
        AppDriver.run(() -> System.currentTimeMillis() - clicked > 1500);
        // WeChat answers the payment: the user cancelled it (errCode -2).
        PayResp resp = new PayResp();
        resp.errCode = -2;
        // Builds the message the WeChat SDK delivers, addressed to the app's WXPayEntryActivity,
        // with the PayResp written into its bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = "com.velmevan.jiongjia.wxapi.WXPayEntryActivity";
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // The entry activity finishes as soon as it has passed the result on.
        Activity pay = AppDriver.openStarted();
        assertTrue(pay.isFinishing());
        // Lets the result reach BalanceActivity, which shows the failure toast and closes.
        AppDriver.run(() -> true);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(balance.isFinishing());
        // The cancelled payment left the balance at 0.00 on the backend.
        assertTrue(post("user/getUserBalance", token).contains("\"0.00\""));
    }

    // ---- helpers ----

    private MainActivity startMain() {
        // Launches MainActivity and lets its posted start-up work run once before returning.
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        AppDriver.run(() -> true);
        return main;
    }

    private static DialogFragment dialog(MainActivity main, String tag) {
        // Waits until a fragment with this tag exists, then casts it; a fragment that is not a
        // DialogFragment would throw here.
        AppDriver.run(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static DotView dot(MainActivity main, int item) {
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Child 0 of the BottomNavigationView is its menu view; item indexes count from the left
        // starting at 0.
        ViewGroup itemView = (ViewGroup) ((BottomNavigationMenuView) navigation.getChildAt(0)).getChildAt(item);
        // The badge is the last child of the item view.
        return (DotView) itemView.getChildAt(itemView.getChildCount() - 1);
    }

    private static void back(Activity activity) {
        // Down and up are both sent, as a real key press would send them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static UMessage push(String type, String id) throws Exception {
        // The "type" field selects the target screen; "id" is added only when given, e.g. a goods
        // id for type "1".
        JSONObject extra = new JSONObject().put("type", type);
        if (id != null) {
            extra.put("id", id);
        }
        // The fixed title and text in "body" are what the foreground dialog test looks for.
        return new UMessage(new JSONObject().put("extra", extra)
                .put("body", new JSONObject().put("title", "今日菜谱").put("text", "看看今天做什么")));
    }

    /** Logs a new user in through the backend's SMS login and stores the token as the app does. */
    private String login() throws Exception {
        // e.g. the third call gives the suffix "0003" after the fixed prefix.
        String phone = "1366006" + String.format("%04d", PHONES.incrementAndGet());
        post("common/sendSMS?mobile=" + phone, null);
        // The code comes from the backend itself through Account.codeFor, so sendSMS must have run
        // first.
        String reply = post("login/loginByCode?mobile=" + phone + "&code=" + Account.codeFor(backend, phone), null);
        String token = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        // Saved under "token", the key the app reads, so screens opened later see a logged-in
        // user.
        SPUtils.put(app, "token", token);
        return token;
    }

    private String post(String path, String token) throws Exception {
        // Sends no body; the "token" header is added only when a token is given.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        // HttpURLConnection throws from getInputStream on an error status, so a failed call fails
        // the test.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Restarts the backend on a changed copy of its data (restored after the test). */
    private void useData(java.util.function.Consumer<JsonObject> change) throws Exception {
        // The path is relative to the working directory the tests run in.
        JsonObject data = JsonParser.parseString(Files.readString(new File("stubs/server/data.json").toPath())).getAsJsonObject();
        change.accept(data);
        File copy = File.createTempFile("data", ".json");
        // Deleted when the JVM exits; tearDown only resets the property.
        copy.deleteOnExit();
        Files.writeString(copy.toPath(), data.toString());
        System.setProperty("jiongjia.data", copy.getPath());
        // Stop then start, so the new server reads the property set just above.
        TestBackend.stop();
        backend = TestBackend.start();
    }
}
