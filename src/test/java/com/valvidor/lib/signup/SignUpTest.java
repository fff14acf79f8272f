/*
 * Tests sign-up both through NoteActivity's form and by calling UserApi with RegisterCallback or
 * ValidationCallback directly. The tests check field errors, a logged validation event, toasts,
 * and the server's users and devices. Each helper first clears the earlier signal, the field
 * errors or the latest toast, and then waits for a new one.
 */
package com.valvidor.lib.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valvidor.donote.AppTestCase;
import com.valvidor.donote.NoteActivity;
import com.valvidor.donote.R;
import com.valvidor.lib.api.UserApi;
import com.valvidor.lib.session.Session;
import com.valvidor.lib.signup.form.FormViews;
import com.valvidor.lib.util.FormState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SignUpTest extends AppTestCase {

    /**
     * The generic toast expected whenever the answer gives no message to show.
     */
    private static final String PROBLEM = "There was a problem signing you up. Please try again.";

    private void submit(NoteActivity activity, String email, String password) throws Exception {
        EditText emailField = (EditText) activity.findViewById(R.id.sign_up_email);
        EditText passwordField = (EditText) activity.findViewById(R.id.sign_up_password);
        emailField.setText(email);
        // Errors are cleared before each submit; otherwise a leftover error would end the wait at
        // once, before this submit is answered.
        emailField.setError(null);
        passwordField.setText(password);
        passwordField.setError(null);
        activity.findViewById(R.id.sign_up_button).performClick();
        // The wait ends on any field error or on a logged-in session, the two outcomes a submit
        // can have here.
        waitFor(() -> emailField.getError() != null || passwordField.getError() != null || Session.getInstance(app).isLoggedIn());
    }

    private CharSequence error(NoteActivity activity, int field) {
        return ((EditText) activity.findViewById(field)).getError();
    }

    @Test
    public void aNewUserIsMarkedUntilTheFormIsGoodThenSignedIn() throws Exception {
        NoteActivity activity = Robolectric.buildActivity(NoteActivity.class).setup().get();

        submit(activity, "", "secret123");
        assertEquals("is invalid", error(activity, R.id.sign_up_email).toString());
        assertTrue(ShadowLog.getLogsForTag("Do").stream().anyMatch(log -> log.msg.startsWith("event validate_failed")
                && log.msg.contains("field=email") && log.msg.contains("error=is invalid")));
        submit(activity, "taken@example.com", "secret123");
        assertEquals("has already been taken", error(activity, R.id.sign_up_email).toString());
        // With a good email and a short password, only the password is marked, so the email's
        // earlier error is gone.
        submit(activity, "new@example.com", "short");
        assertNull(error(activity, R.id.sign_up_email));
        assertEquals("is too short (minimum is 8 characters)", error(activity, R.id.sign_up_password).toString());

        submit(activity, "new@example.com", "secret123");
        waitFor(() -> activity.findViewById(R.id.note_pager_container) != null && activity.findViewById(R.id.do_button) != null);
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.pager_host_dots)).getChildCount());
        // Two users: one existed before this test and one was just created; a device registration
        // follows the sign-in.
        assertEquals(2, server.getUserCount());
        waitFor(() -> server.getDevices().size() == 1);
    }

    private SignUpFlow flow() {
        // The form gets two fresh, detached EditTexts; the callbacks built on it are judged only
        // by their toasts.
        return new SignUpFlow(app, new FormViews(new EditText(app), new EditText(app)), null);
    }

    private void register(String email) throws Exception {
        UserApi api = new UserApi(app);
        // Resetting the toasts first makes waitFor wait for this call's toast rather than one
        // shown earlier.
        ShadowToast.reset();
        api.register(email, "secret123", new RegisterCallback(flow(), api));
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aRefusedRegisterShowsTheFirstMessageOrTheProblemText() throws Exception {
        register("taken@example.com");
        assertEquals("Email has already been taken", ShadowToast.getTextOfLatestToast());

        // A 503 whose body lists an error, and then a 422 with an empty body, both end in the
        // generic text.
        server.setFailure("/users", 503, "{\"errors\":[\"Down for maintenance\"]}");
        register("other@example.com");
        assertEquals(PROBLEM, ShadowToast.getTextOfLatestToast());

        server.setFailure("/users", 422, "");
        register("other@example.com");
        assertEquals(PROBLEM, ShadowToast.getTextOfLatestToast());
    }

    private void validate(SignUpFlow flow) throws Exception {
        ShadowToast.reset();
        new UserApi(app).validate("a@example.com", "secret123", new ValidationCallback(flow, flow.form, new FormState(), true));
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aValidationWithoutAFieldOrJsonShowsTheDefaultError() throws Exception {
        // Three failures, a 422 with no body, a 502 HTML page that is not JSON, and no server at
        // all, all show PROBLEM.
        server.setFailure("/users/validate", 422, "");
        validate(flow());
        assertEquals(PROBLEM, ShadowToast.getTextOfLatestToast());

        server.setFailure("/users/validate", 502, "<html><body>Bad Gateway</body></html>");
        validate(flow());
        assertEquals(PROBLEM, ShadowToast.getTextOfLatestToast());

        server.stop();
        validate(flow());
        assertEquals(PROBLEM, ShadowToast.getTextOfLatestToast());
    }
}
