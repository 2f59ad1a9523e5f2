package com.main.beyondthegame.Model;

/**
 * A card of School_list: a school, coach or player. location is "NoLocation" when the member has
 * none, and type is "school" for a school.
 */
public class school_model {
    /**
     * Every field is a String, so a swapped argument in the constructor still compiles; callers
     * must keep the declared order.
     */
    private String user_admin_id, name, sports, location, bio, picture, type;

    public school_model(String user_admin_id, String name, String sports, String location, String bio, String picture, String type) {
        this.user_admin_id = user_admin_id;
        this.name = name;
        this.sports = sports;
        this.location = location;
        this.bio = bio;
        this.picture = picture;
        this.type = type;
    }

    public String getUser_admin_id() {
        return user_admin_id;
    }

    public String getName() {
        return name;
    }

    public String getSports() {
        return sports;
    }

    public String getLocation() {
        return location;
    }

    public String getBio() {
        return bio;
    }

    public String getPicture() {
        return picture;
    }

    public String getType() {
        return type;
    }
}
