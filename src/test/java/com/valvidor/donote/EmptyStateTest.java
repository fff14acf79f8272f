/*
 * With no recipes in the server data, checks that the note screen shows its empty state and that
 * tapping it opens the recipes URL in a browser.
 */
package com.valvidor.donote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EmptyStateTest extends AppTestCase {

    @Override
    protected int recipeCount() {
        // Zero recipes also means zero channels, so the server's data has two empty lists.
        return 0;
    }

    @Test
    public void noRecipesShowsTheEmptyStateWhoseTapOpensTheBrowser() throws Exception {
        signIn();
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // The pager container becoming visible is the sign that the screen has handled the empty
        // sync.
        waitFor(() -> activity.findViewById(R.id.note_pager_container).getVisibility() == View.VISIBLE);

        View empty = activity.findViewById(R.id.note_empty_state_recipes);
        // Asserts on the container that holds the empty-state view.
        assertEquals(View.VISIBLE, ((View) empty.getParent()).getVisibility());
        empty.performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The started intent must carry ACTION_VIEW and the recipes_url string as its data.
        assertEquals(activity.getString(R.string.recipes_url), browse.getDataString());
    }
}
