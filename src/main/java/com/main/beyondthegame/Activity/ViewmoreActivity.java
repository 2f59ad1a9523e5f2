/*
 * Loads the coaches with one POST to member/list carrying only member=Coach, with no page, sports
 * or search type, and shows them two per row through Coach_School_Adapter. Each user becomes a
 * SingleItemModel kept in a list typed as Coach_school, the same list the adapter was given before
 * the request. The callback appends to that list and refreshes the grid once at the end.
 */
package com.main.beyondthegame.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.Request;
import com.main.beyondthegame.Adapter.Coach_School_Adapter;
import com.main.beyondthegame.Model.Coach_school;
import com.main.beyondthegame.Model.SingleItemModel;
import com.main.beyondthegame.R;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every coach, as a grid of the home's cards.
 */
public class ViewmoreActivity extends AppCompatActivity {
    /**
     * Starts empty and is appended to only by the reply, so the grid stays blank until the reply
     * arrives.
     */
    ArrayList<Coach_school> coaches = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        final Coach_School_Adapter adapter = new Coach_School_Adapter(this, coaches);
        recyclerView.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("member", "Coach");
        ApiRequest.send(this, Request.Method.POST, "member/list", params, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                // If "users" is absent, getJSONArray throws and no rows are added.
                JSONArray ja = json.getJSONArray("users");
                for (int t = 0; t < ja.length(); t++) {
                    JSONObject obj = ja.getJSONObject(t);
                    SingleItemModel coach = new SingleItemModel();
                    coach.setName(obj.getString("name"));
                    coach.setId(obj.getString("user_admin_id"));
                    coach.setSports(obj.getString("sports"));
                    // Every key is required: a missing one throws mid-loop, leaving the coaches
                    // already added in the list without the refresh below.
                    coach.setExperience(obj.getString("experience"));
                    coach.setUser_status(obj.getString("user_status"));
                    coach.setPicture(obj.getString("picture"));
                    coaches.add(coach);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
