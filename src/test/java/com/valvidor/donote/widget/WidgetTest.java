/*
 * Tests the large note widget and its note dialog under Robolectric's shadow AppWidgetManager.
 * largeWidget() signs in, syncs four recipes and creates a widget three rows high. The helpers
 * then read its rendered rows back through the shadow on every call. click() replays a tap and
 * drains the main looper, so the widget's answer is drawn before the next read. Tests cover paging
 * with the arrows, a note sent from the dialog with the row's progress and check-mark states,
 * sync-status broadcasts, the signed-out layout, a dialog opened without extras and the small
 * widget's button.
 */
package com.valvidor.donote.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidor.donote.AppTestCase;
import com.valvidor.donote.R;
import com.valvidor.donote.WidgetActivity;
import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.dolib.widget.AbsDoWidgetLarge;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.sync.SyncManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Native graphics give the bitmaps real pixels, so the results of image() can be compared with
 * sameAs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest extends AppTestCase {

    @Override
    protected int recipeCount() {
        return 4;
    }

    private ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(app));
    }

    /** A large widget three rows high, over the synced recipes. */
    private int largeWidget() throws Exception {
        signIn();
        // The callbacks are left empty; the end of the sync is found by polling the store until
        // all four recipes are there.
        SyncManager.getInstance(app).sync(new Callback<SyncManager.RecipeSync>() {
            @Override
            public void onSuccess(ApiRequest request, SyncManager.RecipeSync data) {
            }

            @Override
            public void onFailure(ApiError error) {
            }
        });
        waitFor(() -> PersonalRecipeStore.getRecipes().size() == 4);
        int id = widgets().createWidget(NoteWidgetLarge.class, R.layout.widget_do_large);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 220);
        AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    private ViewGroup rows(int id) {
        return (ViewGroup) widgets().getViewFor(id).findViewById(R.id.widget_do_large_recipe_container);
    }

    /**
     * Ends each name with a semicolon, so three rows read "Recipe 1;Recipe 2;Recipe 3;" and an
     * empty container gives an empty string.
     */
    private String names(int id) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rows(id).getChildCount(); i++) {
            names.append(((TextView) rows(id).getChildAt(i).findViewById(R.id.widget_do_large_name)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * Draining the looper after the click lets the widget finish its redraw before the caller
     * looks at the rows again.
     */
    private void click(int id, int row, int view) {
        rows(id).getChildAt(row).findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsPageWithTheArrowsAndWrapAtBothEnds() throws Exception {
        int id = largeWidget();
        assertEquals("Recipe 1;Recipe 2;Recipe 3;", names(id));
        // At the first window the top row's down arrow and the bottom row's up arrow are hidden,
        // yet they keep their space.
        assertEquals(View.INVISIBLE, rows(id).getChildAt(0).findViewById(R.id.widget_do_large_down_arrow).getVisibility());
        assertEquals(View.INVISIBLE, rows(id).getChildAt(2).findViewById(R.id.widget_do_large_up_arrow).getVisibility());

        // Four recipes in three rows: each down click moves the window one recipe on, wrapping, so
        // two clicks give 3,4,1 and two more return to 1,2,3; one up click from there gives 4,1,2.
        click(id, 2, R.id.widget_do_large_down_arrow);
        click(id, 2, R.id.widget_do_large_down_arrow);
        assertEquals("Recipe 3;Recipe 4;Recipe 1;", names(id));
        click(id, 2, R.id.widget_do_large_down_arrow);
        click(id, 2, R.id.widget_do_large_down_arrow);
        assertEquals("Recipe 1;Recipe 2;Recipe 3;", names(id));
        click(id, 0, R.id.widget_do_large_up_arrow);
        assertEquals("Recipe 4;Recipe 1;Recipe 2;", names(id));
    }

    @Test
    public void aNoteFromTheDialogReachesItsRecipeAndTheRowShowsTheProgress() throws Exception {
        int id = largeWidget();
        // The intent saved inside the second row's PendingIntent is what a tap would send, and it
        // opens WidgetActivity.
        Intent open = shadowOf(rowIntent(id, 1)).getSavedIntent();
        assertEquals(WidgetActivity.class.getName(), open.getComponent().getClassName());

        // The channel image is captured before the note is sent, so the check mark, and the later
        // return to this image, can be compared against it.
        waitFor(() -> image(id) != null);
        android.graphics.Bitmap channelImage = image(id);
        WidgetActivity dialog = Robolectric.buildActivity(WidgetActivity.class, open).setup().get();
        assertEquals("Recipe 2", ((TextView) dialog.findViewById(R.id.widget_recipe_name)).getText().toString());
        // This first click comes before any note text is typed and must leave the dialog open.
        dialog.findViewById(R.id.widget_button).performClick();
        assertTrue(!dialog.isFinishing());

        ((TextView) dialog.findViewById(R.id.widget_note)).setText("from the widget");
        dialog.findViewById(R.id.widget_button).performClick();
        // The spinner shows until the API's answer turns it into the check mark.
        for (int i = 0; i < 50 && progress(id) != View.VISIBLE; i++) {
            // Running single tasks, at most 50, stops as soon as the spinner shows; idle() could
            // run on past it to the check mark.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, progress(id));

        waitFor(() -> server.getNotes().size() == 1);
        // The second row's recipe has id r2, and the note is tagged as coming from the widget.
        assertEquals("r2", server.getNotes().get(0).get("recipeId"));
        assertEquals("BUTTON_WIDGET", server.getNotes().get(0).get("source"));
        waitFor(() -> progress(id) == View.GONE);
        assertFalse(image(id).sameAs(channelImage));
        // The checked row takes no click; the other rows keep theirs.
        assertEquals(null, rowIntent(id, 1));
        assertTrue(rowIntent(id, 0) != null && rowIntent(id, 2) != null);
        // Two seconds of looper time end the check mark: the row's image returns to the channel's
        // and the dialog has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> image(id) != null && image(id).sameAs(channelImage));
        assertTrue(dialog.isFinishing());
    }

    private int progress(int id) {
        return rows(id).getChildAt(1).findViewById(R.id.widget_do_large_recipe_progress).getVisibility();
    }

    /** The image of the second row: its channel's, or the check mark. */
    private android.graphics.Bitmap image(int id) {
        android.graphics.drawable.Drawable image = ((android.widget.ImageView) rows(id).getChildAt(1).findViewById(R.id.widget_do_large_recipe_btn)).getDrawable();
        // Null while the button has no drawable; any drawable other than a BitmapDrawable would
        // throw ClassCastException here.
        return image == null ? null : ((android.graphics.drawable.BitmapDrawable) image).getBitmap();
    }

    private android.app.PendingIntent rowIntent(int id, int row) {
        View button = rows(id).getChildAt(row).findViewById(R.id.widget_do_large_recipe_btn);
        // RemoteViews keeps a click's PendingIntent as a tag on the view; a row that takes no
        // click gives null.
        return (android.app.PendingIntent) button.getTag(com.android.internal.R.id.pending_intent_tag);
    }

    @Test
    public void syncStatusesRedrawAndAnUnknownOneThrows() throws Exception {
        int id = largeWidget();
        // Saving only the first recipe leaves one recipe for three rows.
        PersonalRecipeStore.save(app, PersonalRecipeStore.getRecipes().subList(0, 1));
        Intent sync = new Intent(app, NoteWidgetLarge.class).setAction(AbsDoWidgetLarge.ACTION_WIDGET_SYNC)
                .putExtra("EXTRA_SOURCE", "BUTTON_WIDGET").putExtra("EXTRA_SYNC_STATUS", 3);
        // onReceive is called directly on a new provider, and the rows are checked right after it
        // with no looper draining in between.
        new NoteWidgetLarge().onReceive(app, sync);
        assertEquals(3, rows(id).getChildCount());
        assertEquals(View.GONE, rows(id).getChildAt(0).findViewById(R.id.widget_do_large_recipe_progress).getVisibility());
        // Past the one recipe come filler rows, whose tap asks for a recipe to be added.
        rows(id).getChildAt(2).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("EXTRA_ADD_RECIPE", false));

        try {
            new NoteWidgetLarge().onReceive(app, sync.putExtra("EXTRA_SYNC_STATUS", 7));
            // Reached only if status 7 was accepted; AssertionError is an Error, so the
            // RuntimeException catch below cannot swallow it.
            throw new AssertionError("status 7 was taken");
        } catch (RuntimeException expected) {
            assertEquals("Not supported sync status code: 7", expected.getMessage());
        }
    }

    @Test
    public void signedOutShowsTheSignInView() {
        // No sign-in happens in this test, which is what selects the signed-out layout.
        int id = widgets().createWidget(NoteWidgetLarge.class, R.layout.widget_do_large);
        assertEquals(View.VISIBLE, widgets().getViewFor(id).findViewById(R.id.widget_do_large_logged_out_container).getVisibility());
        assertEquals(View.GONE, widgets().getViewFor(id).findViewById(R.id.widget_do_large_logged_in_container).getVisibility());
    }

    @Test
    public void theDialogWithoutExtrasToastsAndCloses() {
        WidgetActivity dialog = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        assertTrue(dialog.isFinishing());
        assertEquals("There was a problem accessing the widget. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmallWidgetOpensTheDialog() {
        // The small widget is created straight away, with no sign-in or sync; its button alone
        // must start WidgetActivity.
        int id = widgets().createWidget(NoteWidget.class, R.layout.widget_do_note);
        widgets().getViewFor(id).findViewById(R.id.do_note_widget_button).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WidgetActivity.class.getName(), started.getComponent().getClassName());
    }
}
