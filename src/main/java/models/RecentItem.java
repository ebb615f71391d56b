/*
 * The id and URL pair of an unlocked item, matched on both values by AdHelper.isUnlocked.
 */
package models;

public final class RecentItem {
    public final String id, url;

    public RecentItem(String id, String url) {
        this.id = id;
        this.url = url;
    }
}
