// Stands in for libGDX's Android backend (gdx-backend-android AndroidApplication): an Activity that
// hosts the game in a plain View and runs it on the main looper, with GL answered by a stand-in.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AndroidApplication extends Activity implements Application {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private final Queue<Runnable> runnables = new ConcurrentLinkedQueue<>();
    private ApplicationListener listener;
    private View view;
    private InputProcessor processor;
    private boolean catchBack, created;
    private int width, height, logLevel = LOG_INFO;
    private long lastFrame, frameId;
    private float delta;

    /**
     * Loads the gdx natives, sets Gdx's fields and returns the game's View; create() follows on the
     * first frame, then resize() and a render() every 16 ms of the main looper's clock.
     */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        view = new View(this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnTouchListener((v, event) -> touch(event));
        Gdx.app = this;
        Gdx.graphics = AndroidGL20.stub(Graphics.class, this::graphics);
        Gdx.input = AndroidGL20.stub(Input.class, this::input);
        Gdx.files = new AndroidFiles(getAssets());
        Gdx.audio = new AndroidAudio();
        Gdx.gl = Gdx.gl20 = AndroidGL20.GL;
        handler.post(frame);
        return view;
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        delta = lastFrame == 0 ? 0 : (now - lastFrame) / 1000f;
        lastFrame = now;
        if (!created) {
            created = true;
            listener.create();
        }
        if (width != width() || height != height()) {
            listener.resize(width = width(), height = height());
        }
        for (Runnable runnable; (runnable = runnables.poll()) != null; ) {
            runnable.run();
        }
        listener.render();
        frameId++;
        handler.postDelayed(frame, 16);
    }

    /** The View's width, or the display's while the View has no size yet. */
    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** Hands the View's touches, in view pixels, to the input processor. */
    private boolean touch(MotionEvent event) {
        if (processor == null) {
            return true;
        }
        int index = event.getActionIndex();
        int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
        // Touches reach the processor at once, inside the View's listener, unlike libGDX's
        // backend, which queues them and hands them over at the start of the next frame.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown(x, y, pointer, Input.Buttons.LEFT);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.touchUp(x, y, pointer, Input.Buttons.LEFT);
                break;
        }
        return true;
    }

    /**
     * Hands every key to the input processor, whichever view has focus; an uncaught key (Back unless
     * caught) goes on to the Activity's own handling, so its onBackPressed runs. Whether Back is
     * caught is read as the key arrives, before the game handles it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean caught = event.getKeyCode() == KeyEvent.KEYCODE_BACK && catchBack;
        if (processor != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only keyDown and keyUp are sent here; libGDX's backend also sends keyTyped for keys
            // that produce a character.
            processor.keyDown(event.getKeyCode());
        } else if (processor != null && event.getAction() == KeyEvent.ACTION_UP) {
            processor.keyUp(event.getKeyCode());
        }
        return caught || super.dispatchKeyEvent(event);
    }

    /** The Graphics calls answered; the rest answer 0. */
    private Object graphics(String name, Object[] args) {
        switch (name) {
            case "getWidth":
            case "getBackBufferWidth":
                return width();
            case "getHeight":
            case "getBackBufferHeight":
                return height();
            case "getDeltaTime":
            case "getRawDeltaTime":
                return delta;
            case "getFrameId":
                return frameId;
            default:
                return null;
        }
    }

    /** The Input calls answered: the processor and catching Back; the rest answer 0. */
    private Object input(String name, Object[] args) {
        switch (name) {
            case "setInputProcessor":
                processor = (InputProcessor) args[0];
                return null;
            case "getInputProcessor":
                return processor;
            case "setCatchBackKey":
                catchBack = (boolean) args[0];
                return null;
            case "setCatchKey":
                if ((int) args[0] == Input.Keys.BACK) {
                    catchBack = (boolean) args[1];
                }
                return null;
            case "isCatchBackKey":
                return catchBack;
            // Polling calls such as getX, getY or isTouched answer 0 or false here, unlike
            // libGDX's backend, which reports the current pointer state.
            default:
                return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            if (created) {
                listener.resume();
            }
            handler.removeCallbacks(frame);
            handler.post(frame);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(frame);
        lastFrame = 0;
        if (created) {
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (created) {
            listener.dispose();
        }
        super.onDestroy();
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    /** Runs the runnable on the main looper before the next render. */
    @Override
    public void postRunnable(Runnable runnable) {
        runnables.add(runnable);
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return Gdx.graphics;
    }

    @Override
    public Audio getAudio() {
        return Gdx.audio;
    }

    @Override
    public Input getInput() {
        return Gdx.input;
    }

    @Override
    public Files getFiles() {
        return Gdx.files;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    @Override
    public void exit() {
        finish();
    }

    // Not used by the game: no network, clipboard, logger or lifecycle listeners.

    @Override
    public Net getNet() {
        // Null here, where libGDX's backend gives a working Net; getClipboard below likewise gives
        // null instead of a clipboard.
        return null;
    }

    @Override
    public Clipboard getClipboard() {
        return null;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger logger) {
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return null;
    }

    /**
     * Listeners are dropped, so none is told of pause, resume or dispose, unlike libGDX's backend,
     * which calls each registered one.
     */
    @Override
    public void addLifecycleListener(LifecycleListener listener) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
    }
}
