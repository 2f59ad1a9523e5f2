/*
 * Registers a new account by posting the name, email, password and the spinner's selected user
 * type to member/signup, then toasting the reply's message. A true status opens Login and closes
 * this form. A false status leaves the form filled so the user can correct it and tap again.
 */
package com.main.beyondthegame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.main.beyondthegame.R;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs up a Player, Coach or School and goes on to Login.
 */
public class Signup extends AppCompatActivity {
    EditText name, email, password;
    Spinner user_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        name = (EditText) findViewById(R.id.name);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        user_type = (Spinner) findViewById(R.id.user_type);
        findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signup();
            }
        });
    }

    public void signup() {
        Map<String, String> params = new HashMap<>();
        // Name and email are trimmed; the password is sent exactly as typed.
        params.put("name", name.getText().toString().trim());
        params.put("email", email.getText().toString().trim());
        params.put("password", password.getText().toString());
        // The selected item's display text is sent unchanged as user_type.
        params.put("user_type", user_type.getSelectedItem().toString());
        ApiRequest.send(this, Request.Method.POST, "member/signup", params, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                Toast.makeText(Signup.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                if (json.getBoolean("status")) {
                    // Unlike Login, no flags are set: Login is pushed as a normal activity, and
                    // finish() takes this form off the back stack.
                    startActivity(new Intent(Signup.this, Login.class));
                    finish();
                }
            }
        });
    }
}
