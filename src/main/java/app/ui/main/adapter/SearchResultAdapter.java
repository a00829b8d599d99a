/*
 * Shows a list of strings as search results, one item_search_result row per entry, with the text
 * in tv_name. A tap on a row's text goes to a ResultClickListener that receives this adapter, the
 * row's holder and its position.
 */
package app.ui.main.adapter;

import app.ui.main.util.ResultListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    public List<String> items = new ArrayList<>();
    public ResultListener listener;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show only once the
     * adapter is notified.
     */
    public SearchResultAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ResultViewHolder instances.
        ResultViewHolder resultHolder = (ResultViewHolder) holder;

        resultHolder.nameText.setText(items.get(position));

        // A new listener is set on every bind, replacing the one left from the holder's previous
        // position when rows are recycled.
        resultHolder.nameText.setOnClickListener(new ResultClickListener(this, resultHolder, position));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving it to
        // RecyclerView to add the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new ResultViewHolder(view);
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public View lineView;

        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            lineView = itemView.findViewById(R.id.view_line);
        }

    }

}
