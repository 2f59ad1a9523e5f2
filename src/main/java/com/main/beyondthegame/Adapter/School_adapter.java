/*
 * Shows a grid of profile cards in a RecyclerView, with a loading row wherever the list holds
 * null, and asks for more data as the user nears the end. The constructor adds a scroll listener
 * that calls OnLoadMoreListener once and then blocks further calls until setLoaded is called.
 * onBindViewHolder fills each card from school_model. When UrlConstant.schoot_type is
 * "Spots_list", how much of the name and picture is shown depends on the user type and membership
 * status read through readPref. Tapping the picture or the card opens a profile screen chosen from
 * the entry's type and the user type.
 */
package com.main.beyondthegame.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.main.beyondthegame.Activity.CoachProfileActivity;
import com.main.beyondthegame.Activity.Player_profile;
import com.main.beyondthegame.Activity.School_profile;
import com.main.beyondthegame.DB.ReadPref;
import com.main.beyondthegame.Model.school_model;
import com.main.beyondthegame.R;
import com.main.beyondthegame.UrlConstant;
import com.main.beyondthegame.interfaces.OnLoadMoreListener;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Each position in school_list is either a model, drawn as a card, or null, drawn as a progress
 * row; getItemViewType and onBindViewHolder both rely on this split.
 */
