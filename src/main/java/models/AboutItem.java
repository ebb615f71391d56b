/*
 * Immutable holder for the ten text fields of the app's about record; the constructor takes them
 * in the same order as the fields are declared, version included as a String.
 */
package models;

/**
 * The app's "about" row.
 */
public final class AboutItem {
    public final String name, logo, desc, version, author, contact, email, website, privacy, developed;

    public AboutItem(String name, String logo, String desc, String version, String author, String contact, String email,
                     String website, String privacy, String developed) {
        this.name = name;
        this.logo = logo;
        this.desc = desc;
        this.version = version;
        this.author = author;
        this.contact = contact;
        this.email = email;
        this.website = website;
        this.privacy = privacy;
        this.developed = developed;
    }
}
