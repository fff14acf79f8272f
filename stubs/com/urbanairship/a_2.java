/*
 * Stand-in for the push service's options (Urban Airship), under the name the app calls. The keys
 * are kept and nothing reads them: there is no push service here.
 */
package com.urbanairship;

import android.app.Application;

public class a_2 {

    public String a;
    public String b;
    public String c;
    public String d;
    public String h;
    public boolean l_3;

    public static a_2 a(Application application) {
        return new a_2();
    }
}
