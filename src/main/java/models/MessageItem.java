/*
 * Immutable message record; the constructor's tags, mesg and mean arguments become title, quote
 * and source.
 */
package models;

public final class MessageItem {
    public final String title, author, quote, source;
    public final int id;

    public MessageItem(String tags, int id, String author, String mesg, String mean) {
        this.title = tags;
        this.id = id;
        this.author = author;
        this.quote = mesg;
        this.source = mean;
    }
}
