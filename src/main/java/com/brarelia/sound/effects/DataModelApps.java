/*
 * Immutable record of one app entry; DataAdapterApps shows its name, description and icon.
 */
package com.brarelia.sound.effects;

/**
 * One entry of the sponsored apps list: name, description, store link and icon.
 */
public class DataModelApps {

    private final String name;
    private final String description;
    private final String appLink;
    /**
     * Drawable resource id given to ImageView.setImageResource when a row is bound.
     */
    private final int imageResId;

    public DataModelApps(String name, String description, String appLink, int imageResId) {
        this.name = name;
        this.description = description;
        this.appLink = appLink;
        this.imageResId = imageResId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAppLink() {
        return appLink;
    }

    public int getImageResId() {
        return imageResId;
    }
}
