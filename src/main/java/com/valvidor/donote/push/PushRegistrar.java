/*
 * Sets up push with the Urban Airship library and registers the device's push id through
 * DeviceApi. initialize fills a library configuration, starts the library with it, and on Jelly
 * Bean or newer installs NotePendingIntentFactory. registerDevice reads the id it logs as the APID
 * from that started library, so it must come after initialize.
 */
package com.valvidor.donote.push;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.valvidor.donote.BuildHelper;
import com.valvidor.lib.api.DeviceApi;
import com.valvidor.lib.log.Logger;
import com.urbanairship.ai;

public class PushRegistrar {

    public static void initialize(Application application) {
        com.urbanairship.a_2 config = com.urbanairship.a_2.a(application);
        config.c = "YOUR_DEVELOPMENT_APP_KEY";
        config.d = "YOUR_DEVELOPMENT_APP_SECRET";
        config.a = "YOUR_PRODUCTION_APP_KEY";
        config.b = "YOUR_PRODUCTION_APP_SECRET";

        config.h = "YOUR_GCM_SENDER_ID";
        config.l_3 = "20".equals("20");

        ai.a(application, config);
        ai.a().m().a(true);
        // The notification factory is installed only on API 16 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ai.a().m().a(new NotePendingIntentFactory(application.getApplicationContext()));
        }
    }

    public static void registerDevice(Context context) {
        String apid = ai.a().m().t();
        Logger.info("Found APID: " + apid);

        // A null id is logged as an error and nothing is registered.
        if (apid == null) {
            Logger.error("APID was null");
        } else {
            // The id itself is logged only outside release builds.
            if (!BuildHelper.isReleaseBuild()) {
                Logger.info("Registering " + apid + " for push");
            }
            // RegistrationCallback only logs the outcome; nothing is retried.
            new DeviceApi(context).register(apid, "20", new RegistrationCallback());
        }
    }

}