public class School_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener onLoadMoreListener;
    private List<school_model> school_list;
    private Activity activity;
    ReadPref readPref;
    String type = "";

    /**
     * Gate for load-more requests: set when a request fires and cleared only by setLoaded, so
     * scrolling during a load cannot start a second one.
     */
    private boolean isLoading;
    /**
     * Number of positions before the end at which loading starts. With 20 items, a last visible
     * position of 15 gives 20 <= 20 and fires; a last visible position of 14 gives 20 <= 19 and
     * does not.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public School_adapter(RecyclerView recyclerView, List<school_model> school_list,
                          Activity activity, String type) {
        this.school_list = school_list;
        this.activity = activity;
        this.type = type;
        // The cast needs the RecyclerView to already have a GridLayoutManager; any other manager,
        // or none, makes the constructor fail with a ClassCastException.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView
                .getLayoutManager();
        recyclerView
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView,
                                           int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Both values are read fresh on every scroll event, so items added between
                        // events are counted at once.
                        totalItemCount = gridLayoutManager.getItemCount();
                        lastVisibleItem = gridLayoutManager
                                .findLastVisibleItemPosition();
                        if (!isLoading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // The flag is set even when no listener is registered, so a listener
                            // added later is not called until setLoaded runs.
                            isLoading = true;
                        }
                    }
                });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the marker for the loading row; everything else is bound as a card.
        return school_list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two view types from getItemViewType reach here, so the null start value is
        // always replaced.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(activity).inflate(R.layout.school_item, parent, false);
            viewHolder = new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserViewHolder) {
            final UserViewHolder userViewHolder = (UserViewHolder) holder;

            // "NoLocation" works as a marker that hides the location row; getLocation must not
            // return null here, or equals throws.
            if (!school_list.get(position).getLocation().equals("NoLocation")) {
                userViewHolder.loction.setVisibility(View.VISIBLE);
                userViewHolder.loction.setText("Location : " + school_list.get(position).getLocation());
            } else {
                userViewHolder.loction.setVisibility(View.GONE);

            }
            // The sports line is set on every bind, so a recycled card never keeps the text it
            // showed before.
            userViewHolder.sports.setText("SPORTS  :" + school_list.get(position).getSports());
            // The bio text is only set when a bio is present. Otherwise it is cleared, so a recycled
            // view does not keep the text it had before.
            if (school_list.get(position).getBio() != null && !school_list.get(position).getBio().equals("")) {
                userViewHolder.bio.setText("BIO :" + school_list.get(position).getBio());
            } else {
                userViewHolder.bio.setText("");
            }
            // The branch depends on a shared static value in UrlConstant, not on the type passed
            // to the constructor. Every screen using this adapter therefore sees whatever value
            // was stored there last.
            if (UrlConstant.schoot_type.equals("Spots_list")) {

                // For a Player with any non-empty membership status, the full name is shown in
                // upper case. Without one, the name is shortened and keeps its original case.
                if (readPref.getuser_type().equals("Player")) {
                    if (!readPref.getmembership_status().equalsIgnoreCase("")) {
                        userViewHolder.name.setText(school_list.get(position).getName().toUpperCase());
                    } else {
                        // Without a membership only the first name and the last initial are shown
                        if (school_list.get(position).getName().contains(" ")) {
                            // Only the first two space-separated words are used, for example "John
                            // Smith Jr" becomes "John S". Two spaces in a row or a trailing space
                            // leave no second part, and then only the first word is shown.
                            String[] parts = school_list.get(position).getName().split(" ");

                            String firstName = parts[0];
                            if (parts.length > 1 && !parts[1].isEmpty()) {
                                String lastName = parts[1];
                                userViewHolder.name.setText(firstName + " " + lastName.substring(0, 1));
                            } else {
                                userViewHolder.name.setText(firstName);
                            }
                        } else {
                            userViewHolder.name.setText(school_list.get(position).getName());
                        }
                    }


                    // An empty picture string shows the placeholder drawable. Otherwise Picasso
                    // loads the picture and shows the same placeholder if loading fails, and the
                    // catch falls back to it if an exception is thrown while the request is being
                    // built.
                    if (school_list.get(position).getPicture().equalsIgnoreCase("")) {
                        userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                    } else {
                        try {
                            Picasso.with(activity).load(school_list.get(position).getPicture())
                                    .error(R.drawable.prfl).into(userViewHolder.thumbnail);
                        } catch (Exception e) {
                            userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                        }
                    }
                } else if (readPref.getuser_type().equals("Coach")) {
                    // Coaches get the same name rule as Players: upper-case full name with a
                    // membership, first name plus last initial without one.
                    if (!readPref.getmembership_status().equalsIgnoreCase("")) {
                        userViewHolder.name.setText(school_list.get(position).getName().toUpperCase());
                    } else {
                        if (school_list.get(position).getName().contains(" ")) {
                            String[] parts = school_list.get(position).getName().split(" ");

                            String firstName = parts[0];
                            if (parts.length > 1 && !parts[1].isEmpty()) {
                                String lastName = parts[1];
                                userViewHolder.name.setText(firstName + " " + lastName.substring(0, 1));
                            } else {
                                userViewHolder.name.setText(firstName);
                            }
                        } else {
                            userViewHolder.name.setText(school_list.get(position).getName());
                        }
                    }
                    // For Coaches the picture depends on membership rather than on the picture
                    // value. Without a membership the placeholder is always shown; with one, even
                    // an empty picture string goes to Picasso, and any exception ends in the
                    // placeholder.
                    if (readPref.getmembership_status().equalsIgnoreCase("")) {
                        userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                    } else {
                        try {
                            Picasso.with(activity).load(school_list.get(position).getPicture())
                                    .error(R.drawable.prfl).into(userViewHolder.thumbnail);
                        } catch (Exception e) {
                            userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                        }
                    }
                } else {
                    // User types other than Player and Coach always see the full upper-case name,
                    // and the picture follows the empty-string rule.
                    userViewHolder.name.setText(school_list.get(position).getName().toUpperCase());
                    if (school_list.get(position).getPicture().equalsIgnoreCase("")) {
                        userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                    } else {
                        try {
                            Picasso.with(activity).load(school_list.get(position).getPicture())
                                    .error(R.drawable.prfl).into(userViewHolder.thumbnail);
                        } catch (Exception e) {
                            userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                        }
                    }
                }
            } else {
                // Outside "Spots_list", every entry shows its full upper-case name whatever the
                // user type or membership.
                userViewHolder.name.setText(school_list.get(position).getName().toUpperCase());
                if (school_list.get(position).getPicture().equalsIgnoreCase("")) {
                    userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                } else {
                    try {
                        Picasso.with(activity).load(school_list.get(position).getPicture())
                                .error(R.drawable.prfl).into(userViewHolder.thumbnail);
                    } catch (Exception e) {
                        userViewHolder.thumbnail.setImageResource(R.drawable.prfl);
                    }
                }

            }

            // The listener captures the position passed to this bind, so it reads the entry that
            // held that index when the card was last bound.
            userViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Entries typed "school" always open School_profile. Other entries open
                        // CoachProfileActivity for Players, Player_profile for Coaches and
                        // School_profile for anyone else. Each screen gets getUser_admin_id under
                        // the "ID" extra.
                        if (school_list.get(position).getType().equals("school")) {
                            Intent intent = new Intent(activity, School_profile.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                            activity.startActivity(intent);
                        } else {

                            if (readPref.getuser_type().equals("Player")) {
                                Intent intent = new Intent(activity, CoachProfileActivity.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                                activity.startActivity(intent);

                            } else if (readPref.getuser_type().equals("Coach")) {
                                Intent intent = new Intent(activity, Player_profile.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, School_profile.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                                activity.startActivity(intent);
                            }
                    }
                }
            });
            // Uses the same routing as the picture, so a tap anywhere on the card leads to the
            // same screen.
            userViewHolder.school_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (school_list.get(position).getType().equals("school")) {
                        Intent intent = new Intent(activity, School_profile.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                        activity.startActivity(intent);
                    } else {

                        if (readPref.getuser_type().equals("Player")) {
                            Intent intent = new Intent(activity, CoachProfileActivity.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                            activity.startActivity(intent);

                        } else if (readPref.getuser_type().equals("Coach")) {
                            Intent intent = new Intent(activity, Player_profile.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, School_profile.class).putExtra("ID", school_list.get(position).getUser_admin_id());
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The progress row has no real progress value, so it is set to spin with no end on
            // every bind.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return school_list == null ? 0 : school_list.size();
    }

    /**
     * Holds the card's views, which are found once here so each bind only sets their content.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView name, loction, bio, sports;
        public LinearLayout school_main;
        public ImageView thumbnail;

        public UserViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            name = (TextView) itemView.findViewById(R.id.tvTitle);
            loction = (TextView) itemView.findViewById(R.id.school_location);
            bio = (TextView) itemView.findViewById(R.id.school_bio);
            sports = (TextView) itemView.findViewById(R.id.school_sports);
            school_main = (LinearLayout) itemView.findViewById(R.id.school_main);
            // Each new card holder replaces the adapter's shared readPref. onBindViewHolder reads
            // it only for card holders, so one has always been created by then.
            readPref = new ReadPref(activity);

        }
    }

    /**
     * Must be called after each load-more request finishes, whether or not it added items; until
     * then no further requests are made.
     */
    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holder for the loading row shown at null positions; it only keeps a reference to the
     * progress bar.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;


        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

}
