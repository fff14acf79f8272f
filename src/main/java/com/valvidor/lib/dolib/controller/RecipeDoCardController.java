/*
 * Controller over one RecipeDoCardView: the card becomes this controller's view at construction,
 * and both setters pass their text straight on to it.
 */
package com.valvidor.lib.dolib.controller;

import com.valvidor.lib.controller.ViewController;
import com.valvidor.lib.dolib.view.recipe.RecipeDoCardView;

/**
 * Fills a recipe card.
 */
public class RecipeDoCardController extends ViewController {

    private final RecipeDoCardView card;

    public RecipeDoCardController(RecipeDoCardView card) {
        this.card = card;
        setView(card);
    }

    public void setTitle(String title) {
        card.setTitle(title);
    }

    public void setDetails(String details) {
        card.setDetails(details);
    }
}
