/*
 * Ends a banner play on any timeline callback: hides the banner, then tells its SpinMode the spin
 * has finished.
 */
package com.telrirel.GameObjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class BannerEndListener implements TweenCallback
{
    final AnimatedBanner banner;

    BannerEndListener(AnimatedBanner banner)
    {
        this.banner = banner;
    }
    
    @Override
    public void onEvent (int type, BaseTween<?> source)
    {
        banner.active = false;
        banner.spinMode.onSpinFinished();
    }
}
