// Stands in for an anchored tooltip library (com.a.a.a, not served), written from its one caller,
// AnimateButtonRunnable: shows a view beside an anchor view for a while, then fades it out.
package com.a.a;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class a_2 {
    private final Activity activity;
    private View content;
    private View anchor;
    private int color;
    private int side;
    private int enterMs;
    private float enterFrom;
    private float enterTo;
    private int delayMs;
    private int stayMs;
    private float[] exitOffsets;
    private int exitMs;
    private float exitFrom;
    private float exitTo;
    private boolean hideOnTouch;
    private boolean inFront;
    private int padX;
    private int padY;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** The view to show; put into the activity's content if it has no parent. */
    public a_2 a(View content) {
        this.content = content;
        return this;
    }

    /** Background colour of the view. */
    public a_2 c(int color) {
        this.color = color;
        return this;
    }

    /** The view it is shown beside. */
    public a_2 b(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** Side of the anchor: Gravity.TOP, Gravity.LEFT, Gravity.RIGHT, or else below. */
    public a_2 a(int side) {
        this.side = side;
        return this;
    }

    /** Fade-in: duration in ms, alpha from and to. */
    public a_2 a(int ms, float from, float to) {
        enterMs = ms;
        enterFrom = from;
        enterTo = to;
        return this;
    }

    /**
     * Timing: the view shows after delayMs and stays stayMs; on the way out it moves through the
     * offsets, in px away from the anchor.
     */
    public a_2 a(int delayMs, int stayMs, float[] exitOffsets) {
        this.delayMs = delayMs;
        this.stayMs = stayMs;
        this.exitOffsets = exitOffsets;
        return this;
    }

    /** Fade-out while it moves out: duration in ms, alpha from and to; then the view is hidden. */
    public a_2 b(int ms, float from, float to) {
        exitMs = ms;
        exitFrom = from;
        exitTo = to;
        return this;
    }

    /** Whether a touch on the view starts the way out at once. */
    public a_2 b(boolean hideOnTouch) {
        this.hideOnTouch = hideOnTouch;
        return this;
    }

    /** Whether the view is brought in front of its siblings. */
    public a_2 a(boolean inFront) {
        this.inFront = inFront;
        return this;
    }

    /** Padding of the view: horizontal and vertical, in px. */
    public a_2 a(int padX, int padY) {
        this.padX = padX;
        this.padY = padY;
        return this;
    }

    /** Shows the view beside the anchor, then hides it again. */
    public void a() {
        if (content.getParent() == null) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
            root.addView(content, wrap, wrap);
        }
        content.setBackgroundColor(color);
        content.setPadding(padX, padY, padX, padY);
        content.setVisibility(View.INVISIBLE);

        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationInWindow(at);
        ((View) content.getParent()).getLocationInWindow(origin);
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // Centred on the anchor, then moved out to the given side.
        float x = at[0] - origin[0] + (anchor.getWidth() - width) / 2f;
        float y = at[1] - origin[1] + (anchor.getHeight() - height) / 2f;
        boolean across = side == Gravity.LEFT || side == Gravity.RIGHT;
        float away = side == Gravity.TOP || side == Gravity.LEFT ? -1 : 1;
        if (across) {
            x += away * (anchor.getWidth() + width) / 2f;
        } else {
            y += away * (anchor.getHeight() + height) / 2f;
        }
        content.setX(x);
        content.setY(y);

        Runnable exit = () -> {
            float start = across ? content.getTranslationX() : content.getTranslationY();
            float[] values = new float[exitOffsets.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = start + away * exitOffsets[i];
            }
            ObjectAnimator.ofFloat(content, across ? View.TRANSLATION_X : View.TRANSLATION_Y,
                    values).setDuration(exitMs).start();
            content.setAlpha(exitFrom);
            content.animate().alpha(exitTo).setDuration(exitMs)
                    .withEndAction(() -> content.setVisibility(View.GONE));
        };
        anchor.postDelayed(() -> {
            content.setVisibility(View.VISIBLE);
            if (inFront) {
                content.bringToFront();
            }
            content.setAlpha(enterFrom);
            content.animate().alpha(enterTo).setDuration(enterMs);
        }, delayMs);
        anchor.postDelayed(exit, delayMs + stayMs);
        if (hideOnTouch) {
            content.setOnClickListener(v -> {
                anchor.removeCallbacks(exit);
                exit.run();
            });
        }
    }
}
