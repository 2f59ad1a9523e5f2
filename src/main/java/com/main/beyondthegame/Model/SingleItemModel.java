/*
 * Adds setters to Coach_school so MainActivity can fill a home item field by field from a member
 * list. It also holds bio, location and type, which only this subclass stores and which have no
 * getters here.
 */
package com.main.beyondthegame.Model;

/**
 * A home section's item as MainActivity fills it from the member lists.
 */
public class SingleItemModel extends Coach_school {
    String bio, location, type;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the id that Coach_school returns through getSetId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setType(String type) {
        this.type = type;
    }
}
