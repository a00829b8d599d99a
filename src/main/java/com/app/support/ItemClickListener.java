/*
 * Shows a toast with the tapped garbage item's name and category, taken from LajiActivity's
 * adapter.
 */
package com.app.support;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.tool.LajiActivity;

import java.util.HashMap;

/** A tapped result card tells its item's category. */
public class ItemClickListener implements View.OnClickListener {
    public final LajiActivity.GarbageAdapter adapter;

    public ItemClickListener(LajiActivity.GarbageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View card) {
        // The position is found at tap time from the card's parent RecyclerView, so the card must
        // be a direct child of that list.
        int position = ((RecyclerView) card.getParent()).getChildAdapterPosition(card);
        HashMap<String, Object> item = adapter.items.get(position);
        Toast.makeText(card.getContext(), item.get("name") + "：" + item.get("category"), Toast.LENGTH_SHORT).show();
    }
}
