/*
 * Supplies spinner views from a list of CustomItem. One layout is inflated for the closed spinner
 * and another for dropdown rows, and the shared bind helper fills both.
 */
package com.brarelia.sound.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Spinner adapter of the timer choices: the closed spinner shows custom_spinner_layout and the
 * open list one custom_dropdown_layout row per item, each with the item's icon and name.
 */
public class CustomAdapter extends ArrayAdapter<CustomItem> {

    /**
     * Resource id 0 is passed because both view methods inflate their own layouts, so
     * ArrayAdapter's default inflation is never used; the list passed in backs the adapter.
     */
    public CustomAdapter(@NonNull Context context, ArrayList<CustomItem> customList) {
        super(context, 0, customList);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is reused and only a null one is inflated; getDropDownView
        // follows the same rule with its own layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_spinner_layout, parent, false);
        }
        bind(getItem(position), convertView, R.id.ivSpinnerLayout, R.id.tvSpinnerLayout);
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dropdown_layout, parent, false);
        }
        bind(getItem(position), convertView, R.id.ivDropDownLayout, R.id.tvDropDownLayout);
        return convertView;
    }

    /**
     * Looks up the icon and text views by the given ids and fills them. A null item leaves them
     * unchanged, so a recycled row would still show its previous entry.
     */
    private void bind(CustomItem item, View row, int iconId, int nameId) {
        ImageView icon = row.findViewById(iconId);
        TextView name = row.findViewById(nameId);
        if (item != null) {
            icon.setImageResource(item.getSpinnerItemImage());
            name.setText(item.getSpinnerItemName());
        }
    }
}
