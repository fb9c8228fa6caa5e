/*
 * Binds a list of DataModelApps to RecyclerView rows and reports row taps through the
 * UserClickListener given to the constructor. onCreateViewHolder inflates list_apps, and the
 * ViewHolder caches its three child views once. onBindViewHolder copies one model into those views
 * and sets the tap handler.
 */
package com.brarelia.sound.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each app of the list as a list_apps row (icon, name, description); a tap on a row hands
 * its app to the listener.
 */
public class DataAdapterApps extends RecyclerView.Adapter<DataAdapterApps.ViewHolder> {

    /**
     * The list is kept by reference; getItemCount and onBindViewHolder read it directly, so
     * changes to it appear only after the adapter is notified.
     */
    List<DataModelApps> dataModelList;
    Context context;
    UserClickListener userClickListener;

    public DataAdapterApps(List<DataModelApps> dataModelList, Context context, UserClickListener userClickListener) {
        this.dataModelList = dataModelList;
        this.context = context;
        this.userClickListener = userClickListener;
    }

    /**
     * Receives the model of whichever row was tapped.
     */
    public interface UserClickListener {
        void selectedApp(DataModelApps dataModel);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_apps, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataModelApps dataModel = dataModelList.get(position);
        holder.icon.setImageResource(dataModel.getImageResId());
        holder.title.setText(dataModel.getName());
        holder.description.setText(dataModel.getDescription());
        // The lambda captures the model bound at this position. A recycled holder gets a new
        // handler on every bind, so a tap reports the row's current model.
        holder.itemView.setOnClickListener(v -> userClickListener.selectedApp(dataModel));
    }

    @Override
    public int getItemCount() {
        return dataModelList.size();
    }

    /**
     * Finds the three child views once per inflated row, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.id_icon);
            title = itemView.findViewById(R.id.id_app_title);
            description = itemView.findViewById(R.id.id_app_description);
        }
    }
}
