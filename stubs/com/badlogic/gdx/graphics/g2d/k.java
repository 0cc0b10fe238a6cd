// Stands in for libGDX's ParticleEffectPool.PooledEffect under its renamed name: wraps the real pooled effect
// (a(batch, delta) draw, b() isComplete, a() reset, a(x, y) setPosition).
package com.badlogic.gdx.graphics.g2d;

public class k {
    private final ParticleEffectPool.PooledEffect effect;

    k(ParticleEffectPool.PooledEffect effect) {
        this.effect = effect;
    }

    public void a(Batch batch, float delta) {
        effect.draw(batch, delta);
    }

    public boolean b() {
        return effect.isComplete();
    }

    public void a() {
        effect.reset();
    }

    public void a(float x, float y) {
        effect.setPosition(x, y);
    }
}
