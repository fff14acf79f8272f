/*
 * Covers what happens at app start and on push messages: the device registers with the server, the
 * crash-report handler is installed, every posted notification opens NoteActivity, and the
 * first-week check uses the stored update-check day.
 */
package com.valvidor.donote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.urbanairship.ai;
import com.valvidor.donote.push.PushRegistrar;
import com.valvidor.lib.AppPrefs;

import net.hockeyapp.android.ExceptionHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.List;

public class StartupTest extends AppTestCase {

    @Test
    public void aSignedInStartRegistersThePushIdAndCrashReports() throws Exception {
        signIn();
        // Clears the default handler first, so the instanceof check below proves that starting the
        // activity installed the ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Robolectric.buildActivity(NoteActivity.class).setup();
        // Device registration answers asynchronously, so the test waits for exactly one device on
        // the server.
        waitFor(() -> server.getDevices().size() == 1);

        assertEquals(ai.a().m().t(), server.getDevices().get(0).get("apid"));
        assertEquals("20", server.getDevices().get(0).get("appId"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
        // A release build checks for no update, so no check day is stored.
        assertEquals(0, AppPrefs.getLastUpdateCheckDay(app));
    }

    @Test
    public void withoutAPushIdNothingIsRegistered() {
        signIn();
        ai.a().m().a(false);
        // registerDevice must only log "APID was null" under the Do tag and leave the server's
        // device list empty.
        PushRegistrar.registerDevice(app);
        assertTrue(ShadowLog.getLogsForTag("Do").stream().anyMatch(log -> log.msg.equals("APID was null")));
        assertTrue(server.getDevices().isEmpty());
    }

    @Test
    public void everyPushMessageOpensTheNoteScreen() throws Exception {
        ai.a().m().deliver("Your note was added");
        ai.a().m().deliver("Your second note was added");
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Two messages must give two notifications.
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            notification.contentIntent.send();
            // getNextStartedActivity takes one started intent per call, so each notification's
            // send is checked against its own launch of NoteActivity.
            assertEquals(NoteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theFirstWeekCountsFromTheStoredDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // With today as day 100, a stored day of 94 is still within the first week and 93 is not,
        // so the week covers the stored day plus six more.
        AppPrefs.setLastUpdateCheckDay(app, today - 6);
        assertTrue(BuildHelper.isWithinFirstWeek(app));
        AppPrefs.setLastUpdateCheckDay(app, today - 7);
        assertFalse(BuildHelper.isWithinFirstWeek(app));
        // A day stored late last year reads as after today's day of the year.
        AppPrefs.setLastUpdateCheckDay(app, today + 1);
        assertFalse(BuildHelper.isWithinFirstWeek(app));
    }
}
