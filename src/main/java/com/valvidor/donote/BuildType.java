package com.valvidor.donote;

/**
 * BuildHelper compares these values against the build type.
 */
public enum BuildType {
    DEBUG, LOCAL, DEVELOPMENT, RELEASE
}
