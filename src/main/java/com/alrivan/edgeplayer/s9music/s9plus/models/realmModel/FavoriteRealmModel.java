/*
 * Realm-stored copy of a Favorite. The copy constructor reads the source's five values and writes
 * them through the matching setters, and plain getters and setters expose them afterwards. Realm
 * needs the empty constructor to create instances itself when reading rows.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.realmModel;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FavoriteRealmModel extends RealmObject {

    /**
     * Primary key, so each id identifies a single stored favorite; an equal id cannot be stored as
     * a second row.
     */
    @PrimaryKey
    private int id;

    private String type;

    private String name;

    private String description;

    private String urlImage;

    public FavoriteRealmModel() {
    }

    /**
     * favoriteModel must be non-null, or getId throws NullPointerException. Values are copied once
     * here, so later changes to the Favorite do not reach this object.
     */
    public FavoriteRealmModel(Favorite favoriteModel) {
        setId(favoriteModel.getId());
        setType(favoriteModel.getType());
        setName(favoriteModel.getName());
        setDescription(favoriteModel.getDescription());
        setUrlImage(favoriteModel.getUrlImage());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

}
