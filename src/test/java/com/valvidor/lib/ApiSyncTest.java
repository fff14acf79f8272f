/*
 * Tests SyncManager against the test server: where notes from sendNote land, which of them notify
 * the large widget by broadcast, what a full sync stores, and what a sync reports when the server
 * is stopped. Answers come back asynchronously, on callbacks or on the server, so each test polls
 * with waitFor.
 */
package com.valvidor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvidor.donote.AppTestCase;
import com.valvidor.lib.data.ChannelStore;
import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.db.PersonalRecipes;
import com.valvidor.lib.db.SortOrder;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.sync.SyncManager;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ApiSyncTest extends AppTestCase {

    @Override
    protected int recipeCount() {
        return 2;
    }

    /**
     * Whichever callback fires fills the holder with either the RecipeSync or the ApiError, and
     * waitFor polls until it is set; callers tell the two apart with instanceof or a cast.
     */
    private AtomicReference<Object> sync() throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<>();
        SyncManager.getInstance(app).sync(new Callback<SyncManager.RecipeSync>() {
            @Override
            public void onSuccess(ApiRequest request, SyncManager.RecipeSync data) {
                answer.set(data);
            }

            @Override
            public void onFailure(ApiError error) {
                answer.set(error);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer;
    }

    /**
     * All broadcasts the application has sent, from Robolectric's shadow; an empty list means the
     * widget was not notified.
     */
    private List<Intent> widgetBroadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void notesReachTheirRecipesAndTheWidgetHearsOfItsOwn() throws Exception {
        signIn();
        SyncManager.getInstance(app).sendNote("r1", "t1", "first", "BUTTON_APP");
        SyncManager.getInstance(app).sendNote("r2", "t1", "second", "BUTTON_WIDGET");
        waitFor(() -> server.getNotes().size() == 2);

        assertEquals("r1", server.getNotes().get(0).get("recipeId"));
        assertEquals("first", server.getNotes().get(0).get("text"));
        assertEquals("BUTTON_APP", server.getNotes().get(0).get("source"));
        assertEquals("r2", server.getNotes().get(1).get("recipeId"));
        assertEquals("BUTTON_WIDGET", server.getNotes().get(1).get("source"));
        // Only the note whose source is BUTTON_WIDGET leads to a broadcast: exactly one, with
        // status 1, naming r2 and sent to NoteWidgetLarge.
        waitFor(() -> widgetBroadcasts().size() == 1);
        Intent sent = widgetBroadcasts().get(0);
        assertEquals(1, sent.getIntExtra("EXTRA_SYNC_STATUS", -1));
        assertEquals("r2", sent.getStringExtra("EXTRA_RECIPE_ID"));
        assertEquals("com.valvidor.donote.widget.NoteWidgetLarge", sent.getComponent().getClassName());
    }

    @Test
    public void aNoteWithABadTokenIsRefused() throws Exception {
        // Neither the note with a bad token nor the one for the unknown recipe r9 may be stored or
        // notify the widget.
        SyncManager.getInstance(app).sendNote("r1", "bad", "lost", "BUTTON_WIDGET");
        SyncManager.getInstance(app).sendNote("r9", "t1", "lost", "BUTTON_WIDGET");
        // Requests run in turn: once this one is kept, the two before it were answered.
        SyncManager.getInstance(app).sendNote("r1", "t1", "kept", "BUTTON_APP");
        waitFor(() -> server.getNotes().size() == 1);
        assertEquals("kept", server.getNotes().get(0).get("text"));
        assertTrue(widgetBroadcasts().isEmpty());
    }

    @Test
    public void syncStoresRecipesAndChannelsAndRedrawsTheWidgets() throws Exception {
        signIn();
        assertTrue(sync().get() instanceof SyncManager.RecipeSync);

        List<com.valvidor.lib.object.PersonalRecipe> recipes = PersonalRecipes.query(SortOrder.DESC).asList();
        assertEquals("Recipe 2", recipes.get(0).name);
        assertEquals("#1E88E5", ChannelStore.getChannel("c2").brandColor);
        // Status 3 is the code a finished sync sends; WidgetTest sends the same code itself to
        // force a redraw.
        assertEquals(3, widgetBroadcasts().get(0).getIntExtra("EXTRA_SYNC_STATUS", -1));

        // What the sync stored is read again at the next start.
        PersonalRecipeStore.load(app);
        assertEquals("Recipe 1", PersonalRecipeStore.getRecipe("r1").name);
    }

    @Test
    public void withTheServerDownTheFailureHasNoResponse() throws Exception {
        signIn();
        // With the server stopped, the request fails before any HTTP answer, so the ApiError has
        // neither a response nor a body.
        server.stop();
        ApiError error = (ApiError) sync().get();
        assertNull(error.getResponse().getResponse());
        assertNull(error.getBody());
    }
}
