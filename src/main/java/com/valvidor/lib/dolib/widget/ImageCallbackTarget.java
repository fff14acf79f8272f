/*
 * Bridges a Picasso load to an ImageCallback, and removes itself from
 * AbsDoWidgetLarge.pendingSyncCallbacks whether the load succeeds or fails.
 */
package com.valvidor.lib.dolib.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that hands a loaded image to its callback.
 */
class ImageCallbackTarget implements Target {

    final ImageCallback callback;

    ImageCallbackTarget(ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        AbsDoWidgetLarge.pendingSyncCallbacks.remove(this);
        callback.onImageLoaded(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A failed load only drops the target; the callback is never called, so nothing is
        // updated.
        AbsDoWidgetLarge.pendingSyncCallbacks.remove(this);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
