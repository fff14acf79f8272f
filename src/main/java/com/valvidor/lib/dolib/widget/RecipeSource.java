/*
 * Supplies the recipes that the large widget with the given widget id lists.
 */
package com.valvidor.lib.dolib.widget;

import android.content.Context;

import com.valvidor.lib.object.PersonalRecipe;

import java.util.List;

/**
 * The recipes that a large widget lists.
 */
public interface RecipeSource {

    List<PersonalRecipe> getRecipes(Context context, int widgetId);
}
