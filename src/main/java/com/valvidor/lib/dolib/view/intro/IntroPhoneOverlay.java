/*
 * Builds a vertical, centred overlay for the intro's miniature phone screen. A mini toolbar with a
 * tinted close icon sits on top, and example recipe cards are sized from the real screen and
 * scaled down to fit the overlay's width. computeCardLayout reads getWidth(), so it yields a
 * usable scale only after this view has been laid out. createRecipeCard depends on the cardWidth,
 * cardHeight, cardScaleFactor and cardSpacing values that computeCardLayout stores. initViews
 * posts OverlayLayoutRunnable so it runs after construction.
 */
package com.valvidor.lib.dolib.view.intro;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvidor.lib.AppUtils;
import com.valvidor.lib.DoApp;
import com.valvidor.lib.dolib.R;
import com.valvidor.lib.dolib.controller.RecipeDoCardController;
import com.valvidor.lib.dolib.controller.example.ExampleRecipe;
import com.valvidor.lib.dolib.controller.example.ExampleRecipes;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;

/**
 * An overlay with a mini toolbar and example recipe cards for the intro phone screen
 */
public class IntroPhoneOverlay extends LinearLayout {

    private int cardWidth;
    private int cardHeight;
    private float cardSpacing;
    /**
     * Ratio of the overlay's inner width to the full card width; set by computeCardLayout and zero
     * before it runs.
     */
    float cardScaleFactor;
    Point selectedCardWindowCoordinates;
    View overlayView;

    public IntroPhoneOverlay(final Context context) {
        super(context);
        initViews();
    }

    public IntroPhoneOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IntroPhoneOverlay(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IntroPhoneOverlay(final Context context, final AttributeSet attrs, final int defStyleAttr,
                             final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * @return the scale factor of the recipe card on the overlay
     */
    public float getCardScaleFactor() {
        return cardScaleFactor;
    }

    /**
     * @return the window coordinates of the selected card.
     */
    public Point getSelectedCardWindowCoordinates() {
        // Null until assigned.
        return selectedCardWindowCoordinates;
    }

    public void showOverlay() {
        // Does nothing until overlayView is assigned; hideOverlay uses INVISIBLE so the view keeps
        // its space in the layout.
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    public void hideOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundResource(R.color.intro_do_phone_overlay_background);

        addView(createMiniToolbar(getContext()));
        // Posted so it runs later from the message queue instead of inside the constructor.
        post(new OverlayLayoutRunnable(this));
    }

    private View createMiniToolbar(Context context) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are dropped and
        // addView gives it LinearLayout defaults.
        final View miniToolbar = LayoutInflater.from(context).inflate(R.layout.view_intro_phone_overlay_mini_toolbar, null);

        final Drawable closeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_close);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(context.getResources().getColor(R.color.ifttt_black), PorterDuff.Mode.SRC_IN);
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // users of the same icon resource.
        closeDrawable.mutate().setColorFilter(filter);
        ((ImageView)miniToolbar.findViewById(R.id.intro_phone_overlay_mini_toolbar_close_button)).setImageDrawable(closeDrawable);

        return miniToolbar;
    }

    /**
     * Derive the card dimension and layout spacing from screen size and miniature phone screen size.
     */
    final void computeCardLayout(Context context) {
        final Resources res = context.getResources();
        final int recipeMargin = res.getDimensionPixelSize(R.dimen.intro_example_recipe_margin);

        // Wide layouts use a fixed card width; otherwise the card spans the screen minus a margin
        // on each side, e.g. 1080 - 2 × 24 = 1032 px.
        int screenWidth = AppUtils.getScreenSize(context).x;
        if (AppUtils.isWideLayout(context)) {
            cardWidth = context.getResources().getDimensionPixelSize(R.dimen.intro_do_example_recipe_width);
        } else {
            cardWidth = screenWidth - recipeMargin * 2;
        }

        cardHeight = res.getDimensionPixelSize(R.dimen.do_card_height);
        int miniPhoneScreenRecipeSidePadding = res.getDimensionPixelSize(R.dimen.intro_do_mini_phone_screen_recipe_side_padding);

        // Derive the scaled card width from miniature phone screen size.
        cardScaleFactor = (float) (getWidth() - miniPhoneScreenRecipeSidePadding * 2) / (float) cardWidth;
        // Example: an overlay width of 300 and a padding of 15 give 270 / 900 = 0.3 for a 900 px
        // card, so a 200 px card becomes 60 px tall.
        int cardHeightInMiniScreen = (int) (cardHeight * cardScaleFactor);

        // With the numbers above and a 10 px spacing, cardSpacing is 60 - 200 + 10 = -130; it is
        // negative whenever the scaled card plus the spacing is shorter than the full card.
        int miniPhoneScreenRecipeSpacing = res.getDimensionPixelSize(R.dimen.intro_do_mini_phone_screen_recipe_spacing);
        // How much space to leave between each card
        cardSpacing = cardHeightInMiniScreen - cardHeight + miniPhoneScreenRecipeSpacing;
    }

    /**
     * Builds one example card at the full card size, applies the scale and a vertical shift of
     * cardSpacing × index, then fills the title and details from ExampleRecipes for that index;
     * call it after computeCardLayout so these values are set.
     */
    final View createRecipeCard(final Context context, DoApp app, int index) {
        RecipeDoCardView card = new RecipeDoCardView(context);
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cardWidth, cardHeight);
        card.setLayoutParams(layoutParams);

        final RecipeDoCardController presenter = new RecipeDoCardController(card);
        // The first card, index 0, stays at full size.
        if (index != 0) {
            presenter.getView().setScaleX(cardScaleFactor);
            presenter.getView().setScaleY(cardScaleFactor);
        }
        // Index 0 gets no shift; with cardSpacing at -130, index 2 is moved up 260 px.
        presenter.getView().setTranslationY(cardSpacing * index);

        final ExampleRecipe cardInfo = ExampleRecipes.get(app, index);
        presenter.setTitle(cardInfo.title);
        presenter.setDetails(cardInfo.details);

        return presenter.getView();
    }
}
