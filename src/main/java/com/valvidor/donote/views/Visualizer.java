/*
 * Lays out a fixed-height panel with a row of bars drawn up from the bottom and a message placed
 * slightly above center. onMeasure replaces the parent's height spec with defaultHeight, so
 * setNewHeight is the way to change the height, and it triggers a new layout pass. Message text
 * and bar color are passed on to the child views.
 */
package com.valvidor.donote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidor.donote.R;

public class Visualizer extends ViewGroup {

    private TextView messageView;
    private VisualizerBars bars;
    private int defaultHeight;
    private int barHeight;

    private static final int[] stepCounts = new int[] { 4, 5, 6 };

    public Visualizer(Context context) {
        super(context);
        initViews(context);
    }

    public Visualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public Visualizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        defaultHeight = context.getResources().getDimensionPixelSize(R.dimen.visualizer_default_height);
        setBackgroundResource(R.color.ifttt_gray_medium);

        messageView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_visualizer_message, this, false);
        addView(messageView);

        /** Choose a height for the bar **/
        barHeight = context.getResources().getDimensionPixelSize(R.dimen.visualizer_bar_height);
        // Eleven bars, with the brightest at index 5, the middle one, each barHeight tall.
        bars = new VisualizerBars(context, 11, 5, barHeight);
        addView(bars);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The message gets an unspecified height so it measures its full text height. The bars get
        // the exact panel height and so fill the whole panel.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        messageView.measure(widthMeasureSpec, childHeightSpec);
        bars.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /** Bars go on the bottom **/
        int barWidth = getMeasuredWidth();
        bars.layout(0, getMeasuredHeight() - bars.getMeasuredHeight(), barWidth, getMeasuredHeight());

        /** Message centered **/
        int availableHeight = getMeasuredHeight();
        int measuredHeight = messageView.getMeasuredHeight();
        int messageMargin = getContext().getResources().getDimensionPixelSize(R.dimen.visualizer_message_margin);
        // The message is centered, then raised by the margin. A 200 px panel, a 40 px message and
        // a 10 px margin give top 70 and bottom 110.
        int messageY = ((availableHeight - measuredHeight) / 2) - messageMargin;
        messageView.layout(0, messageY, barWidth, messageY + measuredHeight);
    }

    public void setNewHeight(int newHeight) {
        defaultHeight = newHeight;
        // requestLayout is needed for onMeasure to pick up the new height.
        requestLayout();
        invalidate();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setBarColor(int barColor) {
        bars.setBarColor(barColor);
    }
}
