/*
 * Base class for the Robolectric tests. Before each test it builds JSON for matching channels and
 * recipes, starts an ApiServer, and points ApiRequest at it through a system property; after each
 * test it stops the server. Subclasses change the data by overriding recipeCount, sign in with
 * signIn, and wait for asynchronous results with waitFor.
 */
package com.valvidor.donote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.session.Session;
import com.valvidor.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh API stand-in whose recipes are r1..rN on channels c1..cN.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;
    protected Application app;

    /**
     * Read during startServer, so an override decides how many channels and recipes the server
     * holds.
     */
    protected int recipeCount() {
        return 3;
    }

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StringBuilder channels = new StringBuilder();
        StringBuilder recipes = new StringBuilder();
        // One colour per channel, so recipeCount may be at most four before colors[i - 1] runs
        // past the array.
        String[] colors = {"#E53935", "#1E88E5", "#43A047", "#8E24AA"};
        for (int i = 1; i <= recipeCount(); i++) {
            // Recipe i uses channel ci as its action channel, so the two lists line up one to one;
            // every entry except the first gets a comma before it.
            channels.append(i > 1 ? "," : "").append("{\"id\":\"c").append(i).append("\",\"brandColor\":\"").append(colors[i - 1])
                    .append("\",\"largeVariantImageUrl\":\"android.resource://com.valvidor.donote/drawable/ic_widget_note_icon\"}");
            recipes.append(i > 1 ? "," : "").append("{\"id\":\"r").append(i).append("\",\"name\":\"Recipe ").append(i).append("\",\"actionChannelId\":\"c").append(i).append("\"}");
        }
        // The only user in the data has the token t1, which is the token signIn stores.
        server = new ApiServer("{\"channels\":[" + channels + "],\"recipes\":[" + recipes
                + "],\"users\":[{\"email\":\"taken@example.com\",\"password\":\"secret123\",\"token\":\"t1\"}]}").start(0);
        // Set before any test code runs, so every ApiRequest made during the test goes to this
        // server.
        System.setProperty(ApiRequest.PROPERTY_BASE_URL, server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void signIn() {
        // Stores the token without calling the API, so the next request from the app goes out as
        // that user.
        Session.getInstance(app).setToken("t1");
    }

    /**
     * Runs the main looper until the condition holds; API answers come from another thread.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, and drains the main looper
        // each time so posted callbacks can run and change the condition.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that came true on the last idle still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
