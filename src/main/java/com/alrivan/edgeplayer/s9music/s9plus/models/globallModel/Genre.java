/*
 * Holds a genre's id, name and song count; only the id can be read back, while the name and count
 * have setters alone.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

/**
 * A genre of the device library with the number of its songs.
 */
public class Genre extends BaseObject {
    private String name;
    private int numOfSongs;

    public Genre() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumOfSongs(int numOfSongs) {
        this.numOfSongs = numOfSongs;
    }
}
