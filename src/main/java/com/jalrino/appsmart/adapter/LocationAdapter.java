/*
 * Feeds a RecyclerView with plain name rows. setData swaps in a list and refreshes the view, and
 * onCreateViewHolder inflates a row whose click listener is fixed once per holder.
 * onBindViewHolder only sets the text. The click reads from the shared names field, so the list
 * set last decides what a tap sends to SearchActivity.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.activity.SearchActivity;

import java.util.ArrayList;

/**
 * One row per name (country or language); a tap opens SearchActivity with the name under the
 * extra given at construction ("country" or "language").
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.NameViewHolder> {
    private ArrayList<String> names;
    private final Context context;
    private final String searchExtra;

    public LocationAdapter(Context context, String searchExtra) {
        this.context = context;
        this.searchExtra = searchExtra;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return names != null ? names.size() : 0;
    }

    public void setData(ArrayList<String> names) {
        // The list reference is held, not copied, so later edits by the caller show only after
        // another notify.
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NameViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        holder.title.setText(names.get(position));
    }

    class NameViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        NameViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, SearchActivity.class);
                // The position is read at tap time rather than captured at creation, because one
                // holder is rebound to many rows.
                intent.putExtra(searchExtra, names.get(getAdapterPosition()));
                context.startActivity(intent);
            });
        }
    }
}
