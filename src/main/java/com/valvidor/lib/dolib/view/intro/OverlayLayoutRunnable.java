/*
 * Builds the intro overlay's content once the overlay has been laid out; while its width is still
 * zero, the runnable reschedules itself after layout. It picks the app by package name, adds one
 * card per example recipe and then a hidden, half-transparent cover over the cards. After the
 * first card's layout, it stores that card's window position in the overlay.
 */
package com.valvidor.lib.dolib.view.intro;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvidor.lib.DoApp;
import com.valvidor.lib.dolib.controller.example.ExampleRecipes;
import com.valvidor.lib.views.LayoutUtils;

/**
 * Lays out the example cards of the running app once the overlay has its width, then covers them
 * with the overlay view and notes where the first card is.
 */
class OverlayLayoutRunnable implements Runnable {

    final IntroPhoneOverlay overlay;

    OverlayLayoutRunnable(IntroPhoneOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (overlay.getWidth() == 0) {
            LayoutUtils.runAfterLayout(overlay, this);
            return;
        }
        Context context = overlay.getContext();
        // Any package name that does not end in .donote is treated as DO_BUTTON.
        DoApp app = context.getPackageName().endsWith(".donote") ? DoApp.DO_NOTE : DoApp.DO_BUTTON;
        overlay.computeCardLayout(context);
        final View first = overlay.createRecipeCard(context, app, 0);
        overlay.addView(first);
        for (int i = 1; i < ExampleRecipes.count(app); i++) {
            overlay.addView(overlay.createRecipeCard(context, app, i));
        }

        overlay.overlayView = new View(context);
        overlay.overlayView.setBackgroundColor(0x80000000);
        overlay.overlayView.setVisibility(View.INVISIBLE);
        // The cover comes after the cards; a top margin of minus their height lays it over them.
        final LinearLayout.LayoutParams cover = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // All cards are taken to be as tall as the first: three cards of height 200 give a top
        // margin of -600.
        cover.topMargin = -first.getLayoutParams().height * ExampleRecipes.count(app);
        overlay.addView(overlay.overlayView, cover);

        LayoutUtils.runAfterLayout(first, new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                // Window coordinates are known only after the first card is laid out, hence this
                // second deferral.
                first.getLocationInWindow(location);
                overlay.selectedCardWindowCoordinates = new Point(location[0], location[1]);
            }
        });
    }
}
