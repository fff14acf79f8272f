/*
 * Implemented by RowImageUpdater; ImageCallbackTarget calls it when a load succeeds.
 */
package com.valvidor.lib.dolib.widget;

import android.graphics.Bitmap;

/**
 * Receives the image loaded for a widget row.
 */
interface ImageCallback {

    void onImageLoaded(Bitmap bitmap);
}
