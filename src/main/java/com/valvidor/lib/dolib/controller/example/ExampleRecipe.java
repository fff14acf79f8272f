/*
 * Immutable title and details pair; only this package can build one, since the constructor is
 * package-private.
 */
package com.valvidor.lib.dolib.controller.example;

/**
 * An example recipe card of the intro.
 */
public class ExampleRecipe {

    public final String title;
    public final String details;

    ExampleRecipe(String title, String details) {
        this.title = title;
        this.details = details;
    }
}
