/*
 * Drives the app's list screens against the API server: partner schools and a sport's coaches in
 * School_list, every coach in ViewmoreActivity, and one coach's profile with its media. Each test
 * opens a screen from the drawer or builds it from a recorded intent, then waits for the server's
 * answer to reach the adapter. It then checks row titles, which fields are hidden for a user
 * without an active membership, and the intent or dialog that a tap opens. listed is the shared
 * wait for School_list, which loads its members a page at a time.
 */
package com.main.beyondthegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.main.beyondthegame.Activity.CoachProfileActivity;
import com.main.beyondthegame.Activity.School_list;
import com.main.beyondthegame.Activity.School_profile;
import com.main.beyondthegame.Activity.UpdateprofileActivity;
import com.main.beyondthegame.Activity.ViewmoreActivity;
import com.main.beyondthegame.DB.SavePref;
import com.main.beyondthegame.Fragments.SportsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class ListsTest extends AppTest {

    /** The titles once the list holds count members and has asked for the page after them. */
    static List<String> listed(School_list list, final int count) throws Exception {
        final RecyclerView view = (RecyclerView) list.findViewById(R.id.list_recycler);
        // settled holds only when there are exactly count rows and the last row has view type 0.
        // ApiServer.PAGE_SIZE is 3, so four coaches arrive as page 1 with three and page 2 with
        // one. Page 3 is empty, and the server answers it with status false.
        Callable<Boolean> settled = () -> view.getAdapter().getItemCount() == count && view.getAdapter().getItemViewType(count - 1) == 0;
        waitFor("the members", settled);
        // The pause gives the request for the empty page time to be answered. Idling the main
        // looper then runs whatever that answer posted. The second wait fails if the answer
        // changed the row count or the last row.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the empty page", settled);
        return titles(view);
    }

    @Test
    public void partnerSchoolsOpenTheirProfile() throws Exception {
        MainActivity home = home(null);
        HomeTest.drawer(home).performIdentifierAction(R.id.ourpartners, 0);
        School_list partners = next(home, School_list.class);
        // One partner is expected, and its title is in capitals.
        assertEquals(Arrays.asList("NORTHFIELD ACADEMY"), listed(partners, 1));
        View card = rows((RecyclerView) partners.findViewById(R.id.list_recycler)).get(0);
        // The location line puts a "Location : " prefix before the server's location value.
        assertEquals("Location : Leeds", text(card, R.id.school_location));
        card.performClick();
        // A tap hands the school's id to School_profile as the ID extra.
        assertEquals("8", started(partners, School_profile.class).getStringExtra("ID"));
    }

    @Test
    public void sportsListPagesItsCoachesMaskedForNonMembers() throws Exception {
        // Logs in as a Player with no active membership, which the shortened names below depend
        // on.
        logIn("7", "Player", "Gia Hall", "Playing", "", "");
        MainActivity home = home(null);
        HomeTest.drawer(home).performIdentifierAction(R.id.sports, 0);
        // Idling lets the fragment transaction started by the drawer action commit before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SportsFragment sports = (SportsFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainlayout);
        final ListView list = (ListView) sports.getView().findViewById(R.id.sports_list);
        // The sports adapter is set only once the server's sports answer arrives.
        waitFor("the sports", () -> list.getAdapter() != null);
        assertEquals("Football", list.getAdapter().getItem(0));
        // Clicking the first sport records an intent for School_list and sets the static search
        // type to the server's Spots_list search.
        list.performItemClick(null, 0, 0);
        assertEquals("Spots_list", UrlConstant.schoot_type);
        // Robolectric only records started activities, so the recorded intent is built into a
        // School_list by hand.
        School_list coaches = Robolectric.buildActivity(School_list.class, started(home, School_list.class)).setup().get();
        // Without an active membership, each coach shows a first name and a last initial. Four
        // rows mean two full pages were loaded, followed by the empty third page.
        assertEquals(Arrays.asList("Ann L", "Cara D", "Dan E", "Eve F"), listed(coaches, 4));
        View cara = rows((RecyclerView) coaches.findViewById(R.id.list_recycler)).get(1);
        // The location is hidden on cards with shortened names.
        assertEquals(View.GONE, cara.findViewById(R.id.school_location).getVisibility());
        cara.performClick();
        assertEquals("3", started(coaches, CoachProfileActivity.class).getStringExtra("ID"));

        // Saving Active in SavePref is enough for the next list to show full names in capitals.
        // The sport is clicked again to record a fresh intent.
        new SavePref().savemembership_status(RuntimeEnvironment.getApplication(), "Active");
        list.performItemClick(null, 0, 0);
        School_list full = Robolectric.buildActivity(School_list.class, started(home, School_list.class)).setup().get();
        assertEquals(Arrays.asList("ANN LEE", "CARA DIAZ", "DAN EVANS", "EVE FOX"), listed(full, 4));
    }

    @Test
    public void nonMembersSeeSpacedNamesAndRecycledCardsDropTheBio() throws Exception {
        // Logs in as coach 3 so she can change her own name through the profile screen. The
        // server's update_profile stores the new name in its members array.
        logIn("3", "Coach", "Cara Diaz", "", "", "");
        final UpdateprofileActivity update = Robolectric.buildActivity(UpdateprofileActivity.class).setup().get();
        final EditText name = (EditText) update.findViewById(R.id.name);
        waitFor("the profile", () -> name.getText().toString().equals("Cara Diaz"));
        // The case under test is two spaces between the names. The list below expects just "Cara"
        // for her, with no initial.
        name.setText("Cara  Diaz");
        update.findViewById(R.id.save_button).performClick();
        // Waits until the screen finishes after the save before switching to the player's login.
        waitFor("the saved profile", () -> update.isFinishing());
        logIn("7", "Player", "Gia Hall", "Playing", "", "");
        // The search type is set directly instead of through the sports screen. The ID extra takes
        // the place of the one the sports click would add.
        UrlConstant.schoot_type = "Spots_list";
        School_list coaches = Robolectric.buildActivity(School_list.class,
                new Intent(RuntimeEnvironment.getApplication(), School_list.class).putExtra("ID", "1")).setup().get();
        assertEquals(Arrays.asList("Ann L", "Cara", "Dan E", "Eve F"), listed(coaches, 4));
        RecyclerView view = (RecyclerView) coaches.findViewById(R.id.list_recycler);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = view.getAdapter();
        // One holder is bound to row 0 and then reused for row 1, as scrolling would do. Row 1's
        // bio must come out empty, so anything row 0 put there has to be cleared.
        RecyclerView.ViewHolder card = adapter.createViewHolder(view, 0);
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 1);
        assertEquals("", text(card.itemView, R.id.school_bio));
    }

    @Test
    public void drawerCoachesListsEveryCoach() throws Exception {
        MainActivity home = home(null);
        HomeTest.drawer(home).performIdentifierAction(R.id.coaches, 0);
        final ViewmoreActivity coaches = next(home, ViewmoreActivity.class);
        final RecyclerView list = (RecyclerView) coaches.findViewById(R.id.list_recycler);
        // This waits only for a non-empty list, so all five coaches must arrive in the first
        // answer, their names already shortened.
        waitFor("the coaches", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Ann L", "Ben C", "Cara D", "Dan E", "Eve F"), titles(list));
    }

    @Test
    public void profileShowsMemberAndOpensImageAndVideo() throws Exception {
        // Logs in as a member with an active plan, so the profile shows the full name.
        logIn("6", "Player", "Finn Green", "Online", "Active", "2");
        CoachProfileActivity profile = Robolectric.buildActivity(CoachProfileActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), CoachProfileActivity.class).putExtra("ID", "1")).setup().get();
        final RecyclerView media = (RecyclerView) profile.findViewById(R.id.media_recycler);
        // The profile answer holds two media items, an image at row 0 and a video at row 1. The
        // server makes each url absolute with its own address.
        waitFor("the profile", () -> media.getAdapter().getItemCount() == 2);
        // The expected text is written with backslash-n pairs, which are turned into real newlines
        // before comparing.
        assertEquals("Ann Lee\\nSport : Football\\nLocation : Leeds\\nYouth football coach.".replace("\\n", "\n"),
                ((TextView) profile.findViewById(R.id.profile_details)).getText().toString());

        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = media.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(media, 0);
        // Row 1 is the video, so its play icon is shown.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.play_image).getVisibility());
        holder.itemView.findViewById(R.id.play_image).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals(View.GONE, video.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.image_preview).getVisibility());
        Player player = ((PlayerView) video.findViewById(R.id.player_view)).getPlayer();
        // SimpleExoPlayer.prepare reports buffering and then ready at once. STATE_READY therefore
        // shows that the dialog prepared the player with the video.
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        video.findViewById(R.id.finish_img).performClick();
        assertFalse(video.isShowing());
        // Idling runs any work the dismissal posted. SimpleExoPlayer.release puts the state back
        // to STATE_IDLE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());

        // The same holder, rebound to row 0 (an image), must hide the play icon it showed for the
        // video.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.play_image).getVisibility());
        holder.itemView.findViewById(R.id.thumbnail).performClick();
        Dialog image = ShadowDialog.getLatestDialog();
        assertTrue(image.isShowing());
        assertEquals(View.VISIBLE, image.findViewById(R.id.image_preview).getVisibility());
    }
}
