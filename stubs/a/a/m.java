// Stands in for the Tween Engine's TweenCallback (renamed a.a.m); a_2 hands the real callback on to it.
package a.a;

public interface m {
    /** onEvent */
    void a(int type, a_2<?> source);
}
