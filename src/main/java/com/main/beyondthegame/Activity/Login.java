/*
 * Collects email and password, posts them to member/login, and toasts the reply's message whatever
 * the outcome. On a true status it copies the returned account fields into preferences through
 * SavePref, then starts MainActivity. NEW_TASK together with CLEAR_TASK drops every activity
 * beneath it, including this one, so Back does not lead to the login form again; finish() ends
 * this activity as well.
 */
package com.main.beyondthegame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.main.beyondthegame.DB.SavePref;
import com.main.beyondthegame.MainActivity;
import com.main.beyondthegame.R;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a member in and opens the home as a fresh task, so it shows the logged-in user.
 */
public class Login extends AppCompatActivity {
    EditText email, password;
    /**
     * One instance reused for every save; SavePref holds no state and opens the preferences file
     * again on each call.
     */
    SavePref savepref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        savepref = new SavePref();
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    public void login() {
        Map<String, String> params = new HashMap<>();
        // The email is trimmed, but the password is sent exactly as typed, so any leading or
        // trailing spaces stay part of it.
        params.put("email", email.getText().toString().trim());
        params.put("password", password.getText().toString());
        ApiRequest.send(this, Request.Method.POST, "member/login", params, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                Toast.makeText(Login.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                // Every field below is read with getString, so a successful reply missing one of
                // them throws before navigation, with the keys before it already stored.
                if (json.getBoolean("status")) {
                    savepref.saveuserId(Login.this, json.getString("user_admin_id"));
                    savepref.saveuser_type(Login.this, json.getString("user_type"));
                    savepref.saveusername(Login.this, json.getString("name"));
                    savepref.saveuserstatus(Login.this, json.getString("user_status"));
                    savepref.savecount(Login.this, json.getString("count"));
                    savepref.savemembership_status(Login.this, json.getString("membership_status"));
                    savepref.saveplan_id(Login.this, json.getString("plan_id"));
                    Intent i = new Intent(Login.this, MainActivity.class);
                    i.putExtra("EXTRA_SESSION_ID", "");
                    // CLEAR_TASK only has an effect together with NEW_TASK, which is why both
                    // flags are set.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }
        });
    }
}
