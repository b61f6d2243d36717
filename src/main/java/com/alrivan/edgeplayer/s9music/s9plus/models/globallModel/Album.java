/*
 * Plain holder for one album's name, artist name, song count, cover image path and year, with its
 * id kept in the inherited id field. SearchAdapter shows the album name, artist name and cover,
 * and passes the whole object on to the album screen.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

/**
 * An album of the device library.
 */
public class Album extends BaseObject {
    private String albumName;
    private String artistName;
    /**
     * The number of songs on the album; it stays 0 until set.
     */
    private int numbersongs;
    private String albumImg;
    /**
     * Stays 0 when never set.
     */
    private int year;

    public Album() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public int getNumbersongs() {
        return numbersongs;
    }

    public void setNumbersongs(int numbersongs) {
        this.numbersongs = numbersongs;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
