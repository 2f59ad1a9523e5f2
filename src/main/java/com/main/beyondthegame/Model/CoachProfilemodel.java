package com.main.beyondthegame.Model;

/**
 * One item of a member's media: its URL and "video" or "image".
 */
public class CoachProfilemodel {
    /**
     * Both are set once in the constructor; there are no setters.
     */
    private String url, type;

    public CoachProfilemodel(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
