/*
 * Runs plain Robolectric tests, without the app's test base, on a fixed 411x891 dp xxhdpi screen.
 * They check the visualizer's message and bars, the intro phone overlay's card layout and its
 * cover, and that DoPrefs' per-widget values survive clearPrefs. The overlay test derives its
 * expected scale and spacing from dimension resources rather than from fixed numbers.
 */
package com.valvidor.lib.dolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidor.donote.DictationPrefs;
import com.valvidor.donote.test.VisualizerTestActivity;
import com.valvidor.donote.views.Visualizer;
import com.valvidor.donote.views.VisualizerBar;
import com.valvidor.donote.views.VisualizerBars;
import com.valvidor.lib.dolib.view.intro.IntroPhoneOverlay;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At xxhdpi, three pixels per dp, the 411 dp width gives a widthPixels of 1233, which is where the
 * overlay test's card width starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScreensAndPrefsTest {

    @Test
    public void theVisualizerScreenShowsElevenBarsAndTheMessage() {
        Activity activity = Robolectric.buildActivity(VisualizerTestActivity.class).setup().get();
        // The visualizer is read as the content's only child: child 0 holds the message and child
        // 1 the bars.
        Visualizer visualizer = (Visualizer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        visualizer.setMessage("Listening");
        assertEquals("Listening", ((TextView) visualizer.getChildAt(0)).getText().toString());

        VisualizerBar[] bars = ((VisualizerBars) visualizer.getChildAt(1)).getBarsInfo();
        assertEquals(11, bars.length);
        // Alpha peaks at the middle of the eleven bars, index 5, and both end bars start at 180.
        assertEquals(255, bars[5].fromAlpha);
        assertEquals(240, bars[4].toAlpha);
        assertEquals(180, bars[0].fromAlpha);
        assertEquals(180, bars[10].fromAlpha);
    }

    @Test
    public void theOverlayLaysOutItsCardsOnceItHasAWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntroPhoneOverlay overlay = new IntroPhoneOverlay(activity);
        activity.setContentView(overlay, new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 400 px width takes effect only after layout, and idle() runs that layout before any
        // card is read.
        shadowOf(Looper.getMainLooper()).idle();

        Resources res = activity.getResources();
        // Expected values: a card spans the screen less two margins, and scale fits that width
        // into 400 px less two side paddings.
        int cardWidth = res.getDisplayMetrics().widthPixels - 2 * res.getDimensionPixelSize(R.dimen.intro_example_recipe_margin);
        float scale = (400f - 2 * res.getDimensionPixelSize(R.dimen.intro_do_mini_phone_screen_recipe_side_padding)) / cardWidth;
        int cardHeight = res.getDimensionPixelSize(R.dimen.do_card_height);
        // Each later card moves by the height it loses when scaled, (int)(cardHeight * scale) -
        // cardHeight, which is negative for a scale below 1, plus the spacing; the third card
        // moves twice as far.
        float spacing = (int) (cardHeight * scale) - cardHeight + res.getDimensionPixelSize(R.dimen.intro_do_mini_phone_screen_recipe_spacing);
        assertEquals(scale, overlay.getCardScaleFactor(), 0.0001f);

        View first = overlay.getChildAt(1);
        View second = overlay.getChildAt(2);
        assertEquals(cardWidth, first.getLayoutParams().width);
        assertEquals(1f, first.getScaleX(), 0f);
        assertEquals(scale, second.getScaleX(), 0.0001f);
        assertEquals(spacing, second.getTranslationY(), 0.0001f);
        assertEquals(2 * spacing, overlay.getChildAt(3).getTranslationY(), 0.0001f);
        assertEquals("Email me a note", ((TextView) ((RecipeDoCardView) first).getChildAt(0)).getText().toString());
        assertNotNull(overlay.getSelectedCardWindowCoordinates());

    }

    @Test
    public void theShownCoverLiesOverTheScaledCards() {
        // Widths below and above the 400 px used in the previous test check the cover at two
        // different scales.
        for (int width : new int[] {360, 720}) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            IntroPhoneOverlay overlay = new IntroPhoneOverlay(activity);
            activity.setContentView(overlay, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            shadowOf(Looper.getMainLooper()).idle();

            // Child 4 is the cover; the visible rectangles of children 2 and 3 must fall wholly
            // inside its own while it is shown.
            View cover = overlay.getChildAt(4);
            overlay.showOverlay();
            assertTrue(cover.isShown());
            Rect covered = new Rect();
            Rect card = new Rect();
            cover.getGlobalVisibleRect(covered);
            for (int i = 2; i <= 3; i++) {
                assertTrue(overlay.getChildAt(i).getGlobalVisibleRect(card));
                assertTrue(width + ": " + covered + " over " + card, covered.contains(card));
            }
            overlay.hideOverlay();
            assertFalse(cover.isShown());
        }
    }

    @Test
    public void widgetPrefsAreKeptPerWidgetAndOutliveClearPrefs() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Widget 7 gets first index 2; widget 8 was never set and reads 0.
        DoPrefs.setWidgetLargeFirstIndex(context, 7, 2);
        DoPrefs.setWidgetShowCount(context, 4);
        assertEquals(0, DoPrefs.getWidgetLargeFirstIndex(context, 8));

        // clearPrefs resets the show count and dictation mode yet leaves the per-widget first
        // index in place.
        DoPrefs.clearPrefs(context);
        assertEquals(2, DoPrefs.getWidgetLargeFirstIndex(context, 7));
        assertEquals(0, DoPrefs.getWidgetShowCount(context));
        assertFalse(DictationPrefs.isDictationMode(context));
    }
}
