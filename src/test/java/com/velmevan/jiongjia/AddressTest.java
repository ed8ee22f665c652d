/*
 * Robolectric tests that drive the address screens against the test backend, starting from
 * MainActivity after its home reply has stored a shopId. Taps make the app queue started intents,
 * and open() builds the next queued activity after asserting its class; keeping the returned
 * controller lets a test pause and resume a screen later. AppDriver.run advances the main looper
 * in 100 ms steps, opening any started screen, until its condition holds, which is how each test
 * waits for backend replies. The tests cover saved addresses from the mine tab, a stale token,
 * keyword search into the address form, the order form's range check and the home tab's shop
 * switch.
 */
package com.velmevan.jiongjia;

import static com.velmevan.jiongjia.HomeAndGoodsTest.fix;
import static com.velmevan.jiongjia.LoginTest.click;
import static com.velmevan.jiongjia.LoginTest.login;
import static com.velmevan.jiongjia.LoginTest.post;
import static com.velmevan.jiongjia.LoginTest.text;
import static com.velmevan.jiongjia.LoginTest.toast;
import static com.velmevan.jiongjia.LoginTest.type;
import static com.velmevan.jiongjia.LoginTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.address.AddAdressActivity;
import com.velmevan.jiongjia.ui.address.AddressActivity;
import com.velmevan.jiongjia.ui.address.MyAddressActivity;
import com.velmevan.jiongjia.ui.address.SelectAddressActivity;
import com.velmevan.jiongjia.ui.address.SelectAddressSearchActivity;
import com.velmevan.jiongjia.ui.fragment.HomeFragment;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.jiongjia.ui.shopcart.FillOrderActivity;
import com.velmevan.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stubserver.Account;

