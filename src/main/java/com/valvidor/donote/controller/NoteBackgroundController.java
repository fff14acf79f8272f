/*
 * Hosts the note editor behind the recipe pager: it inflates the note field into the background
 * card, forwards touches on the overlay to the field and its scroll view, and decides from the
 * note text whether the do button may act. A release inside the do button hides the pager, logs an
 * event, hands the text to SyncManager and, when the recipe's status dot is found, runs a reveal
 * animation from that dot. The sending flag, set and cleared by SendAnimationListener, makes canDo
 * false while that animation runs, and the listener clears the text and re-enables the button when
 * it ends.
 */
package com.valvidor.donote.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valvidor.donote.R;
import com.valvidor.donote.listener.NoteListener;
import com.valvidor.donote.views.AnimatedObservableScrollView;
import com.valvidor.donote.views.Visualizer;
import com.valvidor.lib.AppUtils;
import com.valvidor.lib.UserSettings;
import com.valvidor.lib.analytics.Analytics;
import com.valvidor.lib.analytics.EventSource;
import com.valvidor.lib.controller.callback.RecipeBrowseCallback;
import com.valvidor.lib.data.ChannelStore;
import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.dolib.controller.PagerHostController;
import com.valvidor.lib.dolib.controller.PagerRecipeController;
import com.valvidor.lib.dolib.view.AnimatedButton;
import com.valvidor.lib.dolib.view.StatusDotView;
import com.valvidor.lib.dolib.view.TouchLocation;
import com.valvidor.lib.object.Channel;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.session.Session;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.lib.views.IMEDetectEditText;
import com.valvidor.lib.views.listener.OnBackPressedListener;

public class NoteBackgroundController extends PagerHostController {

    /**
     * Set by setShareIntent; tags the next send inside the button as coming from a share intent in
     * analytics.
     */
    private boolean shareIntent = false;
    private InputMode inputMode = InputMode.KEYBOARD;
    private String draftText = "";
    private boolean textSaved = false;
    private boolean pendingFlag = false;

    /**
     * Package-private so the listeners and runnables in this package can reach it; it is set in
     * onBackgroundCreated, so nothing may use it before that callback.
     */
    IMEDetectEditText noteEditText;
    private Visualizer visualizer;
    AnimatedObservableScrollView scrollView;
    /**
     * True while the send reveal runs; SendAnimationListener sets and clears it, and canDo returns
     * false while it holds.
     */
    boolean sending;

    /**
     * Starts as an EmptyNoteListener rather than null.
     */
    private NoteListener noteListener = new EmptyNoteListener(this);

    public NoteBackgroundController(Activity activity, Class<? extends PagerRecipeController> clazz, RecipeBrowseCallback callback) {
        // Gives the super class a new EmptyStateController for its empty state, wired to the same
        // browse callback.
        super(activity, clazz, new EmptyStateController(activity, callback), callback);
    }

    @Override
    protected void onBackgroundCreated(FrameLayout card) {
        View noteView = LayoutInflater.from(context).inflate(R.layout.controller_note_pager_background, null);
        card.addView(noteView);
        noteEditText = (IMEDetectEditText) noteView.findViewById(R.id.note_background_note);
        // Disabled on first run so the sample text set below can't be edited; showKeyboard enables
        // the field again.
        noteEditText.setEnabled(!UserSettings.isFirstRun(context));
        // Every layout pass of the field re-scrolls to the caret through CaretScrollListener.
        noteEditText.getViewTreeObserver().addOnGlobalLayoutListener(new CaretScrollListener(this));

        if (UserSettings.isFirstRun(context)) {
            noteEditText.setText(context.getString(R.string.note_first_recipe_text));
        }

        // The context must be an activity that implements OnBackPressedListener, or this cast
        // throws ClassCastException.
        noteEditText.setOnbackPressedListener((OnBackPressedListener) context);

        scrollView = (AnimatedObservableScrollView) noteView.findViewById(R.id.note_background_scroll_view);
        // The scroll view background starts fully transparent; resetNoteView sets it back to 0
        // after a send.
        scrollView.getBackground().setAlpha(0);
    }

    @Override
    protected void onRootCreated(RelativeLayout root) {

    }

    @Override
    protected void onViewsCreated() {
        // Reads scrollView, so it must run after onBackgroundCreated has set that field.
        touchOverlay.setOnTouchListener(new NoteTouchListener(this, scrollView));
    }

    public void setNoteText(CharSequence text) {
        // Null or empty text leaves the note unchanged; otherwise the note is replaced and the
        // caret moved to its end.
        if (text != null && text.length() > 0) {
            noteEditText.setText(text);
            noteEditText.setSelection(noteEditText.getText().length());
        }
    }

    public CharSequence getNoteText() {
        return noteEditText.getText();
    }

    public void appendText(String text) {
        if (text != null && text.length() > 0) {
            // Adds a space only when the note already has text, so "buy milk" then "eggs" gives
            // "buy milk eggs".
            if (noteEditText.getText().length() > 0) {
                text = " " + text;
            }
            noteEditText.append(text);
            noteEditText.setSelection(noteEditText.getText().length());
        }
    }

    @Override
    protected void onPagerRefreshed() {
        super.onPagerRefreshed();
        // Attaches a new NoteTouchListener after the super class refresh, so touch tracking starts
        // from cleared state.
        touchOverlay.setOnTouchListener(new NoteTouchListener(this, scrollView));
    }

