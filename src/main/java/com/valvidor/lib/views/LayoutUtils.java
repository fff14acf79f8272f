/*
 * Helpers that read the window's geometry and run work once a layout pass has finished.
 */
package com.valvidor.lib.views;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutUtils {

    /**
     * Height of the window insets above the content, such as the status bar.
     */
    public static int getInsetHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Depends on the window's current visible frame, so the value is only meaningful once the
        // window is laid out.
        return frame.top;
    }

    /**
     * Runs once, after the next layout pass of the view.
     */
    public static void runAfterLayout(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before running, so the runnable fires only once even
                // if it causes another layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
