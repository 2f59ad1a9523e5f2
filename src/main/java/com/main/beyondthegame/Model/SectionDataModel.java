/*
 * Holds one home section for MainActivity's list: a header title and the cards shown under it.
 * Both fields stay null until their setters run.
 */
package com.main.beyondthegame.Model;

import java.util.ArrayList;

/**
 * One home section: its header over its cards.
 */
public class SectionDataModel {
    private String headerTitle;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up in this
     * section.
     */
    private ArrayList<Coach_school> allItemsInSection;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public ArrayList<Coach_school> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<Coach_school> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
