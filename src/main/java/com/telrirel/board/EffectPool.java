package com.telrirel.board;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A fixed set of pooled particle effects in three sizes (small, medium, large).
 * Inactive slots are reused when an effect is spawned; finished effects are
 * released again during update.
 */
public class EffectPool {
    private PooledEffect[] smallParticles, mediumParticles, largeParticles;
    private ParticleEffectPool smallPool, mediumPool, largePool;
    private SpriteBatch batch;

    /**
     * Offset added to spawn positions. spawnCentered adds half of it to each axis (120 / 2 = 60).
     */
    int spacing = 120;

    /**
     * Creates a new pool.
     *
     * @param batch          Target passed to the effects when they are drawn
     * @param smallTemplate  Template for the small effects
     * @param mediumTemplate Template for the medium effects
     * @param largeTemplate  Template for the large effects
     */
    public EffectPool(SpriteBatch batch, ParticleEffect smallTemplate,
                      ParticleEffect mediumTemplate,
                      ParticleEffect largeTemplate) {
        this.batch = batch;
        smallPool = new ParticleEffectPool(smallTemplate, 20, 20);
        mediumPool = new ParticleEffectPool(mediumTemplate, 8, 8);
        largePool = new ParticleEffectPool(largeTemplate, 1, 3);

        // Slot counts are fixed at 20, 8 and 3 and the arrays never grow. A spawn made while every
        // slot of its size is active is silently dropped.
        smallParticles = new PooledEffect[20];
        for (int i = 0; i < 20; i++) {
            smallParticles[i] = new PooledEffect(this);
            smallParticles[i].active = false;
            smallParticles[i].effect = smallPool.obtain();
        }

        mediumParticles = new PooledEffect[8];
        for (int i = 0; i < 8; i++) {
            mediumParticles[i] = new PooledEffect(this);
            mediumParticles[i].active = false;
            mediumParticles[i].effect = mediumPool.obtain();
        }

        largeParticles = new PooledEffect[3];
        for (int i = 0; i < 3; i++) {
            largeParticles[i] = new PooledEffect(this);
            largeParticles[i].active = false;
            largeParticles[i].effect = largePool.obtain();
        }
    }

    public void dispose() {
        smallPool.clear();
        mediumPool.clear();
        largePool.clear();
    }

    /**
     * A slot becomes free in the same update in which its effect's isComplete() returns true, so
     * the next spawn call can reuse it.
     */
    public void update(float deltaTime) {
        for (PooledEffect effect : smallParticles) {
            if (effect.active) {
                effect.effect.draw(batch, deltaTime);
                if (effect.effect.isComplete()) {
                    effect.active = false;
                    effect.effect.reset();
                }
            }
        }

        for (PooledEffect effect : mediumParticles) {
            if (effect.active) {
                effect.effect.draw(batch, deltaTime);
                if (effect.effect.isComplete()) {
                    effect.active = false;
                    effect.effect.reset();
                }
            }
        }

        for (PooledEffect effect : largeParticles) {
            if (effect.active) {
                effect.effect.draw(batch, deltaTime);
                if (effect.effect.isComplete()) {
                    effect.active = false;
                    effect.effect.reset();
                }
            }
        }
    }

    /**
     * Takes the first inactive slot and adds spacing to y, so y 300 becomes 420.
     */
    public void spawnSmall(float x, float y) {
        for (PooledEffect effect : smallParticles) {
            if (!effect.active) {
                effect.active = true;
                effect.effect.setPosition(x, y + spacing);
                break;
            }
        }
    }

    public void spawnMedium(float x, float y) {
        for (PooledEffect effect : mediumParticles) {
            if (!effect.active) {
                effect.active = true;
                effect.effect.setPosition(x, y + spacing);
                break;
            }
        }
    }

    /**
     * Uses the large pool and shifts both coordinates by spacing / 2, so (100, 200) becomes (160,
     * 260).
     */
    public void spawnCentered(float x, float y) {
        for (PooledEffect effect : largeParticles) {
            if (!effect.active) {
                effect.active = true;
                effect.effect.setPosition(x + spacing / 2, y + spacing / 2);
                break;
            }
        }
    }
}
