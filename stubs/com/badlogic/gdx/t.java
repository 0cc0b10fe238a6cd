// Stands in for libGDX's Screen under its renamed name: a real Screen whose real methods
// hand on to the renamed ones, so a screen can be driven by either name.
package com.badlogic.gdx;

public interface t extends Screen {
    /** show */
    void a();

    /** render */
    void a(float delta);

    /** resize */
    void a(int width, int height);

    /** pause */
    void b();

    /** resume */
    void c();

    /** hide */
    void d();

    @Override
    default void show() {
        a();
    }

    @Override
    default void render(float delta) {
        a(delta);
    }

    @Override
    default void resize(int width, int height) {
        a(width, height);
    }

    @Override
    default void pause() {
        b();
    }

    @Override
    default void resume() {
        c();
    }

    @Override
    default void hide() {
        d();
    }

    @Override
    default void dispose() {
    }
}
