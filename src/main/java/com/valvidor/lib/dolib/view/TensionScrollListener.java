/*
 * Callbacks for the tension drag: offset changes, drag start and drag end.
 */
package com.valvidor.lib.dolib.view;

public interface TensionScrollListener {

    public void onTensionScroll(float offset);

    public void onTensionStart();

    public void onTensionEnd();
}
