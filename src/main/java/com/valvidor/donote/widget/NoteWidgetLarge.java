/*
 * Supplies the large widget's icons, its recipe list source and the PendingIntents for its taps,
 * which the AbsDoWidgetLarge base class asks for with a request code per use. Taps on the widget,
 * the arrow and the empty state open NoteActivity with different extras. A recipe tap opens
 * WidgetActivity with the widget and recipe ids.
 */
package com.valvidor.donote.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valvidor.donote.NoteActivity;
import com.valvidor.donote.R;
import com.valvidor.donote.WidgetActivity;
import com.valvidor.lib.dolib.widget.AbsDoWidgetLarge;
import com.valvidor.lib.dolib.widget.RecipeSource;

public class NoteWidgetLarge extends AbsDoWidgetLarge {

    /**
     * One field-less source shared by every instance of this provider.
     */
    private static final RecipeSource recipeLoader = new PersonalRecipeSource();

	public NoteWidgetLarge() {
		super(R.drawable.ic_widget_note_icon_small, R.drawable.ic_widget_note_icon, recipeLoader);
	}

	@Override protected PendingIntent getClickIntent(Context context, int requestId) {
        Intent intent = new Intent(context, NoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code comes from the widget's own range, so each widget gets its own intent.
        // CANCEL_CURRENT replaces any earlier one.
        return PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

	@Override protected PendingIntent getRecipeIntent(Context context, int appWidgetId, String personalRecipeId, int requestId) {
        Intent intent = new Intent(context, WidgetActivity.class);
        intent.putExtra("com.valvidor.donote.widget.ID", appWidgetId);
        intent.putExtra("com.valvidor.donote.widget.PERSONAL_RECIPE_ID", personalRecipeId);
        // The request code comes from the widget's own range. FLAG_UPDATE_CURRENT means the latest
        // extras for a given code win.
        return PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

	/**
	 * Extras alone do not make PendingIntents distinct, so the request code is what separates this
	 * one from the others. CANCEL_CURRENT drops an earlier one with the same code before making a
	 * new one with these extras.
	 */
	@Override protected PendingIntent getArrowIntent(Context context, int appWidgetId, int requestId) {
        Intent intent = new Intent(context, NoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_ADD_RECIPE", true);
        intent.putExtra("EXTRA_APP_WIDGET_ID", appWidgetId);
        return PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

	@Override protected PendingIntent getEmptyIntent(Context context, int requestId) {
		Intent intent = new Intent(context, NoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Unlike the arrow intent, this one carries no widget id, only the overlay flag.
		intent.putExtra("EXTRA_SHOW_OVERLAY", true);
		return PendingIntent.getActivity(context, requestId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

}
