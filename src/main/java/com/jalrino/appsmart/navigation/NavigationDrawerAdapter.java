/*
 * Shows navigation drawer entries in a RecyclerView, one row per Navigation item with its title
 * and icon. Each row's container carries the item's title as its tag and shares the one click
 * listener passed in by the owner. That listener therefore tells rows apart by tag text rather
 * than by position. The list can be replaced with setData or shortened with delete.
 */
package com.jalrino.appsmart.navigation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrino.appsmart.R;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts as an immutable empty list. The constructor replaces it with the caller's list by
     * reference, without copying it.
     */
    List<Navigation> items = Collections.emptyList();
    private Context context;
    private View.OnClickListener onClickListener;

    public NavigationDrawerAdapter(Context context, List<Navigation> data, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = data;
        this.onClickListener = clickListener;
    }

    /**
     * Removes from the caller's own list, so that list must be mutable, and the position must be
     * in range or remove throws.
     */
    public void delete(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Swaps the whole list and redraws every row, because no per-item change is reported.
     */
    public void setData(List<Navigation> data){
        this.items=data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_navigation_drawer, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Navigation current = items.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(current.getIconId());
        // The tag is the title text, which the shared click listener compares against known
        // titles.
        holder.container.setTag(current.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        RelativeLayout container;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.itemNavigationTitle);
            icon = itemView.findViewById(R.id.itemNavigationIcon);
            container = itemView.findViewById(R.id.itemNavigation);
            // The listener is attached once when the holder is created, not on each bind, because
            // it is the same for every row.
            container.setOnClickListener(onClickListener);
        }
    }
}
