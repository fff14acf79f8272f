/*
 * Draws a row of colored rectangles along the bottom of the view, one per VisualizerBar, with
 * opacity falling off on both sides of a peak index. Each bar's height and alpha are drawn between
 * its from and to values at the current progress. Here every bar is created with equal from and to
 * values.
 */
package com.valvidor.donote.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class VisualizerBars extends View {
    /** Bars **/
    private VisualizerBar[] bars;
    private int baseHeight;
    private int barHeight;
    private final int barCount;
    private final int alphaStep = 15;

    /** Positions **/
    private int peakIndex;
    private int startHeight, targetHeight;

    /** Rects **/
    private Paint paint;
    private int barWidth;
    private int edgeBarWidth;
    private float progress;

    public VisualizerBars(Context context, int barCount, int peakIndex, int barHeight) {
        super(context);

        this.barCount = barCount;
        this.peakIndex = peakIndex;
        this.barHeight = barHeight;
        this.baseHeight = barHeight;
        this.startHeight = barHeight;
        this.targetHeight = barHeight;
        /** Width and edge will be calculated on next onDraw **/
        this.barWidth = 0;
        this.edgeBarWidth = 0;
        paint = new Paint();
        paint.setColor(Color.RED);

        bars = new VisualizerBar[barCount];
        for (int i = 0; i < barCount; i++) {
            int alpha = alphaForIndex(i);
            bars[i] = new VisualizerBar(baseHeight, this.barHeight, alpha, alpha);
        }
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (barWidth == 0) {
            // Widths are computed once, and the remainder is split between the two edge bars. For
            // example, 1000 px over 11 bars gives 90 px inner bars and 95 px edge bars, summing to
            // 1000.
            barWidth = getMeasuredWidth() / barCount;
            edgeBarWidth = (getMeasuredWidth() - (barWidth * barCount)) / 2 + barWidth;
        }

        int col = 0;
        for (int i = 0; i < barCount; i++) {
            VisualizerBar bar = bars[i];
            int toAlpha = (int) (bar.fromAlpha + ((bar.toAlpha - bar.fromAlpha) * progress));
            paint.setAlpha(toAlpha);
            int width = (i == 0 || i == barCount - 1) ? edgeBarWidth : barWidth;
            int height = (int) (bar.fromHeight + ((bar.toHeight - bar.fromHeight) * progress));
            // Each rectangle is anchored at the bottom edge and rises by its height.
            canvas.drawRect(col, getMeasuredHeight() - height, col + width, getMeasuredHeight(), paint);
            col += width;
        }
    }

    public void setBarColor(int barColor) {
        paint.setColor(barColor);
        invalidate();
    }

    private int alphaForIndex(int index) {
        // With peak 5 and step 15, index 5 gets 255 and indices 0 and 10 get 180. An index more
        // than 17 away from the peak would give a value below zero.
        return 255 - (Math.abs(index - peakIndex) * alphaStep);
    }

    public VisualizerBar[] getBarsInfo() {
        return bars;
    }
}
