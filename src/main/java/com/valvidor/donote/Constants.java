package com.valvidor.donote;

/**
 * Holds no members. Being final, it cannot be subclassed.
 */
public final class Constants {
}
