package com.main.beyondthegame.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.main.beyondthegame.R;

/**
 * A page of text over the home; the other information pages are this one with their own text.
 */
public class AboutusFragment extends Fragment {
    /**
     * Subclasses set this in their constructor. It is read only in onCreateView, after
     * construction.
     */
    protected int page = R.string.about_us_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        ((TextView) view.findViewById(R.id.page_text)).setText(page);
        return view;
    }
}
