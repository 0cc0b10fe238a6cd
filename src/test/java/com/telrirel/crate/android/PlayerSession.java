package com.telrirel.crate.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.telrirel.crate.Game;
import com.telrirel.stubs.NewsFeedServer;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts AndroidLauncher under Robolectric, with the news feed stand-in, and uses it as a player
 * would: touches on the game view in world units, clicks on the Android views, the Back key.
 * Each test class runs in a JVM of its own (the app's statics live as long as its process).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerSession {
    static NewsFeedServer news;
    protected AndroidLauncher launcher;
    protected Game game;

    @BeforeClass
    public static void startFeed() throws Exception {
        news = NewsFeedServer.start();
        System.setProperty("crate.news.url", news.url());
        System.setProperty("crate.avatar.url", news.avatarUrl());
    }

    @AfterClass
    public static void stopFeed() {
        news.stop();
    }

    @Before
    public void startApp() {
        start();
    }

    /**
     * Starts the app (again) and waits for the intro to end in the menu, and for the sign-in
     * lockout to end: the game view is locked until the cloud save, read on a background thread,
     * is in.
     */
    protected void start() {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        game = Game.getInstance();
        advance(5000);
        for (int wait = 0; wait < 1500 && (launcher.loadingIndicator.getVisibility() == View.VISIBLE
                || !launcher.gameView.isEnabled()); wait++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            advance(16);
        }
        assertTrue(launcher.gameView.isEnabled());
    }

    /** Runs the game for about the given milliseconds of its clock, one frame each 16 ms. */
    protected void advance(long ms) {
        for (; ms > 0; ms -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    protected void touch(float x, float y) {
        send(MotionEvent.ACTION_DOWN, x, y);
        send(MotionEvent.ACTION_UP, x, y);
    }

    /** Presses at (x0, y0), moves to (x1, y1) in steps and lets go there. */
    protected void drag(float x0, float y0, float x1, float y1) {
        send(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 4; i++) {
            send(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4);
        }
        send(MotionEvent.ACTION_UP, x1, y1);
    }

    private void send(int action, float x, float y) {
        float scale = launcher.gameView.getWidth() / game.width;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * scale, y * scale, 0);
        launcher.gameView.dispatchTouchEvent(event);
        event.recycle();
        advance(48);
    }

    protected void click(int id) {
        launcher.findViewById(id).performClick();
        advance(500);
    }

    protected void back() {
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        advance(1500);
    }

    /** A field the game keeps private (declared in the owner's class or above it). */
    protected static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // Declared higher up.
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }
}
