/*
 * Checks the membership plan list and the plan detail against the two plans the server returns.
 * plans idles the main looper, finds the plan RecyclerView in the fragment held by the given
 * container, and waits for both rows. detail idles again, requires a Membershipdetail_Fragment in
 * that container and returns its page text. Both helpers take the container id because the list
 * appears in MainActivity's mainlayout and in MembershipPlan's root.
 */
package com.main.beyondthegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.main.beyondthegame.Activity.MembershipPlan;
import com.main.beyondthegame.Fragments.Membershipdetail_Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MembershipTest extends AppTest {

    /** The plan rows of the membership fragment in the container. */
    static List<View> plans(FragmentActivity activity, int container) throws Exception {
        // Idling commits the pending fragment transaction, so findFragmentById sees the plan
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(container).getView().findViewById(R.id.plans_recycler);
        waitFor("the plans", () -> list.getAdapter().getItemCount() == 2);
        return rows(list);
    }

    static String detail(FragmentActivity activity, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(container);
        assertTrue(fragment instanceof Membershipdetail_Fragment);
        return text(fragment.getView(), R.id.page_text);
    }

    @Test
    public void plansMarkTheMembersCurrentPlan() throws Exception {
        // Logs in as a member with an Active plan. The row at index 1 must be the only one marked.
        logIn("6", "Player", "Finn Green", "Online", "Active", "2");
        MainActivity home = home(null);
        HomeTest.drawer(home).performIdentifierAction(R.id.membership, 0);
        List<View> plans = plans(home, R.id.mainlayout);
        // List rows put the member type in brackets before the plan name and give the renewal in
        // words, unlike the detail text.
        assertEquals("[ Player ] Player Plus", text(plans.get(1), R.id.itemTitle));
        assertEquals("USD $ 49.00", text(plans.get(1), R.id.price));
        assertEquals("Renews yearly", text(plans.get(1), R.id.text_set));
        assertEquals("Active Plan", text(plans.get(1), R.id.plan_active_corrent));
        assertEquals("", text(plans.get(0), R.id.plan_active_corrent));

        // With every login value empty the user has no plan, so no row is marked.
        logIn("", "", "", "", "", "");
        home = home(null);
        HomeTest.drawer(home).performIdentifierAction(R.id.membership, 0);
        for (View plan : plans(home, R.id.mainlayout)) {
            assertEquals("", text(plan, R.id.plan_active_corrent));
        }
    }

    @Test
    public void planDetailOpensOverTheHomeAndInMembershipPlan() throws Exception {
        MainActivity home = home(null);
        HomeTest.drawer(home).performIdentifierAction(R.id.membership, 0);
        plans(home, R.id.mainlayout).get(0).performClick();
        // The detail text has four lines: plan name, bracketed member type, price and renewal
        // period.
        assertEquals("Coach Pro\n[ Coach ]\nUSD $ 9.99\nRenews every 1 month", detail(home, R.id.mainlayout));

        MembershipPlan screen = Robolectric.buildActivity(MembershipPlan.class).setup().get();
        // In MembershipPlan the same fragment sits in root, and tapping the second row shows
        // Player Plus.
        plans(screen, R.id.root).get(1).performClick();
        assertEquals("Player Plus\n[ Player ]\nUSD $ 49.00\nRenews every 1 year", detail(screen, R.id.root));
    }
}
