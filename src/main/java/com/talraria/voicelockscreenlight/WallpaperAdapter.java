/*
 * Binds each WallpapersModel to a grid cell and loads its drawable with Glide. On a tap it saves
 * the cell's position as the key "imageN" through SharedPref, then opens testi.
 */
package com.talraria.voicelockscreenlight;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    /**
     * The same list object that Wallpaper fills, so its size is the item count.
     */
    List<WallpapersModel> list;
    Context context;
    public WallpaperAdapter(Context context, List<WallpapersModel> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Inflating with a null parent means the item root's layout_ attributes are not applied
        // against the grid.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position passed here is the one captured in the click listener below, and the list
        // is not changed after it is filled.
        final WallpapersModel listData = list.get(position);
        // The model holds a drawable resource id, which Glide loads as a resource.
        Glide.with(context)
                .load(listData.getImageResId())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgViewIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Position 5 saves "image5", which LockScreenActivity shows as s6. A position
                // above 11 matches no branch and saves nothing.
                if (position == 0){
                    SharedPref.setButton(context, "image0");
                }
                else if (position == 1){
                    SharedPref.setButton(context, "image1");

                }
                else if (position == 2){
                    SharedPref.setButton(context, "image2");
                }
                else if (position == 3){
                    SharedPref.setButton(context, "image3");
                }
                else if (position == 4){
                    SharedPref.setButton(context, "image4");
                }
                else if (position == 5){
                    SharedPref.setButton(context, "image5");
                }
                else if (position == 6){
                    SharedPref.setButton(context, "image6");
                }
                else if (position == 7){
                    SharedPref.setButton(context, "image7");
                }
                else if (position == 8){
                    SharedPref.setButton(context, "image8");
                }
                else if (position == 9){
                    SharedPref.setButton(context, "image9");
                }
                else if (position == 10){
                    SharedPref.setButton(context, "image10");
                }
                else if (position == 11){
                    SharedPref.setButton(context, "image11");
                }
                // testi opens after every tap, whether or not a key was saved.
                context.startActivity(new Intent(context, testi.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Twelve once Wallpaper.prepareItems has run.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgViewIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once for each holder and reused when the holder is bound
            // again.
            this.imgViewIcon = itemView.findViewById(R.id.wallpaperimage);

        }
    }
}
