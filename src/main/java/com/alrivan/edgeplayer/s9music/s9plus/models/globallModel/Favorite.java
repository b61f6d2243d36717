/*
 * Fixed once built: all five values come in through the constructor and only getters follow, so a
 * changed favorite needs a new object.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

/**
 * A favorite entry; type is "album", "artist", "play list" or "folder", and id is that item's id.
 */
public class Favorite extends BaseObject {
    private String type;
    private String name;
    private String description;
    private String urlImage;

    /**
     * id goes into the inherited id field. None of the arguments is checked, so nulls are stored
     * as given.
     */
    public Favorite(int id, String type, String name, String description, String urlImage) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.description = description;
        this.urlImage = urlImage;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlImage() {
        return urlImage;
    }
}
