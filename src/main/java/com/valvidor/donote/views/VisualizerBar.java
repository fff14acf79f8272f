/*
 * Plain holder for one bar's start and end height and alpha, set by the constructor in that order
 * and left public and mutable.
 */
package com.valvidor.donote.views;

/**
 * One bar of VisualizerBars: the height and alpha it animates from and to.
 */
public class VisualizerBar {

    public int fromHeight;
    public int toHeight;
    public int fromAlpha;
    public int toAlpha;

    public VisualizerBar(int fromHeight, int toHeight, int fromAlpha, int toAlpha) {
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
