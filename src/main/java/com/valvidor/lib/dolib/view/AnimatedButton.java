/*
 * Image view for a channel's Do button that draws a circle in the channel's brand colour behind
 * its image and turns touches into listener calls. A down shrinks it to 90% and calls onPressed.
 * An up calls onReleased with where the touch ended, or onCancelled when the ContentListener
 * reports nothing to send. Both paths end in reset, which scales the button back and calls
 * onReset. Attach and detach are forwarded so that listeners can track the view.
 */
package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valvidor.lib.AppUtils;
import com.valvidor.lib.dolib.graphics.ButtonTransformation;
import com.valvidor.lib.image.ImageLoader;
import com.valvidor.lib.object.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The Do button of a channel. It shrinks while pressed and tells its listeners of the press, the
 * release (inside or outside it) and the cancel. A release inside asks the ContentListener first:
 * with nothing to send it counts as a cancel.
 */
public class AnimatedButton extends ImageView implements ListenableView {

    /**
     * Listeners are called in the order they were added; duplicates are not filtered, so a
     * listener added twice hears each event twice.
     */
    private final List<ViewListener> listeners = new ArrayList<>();
    /**
     * May stay null; then a release inside always counts as a release.
     */
    private ContentListener contentListener;

    public AnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addButtonListener(ViewListener listener) {
        listeners.add(listener);
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }

    public void setChannel(Channel channel) {
        int color = AppUtils.parseColor(channel.brandColor, getContext());
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        // ButtonTransformation redraws the loaded image on a circle of the same colour with the
        // icon in white; true asks for the fade-in.
        ImageLoader.load(getContext(), this, channel.largeVariantImageUrl, true, new ButtonTransformation(color, true, Color.WHITE));
    }

    public void setDoButtonEnabled(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the touch unconsumed, so the later events of this gesture do
            // not arrive here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start();
                for (ViewListener listener : listeners) {
                    listener.onPressed(TouchLocation.WITHIN);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Bounds are in view coordinates: an up at x = -5, or beyond getWidth(), counts as
                // OUTSIDE.
                boolean within = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                if (within && contentListener != null && !contentListener.hasContent()) {
                    cancel();
                } else {
                    for (ViewListener listener : listeners) {
                        listener.onReleased(within ? TouchLocation.WITHIN : TouchLocation.OUTSIDE);
                    }
                    reset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancel();
                return true;
        }
        // Moves and other actions are consumed, so the up or cancel that ends the gesture still
        // reaches this view.
        return true;
    }

    private void cancel() {
        for (ViewListener listener : listeners) {
            listener.onCancelled();
        }
        reset();
    }

    private void reset() {
        animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        for (ViewListener listener : listeners) {
            listener.onReset();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewListener listener : listeners) {
            listener.onAttached(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (ViewListener listener : listeners) {
            listener.onDetached(this);
        }
        super.onDetachedFromWindow();
    }
}
