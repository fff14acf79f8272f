/*
 * Keeps the signed-in user's recipes in a static list and mirrors them to a preference file as
 * JSON. save writes both the file and the list. load replaces the list from the file, so before
 * load runs getRecipes is empty.
 */
package com.valvidor.lib.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvidor.lib.object.PersonalRecipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's personal recipes, as the last sync stored them on the device.
 */
public final class PersonalRecipeStore {

    /**
     * Package-private, so ChannelStore writes into the same file.
     */
    static final String PREFS_NAME = "com.valvidor.lib.data.STORE";
    private static final String KEY_RECIPES = "com.valvidor.lib.data.RECIPES";

    /**
     * Starts empty and is replaced, not mutated, by load and save.
     */
    private static List<PersonalRecipe> recipes = new ArrayList<>();

    /**
     * Reads what the last sync stored; the application calls it at start-up.
     */
    public static void load(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_RECIPES, "[]");
        // A file that was never saved falls back to "[]" and so yields an empty list.
        recipes = new Gson().fromJson(json, new TypeToken<List<PersonalRecipe>>() { }.getType());
    }

    public static void save(Context context, List<PersonalRecipe> list) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_RECIPES, new Gson().toJson(list)).apply();
        // Stored as a copy of the caller's list.
        recipes = new ArrayList<>(list);
    }

    public static List<PersonalRecipe> getRecipes() {
        // Returns the live list itself; PersonalRecipes copies it before sorting.
        return recipes;
    }

    public static PersonalRecipe getRecipe(String id) {
        for (PersonalRecipe recipe : recipes) {
            // First match wins when ids repeat.
            if (recipe.id.equals(id)) {
                return recipe;
            }
        }
        // Null when the id is not stored.
        return null;
    }
}
