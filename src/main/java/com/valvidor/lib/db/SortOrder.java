/*
 * Direction for PersonalRecipes.query: ASC runs names A to Z, ignoring case, and DESC runs Z to A.
 */
package com.valvidor.lib.db;

public enum SortOrder {
    ASC, DESC
}
