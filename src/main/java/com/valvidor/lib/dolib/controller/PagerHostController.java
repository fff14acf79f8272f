/*
 * Builds one page and one status dot for each stored recipe, sorted by name, and wires the shared
 * input, the pager and its listeners together. The constructor inflates the root and runs the
 * subclass hooks onRootCreated and onBackgroundCreated. It then finds the first EditText in the
 * background card, builds the pages, and only after that calls onViewsCreated. reload re-reads the
 * store, replaces pages, dots and adapter, and then tells the completion listener. Text changes
 * reach the ControllerCallback, and page changes reach both it and the PageScrollListener. Do
 * presses go through only while not busy.
 */
package com.valvidor.lib.dolib.controller;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvidor.lib.UserSettings;
import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.controller.callback.RecipeBrowseCallback;
import com.valvidor.lib.db.PersonalRecipes;
import com.valvidor.lib.db.SortOrder;
import com.valvidor.lib.dolib.R;
import com.valvidor.lib.dolib.controller.callback.ControllerCallback;
import com.valvidor.lib.dolib.view.StatusDotView;
import com.valvidor.lib.dolib.view.SwipeViewPager;
import com.valvidor.lib.dolib.view.TensionScrollListener;
import com.valvidor.lib.dolib.view.TouchLocation;
import com.valvidor.lib.object.PersonalRecipe;
import com.valvidor.lib.signup.listener.CompletionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one page a personal recipe over a background card that holds the input. Under the pages a
 * status dot a recipe, tagged with its token, marks the current one; with no recipes the empty
 * state shows instead. Pages are made from the given class, with the first-run hints on the first
 * page during the first run.
 */
public abstract class PagerHostController extends ViewController implements TensionScrollListener {

    /**
     * The activity passed in, kept as a plain Context.
     */
    public final Context context;
    public View touchOverlay;
    /**
     * Replaced on every refresh, so a held reference goes stale after a reload.
     */
    public RecipePagerAdapter pagerAdapter;

    /**
     * Must have a public (Context, boolean) constructor, or refresh throws IllegalStateException.
     */
    private final Class<? extends PagerRecipeController> clazz;
    private final SwipeViewPager pager;
    private final LinearLayout dots;
    private final EditText input;

    private ControllerCallback controllerCallback;
    private PageScrollListener pageScrollListener;
    private CompletionListener completionListener;
    /**
     * Sorted as shown: index i is page i and dot i.
     */
    private List<PersonalRecipe> recipes = new ArrayList<>();
    /**
     * Starts expanded, so pages show their Do buttons until setExpanded says otherwise.
     */
    private boolean expanded = true;
    /**
     * Holds the target of the last fade, not the pager's current alpha.
     */
    private boolean pagerShown = true;
    private boolean busy;
    /**
     * The only delayed scroll that can still run; scrollToPageDelayed replaces it.
     */
    private Runnable pendingScroll;

    public PagerHostController(Activity activity, Class<? extends PagerRecipeController> clazz, ViewController emptyState, RecipeBrowseCallback callback) {
        this.context = activity;
        this.clazz = clazz;

        // Inflated with no parent, so the root's own layout params aren't applied until
        // attachLayout adds it to a layout.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.controller_pager_host, null);
        setView(root);
        // Called from the superclass constructor, before any subclass field initialisers or
        // constructor body have run.
        onRootCreated(root);

        FrameLayout background = (FrameLayout) findView(R.id.pager_host_background);
        onBackgroundCreated(background);
        // Depth-first search; the card must contain an EditText, or the next line throws
        // NullPointerException.
        input = findInput(background);
        input.addTextChangedListener(new InputWatcher());

        ((FrameLayout) findView(R.id.pager_host_empty)).addView(emptyState.getView());
        touchOverlay = findView(R.id.pager_host_touch_overlay);
        dots = (LinearLayout) findView(R.id.pager_host_dots);
        pager = (SwipeViewPager) findView(R.id.pager_host_pager);
        pager.setOnTensionScrollListener(this);
        pager.setTensionSwipeEnabled(true);
        pager.addOnPageChangeListener(new PageListener());
        // Pages are built before onViewsCreated, and refresh already calls onRecipeSelected and
        // onPagerRefreshed during construction. At that point no callbacks are set yet.
        refresh();
        onViewsCreated();
    }

