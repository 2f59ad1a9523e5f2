/*
 * Opens each information page from the drawer and checks that the fragment in mainlayout shows the
 * matching string resource. It then presses back and expects the container to be empty again. This
 * shows that each page is added over the home and removed by back.
 */
package com.main.beyondthegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;

public class PagesTest extends AppTest {

    @Test
    public void eachInformationPageShowsOverTheHomeAndBackReturns() throws Exception {
        MainActivity home = home(null);
        // Each pair holds a drawer item id and the string resource its page must show.
        int[][] pages = {{R.id.about_us, R.string.about_us_text}, {R.id.faq, R.string.faq_text},
                {R.id.termsandconditions, R.string.terms_text}, {R.id.privacy_policy, R.string.policy_text},
                {R.id.contactus, R.string.contact_text}};
        for (int[] page : pages) {
            HomeTest.drawer(home).performIdentifierAction(page[0], 0);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.mainlayout);
            assertEquals(home.getString(page[1]), text(fragment.getView(), R.id.page_text));
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(home.getSupportFragmentManager().findFragmentById(R.id.mainlayout));
        }
    }
}
