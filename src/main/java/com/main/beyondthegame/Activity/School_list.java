/*
 * Shows members in a two-column grid, fetched page by page from member/list. onCreate chooses the
 * member kind from the "type" extra and the stored user type, then loads page 1; later pages are
 * requested when the adapter calls onLoadMore. The list, the page counter and the adapter are
 * shared by the load-more listener and the reply callback. A null entry marks the loading row
 * while a request is out, and the reply removes it before adding new users.
 */
package com.main.beyondthegame.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.Request;
import com.main.beyondthegame.Adapter.School_adapter;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.Model.school_model;
import com.main.beyondthegame.R;
import com.main.beyondthegame.UrlConstant;
import com.main.beyondthegame.interfaces.OnLoadMoreListener;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A paged grid of members: schools for the type "school", else the members a role looks for.
 * search_type is UrlConstant.schoot_type and sports is the extra "ID".
 */
public class School_list extends AppCompatActivity {
    ArrayList<school_model> school_list = new ArrayList<>();
    School_adapter adapter;
    String member;
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String type = getIntent().getStringExtra("type");
        String user_type = new ReadPref(this).getuser_type();
        // Example: type "school" gives School whatever the user is; otherwise a stored "Coach"
        // looks for Players, and any other type, including the empty default, looks for Coaches.
        if ("school".equals(type)) {
            member = "School";
        } else if (user_type.equals("Coach")) {
            member = "Player";
        } else {
            member = "Coach";
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new School_adapter(recyclerView, school_list, this, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The null entry stands for the loading row at the end of the list; load's
                // callback checks for it as the last element.
                school_list.add(null);
                adapter.notifyItemInserted(school_list.size() - 1);
                load();
            }
        });
        load();
    }

    /**
     * Asks for the next page. An empty page ends the paging: setLoaded is not called again.
     */
    public void load() {
        Map<String, String> params = new HashMap<>();
        params.put("member", member);
        params.put("search_type", UrlConstant.schoot_type);
        params.put("sports", getIntent().getStringExtra("ID"));
        params.put("page", String.valueOf(page));
        ApiRequest.send(this, Request.Method.POST, "member/list", params, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                // Removing the placeholder first keeps positions right. With 10 users plus the
                // placeholder at index 10, it is removed, and notifyItemRemoved(10) reports that
                // same index, which now equals the list size.
                if (!school_list.isEmpty() && school_list.get(school_list.size() - 1) == null) {
                    school_list.remove(school_list.size() - 1);
                    adapter.notifyItemRemoved(school_list.size());
                }
                // A false status returns without advancing page or calling setLoaded. Only a
                // failure on the first page is toasted, so a later page that comes back empty ends
                // quietly.
                if (!json.getBoolean("status")) {
                    if (page == 1) {
                        Toast.makeText(School_list.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                JSONArray ja = json.getJSONArray("users");
                for (int t = 0; t < ja.length(); t++) {
                    JSONObject obj = ja.getJSONObject(t);
                    String location = obj.getString("location");
                    // An empty location is shown as NoLocation; the last argument is the
                    // lowercased member kind, for example "player".
                    school_list.add(new school_model(obj.getString("user_admin_id"), obj.getString("name"), obj.getString("sports"),
                            location.equals("") ? "NoLocation" : location, obj.getString("bio"), obj.getString("picture"), member.toLowerCase()));
                }
                adapter.notifyDataSetChanged();
                // page advances only after this page's users are in the list, so the next request
                // asks for the following page.
                page++;
                // Called last, once the new rows are added and page already points at the next
                // one.
                adapter.setLoaded();
            }
        });
    }
}
