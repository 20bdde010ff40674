/*
 * A serializable value holder of string fields for splash, menu, trip and ticket display data,
 * read and written only through plain getter and setter pairs. No method validates, parses or
 * derives a value, so each getter returns exactly what the matching setter last stored, or null if
 * it was never set.
 */
package com.app.shanghai.metro.spmodel;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written and read back whole; every field is a
 * String, so the whole object graph is plain text.
 */
public class PictureCacheModel implements Serializable {

    /**
     * The splash pair comes first; neither is checked, so an empty or null path is kept as given.
     */
    private String splashPicturePath;
    private String splashClickUrl;
    /**
     * Five menu slots, numbered 1 to 5 in the names, each with a Normal and a Pressed string; a
     * caller reading slot N must use the accessor with that same number.
     */
    private String menu_1Normal;
    private String menu_1Pressed;
    private String menu_2Normal;
    private String menu_2Pressed;
    private String menu_3Normal;
    private String menu_3Pressed;
    private String menu_4Normal;
    private String menu_4Pressed;
    private String menu_5Normal;
    private String menu_5Pressed;
    /**
     * Trip and ticket values are stored with their names as spelled, and the accessors keep the
     * same spelling, so renaming a field means renaming its getter and setter too.
     */
    private String tripPicture;
    private String ticketPricutre;
    private String ticketPricutreClick;
    /**
     * The men1Text to men5Text fields follow the same 1 to 5 numbering as the menu slots, but
     * nothing here links a text to its slot.
     */
    private String men1Text;
    private String men2Text;
    private String men3Text;
    private String men4Text;
    private String men5Text;
    /**
     * Colours are held as raw text with no parsing here, so a malformed value is stored as is and
     * only shows up where it is read.
     */
    private String ticketBgColor;
    private String ticketBgColorClicl;
    private String tripClick;
    /**
     * The display rule is an unparsed string; any meaning it has is given by the code that reads
     * it.
     */
    private String displayRule;

    /**
     * Getters return the stored reference directly, with no default substituted for null.
     */
    public String getSplashPicturePath() {
        return splashPicturePath;
    }

    public void setSplashPicturePath(String splashPicturePath) {
        this.splashPicturePath = splashPicturePath;
    }

    public String getSplashClickUrl() {
        return splashClickUrl;
    }

    public void setSplashClickUrl(String splashClickUrl) {
        this.splashClickUrl = splashClickUrl;
    }

    public String getMenu_1Normal() {
        return menu_1Normal;
    }

    public void setMenu_1Normal(String menu_1Normal) {
        this.menu_1Normal = menu_1Normal;
    }

    public String getMenu_1Pressed() {
        return menu_1Pressed;
    }

    public void setMenu_1Pressed(String menu_1Pressed) {
        this.menu_1Pressed = menu_1Pressed;
    }

    public String getMenu_2Normal() {
        return menu_2Normal;
    }

    public void setMenu_2Normal(String menu_2Normal) {
        this.menu_2Normal = menu_2Normal;
    }

    public String getMenu_2Pressed() {
        return menu_2Pressed;
    }

    public void setMenu_2Pressed(String menu_2Pressed) {
        this.menu_2Pressed = menu_2Pressed;
    }

    public String getMenu_3Normal() {
        return menu_3Normal;
    }

    public void setMenu_3Normal(String menu_3Normal) {
        this.menu_3Normal = menu_3Normal;
    }

    public String getMenu_3Pressed() {
        return menu_3Pressed;
    }

    public void setMenu_3Pressed(String menu_3Pressed) {
        this.menu_3Pressed = menu_3Pressed;
    }

    public String getMenu_4Normal() {
        return menu_4Normal;
    }

    public void setMenu_4Normal(String menu_4Normal) {
        this.menu_4Normal = menu_4Normal;
    }

    public String getMenu_4Pressed() {
        return menu_4Pressed;
    }

    public void setMenu_4Pressed(String menu_4Pressed) {
        this.menu_4Pressed = menu_4Pressed;
    }

    public String getMenu_5Normal() {
        return menu_5Normal;
    }

    public void setMenu_5Normal(String menu_5Normal) {
        this.menu_5Normal = menu_5Normal;
    }

    public String getMenu_5Pressed() {
        return menu_5Pressed;
    }

    public void setMenu_5Pressed(String menu_5Pressed) {
        this.menu_5Pressed = menu_5Pressed;
    }

    public String getTripPicture() {
        return tripPicture;
    }

    public void setTripPicture(String tripPicture) {
        this.tripPicture = tripPicture;
    }

    public String getTicketPricutre() {
        return ticketPricutre;
    }

    public void setTicketPricutre(String ticketPricutre) {
        this.ticketPricutre = ticketPricutre;
    }

    public String getMen1Text() {
        return men1Text;
    }

    public void setMen1Text(String men1Text) {
        this.men1Text = men1Text;
    }

    public String getMen2Text() {
        return men2Text;
    }

    public void setMen2Text(String men2Text) {
        this.men2Text = men2Text;
    }

    public String getMen3Text() {
        return men3Text;
    }

    public void setMen3Text(String men3Text) {
        this.men3Text = men3Text;
    }

    public String getMen4Text() {
        return men4Text;
    }

    public void setMen4Text(String men4Text) {
        this.men4Text = men4Text;
    }

    public String getMen5Text() {
        return men5Text;
    }

    public void setMen5Text(String men5Text) {
        this.men5Text = men5Text;
    }

    public String getTicketBgColor() {
        return ticketBgColor;
    }

    public void setTicketBgColor(String ticketBgColor) {
        this.ticketBgColor = ticketBgColor;
    }

    public String getTripClick() {
        return tripClick;
    }

    public void setTripClick(String tripClick) {
        this.tripClick = tripClick;
    }

    /**
     * The accessors for these click and colour fields sit after the others, out of field order,
     * but behave the same way.
     */
    public String getTicketPricutreClick() {
        return ticketPricutreClick;
    }

    public void setTicketPricutreClick(String ticketPricutreClick) {
        this.ticketPricutreClick = ticketPricutreClick;
    }

    public String getTicketBgColorClicl() {
        return ticketBgColorClicl;
    }

    public void setTicketBgColorClicl(String ticketBgColorClicl) {
        this.ticketBgColorClicl = ticketBgColorClicl;
    }

    /**
     * The last pair has no special handling, like the rest.
     */
    public String getDisplayRule() {
        return displayRule;
    }

    public void setDisplayRule(String displayRule) {
        this.displayRule = displayRule;
    }
}
