/*
 * Runs once before the next draw of a container layout, when its size is known, to build the
 * activity's popup window from the pager content at that size and to attach the layout to the
 * controller.
 */
package com.valvidor.donote;

import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.valvidor.lib.views.LayoutUtils;

class PopupPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final NoteActivity activity;
    final FrameLayout layout;
    final boolean animate;

    PopupPreDrawListener(NoteActivity activity, FrameLayout layout, boolean animate) {
        this.activity = activity;
        this.layout = layout;
        this.animate = animate;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps the popup from being rebuilt on every later draw pass.
        layout.getViewTreeObserver().removeOnPreDrawListener(this);

        final int frameHeight;
        if (animate) {
            // When animating, the inset height from LayoutUtils is taken off the measured height.
            frameHeight = layout.getHeight() - LayoutUtils.getInsetHeight(activity);
        } else {
            frameHeight = layout.getHeight();
        }

        activity.popup = new PopupWindow(activity.pager.getContentView(), layout.getWidth(), frameHeight);
        activity.popup.setClippingEnabled(false);

        activity.controller.attachLayout(layout);
        if (DictationPrefs.isDictationMode(activity)) {
            new Handler().postDelayed(new PopupDelayedRunnable(this), 700);
        }
        // Returning false cancels this drawing pass.
        return false;
    }
}
