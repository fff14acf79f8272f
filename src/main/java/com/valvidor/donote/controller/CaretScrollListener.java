/*
 * After every layout pass of the note field, scrolls the scroll view so the caret stays in view,
 * by measuring the height of the text that comes before the caret.
 */
package com.valvidor.donote.controller;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

class CaretScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final NoteBackgroundController owner;

    CaretScrollListener(NoteBackgroundController nbc) {
        owner = nbc;
    }

    @Override
    public void onGlobalLayout() {
        // Runs only when the selection is a single caret and the note has text; a selected range
        // is left where it is.
        if (owner.noteEditText.getSelectionStart() == owner.noteEditText.getSelectionEnd()
                && !TextUtils.isEmpty(owner.noteEditText.getText())) {

            // Lays out only the text before the caret at the field's width with 1.5 line spacing,
            // so its height is the caret's vertical offset.
            StaticLayout layout = new StaticLayout(owner.noteEditText.getText().subSequence(0, owner.noteEditText.getSelectionEnd()),
                    owner.noteEditText.getPaint(), owner.noteEditText.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.5f, 0f, true);
            owner.scrollView.smoothScrollTo(0, layout.getHeight());
        }
    }

}