/** Saved addresses, the place picker, the order's address and the home tab's shop or place. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test so the app's calls are answered; the stale-token test calls it
        // again only to get the server object that Account.codeFor needs.
        TestBackend.start();
    }

    @Test
    public void savedAddressesAddEditDeleteFromTheMineTab() throws Exception {
        // Used to log in and also expected later as the prefilled phone of a new address and in
        // the formatted row text.
        String phone = "13922220001";
        login(phone);
        MainActivity main = mainWithHome();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        // A condition that is already true skips the loop, but run still idles the main looper
        // once and re-enables ButterKnife clicks, so the mine tab's views are ready for the tap
        // below.
        AppDriver.run(() -> true);
        click(main, R.id.ll_address);
        // The controller is kept so the list can be paused and resumed after each edit, which the
        // test uses to get a reloaded list.
        ActivityController<MyAddressActivity> list = open(MyAddressActivity.class);
        MyAddressActivity my = list.get();
        // The empty-state view only appears once the list reply has arrived, so this waits for the
        // backend rather than the layout.
        AppDriver.run(() -> my.findViewById(R.id.line_no_net).isShown());
        assertTrue(AppDriver.texts(my).contains("暂无收货地址"));

        click(my, R.id.btn_add_address);
        AddAdressActivity add = open(AddAdressActivity.class).get();
        // The new-address form is expected to prefill the logged-in user's phone.
        assertEquals(phone, text(add, R.id.ed_phone));
        // the form's checks, in order
        type(add, R.id.ed_phone, "");
        // With phone cleared and contact empty, the toast names the contact first, showing the
        // checks run contact, phone, address, then door number.
        click(add, R.id.btn_save);
        assertEquals("请输入联系人", toast());
        type(add, R.id.ed_people, "李四");
        click(add, R.id.btn_save);
        assertEquals("请输入手机号", toast());
        type(add, R.id.ed_phone, phone);
        click(add, R.id.btn_save);
        assertEquals("请输入收货地址", toast());
        // the place from the map screen's nearby list
        click(add, R.id.line_address);
        SelectAddressActivity select = open(SelectAddressActivity.class).get();
        ListView places = select.findViewById(R.id.lv_address);
        // Two waits: the first for any row, the second for a second row, which the recycled-row
        // check below needs.
        AppDriver.run(() -> places.getAdapter().getCount() > 0);
        AppDriver.run(() -> places.getAdapter().getCount() > 1);
        // only the first row carries the current-location tag, also in a recycled row
        View first = row(places, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_current_location).getVisibility());
        // Passing the first row as convertView makes the adapter reuse a view whose tag is
        // VISIBLE; the GONE result shows the adapter sets the tag on every row instead of keeping
        // the recycled state.
        View second = places.getAdapter().getView(1, first, places);
        assertEquals(View.GONE, second.findViewById(R.id.tv_current_location).getVisibility());
        String place = rowText(row(places, 0), R.id.tv_address_detail);
        // Picking a row finishes the map screen; the idle below lets the result reach the form
        // before tv_address is read.
        places.performItemClick(row(places, 0), 0, 0);
        assertTrue(select.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(place, text(add, R.id.tv_address));
        click(add, R.id.btn_save);
        assertEquals("请输入门牌号", toast());
        type(add, R.id.ed_door_number, "5号楼101");
        // Woman, company label and default switch are chosen here so the row asserts below can
        // find 女士, 公司 and the default tag.
        click(add, R.id.btn_woman);
        click(add, R.id.btn_company);
        add.findViewById(R.id.sb_default_address).performClick();
        click(add, R.id.btn_save);
        waitToast("添加成功");
        assertTrue(add.isFinishing());

        list.pause().resume();
        ListView rows = my.findViewById(R.id.lv_my_address);
        // Waits until the list is shown and holds exactly the one saved address.
        AppDriver.run(() -> rows.isShown() && rows.getAdapter().getCount() == 1);
        View row = row(rows, 0);
        assertEquals("公司", rowText(row, R.id.tv_lable));
        // The row joins the place and door number with no separator; the phone line is name, three
        // spaces, salutation, three spaces, phone.
        assertEquals(place + "5号楼101", rowText(row, R.id.tv_address));
        assertEquals("李四   女士   " + phone, rowText(row, R.id.tv_phone));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_default).getVisibility());

        // The edit icon opens the same form class, filled from the row, as checked by the two
        // asserts that follow.
        row.findViewById(R.id.iv_edit).performClick();
        AddAdressActivity edit = open(AddAdressActivity.class).get();
        assertEquals("李四", text(edit, R.id.ed_people));
        assertEquals(place, text(edit, R.id.tv_address));
        type(edit, R.id.ed_people, "李小四");
        click(edit, R.id.btn_man);
        click(edit, R.id.btn_save);
        waitToast("保存成功");
        list.pause().resume();
        // Only the name and sex were changed; the polled prefix shows both, and the label is
        // asserted unchanged.
        AppDriver.run(() -> rowText(row(rows, 0), R.id.tv_phone).startsWith("李小四   先生"));
        assertEquals("公司", rowText(row(rows, 0), R.id.tv_lable));

        // Deleting the only row brings back the empty-state view and hides the list.
        row(rows, 0).findViewById(R.id.lin_delete).performClick();
        waitToast("删除成功");
        AppDriver.run(() -> my.findViewById(R.id.line_no_net).isShown());
        assertFalse(rows.isShown());
    }

    @Test
    public void anOutdatedTokenSendsTheAddressListToLogin() throws Exception {
        String phone = "13922220004";
        login(phone);
        // the same phone logs in elsewhere: the backend gives out a new token
        post("common/sendSMS", "", "mobile", phone, "type", "");
        post("login/loginByCode", "", "mobile", phone, "code", Account.codeFor(TestBackend.start(), phone));
        MainActivity main = mainWithHome();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        AppDriver.run(() -> true);
        // Drops intents queued so far so that open() below sees the address list the tap starts,
        // not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(main, R.id.ll_address);
        open(MyAddressActivity.class);
        // Waits until the app has cleared its stored token after the list request was refused.
        AppDriver.run(() -> "".equals(SPUtils.get(main, "token", "")));
        // The assert inside open() is the check here: the next started screen has to be
        // LoginActivity.
        open(LoginActivity.class);
    }

    @Test
    public void keywordSearchFillsTheFormFromTheHomeTabsAddNewAddress() throws Exception {
        login("13922220002");
        MainActivity main = mainWithHome();
        click(main, R.id.tv_address);
        AddressActivity choose = open(AddressActivity.class).get();
        click(choose, R.id.tv_toobar_right);
        AddAdressActivity add = open(AddAdressActivity.class).get();
        click(add, R.id.line_address);
        SelectAddressActivity select = open(SelectAddressActivity.class).get();
        click(select, R.id.line_tv_address);
        SelectAddressSearchActivity search = open(SelectAddressSearchActivity.class).get();
        EditText keyword = search.findViewById(R.id.ed_search_address);
        // An empty keyword gives the toast without any list appearing.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入关键字，再进行搜索！", toast());

        keyword.setText("银泰");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.lv_address);
        // The search for this keyword is expected to return exactly one place.
        AppDriver.run(() -> found.isShown() && found.getAdapter().getCount() == 1);
        assertEquals("支持配送", rowText(row(found, 0), R.id.tv_isDelivery));
        found.performItemClick(row(found, 0), 0, 0);
        // Idling delivers the chosen place back through both screens: search and map screen
        // finish, and the form shows the place name.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertTrue(select.isFinishing());
        assertEquals("湖滨银泰", text(add, R.id.tv_address));
    }

    @Test
    public void orderTakesOnlyAnAddressInTheShopsRange() throws Exception {
        login("13922220003");
        // The token saved at login is reused to create addresses by calling the backend directly.
        String token = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
        // Two addresses with coordinates; the first is listed first and is the one outside the
        // shop's range, the second is inside.
        post("address/addAddress", token, "contactName", "王五", "contactSex", "1", "contactMobile", "13922220003",
                "address", "城西科技园", "houseNumber", "A座", "labelType", "2", "isDefault", "0", "lat", "30.2890", "lng", "120.0640");
        post("address/addAddress", token, "contactName", "王五", "contactSex", "1", "contactMobile", "13922220003",
                "address", "人民广场", "houseNumber", "8号", "labelType", "1", "isDefault", "0", "lat", "30.2752", "lng", "120.1571");
        mainWithHome();
        // the cart's settle button sends this intent
        ArrayList<Map<String, String>> goods = new ArrayList<>();
        // Builds the extras the cart's settle button is expected to send: one goods line with id,
        // num and type, plus amounts as strings.
        Map<String, String> line = new HashMap<>();
        line.put("id", "101");
        line.put("num", "1");
        line.put("type", "1");
        goods.add(line);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillOrderActivity.class);
        intent.putExtra("orderAmount", "12.80");
        intent.putExtra("goodsDetail", goods);
        intent.putExtra("price", "12.80");
        // Built directly instead of through open(), since the app did not start this screen.
        FillOrderActivity order = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        AppDriver.run(() -> true);
        // Clears intents queued while the order screen loaded, so open() below gets the address
        // list.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(order, R.id.tv_business_distribution_address);
        MyAddressActivity my = open(MyAddressActivity.class).get();
        ListView rows = my.findViewById(R.id.lv_my_address);
        // Waits for both backend addresses to be listed.
        AppDriver.run(() -> rows.getAdapter().getCount() == 2);

        row(rows, 0).findViewById(R.id.line_address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An out-of-range address shows the common dialog and leaves the list open instead of
        // returning it to the order.
        assertTrue(dialog.isShowing());
        assertEquals("该地址不在配送范围内，请更换收货地址或选择新的门店重新下单",
                ((TextView) dialog.findViewById(com.example.commondialoglibrary.R.id.common_dialog_title_text)).getText().toString());
        assertFalse(my.isFinishing());
        // OK only dismisses the dialog here; the list is still used below.
        dialog.findViewById(com.example.commondialoglibrary.R.id.common_dialog_ok_btn).performClick();

        row(rows, 1).findViewById(R.id.line_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An in-range address finishes the list, and the order shows its place plus house number,
        // label and formatted contact line.
        assertTrue(my.isFinishing());
        assertEquals("人民广场8号", text(order, R.id.tv_business_address));
        // labelType 1 shows as 家 and contactSex 1 as 先生, as the second address was posted.
        assertEquals("家", text(order, R.id.tv_label));
        assertEquals("王五   先生   13922220003", text(order, R.id.tv_people_phone));
    }

    @Test
    public void homeTabTakesTheChosenShopOrPlace() throws Exception {
        // No login in this test; the home reply alone selects the default shop whose name is
        // shown.
        MainActivity main = mainWithHome();
        TextView homeAddress = home(main).getView().findViewById(R.id.tv_address);
        assertEquals("囧家生鲜·中心店", homeAddress.getText().toString());

        // a shop from the list; without a location fix there is no located place and no shop is out of range
        AddressActivity choose = openChooser(main);
        // Without a location fix the header's place title stays empty.
        assertEquals("", text(choose, R.id.tv_address_title));
        ListView shops = choose.findViewById(R.id.lv_store);
        assertEquals(View.GONE, row(shops, 0).findViewById(R.id.tv_out).getVisibility());
        // Without a fix the distance line has only its prefix and no number.
        assertEquals("距离您", rowText(row(shops, 1), R.id.tv_distance));
        shops.performItemClick(row(shops, 1), 1, 0);
        assertTrue(choose.isFinishing());
        // Choosing the second shop stores its id 2; home then reloads and shows that shop's name.
        assertEquals("2", SPUtils.get(main, "shopId", ""));
        AppDriver.run(() -> "囧家生鲜·西湖店".equals(homeAddress.getText().toString()));

        // the located place in the header: home reloads for the shop nearest to it
        AddressActivity located = openChooser(main);
        // Feeds a location fix straight to the chooser, which then shows the place found for it in
        // the header.
        located.onLocationChanged(fix(30.2760, 120.1535));
        AppDriver.run(() -> "阳光花园".equals(text(located, R.id.tv_address_title)));
        click(located, R.id.line_address);
        assertTrue(located.isFinishing());
        // Tapping the located place finishes the chooser; home reloads for the shop nearest to it,
        // id 1 here.
        AppDriver.run(() -> "1".equals(SPUtils.get(main, "shopId", "")));
        assertEquals("囧家生鲜·中心店", homeAddress.getText().toString());

        // a searched place
        choose = openChooser(main);
        // Tapping the search field first switches the chooser into its search mode before the
        // editor action is sent.
        click(choose, R.id.ed_search_address);
        EditText keyword = choose.findViewById(R.id.ed_search_address);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入关键字，再进行搜索！", toast());
        keyword.setText("银泰");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = choose.findViewById(R.id.lv_address);
        AppDriver.run(() -> found.isShown() && found.getAdapter().getCount() == 1);
        found.performItemClick(row(found, 0), 0, 0);
        // The searched place leads home to shop 2 and its name.
        AppDriver.run(() -> "2".equals(SPUtils.get(main, "shopId", "")));
        assertEquals("囧家生鲜·西湖店", homeAddress.getText().toString());
    }

    /** MainActivity with its home tab loaded (the home reply saves the shop id). */
    private static MainActivity mainWithHome() {
        // Waits until the home reply has stored a shopId, then clears what MainActivity started at
        // launch so open() only sees later starts.
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        AppDriver.run(() -> !"".equals(SPUtils.get(main, "shopId", "")));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        // Looks the fragment up by tag; a missing fragment gives null and the caller's getView
        // fails.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
    }

    private static AddressActivity openChooser(MainActivity main) {
        // Taps the home tab's address line, then idles so the chooser's start is queued before
        // open() reads it.
        home(main).getView().findViewById(R.id.tv_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddressActivity choose = open(AddressActivity.class).get();
        ListView shops = choose.findViewById(R.id.lv_store);
        // Waits until both shops are listed, which the row checks in the test rely on.
        AppDriver.run(() -> shops.getAdapter().getCount() == 2);
        return choose;
    }

    /** Opens the screen the app just asked for, keeping its controller (to resume it later). */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Takes the next queued started intent; if the app started nothing it is null and
        // getComponent throws, failing the test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View row(ListView list, int position) {
        // A null convertView builds a fresh row from the adapter, so the result does not depend on
        // what the ListView has laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(View view, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
