package com.telrirel.board;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;

/**
 * A slot of an EffectPool: one pooled particle effect and whether it is in use.
 */
class PooledEffect {
    /** The effect held by this slot **/
    public ParticleEffectPool.PooledEffect effect;
    /** The pool this slot belongs to **/
    final EffectPool owner;
    /** Whether or not this effect is in use **/
    public boolean active;

    /**
     * Creates a new slot.
     *
     * @param pool The pool
     */
    PooledEffect(EffectPool pool) {
        // effect stays null and active stays false until EffectPool sets them right after
        // construction.
        owner = pool;
    }
}
