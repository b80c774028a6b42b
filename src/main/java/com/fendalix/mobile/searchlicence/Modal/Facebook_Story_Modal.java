/*
 * Plain holder of twelve String fields, each with a getter and setter and no annotations, so no
 * field is bound to a JSON key here; whatever fills it sets each field by hand. No getter changes
 * its value, so unset fields come back null.
 */
package com.fendalix.mobile.searchlicence.Modal;

/**
 * One post of the Facebook feed, filled by hand from the JSON. like and comment hold counts as
 * text; created_time holds the ISO "updated_time" of the post.
 */
public class Facebook_Story_Modal {

    private String story;

    /**
     * Kept as given; nothing here checks that this or icon forms a valid address.
     */
    private String full_picture;

    private String created_time;

    private String icon;

    private String status_type;

    private String type;

    private String id;

    private String message;

    /**
     * Fb_PlayVideo plays only a non-null url extra, so a null source opens the player with nothing
     * loaded.
     */
    private String source;

    /**
     * Counts are held as text, so comparing or adding them needs a parse first, and an unset count
     * stays null.
     */
    private String like;

    private String comment;

    private String title;

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getFull_picture() {
        return full_picture;
    }

    public void setFull_picture(String full_picture) {
        this.full_picture = full_picture;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStatus_type() {
        return status_type;
    }

    public void setStatus_type(String status_type) {
        this.status_type = status_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
