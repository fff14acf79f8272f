package com.valvidor.lib.dolib.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.squareup.picasso.Transformation;

/**
 * Tints the image in one colour, on a white circle when circle is set.
 */
public class ColorTransformation implements Transformation {

    private final int color;
    private final boolean circle;

    public ColorTransformation(int color, boolean circle) {
        this.color = color;
        this.circle = circle;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (circle) {
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            background.setColor(0xFFFFFFFF);
            canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, Math.min(source.getWidth(), source.getHeight()) / 2f, background);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "color-" + color + "-" + circle;
    }
}
