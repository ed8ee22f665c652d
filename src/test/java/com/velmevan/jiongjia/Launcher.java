package com.velmevan.jiongjia;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.velmevan.jiongjia.guide.GuideActivity;
import com.velmevan.jiongjia.ui.MainActivity;
import com.velmevan.jiongjia.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start: runs the backend replacement, launches SplashActivity and lets the app go on as
 * for a user (splash countdown, guide on a first run, MainActivity), then prints the screen's texts and
 * saves a picture of it as target/launcher.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    @Test
    public void start() throws Exception {
        TestBackend.start();
        AppDriver.launch(SplashActivity.class);
        AppDriver.run(() -> AppDriver.current() instanceof GuideActivity || AppDriver.current() instanceof MainActivity);
        if (AppDriver.current() instanceof GuideActivity) {
            // A first run: the user swipes through the guide's pages.
            ViewPager pages = AppDriver.current().findViewById(R.id.vp);
            for (int page = 1; page < pages.getAdapter().getCount(); page++) {
                pages.setCurrentItem(page);
            }
        }
        Activity main = AppDriver.follow(MainActivity.class);
        // Gives the home tab's requests and images time to arrive.
        long shown = System.currentTimeMillis();
        AppDriver.run(() -> System.currentTimeMillis() - shown > 3000);
        System.out.println("---- screen: " + main.getClass().getSimpleName() + " ----");
        System.out.print(AppDriver.texts(main));
        System.out.println("---- picture: " + AppDriver.screenshot(main, new File("target/launcher.png")).getAbsolutePath());
    }
}
