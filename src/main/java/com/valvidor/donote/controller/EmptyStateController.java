/*
 * Builds the empty-state view that NoteBackgroundController hands to its pager host, and makes the
 * recipes image in it start recipe browsing through the callback.
 */
package com.valvidor.donote.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valvidor.donote.R;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.controller.callback.RecipeBrowseCallback;

public class EmptyStateController extends ViewController {

	public EmptyStateController(Context context, RecipeBrowseCallback callback) {
		super();

		// Inflated without a parent, so the view gets its layout params from whatever adds it
		// later.
		View v = LayoutInflater.from(context).inflate(R.layout.controller_note_empty_state, null);
		setView(v);

		((ImageView) findView(R.id.note_empty_state_recipes)).setOnClickListener(new EmptyStateClickListener(this, callback));
	}

}
