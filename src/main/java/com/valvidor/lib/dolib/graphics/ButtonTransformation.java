/*
 * Picasso transformation that builds a new ARGB bitmap the size of the source and fills its
 * largest centred circle with the button colour. When drawIcon is set, it paints the source's
 * opaque pixels over that circle in the icon colour.
 */
package com.valvidor.lib.dolib.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.squareup.picasso.Transformation;

/**
 * Draws a Do button: a circle in the button colour, with the source image on it in the icon
 * colour when drawIcon is set.
 */
public class ButtonTransformation implements Transformation {

    private final int buttonColor;
    private final boolean drawIcon;
    private final int iconColor;

    public ButtonTransformation(int buttonColor, boolean drawIcon, int iconColor) {
        this.buttonColor = buttonColor;
        this.drawIcon = drawIcon;
        this.iconColor = iconColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(buttonColor);
        // The radius is half the shorter side: a 100 by 80 source gets a circle of radius 40
        // centred at (50, 40), touching the top and bottom edges.
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, Math.min(source.getWidth(), source.getHeight()) / 2f, paint);
        if (drawIcon) {
            Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // SRC_IN keeps the source's alpha but replaces its colour, so only the icon's shape
            // shows, in iconColor.
            iconPaint.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, iconPaint);
        }
        // Picasso requires a transformation that returns a new bitmap to recycle the source, so
        // the source must not be used after this line.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so the key must change whenever any of the three
        // fields does.
        return "button-" + buttonColor + "-" + drawIcon + "-" + iconColor;
    }
}
