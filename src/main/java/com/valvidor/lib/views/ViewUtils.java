/*
 * A single helper that asks the view to be redrawn by invalidating it.
 */
package com.valvidor.lib.views;

import android.view.View;

public final class ViewUtils {

    /**
     * Old platforms do not redraw a view whose size changed while it was scaled; force it.
     */
    public static void onLegacySizeChanged(View view) {
        view.invalidate();
    }
}
