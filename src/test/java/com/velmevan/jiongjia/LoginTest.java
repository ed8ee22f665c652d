/*
 * Exercises the login screens against the local backend: SMS-code login from the mine tab, the
 * form's checks and a wrong code, WeChat sign-in with and without WeChat installed, phone binding
 * for a WeChat account, and the agreement pages. The static helpers type into and tap
 * LoginActivity's views and read back toasts and fields. post() calls the backend directly, so a
 * test can check that the token the app saved is one the server accepts. Account.codeFor reads the
 * SMS code the backend issued for a phone, which lets a test log in through the real form.
 */
package com.velmevan.jiongjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.login.BindPhoneActivity;
import com.velmevan.jiongjia.ui.login.H5Activity;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.mine.SettingActivity;
import com.velmevan.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import stubserver.Account;
import stubserver.BackendServer;

/** Login by SMS code, WeChat sign-in and phone binding, the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept so Account.codeFor can read the codes this server issued.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @Test
    public void smsLoginFromTheMineTabSavesTheBackendsToken() throws Exception {
        // With no token saved, selecting the mine tab leads to LoginActivity.
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        LoginActivity login = AppDriver.follow(LoginActivity.class);
        String phone = "13911110001";
        type(login, R.id.ed_phone, phone);
        click(login, R.id.tv_getcode);
        waitToast("发送成功，请注意查收");
        AppDriver.run(() -> text(login, R.id.tv_getcode).startsWith("重新发送("));
        // During the countdown the code button cannot be tapped.
        assertFalse(login.findViewById(R.id.tv_getcode).isClickable());

        type(login, R.id.ed_password, Account.codeFor(backend, phone));
        click(login, R.id.btn_login);
        waitToast("登录成功");
        assertTrue(login.isFinishing());
        // The app saves both the token and the phone in its preferences.
        String token = (String) SPUtils.get(login, "token", "");
        assertEquals(phone, SPUtils.get(login, "phone", ""));
        // the saved token is the one the backend knows
        assertTrue(post("user/getUserCenter", token).contains("\"mobile\":\"" + phone + "\""));
    }

    @Test
    public void loginFormChecksAndAWrongCode() throws Exception {
        // Built directly, without MainActivity, to test the form alone.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping for a code with an empty phone field only shows a toast.
        click(login, R.id.tv_getcode);
        assertEquals("请输入手机号", toast());
        // Seven digits fail the phone check before the code is looked at.
        type(login, R.id.ed_phone, "1391111");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.ed_phone, "13911110002");
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());

        click(login, R.id.tv_getcode);
        waitToast("发送成功，请注意查收");
        // the 60 s countdown gives the button back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.tv_getcode));
        assertTrue(login.findViewById(R.id.tv_getcode).isClickable());
        // Picks a code sure to differ from the real one: 111111 if the backend's code is 000000,
        // else 000000.
        String wrong = Account.codeFor(backend, "13911110002").equals("000000") ? "111111" : "000000";
        type(login, R.id.ed_password, wrong);
        click(login, R.id.btn_login);
        waitToast("验证码错误");
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(login, "token", ""));

        // With no active network the app shows no_net and sends no request.
        ConnectivityManager network = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.no_net), toast());
    }

    @Test
    public void wechatSignInEndsInTheDialogOrTheStandInsError() {
        // Robolectric reports no WeChat installed at first, so the tap shows the install dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wechat_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您未安装“微信”应用程序，\n请下载最新版本",
                ((TextView) dialog.findViewById(com.example.commondialoglibrary.R.id.common_dialog_title_text)).getText().toString());
        assertFalse(login.isFinishing());
        dialog.findViewById(com.example.commondialoglibrary.R.id.common_dialog_ok_btn).performClick();
        assertFalse(dialog.isShowing());

        // with WeChat installed, the Umeng stand-in answers onError to the screen, which stays open
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package with WeChat's package name so the app's installed check passes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(login, R.id.wechat_tv);
        AppDriver.run(() -> true);
        assertFalse(login.isFinishing());
        // No next screen was started and no token saved after the error.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SPUtils.get(login, "token", ""));
    }

    @Test
    public void bindPhoneLogsInTheWechatAccountWithThePhone() throws Exception {
        // the app's own login/loginByWx step for a new WeChat account answers an empty mobile
        assertTrue(post("login/loginByWx", "", "identify", "wx-open-7", "nickName", "微信用户", "sex", "1").contains("\"mobile\":\"\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        // The same openId the direct loginByWx call used, so binding completes that account.
        intent.putExtra("openId", "wx-open-7");
        intent.putExtra("ivUrl", backend.baseUrl() + "img/wx.png");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        String phone = "13911110003";
        type(bind, R.id.ed_phone, phone);
        click(bind, R.id.tv_getcode);
        waitToast("发送成功，请注意查收");
        type(bind, R.id.ed_code, Account.codeFor(backend, phone));
        click(bind, R.id.btn_bind);
        waitToast("登录成功");
        assertTrue(bind.isFinishing());
        assertEquals(phone, SPUtils.get(bind, "phone", ""));
        String token = (String) SPUtils.get(bind, "token", "");
        assertTrue(post("user/getUserCenter", token).contains("\"mobile\":\"" + phone + "\""));
        // the WeChat account now logs in with its phone
        assertTrue(post("login/loginByWx", "", "identify", "wx-open-7").contains("\"mobile\":\"" + phone + "\""));
    }

    @Test
    public void agreementPagesOpenFromLoginAndSettings() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's links point to one host and the settings screen's to another;
        // assertPage checks both title and URL.
        click(login, R.id.tv_agreement);
        assertPage("用户协议", "http://app.agreements.example/sunk/uagreement.html");
        click(login, R.id.tv_agreement2);
        assertPage("隐私政策", "http://app.agreements.example/sunk/suagreement.html");

        // Logs in first so the mine tab shows the settings row instead of leading to the login
        // screen.
        login("13911110004");
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        AppDriver.run(() -> true);
        click(main, R.id.ll_setting);
        SettingActivity setting = AppDriver.follow(SettingActivity.class);
        click(setting, R.id.ll_agreement);
        assertPage("用户协议", "http://app.example/sunk/uagreement.html");
        click(setting, R.id.ll_privacy);
        assertPage("隐私策略", "http://app.example/sunk/suagreement.html");
    }

    private static void assertPage(String title, String url) {
        // The page is the activity the tap just started; its title and the URL its WebView last
        // loaded are checked.
        Activity page = AppDriver.openStarted();
        assertTrue(page instanceof H5Activity);
        assertEquals(title, text(page, R.id.tv_toobar_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Logs in through the app's own login screen with the SMS code the backend made. */
    static void login(String phone) throws Exception {
        // TestBackend.start() here hands back the backend whose codes the lines below read.
        BackendServer backend = TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.ed_phone, phone);
        click(login, R.id.tv_getcode);
        // The code request runs asynchronously, so this waits until the backend holds a code for
        // the phone.
        AppDriver.run(() -> Account.codeFor(backend, phone) != null);
        type(login, R.id.ed_password, Account.codeFor(backend, phone));
        click(login, R.id.btn_login);
        // A finished LoginActivity means the login went through and the token is saved.
        AppDriver.run(login::isFinishing);
    }

    /** Taps a view; ButterKnife's click handlers take the next tap only after the looper ran. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        // Runs what the tap posted first, so the latest toast is the one it caused.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        AppDriver.run(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Calls the backend as the app does (form fields, "token" header); returns the reply. */
    static String post(String path, String token, String... fields) throws Exception {
        // Gets the base URL from TestBackend.start() because this method is static and has no
        // backend field.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The header is always sent, even with an empty token, as the WeChat login calls do.
        c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        // fields alternate name and value, e.g. ("identify", "wx-open-7", "sex", "1") gives
        // identify=wx-open-7&sex=1; only values are URL-encoded, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read in full and decoded as UTF-8.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
