/*
 * Mutable record for one song, holding the library values filled in through setters plus three
 * marks. Because selected, use and playing live on the object itself, every list that holds the
 * same Tracks instance sees the same marks.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

/**
 * A song of the device library. The stored fields mirror TracksRealmModel; selected, use and
 * playing are the marks the pickers and the queue set on the list entries.
 */
public class Tracks extends BaseObject {
    private String title;
    private String data;
    private float size;
    private float duration;
    /**
     * SearchAdapter shows this as a song row's description, with the query marked in it.
     */
    private String arctis;
    private String album;
    private int idAlbum;
    /**
     * The image path that SearchAdapter hands to Glide for the row image.
     */
    private String uriImage;
    private int artistId;
    /**
     * dateAdd is a long and timeUpdate is a String; neither is parsed or checked here.
     */
    private long dateAdd;
    private String timeUpdate;
    /**
     * Starts at 0 and changes only through setNumberUse.
     */
    private int numberUse;
    /**
     * The three marks start false and change only through their setters; nothing in this class
     * resets them.
     */
    private boolean selected;
    private boolean use;
    private boolean playing;

    public Tracks() {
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

    /**
     * Milliseconds. A float, so callers passing a Long or an int both fit.
     */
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
