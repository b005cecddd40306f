package com.talraria.voicelockscreenlight;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the twelve wallpapers in a two-column grid.
 */
public class Wallpaper extends AppCompatActivity {
    ArrayList<WallpapersModel> wallpapersModels = new ArrayList<>();
    RecyclerView recyclerView;
    WallpaperAdapter wallpaperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        recyclerView = findViewById(R.id.recyclerview);
        // The adapter keeps this same list, so items added later in prepareItem1 show without
        // being copied.
        wallpaperAdapter = new WallpaperAdapter(this, wallpapersModels);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        prepareItem1();
    }
    /**
     * The order is load-bearing: position i must be drawable s(i+1). That matches the "image<i>"
     * keys written by WallpaperAdapter and read in LockScreenActivity's switch. Reordering or
     * adding an item needs all three kept in step.
     */
    private void prepareItem1() {

        WallpapersModel listadapter = new WallpapersModel(R.drawable.s1);
        wallpapersModels.add(listadapter);

        WallpapersModel listadapter1 = new WallpapersModel(R.drawable.s2);
        wallpapersModels.add(listadapter1);

        WallpapersModel listadapter2 = new WallpapersModel(R.drawable.s3);
        wallpapersModels.add(listadapter2);

        WallpapersModel listadapter3 = new WallpapersModel(R.drawable.s4);
        wallpapersModels.add(listadapter3);

        WallpapersModel listadapter4 = new WallpapersModel(R.drawable.s5);
        wallpapersModels.add(listadapter4);

        WallpapersModel listadapter5 = new WallpapersModel(R.drawable.s6);
        wallpapersModels.add(listadapter5);

        WallpapersModel listadapter6 = new WallpapersModel(R.drawable.s7);
        wallpapersModels.add(listadapter6);

        WallpapersModel listadapter7 = new WallpapersModel(R.drawable.s8);
        wallpapersModels.add(listadapter7);

        WallpapersModel listadapter8 = new WallpapersModel(R.drawable.s9);
        wallpapersModels.add(listadapter8);

        WallpapersModel listadapter9 = new WallpapersModel(R.drawable.s10);
        wallpapersModels.add(listadapter9);

        WallpapersModel listadapter10 = new WallpapersModel(R.drawable.s11);
        wallpapersModels.add(listadapter10);

        WallpapersModel listadapter11 = new WallpapersModel(R.drawable.s12);
        wallpapersModels.add(listadapter11);

        // The adapter is attached after the list is filled, so the first layout already has all
        // twelve items.
        recyclerView.setAdapter(wallpaperAdapter);
    }
}
