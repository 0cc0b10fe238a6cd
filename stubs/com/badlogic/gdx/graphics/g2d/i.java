// Stands in for libGDX's ParticleEffect under its renamed name (the templates of the particle pools).
package com.badlogic.gdx.graphics.g2d;

public class i extends ParticleEffect {
}
