/*
 * Lists sports by name and opens School_list for the one tapped. The reply's ids and names are
 * added in the same order, so list position i maps to ids.get(i). Before starting School_list, the
 * click sets the static UrlConstant.schoot_type, which School_list sends as search_type. It also
 * passes an empty type, so School_list picks the member kind from the stored user type.
 */
package com.main.beyondthegame.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.main.beyondthegame.Activity.School_list;
import com.main.beyondthegame.R;
import com.main.beyondthegame.UrlConstant;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The sports; tapping one lists its members in School_list.
 */
public class SportsFragment extends Fragment {
    /**
     * Filled in the callback in step with the names list, so index i in one matches index i in the
     * other.
     */
    ArrayList<String> ids = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sports, container, false);
        final ListView sports_list = (ListView) view.findViewById(R.id.sports_list);
        sports_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A static value that School_list.load reads for every page, so it is set before
                // the intent starts.
                UrlConstant.schoot_type = "Spots_list";
                Intent intent = new Intent(getActivity(), School_list.class);
                intent.putExtra("ID", ids.get(i));
                // Empty rather than "school", so School_list looks for Players or Coaches
                // according to the stored user type.
                intent.putExtra("type", "");
                startActivity(intent);
            }
        });
        ApiRequest.send(getActivity(), Request.Method.GET, "member/sports", null, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                ArrayList<String> names = new ArrayList<>();
                JSONArray ja = json.getJSONArray("sports");
                for (int t = 0; t < ja.length(); t++) {
                    ids.add(ja.getJSONObject(t).getString("id"));
                    names.add(ja.getJSONObject(t).getString("name"));
                }
                // The adapter is set only once the reply is in; until then the list shows nothing
                // to tap.
                sports_list.setAdapter(new ArrayAdapter<>(sports_list.getContext(), android.R.layout.simple_list_item_1, names));
            }
        });
        return view;
    }
}
