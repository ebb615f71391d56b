/*
 * Immutable wallpaper record with its category, image and thumbnail URLs, tags and vip flag.
 * Views, rating totals, the average rating and downloads are kept as strings, not parsed numbers,
 * and vip is the only int field.
 */
package models;

public final class WallpaperItem {
    public final String id, catId, category, imageUrl, thumbUrl, views, totalRate, avgRate, downloads, tags;
    public final int vip;

    public WallpaperItem(String id, String catId, String category, String imageUrl, String thumbUrl, String views,
                         String totalRate, String avgRate, String downloads, String tags, int vip) {
        this.id = id;
        this.catId = catId;
        this.category = category;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.views = views;
        this.totalRate = totalRate;
        this.avgRate = avgRate;
        this.downloads = downloads;
        this.tags = tags;
        this.vip = vip;
    }
}
