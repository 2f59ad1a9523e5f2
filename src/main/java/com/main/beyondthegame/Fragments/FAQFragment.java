/*
 * The about page showing faq_text, set in the constructor.
 */
package com.main.beyondthegame.Fragments;

import com.main.beyondthegame.R;

/**
 * The common questions.
 */
public class FAQFragment extends AboutusFragment {
    public FAQFragment() {
        page = R.string.faq_text;
    }
}
