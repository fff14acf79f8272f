/*
 * Hosts a bare Visualizer as the whole content view, filling the width, with no message or bar
 * color set, so it can be viewed alone.
 */
package com.valvidor.donote.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.valvidor.donote.views.Visualizer;

public class VisualizerTestActivity extends Activity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(new Visualizer(this), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
