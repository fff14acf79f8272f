/*
 * Lets a screen handle the back key before the input method sees it, through one optional
 * listener.
 */
package com.valvidor.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.valvidor.lib.views.listener.OnBackPressedListener;

/**
 * EditText that reports the back key pressed while the keyboard is up.
 */
public class IMEDetectEditText extends EditText {

    private OnBackPressedListener listener;

    public IMEDetectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnbackPressedListener(OnBackPressedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up of back is consumed, and only when a listener is set; the key-down, or
        // back with no listener, falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onBackPressed();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
