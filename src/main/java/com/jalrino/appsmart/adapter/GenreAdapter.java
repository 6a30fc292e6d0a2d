/*
 * Shows a list of genres in a RecyclerView, one item_genre row per genre, with the genre name and
 * an image loaded through Glide. setData replaces the whole list and redraws every row. Tapping a
 * row opens SearchActivity with that genre's term id under the "genre_id" extra. The holder reads
 * the adapter's genres and context fields directly, so binding and clicks both index the list most
 * recently given to setData.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.activity.SearchActivity;
import com.jalrino.appsmart.model.Genre;

import java.util.ArrayList;

public class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, not copied. It stays null until setData runs, and getItemCount reports
     * that as zero rows.
     */
    ArrayList<Genre> genres;
    private Context context;

    public GenreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (genres != null){
            return genres.size();
        }else return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Null is accepted and simply empties the view; any other list replaces the old one
     * completely.
     */
    public void setData(ArrayList<Genre> genres) {
        this.genres = genres;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_genre, parent, false);
        return new GenreAdapter.GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GenreAdapter.GenreViewHolder) {
            // RecyclerView passes only positions below getItemCount, so position can index genres
            // directly.
            Genre genre = genres.get(position);
            GenreAdapter.GenreViewHolder viewHolder = (GenreAdapter.GenreViewHolder) holder;
            viewHolder.title.setText(genre.getName());
            Glide.with(context).load(genre.getImage()).fitCenter().into(viewHolder.image);

        }
    }


    class GenreViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;

        GenreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // getAdapterPosition is read at click time, so the row's current index picks the
            // genre, not the index it had when the holder was created.
            root.setOnClickListener(view -> {
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("genre_id", genres.get(getAdapterPosition()).getTermID());
                context.startActivity(intent);
            });
        }

    }
}
