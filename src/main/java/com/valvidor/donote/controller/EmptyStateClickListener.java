/*
 * Turns a click on the empty state's recipes image into onBrowseRecipes on the given callback; the
 * controller reference is kept but onClick does not use it.
 */
package com.valvidor.donote.controller;

import android.view.View;

import com.valvidor.lib.controller.callback.RecipeBrowseCallback;

class EmptyStateClickListener implements View.OnClickListener {

    final EmptyStateController controller;
    final RecipeBrowseCallback callback;

    EmptyStateClickListener(EmptyStateController ctrl, RecipeBrowseCallback browseCallback) {
        controller = ctrl;
        callback = browseCallback;
    }

    @Override
    public void onClick(View view) {
        callback.onBrowseRecipes();
    }
}
