/*
 * Lists the logged-in user's messages. It first resets the stored unread count to "0", then GETs
 * member/messages/<user id> and turns each entry into a two-line row of sender name and text.
 * Because the count is cleared before the request, it stays zero even when the request fails or
 * returns nothing.
 */
package com.main.beyondthegame.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.volley.Request;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.DB.SavePref;
import com.main.beyondthegame.R;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's messages, sender over text; opening it clears the home's count.
 */
public class MessagesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        final ListView messages_list = (ListView) findViewById(R.id.messages_list);
        new SavePref().savecount(this, "0");
        ApiRequest.send(this, Request.Method.GET, "member/messages/" + new ReadPref(this).getuserId(), null, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                ArrayList<Map<String, String>> rows = new ArrayList<>();
                // optJSONArray gives null when "messages" is missing or not an array; the loop's
                // null check then yields zero rows instead of throwing.
                JSONArray ja = json.optJSONArray("messages");
                for (int t = 0; ja != null && t < ja.length(); t++) {
                    Map<String, String> row = new HashMap<>();
                    row.put("name", ja.getJSONObject(t).getString("name"));
                    row.put("message", ja.getJSONObject(t).getString("message"));
                    rows.add(row);
                }
                // With zero rows the no_messages view takes the list's place; it is attached
                // inside the callback, so it is not shown before the reply arrives.
                messages_list.setEmptyView(findViewById(R.id.no_messages));
                // The key order maps name to text1 and message to text2 of the platform's two-line
                // row layout.
                messages_list.setAdapter(new SimpleAdapter(MessagesActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"name", "message"}, new int[]{android.R.id.text1, android.R.id.text2}));
            }
        });
    }
}
