/*
 * Reads the account fields that SavePref writes, from the file named by SavePref.FILE. Each getter
 * returns its key's string, or a default when nothing is stored.
 */
package com.main.beyondthegame.DB;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the logged-in account that SavePref stores; an empty user id means nobody is logged in.
 */
public class ReadPref {
    SharedPreferences preferences;

    public ReadPref(Context context) {
        // Must open the same file name as SavePref, or every getter would only return its default.
        preferences = context.getSharedPreferences(SavePref.FILE, Context.MODE_PRIVATE);
    }

    public String getuserId() {
        return preferences.getString("user_id", "");
    }

    public String getuser_type() {
        return preferences.getString("user_type", "");
    }

    public String getusername() {
        return preferences.getString("user_name", "");
    }

    public String getstatus() {
        return preferences.getString("user_status", "");
    }

    public String getCount() {
        // The count defaults to "0" rather than empty, so an unset count reads as zero, the same
        // text MessagesActivity stores when it clears it.
        return preferences.getString("count", "0");
    }

    public String getmembership_status() {
        return preferences.getString("membership_status", "");
    }

    public String getplan_id() {
        return preferences.getString("plan_id", "");
    }
}
