// Stands in for the Tween Engine's Timeline (renamed a.a.d): wraps a real Timeline.
package a.a;

import aurelienribon.tweenengine.Timeline;

public final class d extends a_2<d> {
    private final Timeline timeline;

    private d(Timeline timeline) {
        super(timeline);
        this.timeline = timeline;
    }

    /** createSequence */
    public static d n() {
        return new d(Timeline.createSequence());
    }

    /** createParallel */
    public static d o() {
        return new d(Timeline.createParallel());
    }

    /** push(Tween) */
    public d a(i tween) {
        timeline.push(tween.tween);
        return this;
    }

    /** push(Timeline) */
    public d a(d child) {
        timeline.push(child.timeline);
        return this;
    }

    /** pushPause */
    public d d(float time) {
        timeline.pushPause(time);
        return this;
    }
}
