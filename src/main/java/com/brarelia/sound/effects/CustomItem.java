/*
 * Holds an immutable pair of label and drawable resource id, which CustomAdapter reads when
 * filling spinner rows.
 */
package com.brarelia.sound.effects;

/**
 * One entry of the timer spinner on the sound screens: its label ("Off", "15sec", ...) and icon.
 */
public class CustomItem {

    private final String spinnerItemName;
    /**
     * A drawable resource id, passed to ImageView.setImageResource by the adapter.
     */
    private final int spinnerItemImage;

    public CustomItem(String spinnerItemName, int spinnerItemImage) {
        this.spinnerItemName = spinnerItemName;
        this.spinnerItemImage = spinnerItemImage;
    }

    public String getSpinnerItemName() {
        return spinnerItemName;
    }

    public int getSpinnerItemImage() {
        return spinnerItemImage;
    }
}
