/*
 * Handles the close button by tracking a close event in analytics and then finishing the widget
 * activity, which plays the exit animation.
 */
package com.valvidor.donote;

import android.view.View;

import com.valvidor.lib.analytics.Analytics;

class WidgetCloseClickListener implements View.OnClickListener {

    final WidgetActivity activity;

    WidgetCloseClickListener(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.getInstance(activity.getApplicationContext()).track("note_widget_close");
        activity.finish();
    }
}
