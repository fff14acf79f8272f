/*
 * Single-field holder; SignUpFlow stores its token value in the Session.
 */
package com.valvidor.lib.object;

/**
 * The API token that register answers with.
 */
public class Token {
    public String token;
}
