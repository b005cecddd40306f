package com.talraria.voicelockscreenlight;

/**
 * Despite the field name, it holds a drawable resource id, not a URL.
 */
public class WallpapersModel {
    private int imageUrl;

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public WallpapersModel(Integer imageUrl) {
        this.imageUrl = imageUrl;

    }


    public int getImageUrl() {
        return imageUrl;
    }
}
