/*
 * Runs after layout to widen the widget root when it is narrower than the screen minus twice the
 * side margin, then starts the enter animation 350 ms later.
 */
package com.valvidor.donote;

import android.graphics.Point;
import android.os.Handler;
import android.view.ViewGroup;

import com.valvidor.lib.AppUtils;

class WidgetResizeRunnable implements Runnable {

    final WidgetActivity activity;

    WidgetResizeRunnable(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Point out = AppUtils.getScreenSize(activity);
        final int padding = activity.getResources().getDimensionPixelSize(R.dimen.widget_side_margin_addition) * 2;
        // Example: with a 1080 screen and a margin of 40 the padding is 80, so a measured width of
        // 900 becomes 1000, while a width of 1020 is left alone.
        if (activity.rootView.getMeasuredWidth() + padding < out.x) {
            ViewGroup.LayoutParams params = activity.rootView.getLayoutParams();
            params.width = out.x - padding;
            activity.rootView.setLayoutParams(params);
        }
        new Handler().postDelayed(new WidgetEnterAnimRunnable(this), 350);
    }
}
