/*
 * Vertical white layout built in code from two text views: a larger dark title above a grey
 * details line. The setters only change their text.
 */
package com.valvidor.lib.dolib.view.recipe;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A recipe card: its title above its details.
 */
public class RecipeDoCardView extends LinearLayout {

    final TextView titleView;
    final TextView detailsView;

    public RecipeDoCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        // Size 20 is in scaled pixels, the TextView default unit.
        titleView.setTextSize(20);
        titleView.setTextColor(0xFF222222);
        detailsView = new TextView(context);
        detailsView.setTextColor(0xFF666666);
        addView(titleView);
        addView(detailsView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDetails(String details) {
        detailsView.setText(details);
    }
}
