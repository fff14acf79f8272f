/*
 * Fixed-size view that draws one filled dot in its colour and shows selection by opacity: full
 * when selected, 0.4 otherwise.
 */
package com.valvidor.lib.dolib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A dot in a recipe's colour; the dot of the selected recipe is drawn in full, the others faded.
 */
public class StatusDotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final int dotSize;

    public StatusDotView(Context context, int color, int dotSize) {
        super(context);
        this.color = color;
        this.dotSize = dotSize;
        paint.setColor(color);
        // Sets the starting scale and alpha; a new view is not selected, so it starts at 0.4.
        reset();
    }

    public int getColor() {
        return color;
    }

    public int getDotSize() {
        return dotSize;
    }

    /**
     * Back to the plain dot, after an animation that used it.
     */
    public void reset() {
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(isSelected() ? 1f : 0.4f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reapplies the alpha for the new state and also undoes any scale left over from an
        // animation.
        reset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: dotSize 10 gives a 20 by 10 view, with a dot of diameter 10
        // centred in it.
        setMeasuredDimension(dotSize * 2, dotSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, dotSize / 2f, paint);
    }
}
