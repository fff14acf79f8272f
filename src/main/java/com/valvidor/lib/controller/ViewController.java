/*
 * Base class holding one root view. findView searches that tree, so setView must come first, or
 * findView throws NullPointerException.
 */
package com.valvidor.lib.controller;

import android.view.View;

/**
 * Owns one view tree and finds views in it.
 */
public class ViewController {

    private View view;

    public ViewController() {
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public View findView(int id) {
        return view.findViewById(id);
    }
}
