/*
 * Posted from the NotePagerRecipeController constructor, so enableNux runs on a later UI pass,
 * after construction.
 */
package com.valvidor.donote.controller;

class EnableNuxRunnable implements Runnable {

    final NotePagerRecipeController owner;

    EnableNuxRunnable(NotePagerRecipeController n) {
        owner = n;
    }

    @Override
    public void run() {
        owner.enableNux();
    }
}
