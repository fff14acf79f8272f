/*
 * Chooses the screen at start-up. Signed in, it builds the note pager at once; signed out, it
 * shows the sign-up form and builds the same screen when SignUpFlow reports back through
 * onComplete. Building the pager registers the device for push, hides the pages, and starts a sync
 * whose success and failure both reload the pages from the store. It then acts on the launching
 * intent. The popup flag pairs refreshNote with closePopup, so at most one popup is up at a time.
 */
package com.valvidor.donote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.valvidor.donote.controller.NoteBackgroundController;
import com.valvidor.donote.controller.NotePagerRecipeController;
import com.valvidor.donote.push.PushRegistrar;
import com.valvidor.lib.controller.callback.RecipeBrowseCallback;
import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.dolib.view.SwipeViewPager;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.session.Session;
import com.valvidor.lib.signup.SignUpFlow;
import com.valvidor.lib.signup.form.FormViews;
import com.valvidor.lib.signup.listener.CompletionListener;
import com.valvidor.lib.sync.SyncManager;
import com.valvidor.lib.views.listener.OnBackPressedListener;

/**
 * The note screen: the note is typed over the pages of the user's recipes, and Do sends it to the
 * current one. Signed out, it shows the sign-up form first.
 */
public class NoteActivity extends Activity implements RecipeBrowseCallback, OnBackPressedListener, CompletionListener {

    /**
     * Null until showNoteScreen runs, so nothing that uses it may run while the sign-up form is
     * showing.
     */
    NoteBackgroundController controller;
    SwipeViewPager pager;
    PopupWindow popup;
    /**
     * True from showAtLocation until the dismiss listener clears it.
     */
    boolean popupShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuildHelper.registerCrashReporting(this);
        BuildHelper.checkForUpdates(this);

        if (Session.getInstance(this).isLoggedIn()) {
            showNoteScreen();
        } else {
            setContentView(R.layout.activity_sign_up);
            FormViews form = new FormViews((EditText) findViewById(R.id.sign_up_email), (EditText) findViewById(R.id.sign_up_password));
            // The flow gets this activity as its CompletionListener, which is how a finished
            // sign-up reaches onComplete.
            findViewById(R.id.sign_up_button).setOnClickListener(new SignUpFlow(this, form, this));
        }
    }

    /**
     * Signed up: the note screen takes the form's place.
     */
    @Override
    public void onComplete() {
        showNoteScreen();
    }

    private void showNoteScreen() {
        // Runs every time the note screen is built, so both a signed-in start and a fresh sign-up
        // register the device.
        PushRegistrar.registerDevice(this);
        setContentView(R.layout.activity_note);
        FrameLayout container = (FrameLayout) findViewById(R.id.note_pager_container);

        // The controller must exist before the pager lookup and the intent handling below, because
        // both go through it.
        controller = new NoteBackgroundController(this, NotePagerRecipeController.class, this);
        controller.setControllerCallback(new NoteControllerCallback(this));
        controller.setPageScrollListener(new PagerListener(this));
        controller.setCompletionListener(new ContainerShowCallback(this, container));
        pager = (SwipeViewPager) controller.findView(R.id.pager_host_pager);
        container.getViewTreeObserver().addOnPreDrawListener(new PopupPreDrawListener(this, container, false));

        // The pages stay hidden until the sync has stored the user's recipes.
        new ContainerHideRunnable(this).run();
        // Failure reloads too, so the pages come back from what an earlier sync stored instead of
        // staying hidden.
        SyncManager.getInstance(this).sync(new Callback<SyncManager.RecipeSync>() {
            @Override
            public void onSuccess(ApiRequest request, SyncManager.RecipeSync data) {
                controller.reload();
            }

            @Override
            public void onFailure(ApiError error) {
                controller.reload();
            }
        });
        // Runs last, once the controller has its listeners, because a shared text is written into
        // the controller.
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        // Only plain-text shares fill the note; any other action falls through to the extras
        // check.
        if (Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())) {
            controller.setNoteText(intent.getStringExtra(Intent.EXTRA_TEXT));
            controller.setShareIntent(true);
        } else if (intent.getBooleanExtra("EXTRA_ADD_RECIPE", false) || intent.getBooleanExtra("EXTRA_SHOW_OVERLAY", false)) {
            onBrowseRecipes();
        }
    }

    @Override
    public void onBrowseRecipes() {
        // Hands the recipes URL to whichever app handles ACTION_VIEW for it; if none does,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.recipes_url))));
    }

    void setContainerVisible(FrameLayout layout, boolean visible) {
        // INVISIBLE, unlike GONE, keeps the container's space in the layout while it is hidden.
        layout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // With one recipe there is nothing to swipe to; the pager's tension drag answers instead.
        if (visible && PersonalRecipeStore.getRecipes().size() < 2) {
            pager.post(new PagerResetRunnable(this));
        } else if (visible) {
            pager.setSwipeEnabled(true);
        }
    }

    /**
     * A page change has settled: the popup tells which recipe of how many the note goes to.
     */
    void refreshNote() {
        // Does nothing when there is no popup or one is already up, so repeated page changes don't
        // stack popups.
        if (popup != null && !popupShown) {
            popup.setTouchable(false);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupShown = false;
                }
            });
            popup.showAtLocation((View) findViewById(R.id.note_pager_container), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupShown = true;
        }
    }

    void closePopup() {
        // Guarded by the flag, so a call with no popup up does nothing.
        if (popupShown) {
            popup.dismiss();
        }
    }
}
