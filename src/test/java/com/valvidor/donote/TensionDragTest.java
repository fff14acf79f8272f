/*
 * Sends raw touch events to a one-recipe NoteActivity's decor view and checks that a horizontal
 * drag shifts the current page left, and that once the finger comes back near its start and lifts,
 * the page settles back to zero translation.
 */
package com.valvidor.donote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valvidor.lib.UserSettings;
import com.valvidor.lib.data.PersonalRecipeStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** With one recipe there is no page to swipe to: a drag only pulls the page, which springs back. */
public class TensionDragTest extends AppTestCase {

    @Override
    protected int recipeCount() {
        return 1;
    }

    @Test
    public void aDragThatEndsNearItsStartSpringsThePageBack() throws Exception {
        signIn();
        UserSettings.setFirstRunCompleted(app);
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // Recipes may arrive after setup returns; waiting for the store, then draining the main
        // looper, lets the pager build its page before the page is read.
        waitFor(() -> PersonalRecipeStore.getRecipes().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.controller.pagerAdapter.getCurrentController().getView();

        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        activity.pager.getLocationInWindow(at);
        float x = at[0] + activity.pager.getWidth() * 0.8f;
        float y = at[1] + 10;
        float slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        long down = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four touch slops to the left, 16 ms after the down, is well past the slop, so the pager
        // treats it as a drag and the page has already moved.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 16, MotionEvent.ACTION_MOVE, x - 4 * slop, y, 0));
        assertTrue(page.getTranslationX() < 0);
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 32, MotionEvent.ACTION_MOVE, x - slop / 2, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 48, MotionEvent.ACTION_UP, x - slop / 2, y, 0));
        // Advancing the paused looper's clock by a second lets the spring-back finish before the
        // translation is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0f, page.getTranslationX(), 0f);
    }
}
