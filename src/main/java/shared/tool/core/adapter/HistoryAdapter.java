/*
 * Shows each string of historyItems as one item_history view whose root is a TextView. The list is
 * held by reference, so changes made elsewhere show up once the adapter is notified.
 * itemClickListener must be assigned before a bound chip is tapped, because every click calls it
 * with that chip's entry.
 */
package shared.tool.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;

import java.util.List;

import shared.tool.core.HistoryItemClickListener;

/** The search history as chips; a tapped chip goes to itemClickListener. */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<String> historyItems;
    public HistoryItemClickListener itemClickListener;

    public HistoryAdapter(List<String> historyItems) {
        this.historyItems = historyItems;
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because binding only uses itemView; no child views are
        // looked up or cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is captured when the view is bound, so a click reports the text that chip was
        // bound with, even if the list has changed since.
        final String entry = historyItems.get(position);
        ((TextView) holder.itemView).setText(entry);
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(entry));
    }
}
