package com.valvidor.donote;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valvidor.lib.data.PersonalRecipeStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoteActivityTest extends AppTestCase {

    @Test
    public void signedInShowsTheRecipesOfTheApi() throws Exception {
        signIn();
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        waitFor(() -> PersonalRecipeStore.getRecipes().size() == 3);

        assertEquals(3, activity.pager.getAdapter().getCount());
        TextView title = (TextView) activity.controller.pagerAdapter.getCurrentController().getTitleView();
        assertEquals("Recipe 1", title.getText().toString());
    }
}
