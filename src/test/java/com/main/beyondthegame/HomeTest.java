/*
 * Runs Robolectric tests of the home screen for each kind of viewer: the sections and shortened
 * names, the drawer items per role, the status spinner and its server round trip, the slider, the
 * unread badge, logout, and what a card tap opens. Most tests build the home through AppTest.home,
 * which also runs Slider_service and waits for both the lists and the slides. Accounts are set
 * with logIn rather than through Login, and each check that depends on the server waits on the
 * main looper for its answer.
 */
package com.main.beyondthegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.main.beyondthegame.Activity.CoachProfileActivity;
import com.main.beyondthegame.Activity.Login;
import com.main.beyondthegame.Activity.MessagesActivity;
import com.main.beyondthegame.Activity.PlayerUpdateProfile;
import com.main.beyondthegame.Activity.School_list;
import com.main.beyondthegame.Activity.SchoolprofileupdateActivity;
import com.main.beyondthegame.Activity.Signup;
import com.main.beyondthegame.Activity.ViewmoreActivity;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.DB.SavePref;
import com.main.beyondthegame.Fragments.MembershipFragment;
import com.main.beyondthegame.Fragments.SportsFragment;
import com.main.beyondthegame.network.Slider_service;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HomeTest extends AppTest {

    /**
     * The drawer menu; whether its items are visible reflects what each role may open.
     */
    static Menu drawer(MainActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Runs the tasks already due on the main looper. This is enough when no server answer is
     * awaited.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutHomeMasksNamesAndOffersLogInAndSignUp() throws Exception {
        // With nothing stored and no extras, this is the logged-out home.
        MainActivity home = home(null);
        Map<String, List<String>> sections = sections(home);
        assertEquals(Arrays.asList("Coaches", "Schools"), Arrays.asList(sections.keySet().toArray()));
        // Logged out, each name shows only the first name and the initial of the last, so Ann Lee
        // appears as Ann L.
        assertEquals(Arrays.asList("Ann L", "Ben C", "Cara D", "Dan E", "Eve F"), sections.get("Coaches"));
        assertEquals(Arrays.asList("Northfield A", "Riverside H"), sections.get("Schools"));
        // Messages, profile update and logout stay hidden until someone logs in.
        for (int id : new int[]{R.id.messages, R.id.update_profile, R.id.logout}) {
            assertFalse(drawer(home).findItem(id).isVisible());
        }
        home.findViewById(R.id.log_in).performClick();
        started(home, Login.class);
        home.findViewById(R.id.singh).performClick();
        started(home, Signup.class);
    }

    @Test
    public void eachRoleSeesItsSectionsMenuAndStatuses() throws Exception {
        logIn("6", "Player", "Finn Green", "Busy", "Active", "2");
        MainActivity home = home(null);
        Map<String, List<String>> sections = sections(home);
        // Active membership adds MUTUAL CONNECTIONS after the two usual sections. Logged in, full
        // names are shown.
        assertEquals(Arrays.asList("Coaches", "Schools", "MUTUAL CONNECTIONS"), Arrays.asList(sections.keySet().toArray()));
        assertEquals("Ann Lee", sections.get("Coaches").get(0));
        assertEquals(Arrays.asList("Ann Lee", "Northfield Academy"), sections.get("MUTUAL CONNECTIONS"));
        assertEquals("Membership Status : Active", text(home.findViewById(R.id.nav_view), R.id.mambership_status).trim());
        assertTrue(drawer(home).findItem(R.id.messages).isVisible());
        TextView status = (TextView) home.findViewById(R.id.status_text);
        assertEquals("Busy", status.getText().toString());
        // The status Busy is drawn in red.
        assertEquals(home.getResources().getColor(R.color.red), status.getCurrentTextColor());
        // The item at position 3 of the status list depends on the role: Studying for a player,
        // Coaching for a coach.
        assertEquals("Studying", ((Spinner) home.findViewById(R.id.status_main)).getAdapter().getItem(3).toString());

        // Reset so the coach's home does not reuse the player's mutual connections.
        MainActivity.MUTUAL_CONNECTIONS = "";
        logIn("7", "Coach", "Gia Hall", "", "", "");
        home = home(null);
        sections = sections(home);
        assertEquals(Arrays.asList("Players", "Schools"), Arrays.asList(sections.keySet().toArray()));
        assertEquals(Arrays.asList("Finn G", "Gia H"), sections.get("Players"));
        assertEquals("Coaching", ((Spinner) home.findViewById(R.id.status_main)).getAdapter().getItem(3).toString());

        // A school sees only Coaches, here just Ann. The partners, sports and membership items are
        // hidden, and so are the status controls, while messages stays visible.
        logIn("8", "School", "Northfield Academy", "", "", "");
        home = home(null);
        assertEquals(Arrays.asList("Ann L"), sections(home).get("Coaches"));
        assertEquals(1, sections(home).size());
        for (int id : new int[]{R.id.ourpartners, R.id.sports, R.id.membership}) {
            assertFalse(drawer(home).findItem(id).isVisible());
        }
        assertTrue(drawer(home).findItem(R.id.messages).isVisible());
        assertEquals(View.GONE, home.findViewById(R.id.show_status).getVisibility());
    }

    @Test
    public void loggedInHomeStoresMembershipFromServer() throws Exception {
        // Stored with an empty membership and plan. The home asks the server and stores plan 2 and
        // Active from its answer.
        logIn("6", "Player", "Finn Green", "Online", "", "");
        final ReadPref readPref = new ReadPref(RuntimeEnvironment.getApplication());
        home(null);
        waitFor("the membership answer", () -> readPref.getplan_id().equals("2"));
        assertEquals("Active", readPref.getmembership_status());
    }

    @Test
    public void choosingAStatusIsStoredOnlyOnceTheServerAgrees() throws Exception {
        logIn("6", "Player", "Finn Green", "Online", "", "");
        MainActivity home = home(null);
        final ReadPref readPref = new ReadPref(home);
        Spinner spinner = (Spinner) home.findViewById(R.id.status_main);
        TextView status = (TextView) home.findViewById(R.id.status_text);
        // Choosing position 3 sends Studying. The preference changes only after the answer
        // arrives, and then the spinner hides and the text turns yellow.
        spinner.setSelection(3);
        waitFor("the stored status", () -> readPref.getstatus().equals("Studying"));
        assertEquals(home.getResources().getColor(R.color.yellow), status.getCurrentTextColor());
        assertEquals(View.GONE, spinner.getVisibility());

        // Showing the spinner again and choosing position 0 neither stores nor shows a new status,
        // and the spinner stays visible.
        spinner.setVisibility(View.VISIBLE);
        spinner.setSelection(0);
        idle();
        assertEquals("Studying", status.getText().toString());
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // An unknown user id makes the server refuse, so its message is toasted. The text already
        // reads Busy while the stored status stays Studying, which means the text changes before
        // the answer and the preference waits for it.
        new SavePref().saveuserId(home, "99");
        spinner.setSelection(2);
        waitFor("the refusal", () -> "Unknown member".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Studying", readPref.getstatus());
        assertEquals("Busy", status.getText().toString());

        // Pointing Base_url at a missing path makes the request fail. Once the progress dialog
        // closes, the stored status is unchanged.
        UrlConstant.Base_url = server.url() + "missing/";
        spinner.setSelection(1);
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the server error", () -> !progress.isShowing());
        assertEquals("Studying", readPref.getstatus());
    }

    @Test
    public void sliderShowsSlidesAdvancesAndOpensLinks() throws Exception {
        MainActivity home = home(null);
        final ViewPager pager = (ViewPager) home.findViewById(R.id.ssviewpg);
        // The server returns three slides.
        assertEquals(3, pager.getAdapter().getCount());
        View first = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("Find your coach", text(first, R.id.pitv1));
        assertEquals("Coaches for every sport near you.", text(first, R.id.pitv2));
        // A slide with a link opens it with ACTION_VIEW. The third slide has no link, so its
        // button only toasts.
        first.findViewById(R.id.link_button).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/coaches", link.getDataString());
        View last = (View) pager.getAdapter().instantiateItem(pager, 2);
        last.findViewById(R.id.link_button).performClick();
        assertEquals("Link Not Found ...!", ShadowToast.getTextOfLatestToast());
        // The slider moves on by itself while the looper runs, so the test waits for the page to
        // change.
        final int page = pager.getCurrentItem();
        waitFor("the slider to advance", () -> pager.getCurrentItem() != page);
    }

    @Test
    public void drawerItemsAndBellOpenTheirScreens() throws Exception {
        MainActivity home = home(null);
        // Logged out, both the bell and the notification item lead to Login, and nothing else is
        // started.
        home.findViewById(R.id.notification_layout).performClick();
        started(home, Login.class);
        drawer(home).performIdentifierAction(R.id.notification, 0);
        started(home, Login.class);
        assertNull(shadowOf(home).getNextStartedActivity());

        logIn("6", "Player", "Finn Green", "Online", "Active", "2");
        // The count is saved before the home is built, so the badge shows 2 from the start.
        new SavePref().savecount(RuntimeEnvironment.getApplication(), "2");
        home = home(null);
        assertEquals("2", text(home.findViewById(R.id.mainlayout), R.id.notification_count));
        home.findViewById(R.id.notification_layout).performClick();
        started(home, MessagesActivity.class);
        Menu menu = drawer(home);
        // Each pair is a drawer item and the activity it must start. For this player, the
        // notification item opens PlayerUpdateProfile.
        Object[][] screens = {{R.id.home, MainActivity.class}, {R.id.update_profile, PlayerUpdateProfile.class},
                {R.id.messages, MessagesActivity.class}, {R.id.coaches, ViewmoreActivity.class},
                {R.id.school_item, SchoolprofileupdateActivity.class}, {R.id.notification, PlayerUpdateProfile.class}};
        for (Object[] screen : screens) {
            menu.performIdentifierAction((Integer) screen[0], 0);
            started(home, (Class<?>) screen[1]);
        }
        // The partners item sets the static schoot_type before starting School_list, and it passes
        // type school.
        menu.performIdentifierAction(R.id.ourpartners, 0);
        Intent partners = started(home, School_list.class);
        assertEquals("school", partners.getStringExtra("type"));
        assertEquals("affiliated_school", UrlConstant.schoot_type);
        // Sports and membership swap a fragment into mainlayout instead of starting an activity.
        // Fragment transactions run later, so idle is needed before the check.
        menu.performIdentifierAction(R.id.sports, 0);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainlayout) instanceof SportsFragment);
        menu.performIdentifierAction(R.id.membership, 0);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainlayout) instanceof MembershipFragment);
    }

    @Test
    public void leavingTheHomeStopsItsSliderAndReceiver() throws Exception {
        // Built by hand so the service's start command can run without waiting for the lists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity home = controller.get();
        Robolectric.buildService(Slider_service.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
        waitFor("the slides", () -> !home.slider_data.isEmpty());
        idle();
        // After destroy, a one-slide broadcast is delivered synchronously and 3.6 seconds pass.
        // The slides stay at three and the page stays where it was, so both the receiver and the
        // slider's advancing had stopped.
        controller.pause().stop().destroy();
        ViewPager pager = (ViewPager) home.findViewById(R.id.ssviewpg);
        int page = pager.getCurrentItem();
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("BROADCAST").putExtra("Search_Result",
                "{\"slides\":[{\"heading\":\"New\",\"description\":\"\",\"image\":\"" + server.url() + "img/slide.png\",\"linklabel\":\"\",\"linkurl\":\"\"}]}"));
        Thread.sleep(3600);
        idle();
        assertEquals(3, home.slider_data.size());
        assertEquals(page, pager.getCurrentItem());
    }

    @Test
    public void membersMissingFieldsStillListAndRecycledCardsShowOnlyTheirOwn() throws Exception {
        MainActivity home = home(null);
        // The second member has empty sports and experience, and no user_status or picture keys at
        // all, yet it still lists.
        String coaches = "{\"status\":true,\"users\":[{\"user_admin_id\":\"1\",\"name\":\"Ann Lee\",\"sports\":\"Football\",\"experience\":\"5\",\"user_status\":\"Online\",\"picture\":\"\"},"
                + "{\"user_admin_id\":\"10\",\"name\":\"Hal Ives\",\"sports\":\"\",\"experience\":\"\"}]}";
        String none = "{\"status\":true,\"users\":[]}";
        // Old sections are cleared first, then createSectionData is given the coaches first and an
        // empty list second.
        home.allSectionData.clear();
        home.createSectionData(coaches, none);
        assertEquals(Arrays.asList("Ann L", "Hal I"), sections(home).get("Coaches"));
        RecyclerView cards = (RecyclerView) rows((RecyclerView) home.findViewById(R.id.my_recycler_view)).get(0).findViewById(R.id.recycler_view_list);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = cards.getAdapter();
        // One holder is bound to Hal and then back to Ann. The fields hidden for Hal must come
        // back for Ann, so a reused card shows only its own member's data.
        RecyclerView.ViewHolder card = adapter.createViewHolder(cards, 0);
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 1);
        for (int id : new int[]{R.id.sports_home, R.id.Experience, R.id.status_user}) {
            assertEquals(View.GONE, card.itemView.findViewById(id).getVisibility());
        }
        adapter.bindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.status_user).getVisibility());

        // With an account stored, this home that was built logged out still shows the short names
        // for the same data.
        logIn("6", "Player", "Finn Green", "Online", "", "");
        home.allSectionData.clear();
        home.createSectionData(coaches, none);
        assertEquals(Arrays.asList("Ann L", "Hal I"), sections(home).get("Coaches"));
    }

    @Test
    public void logoutClearsTheAccountAndShowsTheLoggedOutHome() throws Exception {
        logIn("6", "Player", "Finn Green", "Online", "Active", "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Logout asks first, and only the positive button clears the account.
        drawer(controller.get()).performIdentifierAction(R.id.logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ReadPref readPref = new ReadPref(RuntimeEnvironment.getApplication());
        // userId and plan_id are both emptied, and the same home switches to its logged-out state
        // without restarting.
        assertEquals("", readPref.getuserId());
        assertEquals("", readPref.getplan_id());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.log_in).getVisibility());
        assertFalse(drawer(controller.get()).findItem(R.id.logout).isVisible());
    }

    @Test
    public void sessionExtraOpensMembershipOverTheHome() throws Exception {
        // EXTRA_SESSION_ID "1" puts MembershipFragment in mainlayout once the home has loaded.
        MainActivity home = home(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_SESSION_ID", "1"));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainlayout) instanceof MembershipFragment);
    }

    @Test
    public void noNetworkShowsTheDialogAndSendsNothing() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the home shows the no-internet dialog and loads no sections.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("No Internet Connection"));
        // A short pause and an idle give any stray request time to answer, yet the sections stay
        // empty.
        Thread.sleep(300);
        idle();
        assertTrue(home.allSectionData.isEmpty());
    }

    @Test
    public void cardTapsDependOnTheViewer() throws Exception {
        MainActivity home = home(null);
        // The first card of the first section, which is Ann.
        View card = rows((RecyclerView) rows((RecyclerView) home.findViewById(R.id.my_recycler_view)).get(0).findViewById(R.id.recycler_view_list)).get(0);
        // Logged out, tapping the picture opens Login, while tapping elsewhere on the card only
        // toasts the short name.
        card.findViewById(R.id.itemImage).performClick();
        started(home, Login.class);
        card.performClick();
        assertEquals("Ann L", ShadowToast.getTextOfLatestToast());

        // A logged-in player tapping the picture opens the coach profile with ID 1, Ann's
        // user_admin_id.
        logIn("6", "Player", "Finn Green", "Online", "", "");
        card.findViewById(R.id.itemImage).performClick();
        assertEquals("1", started(home, CoachProfileActivity.class).getStringExtra("ID"));

        // With user id 1, the same id as the card, tapping the picture starts nothing.
        logIn("1", "Coach", "Ann Lee", "Online", "", "");
        card.findViewById(R.id.itemImage).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
