/*
 * Checks the start-up paths under Robolectric. On first run the splash leads to a three-page guide
 * and then to MainActivity, while a stored "statu" flag skips the guide. Without a token,
 * MainActivity shows its home fragment and sends the cart and Mine tabs to the login screen.
 */
package com.velmevan.jiongjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.velmevan.jiongjia.guide.GuideActivity;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.SplashActivity;
import com.velmevan.jiongjia.ui.fragment.HomeFragment;
import com.velmevan.jiongjia.ui.login.LoginActivity;
import com.velmevan.library.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        // Started without stopping an earlier backend first, unlike OrdersTest.
        TestBackend.start();
    }

    @Test
    public void firstRunShowsTheGuideThenMain() {
        AppDriver.launch(SplashActivity.class);
        GuideActivity guide = AppDriver.follow(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        // Moving onto the last page is what makes the guide go on to MainActivity.
        pages.setCurrentItem(2);
        AppDriver.follow(MainActivity.class);
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // The flag the splash reads to go straight to MainActivity.
        SPUtils.put(RuntimeEnvironment.getApplication(), "statu", true);
        AppDriver.launch(SplashActivity.class);
        AppDriver.follow(MainActivity.class);
    }

    @Test
    public void mainShowsHomeAndSendsCartAndMineToLoginWithoutAToken() {
        MainActivity main = (MainActivity) AppDriver.launch(MainActivity.class);
        AppDriver.run(() -> true);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        assertTrue(home != null && home.isVisible());
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        for (int tab : new int[]{R.id.navigation_shopcart, R.id.navigation_mine}) {
            // Each tab is picked with no token stored. The login screen must start, and the
            // selection must stay on home.
            navigation.setSelectedItemId(tab);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        }
        // Refusing the cart tab means its fragment is never added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("shopCartFragment"));
    }
}
