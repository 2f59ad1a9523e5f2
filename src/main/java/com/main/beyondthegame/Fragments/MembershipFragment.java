/*
 * Lists the membership plans. It reads the stored plan id, GETs member/plans, and turns each plan
 * into a Membershipmodel whose last argument says whether that plan's id equals the stored one.
 * The field list lives as long as the fragment and is cleared at the start of each reply, so a
 * rebuilt view that fetches again does not double the plans.
 */
package com.main.beyondthegame.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.main.beyondthegame.Adapter.MembershipAdapter;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.R;
import com.main.beyondthegame.SetterGetter.Membershipmodel;
import com.main.beyondthegame.network.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The membership plans; the one whose id is the stored plan id is the user's current plan.
 */
public class MembershipFragment extends Fragment {
    ArrayList<Membershipmodel> plans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.plans_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final MembershipAdapter adapter = new MembershipAdapter(getActivity(), plans);
        recyclerView.setAdapter(adapter);
        // Read once, before the request, and captured by the callback, so a plan id stored later
        // only shows once the view is rebuilt.
        final String plan_id = new ReadPref(getActivity()).getplan_id();
        ApiRequest.send(getActivity(), Request.Method.GET, "member/plans", null, new ApiRequest.Answer() {
            @Override
            public void onAnswer(JSONObject json) throws JSONException {
                plans.clear();
                JSONArray ja = json.getJSONArray("plans");
                for (int t = 0; t < ja.length(); t++) {
                    JSONObject obj = ja.getJSONObject(t);
                    // Example: with a stored plan id of "3", only the plan whose id is "3" gets
                    // true. Every key is required, and a missing one throws.
                    plans.add(new Membershipmodel(obj.getString("id"), obj.getString("name"), obj.getString("plan_type"), obj.getString("interval"),
                            obj.getString("interval_count"), obj.getString("currency"), obj.getString("amount"), obj.getString("id").equals(plan_id)));
                }
                // One refresh after the whole list has been rebuilt.
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }
}
