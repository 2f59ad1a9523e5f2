package com.main.beyondthegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.main.beyondthegame.DB.SavePref;
import com.main.beyondthegame.network.Slider_service;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.ApiServer;

/**
 * Runs the app under Robolectric against a fresh stand-in server for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        // Each server picks its own URL, so Base_url is reset before any request of the test is
        // built.
        UrlConstant.Base_url = server.url();
        // Statics outlive a test; clearing them keeps one test's list mode or mutual connections
        // out of the next.
        UrlConstant.schoot_type = "";
        MainActivity.MUTUAL_CONNECTIONS = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run until done holds; Volley and Picasso answer there. */
    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // A 15 second ceiling, so a condition that never holds fails the test instead of hanging
        // it.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            // The sleep lets network threads deliver. idleFor then runs what they posted and moves
            // the clock 10 ms, which also drives timed work such as the slider.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Stores an account as Login and MainActivity.show() would. */
    public static void logIn(String id, String type, String name, String status, String membership, String plan) {
        // Call this before building the activity that reads these preferences.
        SavePref savePref = new SavePref();
        savePref.saveuserId(RuntimeEnvironment.getApplication(), id);
        savePref.saveuser_type(RuntimeEnvironment.getApplication(), type);
        savePref.saveusername(RuntimeEnvironment.getApplication(), name);
        savePref.saveuserstatus(RuntimeEnvironment.getApplication(), status);
        savePref.savemembership_status(RuntimeEnvironment.getApplication(), membership);
        savePref.saveplan_id(RuntimeEnvironment.getApplication(), plan);
    }

    /** Starts the home as Android would, the slider service with it, and waits for its lists. */
    public static MainActivity home(Intent intent) throws Exception {
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Robolectric does not run started services, so the test takes the intent the home sent
        // and runs the service itself.
        Intent service = shadowOf(home).getNextStartedService();
        assertEquals(Slider_service.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(Slider_service.class, service).create().startCommand(0, 1);
        waitFor("the home lists and slides", new Callable<Boolean>() {
            public Boolean call() {
                // Both must fill: the sections come from the member lists, the slides from the
                // service's broadcast.
                return !home.allSectionData.isEmpty() && !home.slider_data.isEmpty();
            }
        });
        return home;
    }

    /** The next activity that from started, which must be a cls. */
    public static Intent started(Activity from, Class<?> cls) {
        // This consumes the intent, so each start can be checked once; if nothing was started, the
        // next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next activity that from started, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The home's sections: each header with the titles its cards show. */
    public static Map<String, List<String>> sections(Activity home) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.my_recycler_view);
        // LinkedHashMap keeps the headers in screen order, which the tests compare.
        Map<String, List<String>> sections = new LinkedHashMap<>();
        for (View row : rows(list)) {
            // A repeated header would replace the earlier entry.
            sections.put(text(row, R.id.itemTitle), titles((RecyclerView) row.findViewById(R.id.recycler_view_list)));
        }
        return sections;
    }

    /** The titles a list's cards show, every card bound by the list's own adapter. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View card : rows(list)) {
            titles.add(text(card, R.id.tvTitle));
        }
        return titles;
    }

    /** Each item of a list, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // This skips layout: every item is created and bound, including ones a screen would
            // not show, and each gets a fresh holder.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    public static String text(View parent, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
