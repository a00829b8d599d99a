/*
 * Fetches one wallpaper category's JSON by the id extra and titles the toolbar with the name
 * extra. Once the response arrives, it lists each wallpaper's img address in rv as an image loaded
 * by Glide.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hongdenglong.appandroid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import com.network.http.HttpRequest;

/** The wallpapers of the category named by the "id" and "name" extras. */
public class WzbzActivity extends AppCompatActivity {
    public RecyclerView rv;
    public RecyclerView rv1;
    /**
     * Starts empty and is replaced whole by the response list. The adapter reads this field on
     * every bind, so it always sees the current list.
     */
    public List<Map<String, Object>> wallpapers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wzbz);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        HttpRequest request = HttpRequest.create(this, "http://service.picasso.adesk.com/v1/lightwp/category/" + getIntent().getStringExtra("id"));
        request.callback = (result, error) -> {
            // On a failed request nothing is shown and no list is set.
            if (error != null) {
                return;
            }
            // The JSON is read as an object whose res object holds a wallpaper array of objects,
            // each with an img field.
            Map<String, Map<String, List<Map<String, Object>>>> answer = new Gson().fromJson(result, new TypeToken<HashMap<String, HashMap<String, ArrayList<HashMap<String, Object>>>>>() {}.getType());
            wallpapers = answer.get("res").get("wallpaper");
            rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The holder is an anonymous subclass because RecyclerView.ViewHolder is
                    // abstract; it only carries the inflated item_bza view.
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bza, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Glide loads into the row's tp1 image and, being bound to the activity, stops
                    // along with it.
                    Glide.with(WzbzActivity.this).load(wallpapers.get(position).get("img")).into((ImageView) holder.itemView.findViewById(R.id.tp1));
                }

                @Override
                public int getItemCount() {
                    return wallpapers.size();
                }
            });
        };
        request.execute();
    }
}