    private boolean hasText(CharSequence chars) {
        return !TextUtils.isEmpty(chars);
    }

    void updateDoButton(boolean expandable) {
        // Only the current page's button changes; with no current controller nothing happens.
        PagerRecipeController ctrl = pagerAdapter.getCurrentController();
        if (ctrl != null) {
            AnimatedButton doButton = (AnimatedButton) ctrl.getDoButton();
            doButton.setDoButtonEnabled(expandable);
        }
    }

    /**
     * Removes any scale and translation left on the note field and makes the background
     * transparent again; SendAnimationListener calls it when the reveal ends.
     */
    final void resetNoteView() {
        noteEditText.setScaleX(1f);
        noteEditText.setScaleY(1f);
        noteEditText.setTranslationX(0f);
        noteEditText.setTranslationY(0f);
        scrollView.getBackground().setAlpha(0);
    }

    @Override
    public boolean canDo() {
        // False while a send animation runs or the note is empty; DoButtonContentListener shakes
        // the button on false.
        return !sending && hasText(noteEditText.getText());
    }

    @Override
    public void onRecipeSelected(PersonalRecipe recipe) {
        // Skipped while the visualizer is null; otherwise its bars take the action channel's brand
        // color.
        if (visualizer != null) {
            Channel actionChannel = ChannelStore.getChannel(recipe.actionChannelId);
            visualizer.setBarColor(AppUtils.parseColor(actionChannel.brandColor, context));
        }
    }


    @Override
    public String onDoReleased(TouchLocation location) {
        // Returned as is when a release inside the button finds the note empty.
        String recipeToken = "-1";
        if (location.equals(TouchLocation.WITHIN)) {
            // These run before the text check, so the button is disabled and the pager hidden at
            // once even when nothing is sent.
            updateDoButton(false);
            hidePager(0);

            String noteText = noteEditText.getText().toString();
            if (!hasText(noteText)) {
                return recipeToken;
            }

            // The token from the super class also serves below as the tag used to find the status
            // dot view.
            recipeToken = super.onDoReleased(location);

            // Analytics
            PagerRecipeController ctrl = pagerAdapter.getCurrentController();
            // The current page's recipe token is passed to analytics and to SyncManager as the
            // feed id.
            String feedId = ctrl.getRecipeToken();
            EventSource source = shareIntent ? EventSource.SHARE_INTENT : EventSource.NONE;
            Analytics.getInstance(context).trackEvent("do_pressed", source, feedId, recipeToken);
            // Reset so only the first send after a share intent is attributed to it.
            shareIntent = false;

            // Send
            SyncManager.getInstance(context).sendNote(feedId, Session.getInstance(context).getToken(), noteText, "BUTTON_APP");

            // Use the recipe's status dot to place the send animation
            StatusDotView dot = (StatusDotView) getView().findViewWithTag(recipeToken);
            // With no view tagged with this token the note is still sent but no reveal runs, so
            // sending stays false and the text is not cleared.
            if (dot != null) {
                // Clears focus while keeping the scroll position before the reveal starts.
                scrollToCursor();
                // Posted, so the dot's window position is read on a later UI pass.
                dot.post(new SendAnimationRunnable(this, dot));
            }
        } else {
            // A release outside the button goes straight to the super class and sends nothing.
            recipeToken = super.onDoReleased(location);
        }

        return recipeToken;
    }

    @Override
    public void onDoCancelled() {
    }

    public void scrollToCursor() {
        // The scroll offset is saved before clearing focus and restored after it, so losing focus
        // does not move the note.
        int scrollY = scrollView.getScrollY();
        noteEditText.clearFocus();
        scrollView.scrollTo(scrollView.getScrollX(), scrollY);
    }

    public void setCursorVisible(boolean visible) {
        noteEditText.setCursorVisible(visible);
    }

    public void showPagerAfterDelay() {
        // The title fades in over 400 ms and the pager collapses now; ShowPagerRunnable fades the
        // title out and shows the pager 1200 ms later.
        if (pagerAdapter.getCurrentController() != null) {
            pagerAdapter.getCurrentController().showTitle(400);
            setPagerExpanded(false);
        }
        getView().postDelayed(new ShowPagerRunnable(this), 1200);
    }

    @Override
    public void showKeyboard() {
        // Undoes the first-run disable before asking the input method to show the keyboard for the
        // field.
        noteEditText.setEnabled(true);
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(noteEditText, 0);
        super.showKeyboard();
    }

    public void onKeyboardHidden() {
    }

    public void onPagerToggled(boolean expanded) {
    }

    public void onStateChanged(boolean canScroll, boolean isFirst) {
    }

    public void setShareIntent(boolean state) {
        shareIntent = state;
    }

    @Override
    public void onPagerAlphaChanged(int alpha) {
        super.onPagerAlphaChanged(alpha);
        if (PersonalRecipeStore.getRecipes().size() > 0) {
        }
    }

    public void onViewClicked(View v) {
    }

    public boolean isTextSaved() {
        return textSaved;
    }

    public boolean isVoiceMode() {
        // True only when inputMode is VOICE; it starts as KEYBOARD.
        return inputMode.equals(InputMode.VOICE);
    }

}
