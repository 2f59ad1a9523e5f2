/*
 * The about page with its text switched to contact_text before the view is built.
 */
package com.main.beyondthegame.Fragments;

import com.main.beyondthegame.R;

/**
 * The contact page.
 */
public class ContactusFragment extends AboutusFragment {
    public ContactusFragment() {
        page = R.string.contact_text;
    }
}
