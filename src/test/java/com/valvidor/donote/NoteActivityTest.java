/*
 * Drives NoteActivity under Robolectric against the ApiServer from AppTestCase, whose three
 * recipes r1 to r3 back the pager's pages. Most tests sign in, mark the first run as done, open
 * the screen with start, then act through touch events, key events or direct calls on the
 * controller. The animation tests pause the Choreographer and step frames by hand with frames, so
 * timing is exact. Sends are checked through the notes the server has recorded, awaited with
 * waitFor.
 */
package com.valvidor.donote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidor.lib.UserSettings;
import com.valvidor.lib.data.PersonalRecipeStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class NoteActivityTest extends AppTestCase {

    private NoteActivity start(Intent intent) throws Exception {
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        // The sync answers on another thread, so the test waits until the store holds as many
        // recipes as the server; the extra idle lets the activity finish acting on them.
        waitFor(() -> PersonalRecipeStore.getRecipes().size() == recipeCount());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private EditText note(NoteActivity activity) {
        return (EditText) activity.findViewById(R.id.note_background_note);
    }

    private void pressDo(NoteActivity activity) {
        // Taps the centre of the current page's Do button with a real down and up pair instead of
        // performClick, so the button's touch handling runs.
        View button = activity.controller.pagerAdapter.getCurrentController().getDoButton();
        long now = SystemClock.uptimeMillis();
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The up comes 50 ms after the down; two seconds of idle let any delayed work posted by
        // the press run before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void signedInShowsTheRecipesOfTheApi() throws Exception {
        signIn();
        NoteActivity activity = start(new Intent());

        // One page per recipe, and the first page's title is the first recipe's name.
        assertEquals(3, activity.pager.getAdapter().getCount());
        TextView title = (TextView) activity.controller.pagerAdapter.getCurrentController().getTitleView();
        assertEquals("Recipe 1", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.note_pager_container).getVisibility());
    }

    @Test
    public void doSendsTheNoteToTheRecipeOfThePage() throws Exception {
        signIn();
        UserSettings.setFirstRunCompleted(app);
        NoteActivity activity = start(new Intent());
        // Jumps to the second page without animation, then idles so the popup can appear.
        activity.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.popupShown);

        note(activity).setText("buy milk");
        // Typing hides the popup at once, with no idle needed.
        assertFalse(activity.popupShown);
        pressDo(activity);
        waitFor(() -> server.getNotes().size() == 1);

        // Page index 1 belongs to recipe r2, and a press inside the app carries the BUTTON_APP
        // source.
        assertEquals("r2", server.getNotes().get(0).get("recipeId"));
        assertEquals("buy milk", server.getNotes().get(0).get("text"));
        assertEquals("BUTTON_APP", server.getNotes().get(0).get("source"));
        // The note field is emptied after a successful send.
        assertEquals("", note(activity).getText().toString());
    }

    /** Draws the screen every 16 ms for the given time, as the display would. */
    private void frames(NoteActivity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // Drawing into an offscreen bitmap the size of the window makes views that advance on draw
        // move as they would on a display.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Counts in whole 16 ms frames, rounding up; for example, 100 ms gives 7 frames.
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** A finger flicks across the pager from right to left in 100 ms. */
    private void swipeLeft(NoteActivity activity) {
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        activity.pager.getLocationInWindow(at);
        float y = at[1] + activity.pager.getHeight() / 2f;
        // Starts at 80% of the pager's width and moves left by 12% five times, ending at 20%, a
        // 60% drag.
        float x = at[0] + activity.pager.getWidth() * 0.8f;
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 5; i++) {
            // A frame is drawn before each move, so the drag spans about 80 ms.
            frames(activity, 16);
            x -= activity.pager.getWidth() * 0.12f;
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts right after the last move, which makes the swipe a fast flick.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void twoQuickSwipesStayOnTheThirdRecipe() throws Exception {
        signIn();
        UserSettings.setFirstRunCompleted(app);
        NoteActivity activity = start(new Intent());
        // With the Choreographer paused and a 16 ms frame delay, frames advance only when frames
        // idles the looper, so each swipe's timing is exact.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));

        swipeLeft(activity);
        // Only 200 ms of frames pass between the two swipes, so the second starts soon after the
        // first.
        frames(activity, 200);
        swipeLeft(activity);
        // Across five seconds of frames, the current item must be index 2, the third page, at
        // every frame and not just at the end.
        for (int time = 0; time < 5000; time += 16) {
            frames(activity, 16);
            assertEquals(2, activity.pager.getCurrentItem());
        }
        // The scroll must rest exactly two pager widths in, and the note field must be usable
        // again.
        assertEquals(2 * activity.pager.getWidth(), activity.pager.getScrollX());
        assertTrue(note(activity).isEnabled());

        note(activity).setText("after two swipes");
        pressDo(activity);
        waitFor(() -> server.getNotes().size() == 1);
        // The send must go to the third recipe, r3.
        assertEquals("r3", server.getNotes().get(0).get("recipeId"));
    }

    @Test
    public void aHideDuringTheShowDelayKeepsTheDoButtonHidden() throws Exception {
        signIn();
        UserSettings.setFirstRunCompleted(app);
        NoteActivity activity = start(new Intent());
        View button = activity.controller.pagerAdapter.getCurrentController().getDoButton();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Collapse, then expand a second later, then collapse again only 100 ms after that.
        activity.controller.setExpanded(false, false);
        frames(activity, 1000);
        activity.controller.setExpanded(true, false);
        frames(activity, 100);
        activity.controller.setExpanded(false, false);
        frames(activity, 1000);
        // A final scale of 0 shows that the last collapse won over the pending expand.
        assertEquals(0f, button.getScaleX(), 0f);
    }

    @Test
    public void doWithAnEmptyNoteSendsNothing() throws Exception {
        signIn();
        UserSettings.setFirstRunCompleted(app);
        NoteActivity activity = start(new Intent());
        // Pressing Do with the note still empty; the 200 ms sleep and idle give any request time
        // to reach the server before the test checks that none did.
        pressDo(activity);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.getNotes().isEmpty());
    }

    @Test
    public void firstRunShowsTheHintsAndEndsThem() throws Exception {
        signIn();
        NoteActivity activity = start(new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // First-run completion is not marked here, so the hints show: the note field is disabled
        // and holds the first-recipe hint text.
        assertFalse(note(activity).isEnabled());
        assertEquals(activity.getString(R.string.note_first_recipe_text), note(activity).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.note_pager_nux_button_text).getVisibility());

        // During the first run a Do press brings up the shield; clicking the shield ends the
        // hints, re-enables the note and clears the first-run flag.
        pressDo(activity);
        View shield = activity.findViewById(R.id.note_pager_nux_shield);
        assertEquals(View.VISIBLE, shield.getVisibility());
        shield.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.GONE, shield.getVisibility());
        assertTrue(note(activity).isEnabled());
        assertFalse(UserSettings.isFirstRun(app));
    }

    @Test
    public void sharedTextIsSentWithTheShareSource() throws Exception {
        signIn();
        UserSettings.setFirstRunCompleted(app);
        // A plain-text share prefills the note, and sending it must log the SHARE_INTENT source
        // under the Do tag.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared text");
        NoteActivity activity = start(share);
        assertEquals("shared text", note(activity).getText().toString());

        pressDo(activity);
        waitFor(() -> server.getNotes().size() == 1);
        assertEquals("shared text", server.getNotes().get(0).get("text"));
        assertTrue(ShadowLog.getLogsForTag("Do").stream().anyMatch(log -> log.msg.contains("do_pressed source=SHARE_INTENT")));
    }

    @Test
    public void backFromTheEditorFinishesTheScreen() throws Exception {
        signIn();
        NoteActivity activity = start(new Intent());
        // A back key-up is delivered straight to the note field's pre-IME hook, and the activity
        // must then be finishing.
        note(activity).onKeyPreIme(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
