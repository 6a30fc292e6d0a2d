/*
 * Lists recent searches in reverse order of the stored list, so the last stored search appears in
 * row 0. setData hands in the list, and each row shows its search text, with the divider hidden on
 * the bottom row. A row tap passes the search text to the AdapterClickListener; a close tap passes
 * the list index as a string, which fits removeItemAtPosition. checkDuplicate tests text against
 * the same list.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.objectbox.RecentSearch;

import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null until setData runs; getItemCount then reports 0.
     */
    List<RecentSearch> searches;

    private AdapterClickListener clickListener;

    public RecentSearchAdapter(Context context, AdapterClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        if (searches != null) {
            return searches.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The base adapter returns 0 for every row, so one holder type serves all rows.
        return super.getItemViewType(position);
    }

    public void setData(List<RecentSearch> searches) {
        // The list is kept by reference, and null is accepted.
        this.searches = searches;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_search, parent, false);
        return new RecentSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof RecentSearchViewHolder) {

            // Searches are shown newest first
            final RecentSearch recentSearch = searches.get(searches.size() - 1 - position);
            final RecentSearchViewHolder viewHolder = (RecentSearchViewHolder) holder;
            // With five searches, row 0 shows list index 4 and row 4 shows index 0.
            viewHolder.title.setText(recentSearch.getText());
            // Both branches are needed because holders are recycled; a holder last used for the
            // bottom row would otherwise keep its divider hidden.
            if(position == getItemCount() - 1){
                viewHolder.divider.setVisibility(View.GONE);
            }else{
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean checkDuplicate(String search) {
        if (searches != null && !searches.isEmpty()) {
            for (int i = 0; i < searches.size(); i++) {
                // Matching is exact and case sensitive; with no list or an empty list the answer
                // is false.
                if (searches.get(i).getText().equals(search)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeItemAtPosition(int pos) {
        // pos is a list index, such as the one the close button reports, not a row position; the
        // full refresh rebinds every row so the divider moves to the new bottom row.
        searches.remove(pos);
        notifyDataSetChanged();
    }

    class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.view)
        View divider;
        @BindView(R.id.close)
        ImageView mClose;
        RecentSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Listeners are attached only if a listener was given at construction; otherwise the
            // row and close icon do not respond.
            if (clickListener != null) {
                // The same reversal as in onBindViewHolder maps the clicked position back to a
                // list index. A tap between a removal and the next layout has no position and is
                // ignored.
                root.setOnClickListener((v) -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    clickListener.onclickItem(v, searches.get(searches.size() - 1 - getAdapterPosition()).getText());
                });
            }

            if (clickListener != null) {
                // The close button reports the list index of the item as text
                mClose.setOnClickListener((v) -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    clickListener.onclickItem(v, String.valueOf(searches.size() - 1 - getAdapterPosition()));
                });
            }
        }
    }
}
