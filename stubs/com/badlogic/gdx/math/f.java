// Stands in for libGDX's math.RandomXS128 under its renamed name (the Random of the tree's MathUtils, math.b).
package com.badlogic.gdx.math;

public class f extends RandomXS128 {
}
