// Stands in for the Tween Engine's TweenEquations (renamed a.a.o): the used constants, as the real ones.
package a.a;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenEquations;

public interface o {
    TweenEquation c = TweenEquations.easeOutQuad;
    TweenEquation e_2 = TweenEquations.easeInCubic;
    TweenEquation f = TweenEquations.easeOutCubic;
    TweenEquation l = TweenEquations.easeOutQuint;
    TweenEquation t = TweenEquations.easeInExpo;
    TweenEquation u_2 = TweenEquations.easeOutExpo;
    TweenEquation v = TweenEquations.easeInOutExpo;
    TweenEquation A = TweenEquations.easeOutBounce;
    TweenEquation B = TweenEquations.easeInOutBounce;
    TweenEquation E = TweenEquations.easeInOutElastic;
}
