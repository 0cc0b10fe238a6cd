package com.telrirel.GameObjects;

class BannerEndListener implements a.a.m
{
    final AnimatedBanner banner;

    BannerEndListener(AnimatedBanner banner)
    {
        this.banner = banner;
    }
    
    /**
     * Ignores type and source. It always hides the banner, then notifies the game.
     */
    @Override
    public void a (int type, a.a.a_2<?> source)
    {
        banner.active = false;
        banner.game.onSpinFinished();
    }
}
