/*
 * Shows one plan as text in the shared fragment_page layout, built from the argument keys Name,
 * type, Currency, Ammount, time_year and Time.
 */
package com.main.beyondthegame.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.main.beyondthegame.R;

/**
 * A plan's details as MembershipAdapter hands them in the arguments. Nothing pays here.
 */
public class Membershipdetail_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        // Example: Currency "usd", Ammount "10", time_year "1" and Time "month" give the lines
        // "USD $ 10" and "Renews every 1 month".
        Bundle plan = getArguments();
        ((TextView) view.findViewById(R.id.page_text)).setText(plan.getString("Name") + "\n[ " + plan.getString("type") + " ]\n"
                + plan.getString("Currency").toUpperCase() + " $ " + plan.getString("Ammount")
                + "\nRenews every " + plan.getString("time_year") + " " + plan.getString("Time"));
        return view;
    }
}
