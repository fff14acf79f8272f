/*
 * Starts an ApiServer from its data file, points requests at it, and stores a session token before
 * NoteActivity opens. The activity runs in native graphics mode, so drawing produces real pixels.
 * It then waits for pages, prints the text of every shown TextView in tree order, writes a PNG of
 * the window, and stops the server.
 */
package com.valvidor.donote;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.session.Session;
import com.valvidor.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command: runs the API stand-in with its data file, signs in as its user,
 * opens the note screen under Robolectric and prints what it shows (and target/note-screen.png).
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartNoteApp {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(ApiServer.readData()).start(0);
        System.setProperty(ApiRequest.PROPERTY_BASE_URL, server.getBaseUrl());
        // The token is stored before the activity starts, so its first request goes out signed.
        Session.getInstance(RuntimeEnvironment.getApplication()).setToken("demo-token");
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();
        // Waits at most 300 rounds of 10 ms, about three seconds, for the pager to get pages;
        // unlike waitFor it does not fail on timeout, so an empty screen is still printed.
        for (int i = 0; i < 300 && activity.controller.pagerAdapter.getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more second of main-looper time lets page setup and animations settle before the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        System.out.println("Note screen of " + server.getBaseUrl() + ":");
        print(screen, "  ");
        // Drawing the decor view into a bitmap of its own size captures the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws and the server is
        // never stopped.
        try (FileOutputStream out = new FileOutputStream("target/note-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static void print(View view, String indent) {
        // isShown requires the view and all its ancestors to be visible, so text on hidden views
        // is skipped; every level prints with the same indent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
