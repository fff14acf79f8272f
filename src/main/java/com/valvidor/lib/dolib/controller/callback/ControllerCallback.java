/*
 * Abstract callback with one method per event; subclasses must implement all five, since none has
 * a default body.
 */
package com.valvidor.lib.dolib.controller.callback;

/**
 * What a PagerHostController tells its activity: the input changing, Do, and page selection.
 */
public abstract class ControllerCallback {

    public abstract void onInputCleared();

    public abstract void onInputChanged();

    public abstract void onDoPressed(String sanitizedText);

    public abstract void onPageSelected(int page);

    public abstract void onDoPerformed();
}
