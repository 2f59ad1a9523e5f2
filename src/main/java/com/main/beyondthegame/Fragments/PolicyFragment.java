/*
 * The about page showing policy_text, chosen in the constructor.
 */
package com.main.beyondthegame.Fragments;

import com.main.beyondthegame.R;

/**
 * The privacy policy.
 */
public class PolicyFragment extends AboutusFragment {
    public PolicyFragment() {
        page = R.string.policy_text;
    }
}
