/*
 * Scroller that scales every scroll duration by a factor, so a pager using it pages faster or
 * slower than usual.
 */
package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose page animations last a given factor of their usual duration.
 */
public class DurationScroller extends Scroller {

    private double scrollDurationFactor = 1;

    public DurationScroller(ViewPager pager, Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDurationFactor(double factor) {
        scrollDurationFactor = factor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to an int: a 250 ms scroll with factor 2 lasts 500 ms, and with
        // factor 0.5 it lasts 125 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
    }
}
