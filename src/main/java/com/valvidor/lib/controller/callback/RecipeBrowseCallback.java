/*
 * Implemented by NoteActivity, which opens the recipes URL.
 */
package com.valvidor.lib.controller.callback;

public interface RecipeBrowseCallback {

    /**
     * Opens the recipe browser.
     */
    void onBrowseRecipes();
}
