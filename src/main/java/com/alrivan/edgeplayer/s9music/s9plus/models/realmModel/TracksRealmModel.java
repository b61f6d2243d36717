/*
 * Realm-stored snapshot of a Tracks object with thirteen columns, keyed by an integer id. The copy
 * constructor reads each getter of the source once and writes the value through the matching
 * setter. Plain getters and setters expose the values afterwards. Realm needs the empty
 * constructor to build instances when loading rows.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.realmModel;

import com.alrivan.edgeplayer.s9music.s9plus.models.globallModel.Tracks;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TracksRealmModel extends RealmObject {
    /**
     * Primary key; two tracks sharing an id map to one stored row rather than two.
     */
    @PrimaryKey
    private int id;
    private String title;
    private String data;
    /**
     * Stored as a float, so size and duration keep only float precision, about seven significant
     * digits.
     */
    private float size;
    private float duration;
    private String arctis;
    private String album;
    private int idAlbum;
    private String uriImage;
    private int artistId;
    /**
     * dateAdd is a long while timeUpdate is a String, so the two cannot be compared or sorted
     * together without conversion.
     */
    private long dateAdd;
    private String timeUpdate;
    /**
     * Copied as-is; once the object is managed by Realm, changing this count through setNumberUse
     * must happen inside a write transaction.
     */
    private int numberUse;

    public TracksRealmModel() {
    }

    /**
     * tracksModel must be non-null. The new object stays unmanaged until it is handed to Realm, so
     * these setters only fill local fields.
     */
    public TracksRealmModel(Tracks tracksModel) {
        setId(tracksModel.getId());
        setTitle(tracksModel.getTitle());
        setData(tracksModel.getData());
        setSize(tracksModel.getSize());
        setDuration(tracksModel.getDuration());
        setArctis(tracksModel.getArctis());
        setAlbum(tracksModel.getAlbum());
        setIdAlbum(tracksModel.getIdAlbum());
        setUriImage(tracksModel.getUriImage());
        setArtistId(tracksModel.getArtistId());
        setDateAdd(tracksModel.getDateAdd());
        setTimeUpdate(tracksModel.getTimeUpdate());
        setNumberUse(tracksModel.getNumberUse());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public String getArctis() {
        return arctis;
    }

    public void setArctis(String arctis) {
        this.arctis = arctis;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public int getIdAlbum() {
        return idAlbum;
    }

    public void setIdAlbum(int idAlbum) {
        this.idAlbum = idAlbum;
    }

    public String getUriImage() {
        return uriImage;
    }

    public void setUriImage(String uriImage) {
        this.uriImage = uriImage;
    }

    public int getArtistId() {
        return artistId;
    }

    public void setArtistId(int artistId) {
        this.artistId = artistId;
    }

    public long getDateAdd() {
        return dateAdd;
    }

    public void setDateAdd(long dateAdd) {
        this.dateAdd = dateAdd;
    }

    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public int getNumberUse() {
        return numberUse;
    }

    public void setNumberUse(int numberUse) {
        this.numberUse = numberUse;
    }
}
