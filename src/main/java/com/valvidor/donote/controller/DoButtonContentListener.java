/*
 * Answers the do button's content check with the pager controller's canDo, and shakes the button
 * when that is false, so a press with nothing to send gets visible feedback.
 */
package com.valvidor.donote.controller;

import com.valvidor.lib.dolib.view.ContentListener;

class DoButtonContentListener implements ContentListener {

    final NotePagerRecipeController owner;

    DoButtonContentListener(NotePagerRecipeController cc) {
        owner = cc;
    }

    @Override
    public boolean hasContent() {
        boolean hasContent = owner.pagerController.canDo();
        if (!hasContent) {
            owner.shakeDoButton();
        }
        return hasContent;
    }
}
