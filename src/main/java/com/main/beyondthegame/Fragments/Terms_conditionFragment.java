/*
 * Shows the terms text by reusing AboutusFragment with its page set to the terms string resource.
 */
package com.main.beyondthegame.Fragments;

import com.main.beyondthegame.R;

/**
 * The terms and conditions.
 */
public class Terms_conditionFragment extends AboutusFragment {
    public Terms_conditionFragment() {
        page = R.string.terms_text;
    }
}
