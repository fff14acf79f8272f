/*
 * Drives the note activity during paging: a page change disables input and schedules a delayed
 * scroll, a changed page marks the controller busy and schedules a note refresh, and a finished
 * scroll re-enables input, resets the view and clears the busy state.
 */
package com.valvidor.donote;

import android.os.Handler;

import com.valvidor.lib.dolib.controller.PageScrollListener;

class PagerListener implements PageScrollListener {

    final NoteActivity activity;

    PagerListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(int page) {
        activity.controller.setInputEnabled(true);

        activity.controller.resetView();

        activity.controller.setBusy(false);
        activity.controller.scrollToPage(page, true);
    }

    @Override
    public void onScrollStarted(int page) {
        // NO-OP
    }

    @Override
    public void onPageChanging(int page, boolean animated) {
        activity.controller.setInputEnabled(false);

        // The value is used as the delay before scrolling.
        activity.controller.getContentView().postDelayed(new PagerScrollRunnable(this, page), page);
    }

    @Override
    public void onPageChanged(int page, boolean animated) {
        activity.controller.setBusy(true);
        // With animation the page number doubles as the delay, so page 3 waits 3 ms; without
        // animation the refresh is posted with no delay.
        new Handler().postDelayed(new NoteRefreshRunnable(this), animated ? page : 0);
    }
}
