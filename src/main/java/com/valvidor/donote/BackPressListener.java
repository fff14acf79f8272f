/*
 * Forwards a back press from the note input to the widget activity, which closes itself through
 * its animated finish.
 */
package com.valvidor.donote;

import com.valvidor.lib.views.listener.OnBackPressedListener;

class BackPressListener implements OnBackPressedListener {

    final WidgetActivity activity;

    BackPressListener(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }
}
