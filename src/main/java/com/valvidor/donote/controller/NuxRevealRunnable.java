/*
 * Reveals the intro: it shows the click container, hides the recipe title, and fades the button
 * hint from transparent to opaque over 600 ms.
 */
package com.valvidor.donote.controller;

import android.view.View;

import com.valvidor.donote.R;

class NuxRevealRunnable implements Runnable {

    final NotePagerRecipeController owner;

    NuxRevealRunnable(NotePagerRecipeController n) {
        owner = n;
    }

    @Override
    public void run() {
        // Show the click container
        owner.findView(R.id.note_pager_nux_click_container).setVisibility(View.VISIBLE);
        // Reads titleView, so setRecipe must have run before this fires.
        owner.titleView.setAlpha(0f);

        View nuxText = owner.findView(R.id.note_pager_nux_button_text);
        nuxText.setVisibility(View.VISIBLE);
        nuxText.setAlpha(0f);
        nuxText.animate().alpha(1f).setDuration(600).start();

    }
}
