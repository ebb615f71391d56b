/*
 * Immutable wallpaper entry holding its id, title, image and GIF URLs, extension, usage counters
 * and vip flag. Every field is public and final and is set once by the constructor.
 */
package models;

public final class WallItem {
    public final String id, title, imageUrl, gifUrl, ext;
    public final int views, downloads, sets, shares, vip;

    public WallItem(String id, String title, String imageUrl, String gifUrl, String ext, int views, int downloads,
                    int sets, int shares, int vip) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.gifUrl = gifUrl;
        this.ext = ext;
        this.views = views;
        this.downloads = downloads;
        this.sets = sets;
        this.shares = shares;
        this.vip = vip;
    }
}
