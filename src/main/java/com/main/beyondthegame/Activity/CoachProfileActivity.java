/*
 * Shows one member's profile by reading the id from the launching intent's "ID" extra, sending a
 * single GET for member/profile/<id>, then filling the details text and picture from the reply's
 * "user" object. Each "media" entry is appended to the list that the grid adapter was given before
 * the request went out. The callback only adds to that same list and then calls
 * notifyDataSetChanged, so swapping in a new list object would leave the grid bound to the old
 * one.
 */
package com.main.beyondthegame.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.main.beyondthegame.Adapter.CoachProfileadapter;
import com.main.beyondthegame.Model.CoachProfilemodel;
import com.main.beyondthegame.R;
import com.main.beyondthegame.network.ApiRequest;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A member's profile (extra "ID") over a grid of their images and videos.
 */
public class CoachProfileActivity extends AppCompatActivity {
    /**
     * Handed to CoachProfileadapter when it is built; only the reply callback adds to it, in the
     * order the reply lists the media.
     */
    ArrayList<CoachProfilemodel> media = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        final ImageView picture = (ImageView) findViewById(R.id.profile_picture);
        final TextView details = (TextView) findViewById(R.id.profile_details);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.media_recycler);
        // Three columns, so media item n sits in row n / 3, column n % 3; for example item 4 lands
        // in row 1, column 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final CoachProfileadapter adapter = new CoachProfileadapter(this, media);
        recyclerView.setAdapter(adapter);
        // A missing extra makes the path end in the text "null", because Java string concatenation
        // turns a null reference into that word.
        ApiRequest.send(this, Request.Method.GET, "member/profile/" + getIntent().getStringExtra("ID"), null, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                JSONObject user = json.getJSONObject("user");
                // Builds four lines: the name, a Sport line, a Location line, then the bio.
                // getString throws JSONException when a key is absent, which ends the callback
                // before the picture and media are handled.
                details.setText(user.getString("name") + "\nSport : " + user.getString("sports")
                        + "\nLocation : " + user.getString("location") + "\n" + user.getString("bio"));
                // An empty picture URL skips Picasso, leaving the ImageView as the layout drew it;
                // a non-empty URL that fails to load falls back to the prfl drawable.
                if (!user.getString("picture").equals("")) {
                    Picasso.with(CoachProfileActivity.this).load(user.getString("picture")).error(R.drawable.prfl).into(picture);
                }
                JSONArray ja = json.getJSONArray("media");
                for (int t = 0; t < ja.length(); t++) {
                    media.add(new CoachProfilemodel(ja.getJSONObject(t).getString("url"), ja.getJSONObject(t).getString("type")));
                }
                // One full refresh after the loop rather than an insert notice per item.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