    protected abstract void onBackgroundCreated(FrameLayout card);

    protected abstract void onRootCreated(RelativeLayout root);

    protected abstract void onViewsCreated();

    public abstract void onRecipeSelected(PersonalRecipe recipe);

    public void setControllerCallback(ControllerCallback controllerCallback) {
        this.controllerCallback = controllerCallback;
    }

    public void setPageScrollListener(PageScrollListener pageScrollListener) {
        this.pageScrollListener = pageScrollListener;
    }

    /**
     * Told each time a reload has put the stored recipes on the pages.
     */
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * Puts the host's view in the given layout.
     */
    public void attachLayout(FrameLayout layout) {
        if (getView().getParent() == null) {
            layout.addView(getView());
        }
    }

    public View getContentView() {
        return getView();
    }

    /**
     * Puts the stored recipes on the pages again.
     */
    public void reload() {
        refresh();
        // The completion listener is optional; without one, reload only refreshes.
        if (completionListener != null) {
            completionListener.onComplete();
        }
    }

    private void refresh() {
        // A fresh sorted snapshot each time, so a reload after a sync sees the new recipes.
        recipes = PersonalRecipes.query(SortOrder.ASC).asList();
        // Example: on the first run with 3 recipes, the pages are built with true, false, false,
        // so only the first page gets the hints.
        boolean withNux = UserSettings.isFirstRun(context);
        List<PagerRecipeController> pages = new ArrayList<>();
        // Old dots go first, so dots always match the new pages one to one.
        dots.removeAllViews();
        int dotSize = context.getResources().getDimensionPixelSize(R.dimen.pager_host_dot_size);
        for (int i = 0; i < recipes.size(); i++) {
            PersonalRecipe recipe = recipes.get(i);
            PagerRecipeController page;
            try {
                page = clazz.getConstructor(Context.class, boolean.class).newInstance(context, withNux && i == 0);
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, such as a missing constructor, becomes an unchecked
                // IllegalStateException.
                throw new IllegalStateException("Cannot make a page of " + clazz, e);
            }
            page.pagerController = this;
            page.setRecipe(recipe.id);
            pages.add(page);
            StatusDotView dot = new StatusDotView(context, page.getRecipeColor(), dotSize);
            // Tagged with the recipe id, which is how a dot can be matched to its recipe.
            dot.setTag(recipe.id);
            dots.addView(dot);
        }
        // A new adapter each time; the old pages are dropped with it.
        pagerAdapter = new RecipePagerAdapter(pages);
        pager.setAdapter(pagerAdapter);
        // Exactly one of the empty state and the pager is visible.
        findView(R.id.pager_host_empty).setVisibility(recipes.isEmpty() ? View.VISIBLE : View.GONE);
        pager.setVisibility(recipes.isEmpty() ? View.GONE : View.VISIBLE);
        // Guarded because selectPage reads recipes.get(page), which would throw on an empty list.
        if (!recipes.isEmpty()) {
            selectPage(0);
        }
        onPagerRefreshed();
    }

    protected void onPagerRefreshed() {
    }

