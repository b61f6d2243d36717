/*
 * Carries a playlist's id, name, song count and image path, with the id kept in the inherited
 * field. The two-argument constructor sets only id and name, leaving the count at 0 and the image
 * null.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A playlist of the device's media library, or one of the screen's built-in lists (negative ids).
 */
public class Playlist extends BaseObject {
    private String name;
    /**
     * Stays 0 unless it is set through setNumOfSong.
     */
    private int numOfSong;
    private String urlImage;

    public Playlist() {
    }

    public Playlist(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumOfSong() {
        return numOfSong;
    }

    public void setNumOfSong(int numOfSong) {
        this.numOfSong = numOfSong;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    /**
     * Extra info shown after the song count; a plain playlist has none.
     */
    @NonNull
    public String getInfoString(@NonNull Context context) {
        // Always empty here and never null, as @NonNull promises; the context is not used.
        return "";
    }
}
