/*
 * Plain holder for a related channel's id, title and image address, each kept as text starting as
 * "", so a field never set reads as empty rather than null.
 */
package core.data.model.entity;

/**
 * A channel related to the one on the channel screen: its id, title and image.
 */
public class RelatedChannel {
    private String id = "";
    private String title = "";
    private String thumbnail = "";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
}
