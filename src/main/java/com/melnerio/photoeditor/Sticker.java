package com.melnerio.photoeditor;

/**
 * One bundled picture: imagePath is its file:///android_asset/ address for the grid, assetName the
 * asset file that is decoded when it is picked.
 */
public class Sticker {

    private String name;
    private String imagePath;
    private String assetName;

    /**
     * Values are kept as given and not checked here; each getter returns exactly what was passed.
     */
    public Sticker(String name, String imagePath, String assetName) {
        this.name = name;
        this.imagePath = imagePath;
        this.assetName = assetName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAssetName() {
        return assetName;
    }
}
