/*
 * The callback that IMEDetectEditText calls when it consumes a back key-up.
 */
package com.valvidor.lib.views.listener;

public interface OnBackPressedListener {

    void onBackPressed();
}
