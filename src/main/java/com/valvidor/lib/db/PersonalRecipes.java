/*
 * Takes a snapshot of the stored recipes sorted by name, ignoring case, in the order asked. The
 * result is fixed at query time and doesn't follow later saves.
 */
package com.valvidor.lib.db;

import com.valvidor.lib.data.PersonalRecipeStore;
import com.valvidor.lib.object.PersonalRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The stored personal recipes, sorted by name.
 */
public final class PersonalRecipes {

    private final List<PersonalRecipe> recipes;

    private PersonalRecipes(List<PersonalRecipe> recipes) {
        this.recipes = recipes;
    }

    public static PersonalRecipes query(SortOrder order) {
        // Copied, so sorting never reorders the store's own list.
        List<PersonalRecipe> recipes = new ArrayList<>(PersonalRecipeStore.getRecipes());
        Comparator<PersonalRecipe> byName = new Comparator<PersonalRecipe>() {
            @Override
            public int compare(PersonalRecipe a, PersonalRecipe b) {
                // Example: "apple", "Banana", "cherry" sort in that order under ASC and reversed
                // under DESC, although plain compareTo would put "Banana" first.
                return a.name.compareToIgnoreCase(b.name);
            }
        };
        // Collections.sort is stable, so recipes whose names differ only by case keep their store
        // order in either direction.
        Collections.sort(recipes, order == SortOrder.ASC ? byName : Collections.reverseOrder(byName));
        return new PersonalRecipes(recipes);
    }

    public List<PersonalRecipe> asList() {
        return recipes;
    }
}
