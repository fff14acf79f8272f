/*
 * Plain recipe data, as returned by RecipeSource for the large widget.
 */
package com.valvidor.lib.object;

public class PersonalRecipe {
    public String id;
    public String name;
    public String actionChannelId;
}
