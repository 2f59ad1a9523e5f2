/*
 * Runs Robolectric tests of logging in, signing up, the message list with its unread count, and
 * editing a profile, each against the ApiServer that AppTest starts. The helpers fill fields and
 * drive the Login screen. Each test then waits on the main looper for the server's answer before
 * it checks the activity that was started, the stored preferences and the views on the home
 * screen.
 */
package com.main.beyondthegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.main.beyondthegame.Activity.Login;
import com.main.beyondthegame.Activity.MessagesActivity;
import com.main.beyondthegame.Activity.PlayerUpdateProfile;
import com.main.beyondthegame.Activity.Signup;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.DB.SavePref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /**
     * Fills a field the way a user would before a click. It works on whatever activity it is
     * given.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds Login through its full setup, fills both fields and clicks log in. It returns at
     * once, so the caller must use waitFor to wait for the server's answer.
     */
    static Login logInAs(String email, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void loginOpensTheHomeOfEachRole() throws Exception {
        // Each row holds an email, a password, the expected stored user_type, the first home
        // section header, and the membership status shown in the drawer.
        String[][] roles = {{"finn@example.com", "finn123", "Player", "Coaches", "Active"}, {"ann@example.com", "ann123", "Coach", "Players", "Active"},
                {"office@northfield.example.com", "north123", "School", "Coaches", "Basic"}};
        for (String[] role : roles) {
            final Login login = logInAs(role[0], role[1]);
            // The test treats Login finishing as the sign that the login answer has been handled.
            waitFor("the login answer", () -> login.isFinishing());
            Intent intent = started(login, MainActivity.class);
            // A plain login passes an empty EXTRA_SESSION_ID. HomeTest shows that "1" opens
            // membership over the home instead.
            assertEquals("", intent.getStringExtra("EXTRA_SESSION_ID"));
            assertEquals(role[2], new ReadPref(login).getuser_type());
            // MUTUAL_CONNECTIONS is static, so it is reset before each role's home is built;
            // otherwise the previous role's value would carry over.
            MainActivity.MUTUAL_CONNECTIONS = "";
            MainActivity home = home(intent);
            // The LinkedHashMap keeps the sections in their order, so next() gives the first
            // header: Coaches for the player and the school, Players for the coach.
            assertEquals(role[3], sections(home).keySet().iterator().next());
            assertEquals(View.GONE, home.findViewById(R.id.log_in).getVisibility());
            assertEquals("Membership Status : " + role[4], text(home.findViewById(R.id.nav_view), R.id.mambership_status).trim());
            assertTrue(HomeTest.drawer(home).findItem(R.id.messages).isVisible());
            // Only Active members get the MUTUAL CONNECTIONS section: true for Finn and Ann, false
            // for the school with status Basic.
            assertEquals(role[4].equals("Active"), sections(home).containsKey("MUTUAL CONNECTIONS"));
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        final Login login = logInAs("finn@example.com", "wrong");
        waitFor("the refusal", () -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        // An empty userId shows that nothing was stored, and no started activity shows that the
        // user stays on Login.
        assertEquals("", new ReadPref(login).getuserId());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signupThenLoginAndUsedEmailIsRefused() throws Exception {
        final Signup signup = Robolectric.buildActivity(Signup.class).setup().get();
        type(signup, R.id.name, "Ivy Jones");
        type(signup, R.id.email, "ivy@example.com");
        type(signup, R.id.password, "ivy123");
        ((Spinner) signup.findViewById(R.id.user_type)).setSelection(1);
        signup.findViewById(R.id.signup_button).performClick();
        waitFor("the signup answer", () -> signup.isFinishing());
        started(signup, Login.class);
        final Login login = logInAs("ivy@example.com", "ivy123");
        waitFor("the login answer", () -> login.isFinishing());
        started(login, MainActivity.class);
        assertEquals("Coach", new ReadPref(login).getuser_type());
        assertEquals("Ivy Jones", new ReadPref(login).getusername());

        // Signs up a second time with the same email and no spinner choice. The refusal toast
        // appears and no screen is started.
        final Signup again = Robolectric.buildActivity(Signup.class).setup().get();
        type(again, R.id.name, "Ivy Two");
        type(again, R.id.email, "ivy@example.com");
        type(again, R.id.password, "x");
        again.findViewById(R.id.signup_button).performClick();
        waitFor("the refusal", () -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void messagesListAndClearTheCount() throws Exception {
        // Stores the account directly, without the Login screen, with membership Active and plan
        // id 2.
        logIn("6", "Player", "Finn Green", "Online", "Active", "2");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The count is saved after setup, so pausing and resuming makes the home read it again,
        // and the badge then shows 2.
        new SavePref().savecount(home.get(), "2");
        home.pause().resume();
        assertEquals("2", text(home.get().findViewById(R.id.mainlayout), R.id.notification_count));
        final MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        final ListView list = (ListView) messages.findViewById(R.id.messages_list);
        // The list's adapter is set only when the answer arrives, so its presence is what the test
        // waits for.
        waitFor("the messages", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann Lee", text(row, android.R.id.text1));
        assertEquals("Training moves to Thursday.", text(row, android.R.id.text2));
        // After the messages screen has opened, another resume shows 0, so viewing the messages
        // cleared the stored count.
        home.pause().resume();
        assertEquals("0", text(home.get().findViewById(R.id.mainlayout), R.id.notification_count));

        // Member 7 has no messages, so the no_messages view becomes visible instead of any rows.
        logIn("7", "Player", "Gia Hall", "", "", "");
        final MessagesActivity none = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        waitFor("no messages", () -> none.findViewById(R.id.no_messages).getVisibility() == View.VISIBLE);
    }

    @Test
    public void savedNameShowsInTheDrawer() throws Exception {
        logIn("6", "Player", "Finn Green", "Online", "", "");
        final PlayerUpdateProfile update = Robolectric.buildActivity(PlayerUpdateProfile.class).setup().get();
        final EditText name = (EditText) update.findViewById(R.id.name);
        // The form fills from the server, so the test waits for the name to arrive before editing
        // it.
        waitFor("the profile", () -> name.getText().toString().equals("Finn Green"));
        assertEquals("York", ((EditText) update.findViewById(R.id.location)).getText().toString());
        name.setText("Finn Gray");
        update.findViewById(R.id.save_button).performClick();
        // Saving finishes the screen and starts the home. The drawer then shows the new name, so
        // the save also updated what the drawer reads.
        waitFor("the saved profile", () -> update.isFinishing());
        MainActivity home = home(started(update, MainActivity.class));
        assertEquals("Finn Gray", text(home.findViewById(R.id.nav_view), R.id.name_user));
    }
}
