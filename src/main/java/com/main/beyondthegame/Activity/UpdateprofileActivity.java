/*
 * Lets the logged-in member edit their profile. onCreate GETs member/profile/<stored user id> and
 * fills the four fields, and the save button posts the edited values to member/update_profile. A
 * successful save stores the new name with SavePref and restarts MainActivity as a fresh task.
 * Saving before the first reply arrives sends whatever the fields hold at that moment.
 */
package com.main.beyondthegame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.DB.SavePref;
import com.main.beyondthegame.MainActivity;
import com.main.beyondthegame.R;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in member's name, sports, location and bio; a saved name shows in the home's drawer.
 */
public class UpdateprofileActivity extends AppCompatActivity {
    EditText name, sports, location, bio;
    /**
     * Created once in onCreate and reused by save for the user id.
     */
    ReadPref readPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateprofile);
        readPref = new ReadPref(this);
        name = (EditText) findViewById(R.id.name);
        sports = (EditText) findViewById(R.id.sports);
        location = (EditText) findViewById(R.id.location);
        bio = (EditText) findViewById(R.id.bio);
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // The id comes from preferences rather than an extra, so this screen only ever edits the
        // logged-in member.
        ApiRequest.send(this, Request.Method.GET, "member/profile/" + readPref.getuserId(), null, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                JSONObject user = json.getJSONObject("user");
                name.setText(user.getString("name"));
                sports.setText(user.getString("sports"));
                location.setText(user.getString("location"));
                bio.setText(user.getString("bio"));
            }
        });
    }

    public void save() {
        // final so the callback can read the saved name back from the same map that was sent.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", readPref.getuserId());
        params.put("name", name.getText().toString().trim());
        params.put("sports", sports.getText().toString().trim());
        params.put("location", location.getText().toString().trim());
        params.put("bio", bio.getText().toString().trim());
        ApiRequest.send(this, Request.Method.POST, "member/update_profile", params, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                Toast.makeText(UpdateprofileActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                if (json.getBoolean("status")) {
                    // The stored name is the trimmed text that was sent, not a value taken from
                    // the reply.
                    new SavePref().saveusername(UpdateprofileActivity.this, params.get("name"));
                    Intent i = new Intent(UpdateprofileActivity.this, MainActivity.class);
                    i.putExtra("EXTRA_SESSION_ID", "");
                    // NEW_TASK with CLEAR_TASK replaces the whole back stack, so MainActivity
                    // starts anew instead of resuming an earlier instance.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }
        });
    }
}
