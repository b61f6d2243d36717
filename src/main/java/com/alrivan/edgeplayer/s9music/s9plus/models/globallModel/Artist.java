/*
 * Holds an artist's name, album and song counts and image path, with the id kept in the inherited
 * field. SearchAdapter builds its description line from the two counts.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

/**
 * An artist of the device library.
 */
public class Artist extends BaseObject {
    private String name;
    /**
     * Both counts default to 0, and SearchAdapter shows them as they are.
     */
    private int numberAlbum;
    private int numberSong;
    private String artistImg;

    public Artist() {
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

    public int getNumberAlbum() {
        return numberAlbum;
    }

    public void setNumberAlbum(int numberAlbum) {
        this.numberAlbum = numberAlbum;
    }

    public int getNumberSong() {
        return numberSong;
    }

    public void setNumberSong(int numberSong) {
        this.numberSong = numberSong;
    }

    public String getArtistImg() {
        return artistImg;
    }

    public void setArtistImg(String artistImg) {
        this.artistImg = artistImg;
    }
}
