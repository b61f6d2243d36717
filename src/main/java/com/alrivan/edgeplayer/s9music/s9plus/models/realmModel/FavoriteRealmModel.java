package com.alrivan.edgeplayer.s9music.s9plus.models.realmModel;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Favorite;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_musicplayer_ssmusic_models_realmModel_FavoriteRealmModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored copy of a Favorite; id is the primary key, so no two stored favorites can share
 * one.
 */
public class FavoriteRealmModel extends RealmObject
        implements com_musicplayer_ssmusic_models_realmModel_FavoriteRealmModelRealmProxyInterface {

    @PrimaryKey
    private int id;

    private String type;

    private String name;

    private String description;

    private String urlImage;

    public FavoriteRealmModel() {
        // Only Realm's proxy subclass gets the managed context here; an object made with new stays
        // unmanaged until copied into a Realm.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public FavoriteRealmModel(Favorite favoriteModel) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context injection because on a managed proxy these setters write straight
        // to the database.
        realmSet$id(favoriteModel.getId());
        realmSet$type(favoriteModel.getType());
        realmSet$name(favoriteModel.getName());
        realmSet$description(favoriteModel.getDescription());
        realmSet$urlImage(favoriteModel.getUrlImage());
    }

    /**
     * Accessors go through realmGet$/realmSet$ because a managed proxy overrides them to use the
     * database; the plain fields hold data only while unmanaged.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getUrlImage() {
        return realmGet$urlImage();
    }

    public void setUrlImage(String urlImage) {
        realmSet$urlImage(urlImage);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$urlImage() {
        return urlImage;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$urlImage(String urlImage) {
        this.urlImage = urlImage;
    }

}
