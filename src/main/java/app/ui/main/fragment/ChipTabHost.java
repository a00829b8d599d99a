/*
 * A tab fragment that loads its listing page into contentView and sets up category chips whose
 * loads target resultView. onCreateView finds both lists and reads the "url" argument before
 * calling wireChips, which is the only step subclasses change. Loaded pages go through
 * DongzuoLoadCallback to show, which turns the HTML into cards with CARD and binds an adapter
 * whose rows open the detail screen.
 */
package app.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.hongdenglong.appandroid.R;
import com.ralverel.tool.YsxqActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.core.util.AppUtils;
import app.http.core.HtmlLoader;

/**
 * A movie tab: its listing (the "url" argument's page) in contentView, and chips that load a
 * category into resultView. This one has six genre chips, the action and drama ones wired.
 */
public class ChipTabHost extends Fragment {
    /**
     * The groups are the relative link, the title, the image address and the episode label; DOTALL
     * lets the gap before pic-text span line breaks.
     */
    public static final Pattern CARD = Pattern.compile("<a class=\"stui-vodlist__thumb\" href=\"(.*?)\" title=\"(.*?)\" data-original=\"(.*?)\">.*?<span class=\"pic-text\">(.*?)</span>", Pattern.DOTALL);
    public RecyclerView contentView;
    public RecyclerView resultView;
    public String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chips, container, false);
        contentView = root.findViewById(R.id.rv);
        resultView = root.findViewById(R.id.rv1);
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        url = requireArguments().getString("url");
        Chip[] chips = {root.findViewById(R.id.chip1), root.findViewById(R.id.chip2), root.findViewById(R.id.chip3),
                root.findViewById(R.id.chip4), root.findViewById(R.id.chip5), root.findViewById(R.id.chip6)};
        // wireChips is a hook; ChipTabPage replaces it with region chips.
        wireChips(chips);
        HtmlLoader loader = AppUtils.buildHtmlLoader(new StringBuilder(), url, ".html", getContext(), "Charset", "UTF-8");
        // The two-argument constructor targets contentView, while the one-argument form targets
        // resultView.
        loader.callback = new DongzuoLoadCallback(this, contentView);
        loader.load();
        return root;
    }

    protected void wireChips(Chip[] chips) {
        // Each listener gets the fragment, then its own chip, then the other five.
        chips[0].setOnClickListener(new DongzuoChipListener(this, chips[0], chips[1], chips[2], chips[3], chips[4], chips[5]));
        chips[1].setOnClickListener(new JuqingChipListener(this, chips[1], chips[0], chips[2], chips[3], chips[4], chips[5]));
    }

    /** The movie cards of a listing page, each opening its detail. */
    public void show(RecyclerView list, String page) {
        // A new list is built on every call and bound to a new adapter, so nothing from an earlier
        // page remains.
        final ArrayList<HashMap<String, Object>> cards = new ArrayList<>();
        Matcher card = CARD.matcher(page);
        while (card.find()) {
            HashMap<String, Object> movie = new HashMap<>();
            movie.put("url", "http://www.97kpz.com" + card.group(1));
            movie.put("name", card.group(2));
            movie.put("img", card.group(3));
            movie.put("episode", card.group(4));
            cards.add(movie);
        }
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the
                // inflated item view.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                HashMap<String, Object> movie = cards.get(position);
                ((TextView) holder.itemView.findViewById(R.id.textview1)).setText((String) movie.get("name"));
                ((TextView) holder.itemView.findViewById(R.id.textview2)).setText((String) movie.get("episode"));
                // Glide.with on the fragment ties the image request to the fragment's lifecycle.
                Glide.with(ChipTabHost.this).load(movie.get("img")).into((ImageView) holder.itemView.findViewById(R.id.imageview1));
                // These are the same extras SouCardClickListener sends, so the detail screen opens
                // the same way from either list.
                holder.itemView.findViewById(R.id.cardview1).setOnClickListener(view -> startActivity(new Intent(getContext(), YsxqActivity.class)
                        .putExtra("name", (String) movie.get("name")).putExtra("img", (String) movie.get("img")).putExtra("url", (String) movie.get("url"))));
            }

            @Override
            public int getItemCount() {
                return cards.size();
            }
        });
    }
}
