package com.main.beyondthegame.Model;

/**
 * A card on the home lists: a coach, player or school as Coach_School_Adapter shows it.
 */
public class Coach_school {
    /**
     * Package-private so SingleItemModel, in the same package, can fill them; this class has no
     * setters of its own.
     */
    String name, id, sports, experience, user_status, picture;

    public String getName() {
        return name;
    }

    /**
     * The member's user_admin_id, as setId stores it.
     */
    public String getSetId() {
        return id;
    }

    public String getSports() {
        return sports;
    }

    public String getExperience() {
        return experience;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getPicture() {
        return picture;
    }
}
