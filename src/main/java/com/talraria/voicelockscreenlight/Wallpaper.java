/*
 * Shows the twelve wallpapers in a two-column grid. WallpaperAdapter handles a tap on any of them,
 * and the order of the list decides which key gets saved.
 */
package com.talraria.voicelockscreenlight;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Wallpaper extends AppCompatActivity {
    ArrayList<WallpapersModel> wallpapersModels = new ArrayList<>();
    RecyclerView recyclerView;
    WallpaperAdapter wallpaperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        recyclerView = findViewById(R.id.recyclerview);
        // The adapter keeps this same list, so items added later in prepareItems show without
        // being copied.
        wallpaperAdapter = new WallpaperAdapter(this, wallpapersModels);
        // Two columns, so the twelve items fill six rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        prepareItems();
    }
    private void prepareItems() {

        // Position N in this list becomes the key "imageN", which LockScreenActivity maps back to
        // drawable s(N+1). For example, position 0 saves "image0" and shows s1. Reordering these
        // lines changes which wallpaper each key shows.
        wallpapersModels.add(new WallpapersModel(R.drawable.s1));
        wallpapersModels.add(new WallpapersModel(R.drawable.s2));
        wallpapersModels.add(new WallpapersModel(R.drawable.s3));
        wallpapersModels.add(new WallpapersModel(R.drawable.s4));
        wallpapersModels.add(new WallpapersModel(R.drawable.s5));
        wallpapersModels.add(new WallpapersModel(R.drawable.s6));
        wallpapersModels.add(new WallpapersModel(R.drawable.s7));
        wallpapersModels.add(new WallpapersModel(R.drawable.s8));
        wallpapersModels.add(new WallpapersModel(R.drawable.s9));
        wallpapersModels.add(new WallpapersModel(R.drawable.s10));
        wallpapersModels.add(new WallpapersModel(R.drawable.s11));
        wallpapersModels.add(new WallpapersModel(R.drawable.s12));

        // The adapter is attached only after the list is full, so the first layout already sees
        // all twelve items.
        recyclerView.setAdapter(wallpaperAdapter);
    }
}
