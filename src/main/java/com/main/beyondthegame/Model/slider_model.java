/*
 * Carries one home slide as plain fields: heading and description text, an image URL, and a link
 * label and link URL. Each has a getter and a setter, and a field stays null until it is set.
 */
package com.main.beyondthegame.Model;

/**
 * One slide of the home slider.
 */
public class slider_model {
    private String heading, description, image, linklabel, linkurl;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinklabel() {
        return linklabel;
    }

    public void setLinklabel(String linklabel) {
        this.linklabel = linklabel;
    }

    /**
     * HomeTest expects the slide's link button to open this URL with ACTION_VIEW, and a slide
     * without one only shows a toast.
     */
    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
