/*
 * Shows the genres of one "genres" promotion as a strip inside a home row, using
 * item_genre_default views. Each view has a Glide-loaded image, with the genre name in the view
 * named radioTitle. HomeAdapter creates one on each bind and calls setData. Tapping a genre's
 * image opens SearchActivity with the genre's term id under "genre_id", just as GenreAdapter's
 * rows do.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.activity.SearchActivity;
import com.jalrino.appsmart.model.Genre;

import java.util.ArrayList;

public class PromotionGenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Genre> genres;
    private Context context;

    PromotionGenreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return genres != null ? genres.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Clears, in place, the list object that was passed to setData, then redraws the now empty
     * strip.
     */
    public void clear() {
        if (genres != null && !genres.isEmpty()) {
            genres.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Ignores null or empty lists and leaves the earlier genres shown; a first call with an empty
     * list leaves getItemCount at 0.
     */
    public void setData(ArrayList<Genre> genres) {
        if (genres != null && !genres.isEmpty()){
            this.genres = genres;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_genre_default, parent, false);
        return new PromotionGenreAdapter.DefaultGenreHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PromotionGenreAdapter.DefaultGenreHolder) {
            // position is always below getItemCount, so genres is non-null whenever a row is
            // bound.
            Genre genre = genres.get(position);
            PromotionGenreAdapter.DefaultGenreHolder viewHolder = (PromotionGenreAdapter.DefaultGenreHolder) holder;
            Glide.with(context).load(genre.getImage()).centerCrop().into(viewHolder.background);
            viewHolder.radioTitle.setText(genre.getName());

        }
    }


    class DefaultGenreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radioImage)
        ImageView background;
        @BindView(R.id.radioTitle)
        TextView radioTitle;
        @BindView(R.id.imgBackground)
        ImageView imgBackground;
        DefaultGenreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            background.setOnClickListener(view -> {
                // A row that is being removed reports NO_POSITION, which would make genres.get
                // fail, so the click is dropped.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("genre_id", genres.get(getAdapterPosition()).getTermID());
                context.startActivity(intent);

            });
        }

    }
}
