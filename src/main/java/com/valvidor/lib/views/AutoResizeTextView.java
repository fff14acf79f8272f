/*
 * Before each measure pass it tries the configured sizes in order and applies the first one at
 * which the text fits the width, then measures as a normal TextView.
 */
package com.valvidor.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that takes the largest of its text sizes at which the text fits on one line.
 */
public class AutoResizeTextView extends TextView {

    /**
     * Empty until setTextDimenSizes is called, so until then onMeasure keeps the size the TextView
     * already has.
     */
    private float[] sizes = new float[0];

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The dimension resources, largest first.
     */
    public void setTextDimenSizes(int[] dimens) {
        sizes = new float[dimens.length];
        for (int i = 0; i < dimens.length; i++) {
            sizes[i] = getResources().getDimension(dimens[i]);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width the text may use is the measured width minus the left and right padding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < sizes.length; i++) {
            getPaint().setTextSize(sizes[i]);
            // The last size is used even if the text is still too wide, so a size is always set.
            // For example, with sizes 20, 16 and 12 px and the text measuring 150, 130 and 100, a
            // width of 120 picks 12 and a width of 140 picks 16.
            if (i == sizes.length - 1 || getPaint().measureText(getText().toString()) <= width) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes[i]);
                break;
            }
        }
        // The size is set before super measures, so the view's height follows the chosen size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
