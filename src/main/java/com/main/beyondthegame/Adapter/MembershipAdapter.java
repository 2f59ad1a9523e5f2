/*
 * Lists membership plans and opens a detail screen for the one tapped. Each row shows the plan
 * type and name, a renewal phrase built from the interval, the currency and amount, and an "Active
 * Plan" label when isPlan() is true. Tapping the row's tutorial_message area packs the plan's
 * fields into a Bundle and replaces the host's content with Membershipdetail_Fragment, trying
 * MainActivity first and falling back to MembershipPlan when that cast throws.
 */
package com.main.beyondthegame.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.main.beyondthegame.Activity.MembershipPlan;
import com.main.beyondthegame.Fragments.Membershipdetail_Fragment;
import com.main.beyondthegame.MainActivity;
import com.main.beyondthegame.R;
import com.main.beyondthegame.SetterGetter.Membershipmodel;

import java.util.List;

public class MembershipAdapter extends RecyclerView.Adapter<MembershipAdapter.MyViewHolder> {

    /**
     * Shared by all rows and set to false in every holder constructor; its value is passed to the
     * detail screen under "apply".
     */
    boolean apply;
    private Context mContext;
    private List<Membershipmodel> membershiplist;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView itemTitle, price, plan_active, text_set,plan_active_corrent;
        LinearLayout plane_layout;
        LinearLayout tutorial_message;

        public MyViewHolder(View view) {
            super(view);
            text_set = (TextView) view.findViewById(R.id.text_set);
            tutorial_message = (LinearLayout) view.findViewById(R.id.tutorial_message);
            plane_layout = (LinearLayout) view.findViewById(R.id.plane_layout);
            itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            plan_active_corrent = (TextView) view.findViewById(R.id.plan_active_corrent);
            price = (TextView) view.findViewById(R.id.price);
            plan_active = (TextView) view.findViewById(R.id.plan_active);
               apply=false;

        }


    }

    public MembershipAdapter(Context mContext, List<Membershipmodel> plans) {
        this.mContext = mContext;
        this.membershiplist = plans;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.membership_items, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        final Membershipmodel plan = membershiplist.get(position);
        // With plan type "Gold" and name "Pro" the title reads "[ Gold ] Pro"; on the price line
        // below, currency "usd" and amount "10" give "USD $ 10".
        holder.itemTitle.setText("[ " + plan.getPlan_type() + " ] " + plan.getName());
        // Interval is turned into a word by adding "ly", so "month" becomes "monthly" and "year"
        // becomes "yearly"; "day" becomes "daily".
        holder.text_set.setText("Renews " + (plan.getInterval().equals("day") ? "daily" : plan.getInterval() + "ly"));
        // Currency must be non-null, because toUpperCase is called on it.
        holder.price.setText(plan.getCurrency().toUpperCase() + " $ " + plan.getAmount());
        // The label is cleared when the plan is not active, because a recycled holder may still
        // show it from another plan.
        if (plan.isPlan()) {
            holder.plan_active_corrent.setText("Active Plan");
        } else {
            holder.plan_active_corrent.setText("");
        }
        holder.plan_active.setText(plan.getPlan_type());

        holder.tutorial_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cast to MainActivity throws ClassCastException when the adapter is hosted
                // elsewhere, and the catch then builds the same arguments for MembershipPlan. Both
                // bundles must keep the same keys, including "Ammount" and "time_year", so the
                // detail fragment gets identical arguments on either path.
                try {
                    MainActivity myActivity;
                    myActivity = (MainActivity) mContext;

                    //Getting The Details Fragment
                    Membershipdetail_Fragment detailsFragment = new Membershipdetail_Fragment();

                    // The interval goes under "Time" and its count under "time_year"; all values
                    // are strings except the boolean apply.
                    Bundle bundle = new Bundle();

                    bundle.putString("id", plan.getId());
                    bundle.putString("type", plan.getPlan_type());
                    bundle.putString("Ammount", plan.getAmount());
                    bundle.putString("Name", plan.getName());
                    bundle.putString("Time", plan.getInterval());
                    bundle.putString("Currency", plan.getCurrency());
                    bundle.putBoolean("apply", apply);
                    bundle.putString("time_year", plan.getInterval_count());

                    // Passing the plan details to the Details Fragment
                    detailsFragment.setArguments(bundle);

                    // Creating a fragment transaction
                    FragmentTransaction ft = myActivity.getSupportFragmentManager().beginTransaction();

                    // Replacing the main content with the plan detail screen
                    ft.replace(R.id.mainlayout, detailsFragment, detailsFragment.getClass().getSimpleName()).addToBackStack(null).commit();

                } catch (Exception e) {
                    // Not hosted in MainActivity: open the details inside MembershipPlan instead
                    MembershipPlan myActivity = (MembershipPlan) mContext;
                    //Getting The Details Fragment
                    Membershipdetail_Fragment detailsFragment = new Membershipdetail_Fragment();
                    // Same keys as the MainActivity path; only the host activity and the container
                    // id, root instead of mainlayout, differ.
                    Bundle bundle = new Bundle();

                    bundle.putString("id", plan.getId());
                    bundle.putString("type", plan.getPlan_type());
                    bundle.putString("Ammount", plan.getAmount());
                    bundle.putString("Name", plan.getName());
                    bundle.putString("Time", plan.getInterval());
                    bundle.putString("Currency", plan.getCurrency());
                    bundle.putString("time_year", plan.getInterval_count());

                    bundle.putBoolean("apply", apply);
                    // Passing the plan details to the Details Fragment
                    detailsFragment.setArguments(bundle);
                    // Creating a fragment transaction
                    FragmentTransaction ft = myActivity.getSupportFragmentManager().beginTransaction();
                    // Replacing the root content with the plan detail screen
                    ft.replace(R.id.root, detailsFragment, detailsFragment.getClass().getSimpleName()).addToBackStack(null).commit();

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // membershiplist must be non-null; unlike Coach_School_Adapter, there is no null check
        // here.
        return membershiplist.size();
    }
}
