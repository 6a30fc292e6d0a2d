/*
 * RecyclerView adapter for the browse screen: position 0 is a header whose three tiles open the
 * language, genre and location activities, and position 1, present only after setData, is a titled
 * row nesting a vertical RadioAdapter over the promotion's radios. setData and clear both refresh
 * the whole list through notifyDataSetChanged. The view model from setViewModel is handed to each
 * nested RadioAdapter at bind time, so it should be set before the promotion row binds.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.MyBaseViewModel;
import com.jalrino.appsmart.activity.GenreActivity;
import com.jalrino.appsmart.activity.LanguageActivity;
import com.jalrino.appsmart.activity.LocationActivity;
import com.jalrino.appsmart.model.Promotion;

/**
 * Shows a header at position 0 and, once setData has given a promotion, one promotion row holding
 * a nested radio list.
 */
public class BrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any other value
     * falls back to the promotion layout.
     */
    private static final int HEADER_TYPE = 1000;
    private static final int RADIO_TYPE = 1001;
    private Context context;

    private MyBaseViewModel viewModel;
    /**
     * Null until setData is called; getItemCount uses that to decide whether the promotion row
     * exists.
     */
    Promotion promotion;

    public MyBaseViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(MyBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public BrowseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Needs setData to have run first. Empties the promotion's own radio list in place, so
     * anything else holding that list sees it emptied too; the row itself stays, with its title
     * and no radios.
     */
    public void clear(){
        promotion.getRadios().clear();
        notifyDataSetChanged();
    }

    public void setData(Promotion promotion) {
        this.promotion = promotion;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_TYPE: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_browse_header, parent, false);
                return new HeaderHolder(view);
            }
            case RADIO_TYPE: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
                return new PromotionHolder(view);
            }
        }

        // Fallback for view types other than the two above; with the current getItemViewType it is
        // not reached.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new PromotionHolder(view);
    }

    /**
     * Builds a new RadioAdapter on every bind; the promotion row exists only once setData has been
     * called.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PromotionHolder) {
            PromotionHolder promotionHolder = (PromotionHolder) holder;
            // The view model is read once here, so a later setViewModel call does not reach a row
            // that is already bound; true is RadioAdapter's second constructor argument.
            RadioAdapter adapter = new RadioAdapter(context, true);
            adapter.setViewModel(getViewModel());
            adapter.setData(promotion.getRadios());
            promotionHolder.recyclerView.setAdapter(adapter);
            promotionHolder.title.setText(promotion.getPromotionTitle());
        }
    }

    /**
     * The header alone until a promotion is set, then the header and the promotion row.
     */
    @Override
    public int getItemCount() {
        return promotion == null ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a promotion set the count is 2, so position 0 yields 1000 and position 1
        // yields 1001.
        if (position == 0) {
            return HEADER_TYPE;
        }
        return RADIO_TYPE;
    }

    class PromotionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemHomeRV)
        RecyclerView recyclerView;
        @BindView(R.id.itemHomeTitle)
        TextView title;

        PromotionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder; a reused holder keeps this vertical layout manager and only
            // gets a new adapter on each bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
        }

    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.browse_language) RelativeLayout language;
        @BindView(R.id.browse_genres) RelativeLayout genres;
        @BindView(R.id.browse_location) RelativeLayout location;

        /**
         * Listeners are attached here, not in onBindViewHolder, because the header has no
         * per-position data; each tile starts its activity from the adapter's context.
         */
        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            language.setOnClickListener( view -> {
                Intent intent = new Intent(context, LanguageActivity.class);
                context.startActivity(intent);
            });

            genres.setOnClickListener( view -> {
                Intent intent = new Intent(context, GenreActivity.class);
                context.startActivity(intent);
            });

            location.setOnClickListener( view -> {
                Intent intent = new Intent(context, LocationActivity.class);
                context.startActivity(intent);
            });
        }
    }
}
