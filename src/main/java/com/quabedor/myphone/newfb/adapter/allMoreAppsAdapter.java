/*
 * Backs a RecyclerView: onCreateViewHolder inflates a more_apps_item row into an AppViewHolder,
 * which looks up its image and name views once. onBindViewHolder then fills those views from the
 * app at the given position and attaches the shared click listener.
 */
package com.quabedor.myphone.newfb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.adapter.Aone_Image_Upload_Info;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One tile per app of a "more apps" list: its image and name. Each tile carries its position as
 * an Integer tag and the given click listener.
 */
public class allMoreAppsAdapter extends RecyclerView.Adapter<allMoreAppsAdapter.AppViewHolder> {

    private final Context context;
    /**
     * Kept as given and not copied, so getItemCount and onBindViewHolder read this list directly;
     * changes made to it elsewhere show only after the adapter is notified.
     */
    private final ArrayList<Aone_Image_Upload_Info> apps;
    private final View.OnClickListener onClickListener;

    public allMoreAppsAdapter(Context context, ArrayList<Aone_Image_Upload_Info> apps, View.OnClickListener onClickListener) {
        this.context = context;
        this.apps = apps;
        this.onClickListener = onClickListener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(context).inflate(R.layout.more_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        Aone_Image_Upload_Info app = apps.get(position);
        holder.textViewAppName.setText(app.getImageName());
        String imageURL = app.getImageURL();
        // A null or empty URL starts no image load; otherwise icon_app_search shows until Picasso
        // fills the image view.
        if (imageURL != null && !imageURL.isEmpty()) {
            Picasso.with(context).load(imageURL).placeholder(R.drawable.icon_app_search).into(holder.imageViewAppImage);
        }
        // One listener serves every tile, so this boxed position tag is how it tells which app was
        // tapped; the tag holds the position at bind time.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageViewAppImage;
        final TextView textViewAppName;

        AppViewHolder(View itemView) {
            super(itemView);
            imageViewAppImage = (ImageView) itemView.findViewById(R.id.imageViewAppImage);
            textViewAppName = (TextView) itemView.findViewById(R.id.textViewAppName);
        }
    }
}