    public void selectPage(int page) {
        // Exactly one dot ends up selected when page is in range; page must be between 0 and
        // recipes.size() - 1, or recipes.get throws.
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setSelected(i == page);
        }
        onRecipeSelected(recipes.get(page));
    }

    public void scrollToPage(int page, boolean smooth) {
        pager.setCurrentItem(page, smooth);
    }

    /**
     * A newer request replaces the pending one.
     */
    public void scrollToPageDelayed(final int page, final boolean smooth, int delay) {
        // Cancels the earlier request. Example: asking for page 2 after 500 ms and then page 3
        // after 200 ms scrolls only to page 3.
        pager.removeCallbacks(pendingScroll);
        pendingScroll = new Runnable() {
            @Override
            public void run() {
                scrollToPage(page, smooth);
            }
        };
        pager.postDelayed(pendingScroll, delay);
    }

    /**
     * Shows the note as Do sanitized it, unless Do has cleared the input since.
     */
    public void showNote(String text, boolean animate) {
        // Skipped when the input is empty, because Do cleared it, or already holds the same text;
        // then the cursor isn't moved. text must not be null.
        if (input.length() > 0 && !text.contentEquals(input.getText())) {
            input.setText(text);
            // Puts the cursor after the new text.
            input.setSelection(text.length());
            if (animate) {
                input.setAlpha(0f);
                input.animate().alpha(1f).start();
            }
        }
    }

    public void clearInput() {
        input.setText("");
    }

    /**
     * Typing is off while pages change; the first-run editor stays off until its hints end.
     */
    public void setInputEnabled(boolean enabled) {
        // During the first run this always disables the input, whatever is passed.
        input.setEnabled(enabled && !UserSettings.isFirstRun(context));
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        // Only the current page's Do button follows busy; other pages keep their earlier state.
        // Nothing happens when there are no pages.
        PagerRecipeController page = pagerAdapter.getCurrentController();
        if (page != null) {
            page.getDoButton().setEnabled(!busy);
        }
    }

    public void resetView() {
        PagerRecipeController page = pagerAdapter.getCurrentController();
        if (page != null) {
            // Undoes any tension-drag offset, puts the title back at its resting translation, and
            // sets the Do button to match expanded without animation.
            page.getView().setTranslationX(0);
            page.getTitleView().setTranslationX(page.getTitleTranslation());
            page.setDoButtonShown(expanded, 0);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Expanded pages show their Do buttons; collapsed ones only their titles.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        for (PagerRecipeController page : pagerAdapter.pages) {
            // 300 ms when animated, otherwise at once, for every page and not only the current
            // one.
            page.setDoButtonShown(expanded, animate ? 300 : 0);
        }
    }

    public void setPagerExpanded(boolean expanded) {
        setExpanded(expanded, false);
    }

    public void showPager(int duration) {
        fadePager(1, duration);
    }

    public void hidePager(int duration) {
        fadePager(0, duration);
    }

    private void fadePager(final float alpha, int duration) {
        // Set at once, before the animation ends, so the input watcher sees a hidden pager as soon
        // as hidePager is called.
        pagerShown = alpha > 0;
        // Starts from the current alpha, so a fade begun mid-animation doesn't jump.
        ValueAnimator animator = ValueAnimator.ofFloat(pager.getAlpha(), alpha);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                pager.setAlpha(value);
                // Converts to 0..255, and onPagerAlphaChanged divides back. Example: 0.5 becomes
                // 127, giving the dots about 0.498, so they fade with the pager.
                onPagerAlphaChanged((int) (value * 255));
            }
        });
        animator.start();
    }

    public void onPagerAlphaChanged(int alpha) {
        dots.setAlpha(alpha / 255f);
    }

    public boolean canDo() {
        return !busy;
    }

    public void onDoPressed(TouchLocation location) {
        if (canDo()) {
            // Sends the trimmed text, so "  hi " arrives as "hi"; controllerCallback must be set
            // by then.
            controllerCallback.onDoPressed(input.getText().toString().trim());
        }
    }

    /**
     * A release inside the Do button performs Do. Returns the token of the current recipe.
     */
    public String onDoReleased(TouchLocation who) {
        // A release anywhere but within the button only returns the token.
        if (who.equals(TouchLocation.WITHIN)) {
            controllerCallback.onDoPerformed();
        }
        // Needs at least one page, since getCurrentController returns null when there are none.
        return pagerAdapter.getCurrentController().getRecipeToken();
    }

    public void onDoCancelled() {
    }

    public void showKeyboard() {
        input.requestFocus();
    }

    /**
     * The first Do of the first run: the hint gives way to the shield over the page.
     */
    public void onNuxCompleted() {
        // Does nothing after the first run; during it, the hint fades out while the shield fades
        // in, both over 300 ms, on the current page.
        if (UserSettings.isFirstRun(context)) {
            PagerRecipeController page = pagerAdapter.getCurrentController();
            page.hideNuxText(300);
            page.showNuxShield(300);
        }
    }

    /**
     * The shield's tap ends the first run and lets the user type.
     */
    public void onNuxShieldClicked() {
        pagerAdapter.getCurrentController().hideNuxShield(300);
        // Marked complete only after the shield starts hiding; from then on isFirstRun is false,
        // so setInputEnabled can enable typing.
        UserSettings.setFirstRunCompleted(context);
        showKeyboard();
    }

    @Override
    public void onTensionScroll(float offset) {
        PagerRecipeController page = pagerAdapter.getCurrentController();
        if (page != null) {
            // Follows the drag with the current page only; onTensionEnd puts it back through
            // resetView.
            page.getView().setTranslationX(offset);
        }
    }

    @Override
    public void onTensionStart() {
    }

    @Override
    public void onTensionEnd() {
        resetView();
    }

    /**
     * Depth-first in child order: returns the first EditText found, the view itself if it is one,
     * or null when there is none.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText input = findInput(((ViewGroup) view).getChildAt(i));
                if (input != null) {
                    return input;
                }
            }
        }
        return null;
    }

    /**
     * Tells the callback of the input; typing brings back a pager that Do hid.
     */
    private class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Needed because the watcher can fire before setControllerCallback has run.
            if (controllerCallback == null) {
                return;
            }
            // Becoming empty reports a clear; any other change reports a change.
            if (s.length() == 0) {
                controllerCallback.onInputCleared();
            } else {
                controllerCallback.onInputChanged();
                // Typing after hidePager fades the pager back in over 300 ms.
                if (!pagerShown) {
                    showPager(300);
                }
            }
        }
    }

    /**
     * Reports page changes to the PageScrollListener and the ControllerCallback.
     */
    private class PageListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * The last state reported to onPageScrollStateChanged, read by onPageSelected to tell a
         * jump from a scroll.
         */
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageSelected(int position) {
            // A page set without animation is selected while the pager is idle: its scroll is over.
            boolean animated = scrollState != ViewPager.SCROLL_STATE_IDLE;
            if (pageScrollListener != null) {
                // changing always comes before changed, in the same call.
                pageScrollListener.onPageChanging(position, animated);
                pageScrollListener.onPageChanged(position, animated);
                if (!animated) {
                    // Example: setCurrentItem(2, false) while idle reports changing, changed and
                    // finished for 2 at once. After a drag, finished comes later, when the state
                    // returns to idle.
                    pageScrollListener.onScrollFinished(position);
                }
            }
            if (controllerCallback != null) {
                controllerCallback.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageScrollListener == null) {
                return;
            }
            // Only a drag reports a start; a programmatic smooth scroll goes straight to settling
            // and reports only its finish.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                pageScrollListener.onScrollStarted(pager.getCurrentItem());
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                pageScrollListener.onScrollFinished(pager.getCurrentItem());
            }
        }
    }

    /**
     * The pages, one a recipe.
     */
    public class RecipePagerAdapter extends PagerAdapter {

        /**
         * Fixed for the adapter's life; refresh builds a new adapter rather than changing this
         * list.
         */
        final List<PagerRecipeController> pages;

        RecipePagerAdapter(List<PagerRecipeController> pages) {
            this.pages = pages;
        }

        public PagerRecipeController getCurrentController() {
            // Follows the pager's current item; null when there are no pages.
            return pages.isEmpty() ? null : pages.get(pager.getCurrentItem());
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's view is itself the key that isViewFromObject checks against.
            View view = pages.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
