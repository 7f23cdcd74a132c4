/*
 * Holds one channel's seven values as a plain bean, with text fields starting as "" and the id as
 * 0, so reads need no null check unless a setter was handed null. Several accessor names lead to
 * each field, so code that writes through one name and reads through another still meets the same
 * value.
 */
package core.data.model.channel;

/**
 * One channel (or film) of a server's list: the list answer's id, channel_title, channel_url,
 * channel_desc, channel_type, channel_thumbnail and channel_refer. The screens name the fields
 * differently; each name below reads or writes the same field. Unset text reads as "".
 */
public class Channel {

    /**
     * Stays 0 until setId is called; nothing checks that ids are unique.
     */
    private int id;
    /**
     * Starting at "" lets callers call isEmpty or equals directly; a setter given null does
     * replace it, and readers then get null.
     */
    private String title = "";
    private String url = "";
    private String description = "";
    private String type = "";
    private String thumbnail = "";
    private String refer = "";

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getTitle() { return title; }
    public String getName() { return title; }
    public String getChannelTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setChannelTitle(String title) { this.title = title; }

    public String getUrl() { return url; }
    public String getChannelUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public void setChannelUrl(String url) { this.url = url; }

    /** The description; the servers put the channel's own user agent there. */
    public String getDescription() { return description; }
    public String getChannelDesc() { return description; }
    /**
     * getUserAgent and getTokenLink hand out the very same description text, so setting the
     * description changes what both return.
     */
    public String getUserAgent() { return description; }
    public String getTokenLink() { return description; }
    public void setDescription(String description) { this.description = description; }
    public void setDesc(String description) { this.description = description; }
    public void setChannelDesc(String description) { this.description = description; }

    public String getType() { return type; }
    public String getChannelType() { return type; }
    /**
     * getServer and getServerType are further readers of the type string, so whatever callers
     * compare through them is the value setType or setChannelType stored.
     */
    public String getServer() { return type; }
    public String getServerType() { return type; }
    public void setType(String type) { this.type = type; }
    public void setChannelType(String type) { this.type = type; }

    public String getThumbnail() { return thumbnail; }
    public String getChannelThumbnail() { return thumbnail; }
    /**
     * getImage reads the thumbnail too, the same string that ChannelAdapter passes to ImageLoader.
     */
    public String getImage() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public void setChannelThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    /** The referer page, which "l2" channels use as their second address. */
    public String getChannelRefer() { return refer; }
    /**
     * getAltUrl, getServerLabel and getSecondaryUrl all read this one refer field, whichever of
     * the three setters wrote it.
     */
    public String getAltUrl() { return refer; }
    public String getServerLabel() { return refer; }
    public String getSecondaryUrl() { return refer; }
    public void setRefer(String refer) { this.refer = refer; }
    public void setReferer(String refer) { this.refer = refer; }
    public void setChannelRefer(String refer) { this.refer = refer; }
}
