/*
 * Writes the logged-in account into the preferences file FILE, one string per key. Each public
 * saver calls a private helper with its fixed key, and removeall empties the whole file.
 */
package com.main.beyondthegame.DB;

import android.content.Context;

/**
 * Stores the logged-in account in one preferences file, each value under the key ReadPref reads.
 */
public class SavePref {
    /**
     * Package-private so ReadPref, in the same package, opens this same file.
     */
    static final String FILE = "beyondthegame";

    private void save(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right afterwards sees the new value without waiting on disk.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void saveuserId(Context context, String value) {
        save(context, "user_id", value);
    }

    public void saveuser_type(Context context, String value) {
        save(context, "user_type", value);
    }

    public void saveusername(Context context, String value) {
        save(context, "user_name", value);
    }

    public void saveuserstatus(Context context, String value) {
        save(context, "user_status", value);
    }

    public void savecount(Context context, String value) {
        save(context, "count", value);
    }

    public void savemembership_status(Context context, String value) {
        save(context, "membership_status", value);
    }

    public void saveplan_id(Context context, String value) {
        save(context, "plan_id", value);
    }

    public void removeall(Context context) {
        // clear() drops every key, so afterwards getuserId returns "" and getCount returns "0",
        // the defaults in ReadPref.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
