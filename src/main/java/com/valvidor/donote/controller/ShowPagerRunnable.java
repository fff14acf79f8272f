/*
 * Second half of showPagerAfterDelay: it fades the current page's title out and shows the pager,
 * both over 400 ms, and does nothing with no current page.
 */
package com.valvidor.donote.controller;

class ShowPagerRunnable implements Runnable {

    final NoteBackgroundController owner;

    ShowPagerRunnable(NoteBackgroundController nbc) {
        owner = nbc;
    }


    @Override
    public void run() {
        if (owner.pagerAdapter.getCurrentController() != null) {
            owner.pagerAdapter.getCurrentController().hideTitle(400);
            owner.showPager(400);
        }

    }
}
