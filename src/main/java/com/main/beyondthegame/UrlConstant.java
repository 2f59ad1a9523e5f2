package com.main.beyondthegame;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Where the app's web API lives, and the list mode that School_list reads.
 */
public class UrlConstant {
    /**
     * The setting that points the app at its server; it ends with "/" because every path is
     * appended to it as written ("member/list").
     */
    public static String Base_url = "http://127.0.0.1:8080/";
    /**
     * The search_type School_list sends: "affiliated_school" for the partners, "Spots_list" for a
     * sport's members.
     */
    public static String schoot_type = "";

    /**
     * Needs a context that can show a window, such as an activity. The OK button has no listener,
     * so it only closes the dialog.
     */
    public static void show_internet(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage("No Internet Connection. Please check your connection and try again.");
        alertDialog.setPositiveButton("OK", null);
        alertDialog.show();
    }
}
