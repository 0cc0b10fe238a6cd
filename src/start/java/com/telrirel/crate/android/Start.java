/*
 * Starts a local news feed stub and sets the news and avatar URL properties to it before the
 * activity is built, then brings AndroidLauncher through its full lifecycle under Robolectric. The
 * main looper is stepped forward in 16 ms slices for the configured time, so posted work and
 * animations run as if frames passed. Then every window's view tree is walked, printing each
 * visible view with its resource name and text, and the decor view is drawn into a bitmap written
 * out as a PNG before the stub is stopped.
 */
package com.telrirel.crate.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import com.telrirel.stubs.NewsFeedServer;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (a runner, not a test): runs AndroidLauncher under Robolectric for -Dstart.seconds
 * (default 8), prints the views on screen with their texts and saves the window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        NewsFeedServer news = NewsFeedServer.start();
        System.setProperty("crate.news.url", news.url());
        System.setProperty("crate.avatar.url", news.avatarUrl());
        Activity activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // With the default of 8 seconds this is 8000 ms, or 500 steps of 16 ms, about 60 frames a
        // second; a value of 0 or less skips the loop.
        for (long ms = Long.getLong("start.seconds", 8) * 1000; ms > 0; ms -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            System.out.println("window " + name);
            print(windows.getRootView(name), "  ");
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the window must have been measured
        // by now; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/start.png");
        news.stop();
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree, so the printout
        // shows only what could appear on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids above 0xFFFFFF are looked up by name, since those carry a package byte like
        // resource ids; NO_ID (-1) and small generated ids print without a name.
        String id = view.getId() > 0xFFFFFF ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
