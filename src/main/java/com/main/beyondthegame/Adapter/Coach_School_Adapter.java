/*
 * Shows coaches or schools as cards and decides what each viewer may see and open, based on values
 * read from ReadPref. onBindViewHolder fills the sport, experience and status lines only when they
 * are non-empty, then picks the title and picture by membership: members get the full name and
 * picture, while others get a shortened name and, unless their user type is exactly Player, the
 * prfl placeholder. A tap on the picture branches on login state and user type, opening Login or
 * CoachProfileActivity, or showing a dialog that swaps in MembershipFragment. readPref is created
 * in each holder's constructor, so it is set before any bind runs.
 */
package com.main.beyondthegame.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.main.beyondthegame.Activity.CoachProfileActivity;
import com.main.beyondthegame.Activity.Login;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.Fragments.MembershipFragment;
import com.main.beyondthegame.MainActivity;
import com.main.beyondthegame.Model.Coach_school;
import com.main.beyondthegame.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Coach_School_Adapter extends RecyclerView.Adapter<Coach_School_Adapter.SingleItemRowHolder> {
    /**
     * Shared by all rows and reassigned each time a holder is created.
     */
    ReadPref readPref;
    private ArrayList<Coach_school> itemsList;
    private Context mContext;
    public Coach_School_Adapter(Context context, ArrayList<Coach_school> itemsList) {
        this.itemsList = itemsList;
       mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        final Coach_school singleItem = itemsList.get(i);

        // Each field is only visible when non-empty, so recycled rows do not keep an earlier
        // row's values.
        if(!singleItem.getSports().equals("")) {
            holder.sports_home.setText("Sport : " + singleItem.getSports());
            holder.sports_home.setVisibility(View.VISIBLE);
        } else {
            holder.sports_home.setVisibility(View.GONE);
        }
        if(!singleItem.getExperience().equals("")) {
            holder.Experience.setText("Experience : " + singleItem.getExperience() + " year");
            holder.Experience.setVisibility(View.VISIBLE);
        } else {
            holder.Experience.setVisibility(View.GONE);
        }

        // Online is green with a green dot, Busy and Searching are red with a red dot, and
        // Coaching uses the hadder colour with the plain dot; matching ignores case, so "online"
        // is also green.
        if(!singleItem.getUser_status().equals("")) {
            holder.status_user.setVisibility(View.VISIBLE);
            holder.status_user.setText(singleItem.getUser_status());
            if(singleItem.getUser_status().equalsIgnoreCase("Online")){
                holder.status_user.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.status_user.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_green, 0, 0, 0);
            }else if(singleItem.getUser_status().equalsIgnoreCase("Busy")){
                holder.status_user.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.status_user.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red, 0, 0, 0);
            }
            else if(singleItem.getUser_status().equalsIgnoreCase("Coaching")){
                holder.status_user.setTextColor(mContext.getResources().getColor(R.color.hadder));
                holder.status_user.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot, 0, 0, 0);
            }
            else if(singleItem.getUser_status().equalsIgnoreCase("Searching")){
                holder.status_user.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.status_user.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_red, 0, 0, 0);
            }
        }
        else{

            holder.status_user.setVisibility(View.GONE);
        }

        // getmembership_status() must be non-null; any non-empty value counts as a membership,
        // whatever its content.
        if(!readPref.getmembership_status().equalsIgnoreCase("")) {
            holder.tvTitle.setText(singleItem.getName());
            // An empty picture URL shows the prfl placeholder instead of asking Picasso to load an
            // empty path.
            if(itemsList.get(i).getPicture().equalsIgnoreCase("")){
                holder.itemImage.setImageResource(R.drawable.prfl);
            }else{
                Picasso.with(mContext).load(itemsList.get(i).getPicture())
                        .error(R.drawable.prfl)
                        .into(holder.itemImage);
            }

        }else {
            // Non-members only see the first name and the initial of the second one
            if(singleItem.getName().contains(" ")){
                // For "Alpha Beta Gamma" this shows "Alpha B". For "Alpha  Beta" with two spaces,
                // parts[1] is empty and only "Alpha" shows; the isEmpty check keeps substring(0,1)
                // from throwing on an empty part.
                String[] parts = singleItem.getName().split(" ");
                String firstName = parts[0];
                if (parts.length > 1 && !parts[1].isEmpty()) {
                    String lastName = parts[1];
                    holder.tvTitle.setText(firstName+" "+lastName.substring(0,1));
                } else {
                    holder.tvTitle.setText(firstName);
                }


            }else {
                holder.tvTitle.setText(singleItem.getName());
            }
            // Uses equals, not equalsIgnoreCase, so only the exact value "Player" lets non-members
            // see the real picture.
            if(readPref.getuser_type().equals("Player")) {
                if(singleItem.getPicture().equalsIgnoreCase("")){
                    holder.itemImage.setImageResource(R.drawable.prfl);
                }else{
                    Picasso.with(mContext).load(itemsList.get(i).getPicture())
                            .error(R.drawable.prfl)
                            .into(holder.itemImage);

                }
            }else{
                holder.itemImage.setImageResource(R.drawable.prfl);

            }
        }

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order matters: an empty user id means the viewer is not logged in and wins over
                // any user type, and the Coach check comes before the general non-empty check, so
                // coaches never reach CoachProfileActivity.
                if(readPref.getuserId().equalsIgnoreCase("")){
                    Intent i=new Intent(mContext, Login.class);
                    mContext.startActivity(i);

                }else if(readPref.getuser_type().equalsIgnoreCase("Coach")){

                }else if(!readPref.getuser_type().equalsIgnoreCase("")){
                    Intent i=new Intent(mContext, CoachProfileActivity.class);
                    // The row's set id goes to the profile screen under the key "ID".
                    i.putExtra("ID",singleItem.getSetId());
                    mContext.startActivity(i);
                }else{
                    AlertDialog.Builder builder= new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);

                    //Setting message manually and performing action on button click
                    builder.setTitle(R.string.app_name);
                    builder.setMessage("You Need To Become A Paid Member To View This Information.");
                    builder.setPositiveButton("Check Membership Now", null);
                    builder.setPositiveButton("Check Membership Now", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The cast requires this adapter's context to be MainActivity; the
                            // membership screen replaces mainlayout and goes on the back stack, so
                            // Back returns to the list.
                            MainActivity myActivity = (MainActivity) mContext;
                            //Getting The Membership Fragment
                            MembershipFragment membershipFragment = new MembershipFragment();
                            // Creating a fragment transaction
                            FragmentTransaction ft = myActivity.getSupportFragmentManager().beginTransaction();
                            // Replacing the main content with the membership screen
                            ft.replace(R.id.mainlayout, membershipFragment, membershipFragment.getClass().getSimpleName()).addToBackStack(null).commit();

                        }
                    });
                    //Creating dialog box
                    AlertDialog alert = builder.create();
                    alert.show();

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected TextView Experience;
        protected TextView sports_home;
        protected TextView location;
        protected TextView status_user;
        protected ImageView itemImage;

        public SingleItemRowHolder(View view) {
            super(view);

            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.Experience = (TextView) view.findViewById(R.id.Experience);
            this.sports_home = (TextView) view.findViewById(R.id.sports_home);
            this.location = (TextView) view.findViewById(R.id.location);
            this.status_user = (TextView) view.findViewById(R.id.status_user);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            // onBindViewHolder reads this shared instance for every row, including the click
            // listeners it sets.
            readPref = new ReadPref(mContext);


            // A tap on the card outside the picture shows the displayed title, which for
            // non-members is the shortened name.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Toast.makeText(v.getContext(), tvTitle.getText(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

}
