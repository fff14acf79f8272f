/*
 * Abstract page of a pager whose subclasses hold one recipe, given by a token, and animate its
 * title, Do button and intro shield with the durations and delays they are passed. The host reads
 * back the recipe colour, the title offset and the title and Do button views.
 */
package com.valvidor.lib.dolib.controller;

import android.content.Context;
import android.view.View;

import com.valvidor.lib.controller.ViewController;

/**
 * One page of a PagerHostController: a recipe with its title and Do button.
 */
public abstract class PagerRecipeController extends ViewController {

    /**
     * Given at construction and never replaced; subclasses use it.
     */
    protected final Context context;

    /**
     * The host of this page; the page reports its Do button and hints to it.
     */
    public PagerHostController pagerController;

    public PagerRecipeController(Context context) {
        this.context = context;
    }

    public abstract void setRecipe(String token);

    public abstract String getRecipeToken();

    public abstract int getRecipeColor();

    public abstract void showTitle(int duration);

    public abstract void hideTitle(int duration);

    public abstract void setDoButtonShown(boolean shown, int delay);

    public abstract void showNuxShield(int duration);

    public abstract void hideNuxText(int duration);

    public abstract void hideNuxShield(int duration);

    public abstract float getTitleTranslation();

    public abstract View getDoButton();

    public abstract View getTitleView();
}
