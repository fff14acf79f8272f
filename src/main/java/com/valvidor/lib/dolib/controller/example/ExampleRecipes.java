/*
 * Holds two fixed lists of three example recipes and picks one by app: DO_NOTE gets the note list,
 * and every other value gets the button list.
 */
package com.valvidor.lib.dolib.controller.example;

import com.valvidor.lib.DoApp;

/**
 * The example recipes that the intro shows for each app.
 */
public final class ExampleRecipes {

    private static final ExampleRecipe[] DO_NOTE = {
            new ExampleRecipe("Email me a note", "Send a note to your inbox"),
            new ExampleRecipe("Add to my notes", "Keep a note in a list"),
            new ExampleRecipe("Log my day", "Add a note to a spreadsheet"),
    };

    private static final ExampleRecipe[] DO_BUTTON = {
            new ExampleRecipe("Turn on the lights", "Switch the lights on with a tap"),
            new ExampleRecipe("Text my location", "Send where you are to a friend"),
            new ExampleRecipe("Mute my phone", "Silence the ringer"),
    };

    /**
     * index must be below count(app); for example, index 3 throws ArrayIndexOutOfBoundsException
     * because each list has three entries.
     */
    public static ExampleRecipe get(DoApp app, int index) {
        return recipes(app)[index];
    }

    public static int count(DoApp app) {
        return recipes(app).length;
    }

    /**
     * A null app is not DO_NOTE, so it also gets the DO_BUTTON list.
     */
    private static ExampleRecipe[] recipes(DoApp app) {
        return app == DoApp.DO_NOTE ? DO_NOTE : DO_BUTTON;
    }
}
