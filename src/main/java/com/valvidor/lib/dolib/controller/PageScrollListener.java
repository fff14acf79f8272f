/*
 * Fired by PagerHostController's page listener: started on a drag, finished on idle, and changing
 * then changed on each selection.
 */
package com.valvidor.lib.dolib.controller;

/**
 * Hears the pages of a PagerHostController change.
 */
public interface PageScrollListener {

    void onScrollFinished(int page);

    void onScrollStarted(int page);

    void onPageChanging(int page, boolean animated);

    void onPageChanged(int page, boolean animated);
}
