/*
 * Immutable category record: an id, a name and an image URL, set once in the constructor.
 */
package models;

public final class Category {
    public final String id, name, imageUrl;

    public Category(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
