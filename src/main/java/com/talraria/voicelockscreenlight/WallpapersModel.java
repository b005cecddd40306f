package com.talraria.voicelockscreenlight;

/**
 * Holds one wallpaper's drawable resource id.
 */
public class WallpapersModel {
    private int imageResId;

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public WallpapersModel(Integer imageResId) {
        this.imageResId = imageResId;

    }


    public int getImageResId() {
        return imageResId;
    }
}
