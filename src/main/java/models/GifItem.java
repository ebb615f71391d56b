/*
 * Immutable GIF record; the counts and ratings stay as Strings and only vip is an int.
 */
package models;

public final class GifItem {
    public final String id, gifImage, gifThumb, totalViews, totalRate, rateAvg, catName, tags;
    /**
     * A vip value of 1 marks a GIF that needs a rewarded ad until it is unlocked, as
     * GalleryFragment checks.
     */
    public final int vip;

    public GifItem(String id, String gifImage, String gifThumb, String totalViews, String totalRate, String rateAvg,
                   String catName, String tags, int vip) {
        this.id = id;
        this.gifImage = gifImage;
        this.gifThumb = gifThumb;
        this.totalViews = totalViews;
        this.totalRate = totalRate;
        this.rateAvg = rateAvg;
        this.catName = catName;
        this.tags = tags;
        this.vip = vip;
    }
}
