/*
 * Gives the large widget its recipes by querying PersonalRecipes in ascending order. The context
 * and widget id are not used, so each widget receives the same list.
 */
package com.valvidor.donote.widget;

import android.content.Context;

import com.valvidor.lib.db.PersonalRecipes;
import com.valvidor.lib.db.SortOrder;
import com.valvidor.lib.dolib.widget.RecipeSource;
import com.valvidor.lib.object.PersonalRecipe;

import java.util.List;

final class PersonalRecipeSource implements RecipeSource {

	@Override public List<PersonalRecipe> getRecipes(Context context, int widgetId) {
		return PersonalRecipes.query(SortOrder.ASC).asList();
	}
	
}
