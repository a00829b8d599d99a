/*
 * Shows one avatar category as a list of sets. onCreateView inflates the RecyclerView and starts a
 * loader for the category's JSON. When the answer comes, the sets are parsed and SetAdapter is
 * attached. The adapter reads the fragment's sets field directly, so replacing that list changes
 * what it shows. A tapped card opens TxxqActivity with the set's url and name.
 */
package common.app.core.adapter;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hongdenglong.appandroid.R;
import com.ralverel.tool.TxxqActivity;

import java.util.ArrayList;
import java.util.HashMap;

import common.net.http.HtmlLoader;

/** One avatar category: its sets, each opening TxxqActivity with the set's url and name. */
public class TxdqPageFragment extends Fragment {
    /**
     * Empty until a load succeeds; the adapter reads each entry's "name", "cover" and "url" keys.
     */
    public ArrayList<HashMap<String, Object>> sets = new ArrayList<>();
    public RecyclerView list;

    /**
     * The category is kept in the arguments Bundle, so it survives the fragment being recreated;
     * requireArguments() throws if the fragment was made without them.
     */
    public static TxdqPageFragment newInstance(int category) {
        TxdqPageFragment page = new TxdqPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("category", category);
        page.setArguments(arguments);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_txdq, container, false);
        // The category number picks the file, so category 2 asks for 2.json.
        HtmlLoader loader = HtmlLoader.create(getContext(), "http://avatar.example/category/" + requireArguments().getInt("category") + ".json");
        // Runs on the main thread, where the list may be touched; on error nothing happens, and
        // the list stays empty with no adapter.
        loader.callback = (result, error) -> {
            if (error == null) {
                // In these maps, Gson reads JSON numbers as Double.
                sets = new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
                list.setAdapter(new SetAdapter());
            }
        };
        loader.execute();
        return list;
    }

    public class SetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, which is why an empty anonymous subclass is created here.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bz, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HashMap<String, Object> set = sets.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt1)).setText(String.valueOf(set.get("name")));
            // Glide.with(fragment) ties the load to the fragment's lifecycle, so the load stops
            // when the fragment goes away.
            Glide.with(TxdqPageFragment.this).load(set.get("cover")).into((ImageView) holder.itemView.findViewById(R.id.tp1));
            holder.itemView.findViewById(R.id.cardview1).setOnClickListener(view -> startActivity(new Intent(getContext(), TxxqActivity.class)
                    .putExtra("url", String.valueOf(set.get("url"))).putExtra("name", String.valueOf(set.get("name")))));
        }

        @Override
        public int getItemCount() {
            return sets.size();
        }
    }
}
