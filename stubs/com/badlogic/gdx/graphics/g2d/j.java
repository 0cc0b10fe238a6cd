// Stands in for libGDX's ParticleEffectPool under its renamed name (c() obtain, e() clear).
package com.badlogic.gdx.graphics.g2d;

public class j extends ParticleEffectPool {
    public j(ParticleEffect effect, int initialCapacity, int max) {
        super(effect, initialCapacity, max);
    }

    /** obtain */
    public k c() {
        return new k(obtain());
    }

    /** clear */
    public void e() {
        clear();
    }
}
