/*
 * Scrolls the controller to its page with animation, passing the page index plus 800 as the last
 * argument, so page 2 gives 802.
 */
package com.valvidor.donote;

class PagerScrollRunnable implements Runnable {

    final PagerListener parent;
    final int pageIndex;

    PagerScrollRunnable(PagerListener parent, int pageIndex) {
        this.parent = parent;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        parent.activity.controller.scrollToPageDelayed(pageIndex, true, pageIndex + 800);
    }
}
