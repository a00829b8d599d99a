/*
 * Starts WzbzActivity for the tapped wallpaper category, passing its id and name as text extras.
 */
package com.common.ui;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.BizhiActivity;
import com.ralverel.tool.WzbzActivity;

import java.util.HashMap;

/** Opens the tapped category's wallpapers. */
public class ItemClickListener implements View.OnClickListener {
    public final BizhiActivity.WallpaperAdapter adapter;
    public final int position;

    public ItemClickListener(BizhiActivity.WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> category = adapter.items.get(position);
        // Both values go through String.valueOf, so a missing key arrives as the text null.
        // WzbzActivity titles itself by name and fetches by id.
        view.getContext().startActivity(new Intent(view.getContext(), WzbzActivity.class)
                .putExtra("id", String.valueOf(category.get("id"))).putExtra("name", String.valueOf(category.get("name"))));
    }
}
