/*
 * Mutable holder pairing a folder path with an image URL string. Nothing is validated, so either
 * value may be null or changed at any time through the setters.
 */
package com.alrivan.edgeplayer.s9music.s9plus.models.globallModel;

public class Folder {
    private String path;
    private String urlImage;

    public Folder(String path, String urlImage) {
        this.path = path;
        this.urlImage = urlImage;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }
}
