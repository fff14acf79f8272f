/*
 * Holds the id of the library's login problem message as a public constant.
 */
package com.valvidor.lib;

/**
 * String resources that the library's own classes show.
 */
public final class StringIds {
    public static final int login_msg_error_problem = R.string.login_msg_error_problem;
}
