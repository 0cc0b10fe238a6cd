/*
 * Eases a tween with one rebound: 7.5625·t² reaches 1 at t = 1/2.75, a second parabola dips to
 * 0.75 at 1.5/2.75 and climbs back to 1 at 2/2.75, after which the value holds at 1.
 */
package com.telrirel.GameWorld;

import aurelienribon.tweenengine.TweenEquation;

class BounceOutInterpolation extends TweenEquation {
    final Board world;

    BounceOutInterpolation(Board world) {
        this.world = world;
    }

    @Override
    public float compute(float t) {
        float result;
        if (t < (1 / 2.75)) {
            result = 7.5625f * t * t;
        } else if (t < (2 / 2.75)) {
            result = (((t - (1.5f / 2.75f)) * ((7.5625f * (t - (1.5f / 2.75f)))))) + 0.75f;
        } else {
            result = 1f;
        }

        return result;
    }
}
