/*
 * Extends a ViewPager so that touch paging can be switched off and, while it is off, optionally
 * replaced by a rubber-band tension drag. With swipeEnabled false, touches skip the pager's own
 * paging and go to handleTensionTouch. That method turns horizontal finger movement into a damped
 * tensionOffset and reports it to the TensionScrollListener. On release the offset is animated
 * back to zero, and SwipeEndListener reports the end. The constructor also swaps the pager's
 * internal scroller for a DurationScroller through reflection.
 */
package com.valvidor.lib.dolib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import com.valvidor.jazzhands.JazzHandsViewPager;
import com.valvidor.lib.dolib.R;
import com.valvidor.lib.views.CustomInterpolator;

import java.lang.reflect.Field;

/**
 * A ViewPager with swipe enabled flag
 */
public class SwipeViewPager extends JazzHandsViewPager {

    private boolean swipeEnabled = true;
    private boolean tensionEnabled;
    private boolean dragStarted;
    /**
     * Package-visible so SwipeEndListener can reach it when the release animation ends; null means
     * no callbacks are made.
     */
    TensionScrollListener tensionListener;
    /**
     * Current rubber-band displacement in pixels, signed by drag direction; only
     * handleTensionTouch and its release animation change it.
     */
    float tensionOffset;
    private float tensionDistance;
    private float touchSlop;

    private float downX;
    private float downY;
    /**
     * Horizontal distance from downX seen at the previous move, so each move adds only the new
     * movement rather than the whole distance again.
     */
    private float lastDeltaX;

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Upper bound for the size of tensionOffset: once it is reached, further moves are ignored
        // until release.
        tensionDistance = context.getResources().getDimension(R.dimen.drag_tension);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        replaceScroller();
    }

    public void setOnTensionScrollListener(TensionScrollListener tensionListener) {
        this.tensionListener = tensionListener;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Returning false while swiping is disabled keeps the pager from taking gestures away from
        // its children.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            handleTensionTouch(ev);
            // Returns true even when tension is off, so the rest of the gesture keeps arriving
            // here and the pager never pages.
            return true;
        }
    }

    private void handleTensionTouch(MotionEvent ev) {
        if (!tensionEnabled) {
            return;
        }

        // Raw screen coordinates, so the readings do not shift if the listener moves this view as
        // the offset changes.
        final float x = ev.getRawX();
        final float y = ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(tensionOffset) >= tensionDistance) {
                    break;
                }

                final float xDiff = x - downX;
                final float yDiff = y - downY;

                // If it's an intended vertical scroll, bail
                if (Math.abs(yDiff) > Math.abs(xDiff)) {
                    break;
                }

                // Create a squish effect by applying less tension as the tension offset increases
                float multiplier = ((tensionDistance - Math.abs(tensionOffset)) / tensionDistance) / 1.2f;
                // Example with tensionDistance 100: at offset 0 the multiplier is 1/1.2, about
                // 0.83, so a 12 px move adds 10; at offset 50 it is about 0.42 and the same move
                // adds 5.
                tensionOffset += multiplier * (xDiff - lastDeltaX);

                if (tensionListener != null) {
                    tensionListener.onTensionScroll(tensionOffset);
                }

                lastDeltaX = xDiff;

                // onTensionStart fires once per gesture, on the first move past the touch slop,
                // after the offset for that move has already been reported.
                if (tensionListener != null && Math.abs(xDiff) > touchSlop && !dragStarted) {
                    dragStarted = true;
                    tensionListener.onTensionStart();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!dragStarted && Math.abs(x - downX) <= touchSlop) {
                    // Let the click fall through if the finger never moved past the slop
                    break;
                }

                // Set the tension back to normal
                ValueAnimator animator = ValueAnimator.ofFloat(tensionOffset, 0);
                // Each animation frame writes the offset back and reports it, so the listener sees
                // the spring back to 0.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        tensionOffset = (Float) animation.getAnimatedValue();
                        if (tensionListener != null) {
                            tensionListener.onTensionScroll(tensionOffset);
                        }
                    }
                });
                animator.addListener(new SwipeEndListener(this));
                animator.setInterpolator(new CustomInterpolator());
                animator.start();

                // Reset right after start, not at animation end, because the next gesture's xDiff
                // starts again from 0 even while the offset is still springing back.
                lastDeltaX = 0;
                dragStarted = false;
                break;
        }

    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setTensionSwipeEnabled(boolean swipeEnabled) {
        this.tensionEnabled = swipeEnabled;
    }

    /**
     * Replacing the default scroller with our custom one with a scaled scroll duration
     */
    private void replaceScroller() {
        // The field is set only as the last step, so if any reflective lookup fails the exception
        // is dropped and the pager keeps its own scroller.
        try {
            // Reads the pager's private scroller field and its static interpolator (hence
            // get(null)), so the replacement keeps the same easing curve.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            DurationScroller scroller = new DurationScroller(this, getContext(), (Interpolator)interpolatorField.get(null));
            scroller.setScrollDurationFactor(1.5);

            //Set the new scroller to the ViewPager
            scrollerField.set(this, scroller);

        } catch(Exception e) {
            // Do nothing
        }
    }
}
