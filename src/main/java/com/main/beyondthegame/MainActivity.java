/*
 * Drives the app's home screen: a navigation drawer, a collapsing toolbar, an auto-advancing slide
 * pager, a vertical list of member sections and a status picker, all shown or hidden from what
 * ReadPref has stored about the signed-in user. Slides come in through a local broadcast that
 * SearchReceiver parses into slider_data. The member sections come from two chained POSTs to
 * member/list, homedata then homedatatwo, whose raw replies createSectionData turns into
 * SectionDataModel rows. A third section appears only if the MUTUAL_CONNECTIONS request, sent in
 * parallel, has already filled its static string when the second list reply arrives, so the two
 * requests race. show() refreshes the stored membership status and plan id behind a full-screen
 * animated dialog, and Updatestatus posts spinner choices to member/change_status.
 */
package com.main.beyondthegame;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.main.beyondthegame.Activity.Login;
import com.main.beyondthegame.Activity.MessagesActivity;
import com.main.beyondthegame.Activity.PlayerUpdateProfile;
import com.main.beyondthegame.Activity.School_list;
import com.main.beyondthegame.Activity.SchoolprofileupdateActivity;
import com.main.beyondthegame.Activity.Signup;
import com.main.beyondthegame.Activity.UpdateprofileActivity;
import com.main.beyondthegame.Activity.ViewmoreActivity;
import com.main.beyondthegame.Adapter.CustomPagerAdapter;
import com.main.beyondthegame.Adapter.RecyclerViewDataAdapter;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.DB.SavePref;
import com.main.beyondthegame.Fragments.AboutusFragment;
import com.main.beyondthegame.Fragments.ContactusFragment;
import com.main.beyondthegame.Fragments.FAQFragment;
import com.main.beyondthegame.Fragments.MembershipFragment;
import com.main.beyondthegame.Fragments.PolicyFragment;
import com.main.beyondthegame.Fragments.SportsFragment;
import com.main.beyondthegame.Fragments.Terms_conditionFragment;
import com.main.beyondthegame.Model.SectionDataModel;
import com.main.beyondthegame.Model.SingleItemModel;
import com.main.beyondthegame.Model.slider_model;
import com.main.beyondthegame.network.Slider_service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer listener, so every drawer tap goes through
 * onNavigationItemSelected, which routes to fragments inside R.id.mainlayout or to other
 * activities.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private final long millisecondsToShowSplash = 2000;
    CustomPagerAdapter customPagerAdapter;
    Timer timer;
    ProgressDialog pd;
    LinearLayout notification_layout,show_status;
    TextView sign_up,status_text;
    Spinner status_main;
    /**
     * Index of the next slide the timer will show; it is incremented after each setCurrentItem
     * call, so it always runs one ahead of the page on screen.
     */
    int currentPage = 0;
    /**
     * The timer fires first 500 ms after onCreate and then every 3000 ms, set by DELAY_MS and
     * PERIOD_MS.
     */
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    /**
     * Not a cap on the slide count; it only feeds the wrap rule in the slider runnable, where
     * reaching index NUM_PAGES + 1 (5) sends the pager back to page 1.
     */
    int NUM_PAGES = 4;
    TextView log_in;
    /**
     * Holds the JSON text of the "users" array from member/connections, or an empty string. Being
     * static, it outlives recreate() and is shared by every instance of this screen; the logout
     * handler clears it.
     */
    public static String MUTUAL_CONNECTIONS="";
    TextView name_user, mambership_status,notification_count;
    private Toolbar toolbar;
    private View navHeader;
    /**
     * Backing list for the section RecyclerView; createSectionData appends one SectionDataModel
     * per section and then notifies the adapter.
     */
    ArrayList<SectionDataModel> allSectionData;
    /**
     * Slide list handed to CustomPagerAdapter; it starts empty and only SearchReceiver adds to it.
     */
    ArrayList<slider_model> slider_data;
    RecyclerViewDataAdapter adapter;
    Intent mServiceIntent;
    /**
     * Full-screen waiting dialog built in show(); the membership request callbacks dismiss it.
     */
    Dialog mBottomSheetDialog;
    float circleAngle;
    ReadPref readPref;
    SavePref savepref;
    ViewPager vp;
    IntentFilter mFilter;
    /**
     * Receiver registered with LocalBroadcastManager for the "BROADCAST" action at the end of
     * onCreate and unregistered in onDestroy.
     */
    SearchReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewmore_activity is the layout that holds the drawer, toolbar, pager, section list and
        // status views looked up below.
        setContentView(R.layout.viewmore_activity);
        try {
            // getStringExtra returns null when the extra is absent, so the equals call throws and
            // the empty catch skips the membership fragment. Only a non-empty EXTRA_SESSION_ID
            // opens it; the Home drawer item passes "" so that path stays on the plain home
            // screen.
            if (!getIntent().getStringExtra("EXTRA_SESSION_ID").equals("")) {
                doMyMethod();
            }
        } catch (Exception e) {

        }
        // Preference readers and both lists must exist before the adapters and listeners below use
        // them; the same list objects are passed to the adapters and later filled in place,
        // followed by notifyDataSetChanged.
        readPref = new ReadPref(this);
        savepref = new SavePref();
        allSectionData = new ArrayList();
        slider_data = new ArrayList();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        initCollapsingToolbar();
        navHeader = navigationView.getHeaderView(0);
        name_user = (TextView) navHeader.findViewById(R.id.name_user);
        mambership_status = (TextView) navHeader.findViewById(R.id.mambership_status);
        status_text = (TextView) findViewById(R.id.status_text);
        notification_count = (TextView) findViewById(R.id.notification_count);
        notification_layout = (LinearLayout) findViewById(R.id.notification_layout);
        status_main = (Spinner) findViewById(R.id.status_main);
        // Touching the status label shows the hidden spinner and opens its dropdown at once.
        // Returning false leaves the touch unconsumed, so the label's own handling still runs.
        status_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                status_main.setVisibility(View.VISIBLE);
                status_main.performClick();
                return false;
            }
        });
        Log.d("TAG@123",readPref.getCount());

        // Each choice is shown on the label with a colour and posted to the server. An item whose
        // text is "Select" (case ignored) is skipped, so that entry never triggers a post or hides
        // the spinner.
        status_main.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String data = status_main.getSelectedItem().toString();
                if (!data.equalsIgnoreCase("Select")) {
                    status_main.setVisibility(View.GONE);
                    status_text.setText(data);
                    // The colour table is Online green, Busy red, Coaching and Studying yellow,
                    // Searching white for a Coach and orange for others, Playing white, and
                    // anything else hadder. The same table appears in onCreate and onResume, so a
                    // change to it must be made in all three places.
                    if (data.equalsIgnoreCase("Online")) {
                        status_text.setTextColor(getResources().getColor(R.color.green));
                    } else if (data.equalsIgnoreCase("Busy")) {
                        status_text.setTextColor(getResources().getColor(R.color.red));
                    } else if (data.equalsIgnoreCase("Coaching")) {
                        status_text.setTextColor(getResources().getColor(R.color.yellow));
                    } else if (data.equalsIgnoreCase("Searching")) {
                        // This user type check is case-sensitive, unlike the equalsIgnoreCase
                        // checks used for the other type tests.
                        if (readPref.getuser_type().equals("Coach")) {
                            status_text.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            status_text.setTextColor(getResources().getColor(R.color.orange));
                        }
                    } else if (data.equalsIgnoreCase("Studying")) {
                        status_text.setTextColor(getResources().getColor(R.color.yellow));
                    } else if (data.equalsIgnoreCase("Playing")) {
                        status_text.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        status_text.setTextColor(getResources().getColor(R.color.hadder));
                    }
                    // The label has already changed here; the preference only changes if the
                    // server reply has status true, and onResume re-reads the preference.
                    Updatestatus(data);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mServiceIntent = new Intent(getApplicationContext(), Slider_service.class);
        // The service is started on every onCreate. Whatever slides reach this screen arrive only
        // as a "BROADCAST" intent handled by SearchReceiver.
        startService(mServiceIntent);


        vp = (ViewPager) findViewById(R.id.ssviewpg);
        customPagerAdapter = new CustomPagerAdapter(MainActivity.this,slider_data);
        vp.setAdapter(customPagerAdapter);
        // The Handler is created on the main thread, so Update runs on the UI thread even though
        // the Timer task that posts it runs on the Timer's own background thread.
        final Handler handler = new Handler();
        // Advances the slider page, wrapping back to the start
        final Runnable Update = new Runnable() {
            public void run() {
                // Example with 3 slides: pages 0, 1 and 2 are shown, currentPage becomes 3, and
                // the next tick resets it to 0. With no slides, 0 >= 0 resets to 0 on every tick.
                // The second branch is reached only with more than 5 slides: after page 4, index 5
                // jumps back to page 1.
                if (currentPage >= slider_data.size()) {
                    currentPage = 0;
                }else if(currentPage == NUM_PAGES +1){
                    currentPage = 1;
                }
                vp.setCurrentItem(currentPage++, true);
                // Keeping as many offscreen pages as there are slides keeps every page loaded
                // while the pager cycles.
                vp.setOffscreenPageLimit(slider_data.size());
            }
        };
        timer = new Timer();
        // The task itself only posts Update to the main-thread handler, because the pager must not
        // be touched from the Timer thread; onDestroy cancels this timer.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Fixed size lets the RecyclerView skip re-measuring itself when createSectionData adds
        // sections.
        my_recycler_view.setHasFixedSize(true);
        adapter = new RecyclerViewDataAdapter(this, allSectionData);
        // A vertical list with one row per section; createSectionData decides the sections and
        // their order.
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        my_recycler_view.setAdapter(adapter);


        log_in = (TextView) findViewById(R.id.log_in);
        sign_up = (TextView) findViewById(R.id.singh);
        show_status = (LinearLayout) findViewById(R.id.show_status);
        // The log-in and sign-up links are made visible only in the logged-out branch further
        // down.
        log_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);

            }
        });
        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Signup.class);
                startActivity(i);
            }
        });


        // The listener is set a second time here with the same object, so a tap is still handled
        // once.
        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();
        MenuItem target = menu.findItem(R.id.logout);
        MenuItem messages = menu.findItem(R.id.messages);
        MenuItem update_profile = menu.findItem(R.id.update_profile);
        MenuItem sports = menu.findItem(R.id.sports);
        MenuItem membership = menu.findItem(R.id.membership);
        MenuItem ourpartners = menu.findItem(R.id.ourpartners);
        // A School user never sees the partners or sports drawer entries.
        if(readPref.getuser_type().equalsIgnoreCase("School")){
            ourpartners.setVisible(false);
            sports.setVisible(false);
        }
        // The badge shows the stored count string, which logout resets to "0".
        if(!readPref.getCount().equalsIgnoreCase("0")) {
            notification_count.setText(readPref.getCount());
        }else{
            notification_count.setText("0");
        }

        // Messages and update-profile start hidden and are turned back on below depending on login
        // state, membership and user type.
        messages.setVisible(false);
        update_profile.setVisible(false);
        // An empty stored user id is the logged-out case: no logout item, no status controls, no
        // name, and the log-in and sign-up links are visible.
        if (readPref.getuserId().equalsIgnoreCase("")) {
            target.setVisible(false);
            show_status.setVisibility(View.GONE);
            status_text.setVisibility(View.GONE);
            name_user.setVisibility(View.GONE);
            log_in.setVisibility(View.VISIBLE);
            sign_up.setVisibility(View.VISIBLE);
        } else {
            // This reads the membership status stored before show() runs below, so the Active or
            // Basic label reflects the previous membership reply, not the one about to be fetched.
            if(!readPref.getmembership_status().equalsIgnoreCase("")) {
                messages.setVisible(true);
                mambership_status.setText(Html.fromHtml("<font color=#DDAA39>Membership Status :</font> <font color=#08ea38> Active  </font>"));
            }else{
                mambership_status.setText(Html.fromHtml("<font color=#DDAA39>Membership Status :</font> <font color=#ff6600> Basic </font>"));
            }
            // School overrides: membership is hidden, messages is shown whatever the membership,
            // and the status row is hidden.
            if(readPref.getuser_type().equalsIgnoreCase("School")){
                membership.setVisible(false);
                messages.setVisible(true);
                show_status.setVisibility(View.GONE);
            }
            target.setVisible(true);
            update_profile.setVisible(true);
            status_text.setVisibility(View.VISIBLE);
            name_user.setVisibility(View.VISIBLE);
            name_user.setText(readPref.getusername());
            log_in.setVisibility(View.GONE);
            sign_up.setVisibility(View.GONE);
            // The label starts from the stored status and gets the same colour table the spinner
            // listener uses.
            status_text.setText(readPref.getstatus());
            if (readPref.getstatus().equalsIgnoreCase("Online")) {
                status_text.setTextColor(getResources().getColor(R.color.green));
            } else if (readPref.getstatus().equalsIgnoreCase("Busy")) {
                status_text.setTextColor(getResources().getColor(R.color.red));
            } else if (readPref.getstatus().equalsIgnoreCase("Coaching")) {
                status_text.setTextColor(getResources().getColor(R.color.yellow));
            } else if (readPref.getstatus().equalsIgnoreCase("Searching")) {
                if(readPref.getuser_type().equals("Coach")) {
                    status_text.setTextColor(getResources().getColor(R.color.white));
                }else{
                    status_text.setTextColor(getResources().getColor(R.color.orange));
                }
            }else if (readPref.getstatus().equalsIgnoreCase("Studying")) {
                status_text.setTextColor(getResources().getColor(R.color.yellow));
            }else if (readPref.getstatus().equalsIgnoreCase("Playing")) {
                status_text.setTextColor(getResources().getColor(R.color.white));
            } else {
                status_text.setTextColor(getResources().getColor(R.color.hadder));
            }
        }
        // A logged-in user's membership status and plan id are refreshed from the server.
        if (!readPref.getuserId().equalsIgnoreCase("")) {
            show();
        }
        // Mutual connections are requested only when a membership status is stored and the device
        // reports an active, connected network; otherwise the shared "no internet" notice is
        // shown.
        if(!readPref.getmembership_status().equalsIgnoreCase("")) {
            ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() == true) {
                MUTUAL_CONNECTIONS();
            } else {
                UrlConstant.show_internet(this);
            }
        }
        // The home lists are loaded whether or not anyone is logged in; with no user type stored,
        // getParams and homedata use the default Coach then School pair.
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() == true) {
            homedata();
        } else {
            UrlConstant.show_internet(this);
        }




        // Only Player and Coach get a status list (player_status or status). Any other type,
        // including a logged-out user, leaves the spinner without an adapter.
        if (readPref.getuser_type().equalsIgnoreCase("Player")) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.player_status, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            status_main.setAdapter(adapter);
        } else if (readPref.getuser_type().equalsIgnoreCase("Coach")) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.status, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            status_main.setAdapter(adapter);
        }
        // Tapping the notification area sends a logged-out user to Login and a logged-in user to
        // MessagesActivity.
        notification_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(readPref.getuserId().equalsIgnoreCase("")) {

                    Intent i = new Intent(MainActivity.this, Login.class);
                    startActivity(i);
                }else{

                    FragmentManager fm = getSupportFragmentManager();
                    // Popping the whole back stack first removes any drawer fragment shown over
                    // the home content before leaving.
                    fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Intent i = new Intent(MainActivity.this, MessagesActivity.class);
                    startActivity(i);
                }
            }
        });

        mReceiver = new SearchReceiver();
        mFilter = new IntentFilter(
                "BROADCAST");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mReceiver, mFilter);


    }


    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // While expanded the collapsing toolbar shows a single space as its title.
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            // scrollRange is read on the first offset callback and reused after that; isShow
            // records whether the app name is currently set, so the title is rewritten only when
            // the state flips.
            int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when fully expanded to -scrollRange when fully
                // collapsed. With a range of 400, an offset of -400 sums to 0 and shows the app
                // name; any later offset such as -390 resets the title to a space.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }
    /**
     * This fetches the user's connections and stores the "users" array as JSON text in the static
     * MUTUAL_CONNECTIONS. createSectionData uses that text to decide whether a third section exists.
     */
    public void MUTUAL_CONNECTIONS() {
        Log.d("TAG@123 ", "MUTUAL_CONNECTIONS == " + UrlConstant.Base_url + "member/connections/" + readPref.getuserId());
        // A new Volley queue is created for each call to this method.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // GET member/connections/{userId}, with the stored user id appended to the path.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, UrlConstant.Base_url + "member/connections/" + readPref.getuserId(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null reply shows a toast and leaves MUTUAL_CONNECTIONS as it was.
                if (response == null) {
                    Toast.makeText(MainActivity.this, "No data found", Toast.LENGTH_LONG).show();
                } else {
                    Log.d("TAG@123 ", "MUTUAL_CONNECTIONS == " + response.toString());
                    try {
                        // The status field is read as a string and compared to "true"; org.json
                        // coerces a JSON boolean to "true" or "false", so either form matches.
                        if (response.getString("status").equals("true")) {
                            JSONArray users = response.getJSONArray("users");
                            MUTUAL_CONNECTIONS = users.toString();
                            Log.d("TAG@123", "MUTUAL_CONNECTIONS" + MUTUAL_CONNECTIONS);
                        } else {
                            // Any status other than "true" empties the string, so
                            // createSectionData builds only two sections.
                            MUTUAL_CONNECTIONS = "";
                        }
                    } catch (JSONException e) {
                        // A reply with no status or users field leaves the previous
                        // MUTUAL_CONNECTIONS value in place.
                        Log.d("TAG@123", e.getMessage().toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; the shared string keeps whatever it held before.
                Log.d("TAG@123", error.toString());

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String Auth = "Basic " + "YOUR_BASIC_AUTH_CREDENTIALS";
                params.put("Authorization", Auth);
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };
        // Each attempt waits up to 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Disabling the cache makes every call go to the server instead of reusing an earlier
        // reply.
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * This is the first of two chained list requests. Its response is handed on to homedatatwo,
     * and both are then merged in createSectionData. The first list's role is chosen in getParams.
     */
    public void homedata() {
        // The dialog is kept in the pd field; homedatatwo later calls dismiss on the same field,
        // after this listener has already dismissed it once.
        pd = new ProgressDialog(this);
        pd.setMessage("Please Wait ..");
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UrlConstant.Base_url + "member/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                Log.d("TAG@123", response);
                System.out.println(response);

                try {
                    if (response != null) {
                        JSONObject json = new JSONObject(response);
                        // getBoolean also accepts the strings "true" and "false"; a false status
                        // stops the chain and shows the server's message instead.
                        if (json.getBoolean("status")) {
                            // The second list is the School list for Player, Coach and any other
                            // type, and the Player list for a School. With getParams, a Player
                            // gets Coach then School, a Coach gets Player then School, and a
                            // School gets a keyword-filtered Coach list then Player.
                            if (readPref.getuser_type().equalsIgnoreCase("Player")) {
                                homedatatwo(response, "School");
                            } else if (readPref.getuser_type().equalsIgnoreCase("Coach")) {
                                homedatatwo(response, "School");
                            } else if (readPref.getuser_type().equalsIgnoreCase("School")) {
                                homedatatwo(response, "Player");
                            } else {
                                homedatatwo(response, "School");
                            }

                        }else{
                            // The server's message is shown in a dialog, and the OK button does
                            // nothing beyond closing it.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this,R.style.AppCompatAlertDialogStyle);
                            alertDialog.setTitle(R.string.app_name);
                            alertDialog.setMessage(json.getString("message"));
                            alertDialog.setPositiveButton("OK", null);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alertDialog.show();

                        }
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a TimeoutError produces a toast; the other error types fall through
                // silently. If the error has no message, the logging call throws and the catch
                // shows the same timeout toast, so such failures also report as a timeout.
                pd.dismiss();

                try {
                    Log.d("TAG@123", error.getMessage().toString());
                    if (error instanceof NetworkError) {
                    } else if (error instanceof ServerError) {
                    } else if (error instanceof AuthFailureError) {
                    } else if (error instanceof ParseError) {
                    } else if (error instanceof NoConnectionError) {
                    } else if (error instanceof TimeoutError) {
                        String message = "Connection TimeOut! Please check your internet connection.";
                        Toast.makeText(getApplicationContext(),
                                message, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    String message = "Connection TimeOut! Please check your internet connection.";
                    Toast.makeText(getApplicationContext(),
                            message, Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (readPref.getuser_type().equalsIgnoreCase("Player")) {
                    params.put("member", "Coach");
                } else if (readPref.getuser_type().equalsIgnoreCase("Coach")) {
                    params.put("member", "Player");
                } else if (readPref.getuser_type().equalsIgnoreCase("School")) {
                    params.put("member", "Coach");
                    params.put("keyword", readPref.getusername());
                    params.put("search_type", "institution");
                    params.put("user_id", readPref.getuserId());

                } else {
                    params.put("member", "Coach");
                }

                // The parameters go to both standard output and the log on every request.
                System.out.println("params - " + params.toString());
                Log.d("TAG@123", params.toString());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                String string = "YOUR_BASIC_AUTH_CREDENTIALS";
                String auth = "Basic " + string;
                params.put("Authorization", auth);
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Second half of the chain: it posts the given member type to member/list and, on any non-null
     * reply, passes both raw replies to createSectionData. The second reply's status is not
     * checked here; a bad reply only surfaces as a JSONException inside createSectionData.
     */
    public void homedatatwo(final String responce_first, String member) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UrlConstant.Base_url + "member/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // pd still refers to the dialog opened in homedata, which the first listener
                // already dismissed.
                pd.dismiss();
                Log.d("TAG@123", response);
                System.out.println(response);

                if (response != null) {
                    createSectionData(responce_first, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // As in homedata, only a TimeoutError shows a toast; other failures leave the list
                // without sections.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    String message = "Connection TimeOut! Please check your internet connection.";
                    Toast.makeText(getApplicationContext(),
                            message, Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Unlike the first request, only the member type is sent, so this list is never
                // filtered by keyword or user.
                params.put("member", member);
                System.out.println("params - " + params.toString());
                Log.d("TAG@123", params.toString());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                String string = "YOUR_BASIC_AUTH_CREDENTIALS";
                String auth = "Basic " + string;
                params.put("Authorization", auth);
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds one SectionDataModel per section from the two raw member/list replies and the shared
     * connections string, appending each to allSectionData and notifying the adapter after each
     * one. Section 1 always uses the first reply, section 2 the second, and section 3 the
     * connections string.
     */
    public void createSectionData(String responce_one, String responce_two) {
        // k is the section count: 2 by default and 3 once MUTUAL_CONNECTIONS is non-empty, while a
        // School is forced to 1 either way. Example: a Coach with connections loaded gets Players,
        // Schools and MUTUAL CONNECTIONS in that order.
        int k = 2;
        if(!MUTUAL_CONNECTIONS.equals("")){
            k=3;
        }
        if (readPref.getuser_type().equalsIgnoreCase("School")) {
            k = 1;
        }
        // Sections are appended to allSectionData and never cleared here. Calling this again adds a
        // second set of sections.
        for (int i = 1; i <= k; i++) {
            SectionDataModel dm = new SectionDataModel();
            // The header titles depend on the user type and on i; each title matches the type
            // string given to the items of that section.
            if (readPref.getuser_type().equalsIgnoreCase("Player"))
            {
                if (i == 2) {
                    dm.setHeaderTitle("Schools");
                } else if (i == 1) {
                    dm.setHeaderTitle("Coaches");
                }else if (i == 3) {
                    dm.setHeaderTitle("MUTUAL CONNECTIONS");
                }
            }
            else if (readPref.getuser_type().equalsIgnoreCase("Coach"))
            {
                if (i == 2) {
                    dm.setHeaderTitle("Schools");
                } else if (i == 1) {
                    dm.setHeaderTitle("Players");
                }else if (i == 3) {
                    dm.setHeaderTitle("MUTUAL CONNECTIONS");
                }
            }
            else if (readPref.getuser_type().equalsIgnoreCase("School"))
            {
                if (i == 2) {
                } else if (i == 1) {
                    dm.setHeaderTitle("Coaches");
                }
            }
            else {
                if (i == 2) {
                    dm.setHeaderTitle("Schools");
                } else if (i == 1) {
                    dm.setHeaderTitle("Coaches");
                }
            }
            // A raw ArrayList, filled with SingleItemModel objects and handed to the section as
            // is.
            ArrayList singleItem = new ArrayList();
            if (readPref.getuser_type().equalsIgnoreCase("Player")) {
                try {
                    // Both replies are parsed on every pass, before the branch on i, so invalid
                    // JSON in either one throws, and that pass's section is still added, titled
                    // but empty.
                    JSONObject jobj_one = new JSONObject(responce_one);
                    JSONObject jobj_two = new JSONObject(responce_two);


                    if (i == 2) {
                        // Each getString below throws when its field is missing, which ends this
                        // section's loop; items added before the failing entry stay in the
                        // section.
                        JSONArray ja = jobj_two.getJSONArray("users");
                        for (int t = 0; t < ja.length(); t++) {
                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            // School entries carry no user status or experience; these are set to
                            // empty strings rather than left unset.
                            singleItemModel_new.setUser_status("");

                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setExperience("");
                            // A missing or JSON null picture or bio becomes an empty string
                            // instead of throwing.
                            if(obj.has("picture") && !obj.isNull("picture")) {
                                singleItemModel_new.setPicture(obj.getString("picture"));
                            }else{
                                singleItemModel_new.setPicture("");
                            }
                            if(obj.has("bio") && !obj.isNull("bio")) {
                                singleItemModel_new.setBio(obj.getString("bio"));
                            }else{
                                singleItemModel_new.setBio("");
                            }
                            singleItemModel_new.setLocation(obj.getString("location"));
                            singleItemModel_new.setType("Schools");
                            singleItem.add(singleItemModel_new);
                        }
                    } else if (i == 1) {
                        // Coach entries in a Player's first section need name, user_admin_id,
                        // sports and experience, and carry an empty bio and location.
                        JSONArray ja = jobj_one.getJSONArray("users");
                        for (int t = 0; t < ja.length(); t++) {
                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setExperience(obj.getString("experience"));
                            // A missing, null or empty user_status is shown as "Away"; any other
                            // value is kept as sent.
                            if(obj.has("user_status") && !obj.isNull("user_status")) {
                                if (obj.getString("user_status").equals("")) {
                                    singleItemModel_new.setUser_status("Away");
                                } else {
                                    singleItemModel_new.setUser_status(obj.getString("user_status"));
                                }
                            }else{
                                singleItemModel_new.setUser_status("Away");
                            }
                            if(obj.has("picture") && !obj.isNull("picture")) {
                                singleItemModel_new.setPicture(obj.getString("picture"));
                            }else{
                                singleItemModel_new.setPicture("");
                            }
                            singleItemModel_new.setBio("");
                            singleItemModel_new.setLocation("");
                            singleItemModel_new.setType("Coaches");
                            singleItem.add(singleItemModel_new);
                        }
                    }
                    else if (i == 3){
                    // The third section is parsed from the static string filled by the connections
                    // request, not from either member/list reply.
                    JSONArray ja = new JSONArray(MUTUAL_CONNECTIONS);
                    for (int t = 0; t < ja.length(); t++) {
                        JSONObject obj = ja.getJSONObject(t);
                        SingleItemModel singleItemModel_new = new SingleItemModel();
                        singleItemModel_new.setName(obj.getString("name"));
                        singleItemModel_new.setId(obj.getString("user_admin_id"));
                        singleItemModel_new.setSports(obj.getString("sports"));
                        singleItemModel_new.setExperience(obj.getString("experience"));
                        singleItemModel_new.setUser_status("");
                            if(obj.has("picture") && !obj.isNull("picture")) {
                                singleItemModel_new.setPicture(obj.getString("picture"));
                            }else{
                                singleItemModel_new.setPicture("");
                            }
                        if(obj.has("bio") && !obj.isNull("bio")) {
                            singleItemModel_new.setBio(obj.getString("bio"));
                        }else{
                            singleItemModel_new.setBio("");
                        }
                        singleItemModel_new.setLocation("");
                        singleItemModel_new.setType("MUTUAL CONNECTIONS");
                        singleItem.add(singleItemModel_new);
                    }
                }
                } catch (JSONException e) {
                    Log.d("TAG@123", e.getMessage().toString());
                }
            } else if (readPref.getuser_type().equalsIgnoreCase("Coach")) {
                try {
                    JSONObject jobj_one = new JSONObject(responce_one);
                    JSONObject jobj_two = new JSONObject(responce_two);


                    if (i == 2) {
                        // A Coach's second section is the School list, built the same way as for a
                        // Player except that bio and location are required here through getString.
                        JSONArray ja = jobj_two.getJSONArray("users");
                        for (int t = 0; t < ja.length(); t++) {

                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            singleItemModel_new.setUser_status("");

                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setExperience("");
                            if(obj.has("picture") && !obj.isNull("picture")) {
                                singleItemModel_new.setPicture(obj.getString("picture"));
                            }else{
                                singleItemModel_new.setPicture("");
                            }
                            singleItemModel_new.setBio(obj.getString("bio"));
                            singleItemModel_new.setLocation(obj.getString("location"));
                            singleItemModel_new.setType("Schools");
                            singleItem.add(singleItemModel_new);

                        }

                    } else if (i == 1) {
                        // Player entries in a Coach's first section keep no experience value, even
                        // if the reply has one.
                        JSONArray ja = jobj_one.getJSONArray("users");
                        for (int t = 0; t < ja.length(); t++) {
                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            if(obj.has("user_status") && !obj.isNull("user_status")) {
                                if (obj.getString("user_status").equals("")) {
                                    singleItemModel_new.setUser_status("Away");
                                } else {
                                    singleItemModel_new.setUser_status(obj.getString("user_status"));
                                }
                            }else{
                                singleItemModel_new.setUser_status("Away");
                            }
                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            singleItemModel_new.setExperience("");
                            if(obj.has("picture") && !obj.isNull("picture")) {
                                singleItemModel_new.setPicture(obj.getString("picture"));
                            }else{
                                singleItemModel_new.setPicture("");
                            }
                            singleItemModel_new.setBio("");
                            singleItemModel_new.setLocation("");
                            singleItemModel_new.setType("Players");
                            singleItem.add(singleItemModel_new);
                        }
                    }
                    else if (i == 3){
                        // Connections for a Coach get an empty experience, whereas the Player
                        // branch requires and copies it.
                        JSONArray ja = new JSONArray(MUTUAL_CONNECTIONS);
                        for (int t = 0; t < ja.length(); t++) {
                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setExperience("");
                            singleItemModel_new.setUser_status("");
                            if(obj.has("picture") && !obj.isNull("picture")) {
                                singleItemModel_new.setPicture(obj.getString("picture"));
                            }else{
                                singleItemModel_new.setPicture("");
                            }
                            if(obj.has("bio") && !obj.isNull("bio")) {
                                singleItemModel_new.setBio(obj.getString("bio"));
                            }else{
                                singleItemModel_new.setBio("");
                            }
                            singleItemModel_new.setLocation("");
                            singleItemModel_new.setType("MUTUAL CONNECTIONS");
                            singleItem.add(singleItemModel_new);
                        }
                    }

                } catch (JSONException e) {
                    Log.d("TAG@123", e.getMessage().toString());
                }
            } else if (readPref.getuser_type().equalsIgnoreCase("School")) {
                try {
                    JSONObject jobj_one = new JSONObject(responce_one);
                    JSONObject jobj_two = new JSONObject(responce_two);
                    // With k forced to 1, only the first section runs for a School: the
                    // keyword-filtered Coach list from the first reply. The second reply (Players)
                    // is parsed but never read.
                    if (i == 2) {
                    } else if (i == 1) {
                        JSONArray ja = jobj_one.getJSONArray("users");
                        for (int t = 0; t < ja.length(); t++) {
                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setExperience(obj.getString("experience"));
                                if(obj.has("picture") && !obj.isNull("picture")) {
                                    singleItemModel_new.setPicture(obj.getString("picture"));
                                }else{
                                    singleItemModel_new.setPicture("");
                                }

                            if(obj.has("user_status") && !obj.isNull("user_status")) {
                                if (obj.getString("user_status").equals("")) {
                                    singleItemModel_new.setUser_status("Away");
                                } else {
                                    singleItemModel_new.setUser_status(obj.getString("user_status"));
                                }
                            }else{
                                singleItemModel_new.setUser_status("Away");
                            }
                            singleItemModel_new.setBio("");
                            singleItemModel_new.setLocation("");
                            singleItemModel_new.setType("Coaches");
                            singleItem.add(singleItemModel_new);
                        }
                    }

                } catch (JSONException e) {
                    Log.d("TAG@123", e.getMessage().toString());
                }
            } else {
                try {
                    JSONObject jobj_one = new JSONObject(responce_one);
                    JSONObject jobj_two = new JSONObject(responce_two);
                    // Any other user type, including a logged-out user, gets Coaches from the
                    // first reply and Schools from the second.
                    if (i == 2) {
                        JSONArray ja = jobj_two.getJSONArray("users");
                        for (int t = 0; t < ja.length(); t++) {
                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setUser_status("");
                            singleItemModel_new.setExperience("");
                            if(obj.has("picture") && !obj.isNull("picture")) {
                                singleItemModel_new.setPicture(obj.getString("picture"));
                            }else{
                                singleItemModel_new.setPicture("");
                            }
                            singleItemModel_new.setBio(obj.getString("bio"));
                            singleItemModel_new.setLocation(obj.getString("location"));
                            singleItemModel_new.setType("Schools");
                            singleItem.add(singleItemModel_new);

                        }

                    } else if (i == 1) {
                        JSONArray ja = jobj_one.getJSONArray("users");
                        for (int t = 0; t < ja.length(); t++) {
                            JSONObject obj = ja.getJSONObject(t);
                            SingleItemModel singleItemModel_new = new SingleItemModel();
                            singleItemModel_new.setName(obj.getString("name"));
                            // optString yields an empty string for a missing user_status, and this
                            // branch does not substitute "Away" the way the other branches do.
                            singleItemModel_new.setUser_status(obj.optString("user_status"));
                            singleItemModel_new.setSports(obj.getString("sports"));
                            singleItemModel_new.setId(obj.getString("user_admin_id"));
                            singleItemModel_new.setExperience(obj.getString("experience"));
                                if(obj.has("picture") && !obj.isNull("picture")) {
                                    singleItemModel_new.setPicture(obj.getString("picture"));
                                }else{
                                    singleItemModel_new.setPicture("");
                                }

                            singleItemModel_new.setBio("");
                            singleItemModel_new.setLocation("");
                            singleItemModel_new.setType("Coaches");
                            singleItem.add(singleItemModel_new);
                        }
                    }

                } catch (JSONException e) {
                    Log.d("TAG@123", e.getMessage().toString());
                }
            }
            // The section is added and the adapter notified even when its item list is empty after
            // a parse failure.
            dm.setAllItemsInSection(singleItem);
            allSectionData.add(dm);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The empty EXTRA_SESSION_ID makes the new home screen skip the membership fragment in
            // onCreate.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("EXTRA_SESSION_ID", "");
            startActivity(intent);
        }
        else  if (id == R.id.update_profile) {
            // A logged-out user is sent to Login, and the user type checks below still run
            // afterwards; each stored type then opens its own profile editor.
            if(readPref.getuserId().equalsIgnoreCase("")) {

                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);
                this.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
            if (readPref.getuser_type().equalsIgnoreCase("Player")) {
                FragmentManager fm = getSupportFragmentManager();
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent i = new Intent(MainActivity.this, PlayerUpdateProfile.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }else  if (readPref.getuser_type().equalsIgnoreCase("Coach")) {
                FragmentManager fm = getSupportFragmentManager();
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent i = new Intent(MainActivity.this, UpdateprofileActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }else  if (readPref.getuser_type().equalsIgnoreCase("School")) {
                FragmentManager fm = getSupportFragmentManager();
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent i = new Intent(MainActivity.this, SchoolprofileupdateActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        }
        else if (id == R.id.about_us) {
            Fragment fragment = new AboutusFragment();
            // Each content fragment replaces whatever is in mainlayout and is added to the back
            // stack, so Back returns to the previous content.
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        } else if (id == R.id.faq) {
            Fragment fragment = new FAQFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        } else if (id == R.id.termsandconditions) {
            Fragment fragment = new Terms_conditionFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        } else if (id == R.id.privacy_policy) {
            Fragment fragment = new PolicyFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        }else if (id == R.id.messages) {
            if(readPref.getuserId().equalsIgnoreCase("")){
                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);
            }else{
                FragmentManager fm = getSupportFragmentManager();
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent i = new Intent(MainActivity.this, MessagesActivity.class);
                startActivity(i);
            }

        }else if (id == R.id.sports) {
            Fragment fragment = new SportsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        }else if (id == R.id.contactus) {
            Fragment fragment =new  ContactusFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        }else if (id == R.id.ourpartners) {
            FragmentManager fm = getSupportFragmentManager();
            // The static school type is set before School_list starts, together with an empty ID
            // and the type "school" as extras.
            UrlConstant.schoot_type =  "affiliated_school";
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Intent i = new Intent(MainActivity.this, School_list.class);
            i.putExtra("ID","");
            i.putExtra("type","school");
            startActivity(i);
        }else if (id == R.id.school_item) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Intent i = new Intent(MainActivity.this, SchoolprofileupdateActivity.class);
            startActivity(i);
        }else if (id == R.id.coaches) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            Intent i = new Intent(MainActivity.this, ViewmoreActivity.class);
            startActivity(i);
        }else if (id == R.id.notification) {
            if(readPref.getuserId().equalsIgnoreCase("")){
                Intent i = new Intent(MainActivity.this, Login.class);
                startActivity(i);
            }else{
                FragmentManager fm = getSupportFragmentManager();
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Intent i = new Intent(MainActivity.this, PlayerUpdateProfile.class);
                startActivity(i);
            }
        } else if (id == R.id.membership) {
            Fragment fragment = new MembershipFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
        }


        else if (id == R.id.logout) {
            // Despite its wording, the confirmation dialog logs the user out; it cannot be
            // cancelled by tapping outside, only by its buttons.
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this,R.style.AppCompatAlertDialogStyle);
            alertDialog.setTitle(R.string.app_name);
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Are You Sure, You Want To Close This App ?");
            alertDialog.setIcon(R.drawable.logout_icon);
            alertDialog.setPositiveButton("Yes", null);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    FragmentManager fm = getSupportFragmentManager();
                    fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // The known keys are reset one by one, the shared connections string is
                    // cleared and removeall runs, then recreate() rebuilds this screen, whose
                    // onCreate now reads an empty user id and shows the logged-out layout.
                    savepref.saveuser_type(MainActivity.this, "");
                    savepref.saveuserId(MainActivity.this, "");
                    savepref.savemembership_status(MainActivity.this, "");
                    savepref.savecount(MainActivity.this, "0");
                    savepref.saveplan_id(MainActivity.this, "");
                    MUTUAL_CONNECTIONS = "";
                    savepref.removeall(MainActivity.this);
                    recreate();
                }
            });
            alertDialog.setNegativeButton("No", null);
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
        // The drawer is closed after any item, including the logout dialog, which stays on screen
        // above it.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    protected void onResume() {
        // The badge and status are re-read each time the screen returns to the front, so values
        // saved by other screens or by Updatestatus appear without recreating it.
        super.onResume();

        if(!readPref.getCount().equalsIgnoreCase("0")) {
            notification_count.setText(readPref.getCount());
        }else{
            notification_count.setText("0");
        }
        // The label gets the same colour table as in onCreate; for a logged-out user it is set
        // even though it stays hidden.
        status_text.setText(readPref.getstatus());
        if (readPref.getstatus().equalsIgnoreCase("Online")) {
            status_text.setTextColor(getResources().getColor(R.color.green));
        } else if (readPref.getstatus().equalsIgnoreCase("Busy")) {
            status_text.setTextColor(getResources().getColor(R.color.red));
        } else if (readPref.getstatus().equalsIgnoreCase("Coaching")) {
            status_text.setTextColor(getResources().getColor(R.color.yellow));
        } else if (readPref.getstatus().equalsIgnoreCase("Searching")) {
            if (readPref.getuser_type().equals("Coach")) {
                status_text.setTextColor(getResources().getColor(R.color.white));
            } else {
                status_text.setTextColor(getResources().getColor(R.color.orange));
            }
        }else if (readPref.getstatus().equalsIgnoreCase("Studying")) {
            status_text.setTextColor(getResources().getColor(R.color.yellow));
        }else if (readPref.getstatus().equalsIgnoreCase("Playing")) {
            status_text.setTextColor(getResources().getColor(R.color.white));
        } else {
            status_text.setTextColor(getResources().getColor(R.color.hadder));
        }
    }

    /**
     * The slider's timer and the slide receiver live as long as this screen.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Shows a full-screen dialog with two rotating images while it fetches the membership of the
     * stored user, then saves membership_status and plan_id to preferences. The dialog is
     * dismissed in each callback: a null reply, a parsed reply, or an error.
     */
    public void show() {
        // The circle layout is inflated without a parent, since it becomes the whole content of
        // the dialog.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.circle, null);
        ImageView earthImage = (ImageView) view.findViewById(R.id.earth_image);
        ImageView marsImage = (ImageView) view.findViewById(R.id.mars_image);
        animatePlanet(earthImage);
        animatePlanetMars(marsImage);

        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
        // GET member/membership/{userId}. The callbacks use mBottomSheetDialog, which is assigned
        // only after the request is queued; this works because Volley delivers callbacks on the
        // main thread, which is still running show() until the dialog exists.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, UrlConstant.Base_url + "member/membership/" + readPref.getuserId(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {

                    mBottomSheetDialog.dismiss();
                    savepref.savemembership_status(MainActivity.this, "");
                } else {
                    mBottomSheetDialog.dismiss();
                    Log.d("TAG@123", response.toString());
                    try {
                        // If membership_status is present but plan_id is missing, the status is
                        // saved first, then the catch resets it to empty, so a partial reply
                        // counts as no membership.
                        savepref.savemembership_status(MainActivity.this, response.getString("membership_status"));
                        savepref.saveplan_id(MainActivity.this, response.getString("plan_id"));
                    } catch (JSONException e) {
                        savepref.savemembership_status(MainActivity.this, "");
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mBottomSheetDialog.dismiss();
                Log.d("TAG@123", error.toString());
                // A failed request clears the stored status, so the next onCreate shows Basic and
                // hides messages for a non-School user.
                savepref.savemembership_status(MainActivity.this, "");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                String Auth = "Basic " + "YOUR_BASIC_AUTH_CREDENTIALS";
                params.put("Authorization", Auth);
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
        // MaterialDialogSheet styling with MATCH_PARENT on both axes makes the dialog cover the
        // whole screen, centred.
        mBottomSheetDialog = new Dialog(MainActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog
                .getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow()
                .setGravity(Gravity.CENTER);
        mBottomSheetDialog
                .show();

        new Handler().postDelayed(new Runnable() {

            public void run() {

            }
        }, millisecondsToShowSplash);

    }

    private void animatePlanet(ImageView planet) {

        // Turns the image from 359 to 0 degrees, counter-clockwise, about a point at its right
        // edge (1 x width) and two heights above its top (-2 x height), so it sweeps a wide arc.
        // One turn takes 1000 ms and repeats without end.
        RotateAnimation rotate = new RotateAnimation(359, 0, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -2.0f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        planet.startAnimation(rotate);
    }

    private void animatePlanetMars(ImageView planet) {

        // Turns the image clockwise from 0 to 359 degrees about a point at its right edge and
        // three heights above its top, one turn every 800 ms, so the two images orbit in opposite
        // directions at different speeds and radii.
        RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, -3.0f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        planet.startAnimation(rotate);
    }
    /**
     * Receives the slide data as a JSON string in the Search_Result extra, expects a "slides"
     * array, and appends one slider_model per entry to slider_data before notifying the pager
     * adapter.
     */
    private class SearchReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.d("TAG@123", intent.getStringExtra("Search_Result"));
                System.out.println(intent.getStringExtra("Search_Result"));
                // A null extra does nothing at all; any other value is parsed as JSON.
                if (intent.getStringExtra("Search_Result") == null) {
                }else{
                    try {
                        JSONObject jsonRootObject = new JSONObject(intent.getStringExtra("Search_Result"));
                        JSONArray jsonArray = jsonRootObject.getJSONArray("slides");
                        // Each slide needs description, heading, image, linklabel and linkurl. A
                        // missing field throws and stops the loop; slides added before it stay in
                        // the list, but notifyDataSetChanged is not reached.
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject obj = jsonArray.getJSONObject(k);
                            slider_model slide = new slider_model();
                            slide.setDescription(obj.getString("description"));
                            slide.setHeading(obj.getString("heading"));
                            slide.setImage(obj.getString("image"));
                            slide.setLinklabel(obj.getString("linklabel"));
                            slide.setLinkurl(obj.getString("linkurl"));
                            // Slides are only appended, never cleared, so a second broadcast adds
                            // its slides after those from the first.
                            slider_data.add(slide);
                        }

                        customPagerAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {

                    } catch (Exception e) {
                    }

                }


            } catch (Exception e) {
            }

        }

    }
    /**
     * Posts user_id and the chosen status to member/change_status behind a progress dialog, and
     * saves the status locally only when the reply's status is true; the server message is shown
     * as a toast either way.
     */
    public void Updatestatus(final String status) {
        pd = new ProgressDialog(MainActivity.this);
        pd.setMessage("Please Wait ..");
        pd.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UrlConstant.Base_url + "member/change_status", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                Log.d("TAG@123", response);
                System.out.println(response);
                try {
                    if (response != null) {
                        JSONObject json = new JSONObject(response);
                        if (json.getBoolean("status")) {

                            // On a false reply the label keeps showing the new choice until
                            // onResume restores the stored status.
                            savepref.saveuserstatus(MainActivity.this, status);
                            Toast.makeText(MainActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();

                        }
                    }
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Log.d("TAG@123", error.toString());
                // Only a TimeoutError produces a toast; other failures are logged and the stored
                // status stays unchanged.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                    String message = "Connection TimeOut! Please check your internet connection.";
                    Toast.makeText(getApplicationContext(),
                            message, Toast.LENGTH_LONG).show();


                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", readPref.getuserId());
                params.put("user_status", status);
                System.out.println("params - " + params.toString());
                Log.d("TAG@123", params.toString());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                String string = "YOUR_BASIC_AUTH_CREDENTIALS";
                String auth = "Basic " + string;
                params.put("Authorization", auth);
                params.put("X-API-KEY", "YOUR_API_KEY");
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Puts MembershipFragment into mainlayout on the back stack; onCreate calls it before the
     * preferences and views are set up, when EXTRA_SESSION_ID is non-empty.
     */
    public void doMyMethod(){
        Fragment fragment = new MembershipFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mainlayout, fragment, fragment.getClass().getSimpleName()).addToBackStack(null).commit();
    }

}
