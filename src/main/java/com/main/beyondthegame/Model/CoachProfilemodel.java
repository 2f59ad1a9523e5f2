package com.main.beyondthegame.Model;

/**
 * One item of a member's media: its URL and "video" or "image".
 */
public class CoachProfilemodel {
    private String name, type;

    public CoachProfilemodel(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * The media URL.
     */
    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
