// Stands in for the Tween Engine's TweenManager (renamed a.a.p): the real manager with the renamed calls.
package a.a;

import aurelienribon.tweenengine.TweenManager;

public class p extends TweenManager {
    /** update */
    public void a(float delta) {
        update(delta);
    }

    /** containsTarget */
    public boolean a(Object target) {
        return containsTarget(target);
    }

    /** killTarget */
    public void b(Object target) {
        killTarget(target);
    }
}
