package com.velmevan.jiongjia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.ClickReset;

import com.velmevan.library.http.HttpMethods;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Lets the app go on as it does for a user: runs its clock and opens each screen it starts. */
public final class AppDriver {
    private static Activity current;

    private AppDriver() {
    }

    /** Starts the app's launcher screen, as Android would; the user allows what the app asks for. */
    public static Activity launch(Class<? extends Activity> launcher) {
        freshStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        current = Robolectric.buildActivity(launcher).setup().get();
        return current;
    }

    /** Clears what the app's libraries, and this driver, keep in static state from an earlier test. */
    public static void freshStart() {
        current = null;
        ClickReset.enableClicks();
        clearFileProviderFolders();
        newEventBus();
    }

    /** FileProvider keeps the folders it found in the first test; each test has folders of its own. */
    private static void clearFileProviderFolders() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Screens of earlier tests stay registered on the default bus: each test starts with a new one. */
    private static void newEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the clock and opens started screens until one of the given class is shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> until) {
        run(() -> until.isInstance(current));
        return (T) current;
    }

    /** Runs the clock (100 ms a step) and opens started screens until the condition holds. */
    public static void run(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the screen is " + current);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            openStarted();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // By now ButterKnife's own re-enable message would have run on a device.
        ClickReset.enableClicks();
    }

    /** Runs the clock until the app waits for no reply: no call under way, no loading dialog, nothing queued. */
    public static void awaitReplies() {
        try {
            Field field = HttpMethods.class.getDeclaredField("retrofit");
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(HttpMethods.getInstance(RuntimeEnvironment.getApplication()));
            Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            run(() -> calls.runningCallsCount() == 0 && !loading() && shadowOf(Looper.getMainLooper()).isIdle());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a loading dialog (shown while a call with progress runs) is on the screen. */
    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            StringBuilder shown = new StringBuilder();
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), shown);
            }
            if (shown.indexOf("加载中...") >= 0) {
                return true;
            }
        }
        return false;
    }

    /** Opens the screen the app last asked for, if any. */
    @SuppressWarnings("unchecked")
    public static Activity openStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return current;
    }

    public static Activity current() {
        return current;
    }

    /** The text of the TextView with this id under the root, or null when there is none. */
    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has) and a started screen opens. */
    public static void tap(View view) {
        view.performClick();
        run(() -> true);
        openStarted();
    }

    /** The texts the screen shows, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
