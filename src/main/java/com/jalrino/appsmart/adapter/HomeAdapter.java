/*
 * Builds the home screen as a list of rows, each an item_home layout with a title and a horizontal
 * RecyclerView. Row 0 always shows the sliders through a SnapHelper-backed SliderAdapter. Row n
 * shows promotion n-1, and its type picks either a PromotionAdapter of radios or a
 * PromotionGenreAdapter of genres. setData must store the lists before addNewItems can append
 * promotions. Each bind creates a fresh nested adapter and keeps only the latest one of each kind,
 * so clear reaches only those.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrino.appsmart.R;
import com.jalrino.appsmart.model.Promotion;
import com.jalrino.appsmart.model.Slider;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, so clear and addNewItems change the caller's own list.
     */
    ArrayList<Promotion> promotions;
    ArrayList<Slider> sliders;
    /**
     * These stay null until a matching row is first bound; clear skips the ones that are still
     * null.
     */
    private SliderAdapter sliderAdapter;
    private PromotionAdapter promotionAdapter;
    private PromotionGenreAdapter promotionGenreAdapter;
    private Context context;

    public HomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With promotions present the count is promotions + 1 for the slider row, even while the
        // slider list is empty; e.g. 4 promotions give 5 rows. Without promotions the count is
        // still 1, so row 0 is always bound.
        if (promotions != null && !promotions.isEmpty()){
            if (sliders != null && !sliders.isEmpty()) {
                return promotions.size() + 1;
            }else return promotions.size() + 1;
        }else {
           if (sliders != null && !sliders.isEmpty()) {
               return 1;
           }else return  1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Empties the lists in place instead of dropping them. Afterwards getItemCount is 1, and
     * addNewItems still has a list to append to, inserting at position 1.
     */
    public void clear() {
        if (promotions != null && promotions.size() > 0)
            promotions.clear();
        if(sliders != null && sliders.size() > 0 )
            sliders.clear();
        if(sliderAdapter != null)
            sliderAdapter.clear();
        if(promotionAdapter != null)
            promotionAdapter.clear();
        if(promotionGenreAdapter != null)
            promotionGenreAdapter.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes effect only when both lists are non-empty; otherwise the call is ignored and the
     * current rows stay. For example, promotions passed with an empty slider list leave the
     * adapter unchanged.
     */
    public void setData(ArrayList<Promotion> promotions, ArrayList<Slider> sliders) {
        if (promotions != null && !promotions.isEmpty() && sliders != null && !sliders.isEmpty()) {
            this.promotions = promotions;
            this.sliders = sliders;
            notifyDataSetChanged();
        }
    }

    /**
     * Requires setData to have stored promotions first, since the existing list is appended to.
     * New rows start after the old last row, the slider row counted: with 3 promotions already,
     * adding 2 inserts at position 4 with count 2.
     */
    public void addNewItems(ArrayList<Promotion> newPromotions) {
        int initPos = promotions.size();
        promotions.addAll(newPromotions);
        notifyItemRangeInserted(initPos + 1, newPromotions.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeViewHolder) {
            HomeViewHolder homeViewHolder = (HomeViewHolder) holder;
            // Row 0 is reserved for the slider, which is why promotions are read at position - 1
            // below.
            if (position == 0) {
                SnapHelper snapHelper = new LinearSnapHelper();
                // attachToRecyclerView throws if the RecyclerView already has a fling listener,
                // and a recycled holder keeps one from an earlier SnapHelper, so it is cleared
                // first.
                homeViewHolder.recyclerView.setOnFlingListener(null);
                snapHelper.attachToRecyclerView(homeViewHolder.recyclerView);
                sliderAdapter = new SliderAdapter(context);
                homeViewHolder.recyclerView.setAdapter(sliderAdapter);
                // sliders is still null here if setData has never accepted data, because row 0 is
                // bound even then.
                sliderAdapter.setData(sliders);

                homeViewHolder.title.setText(R.string.slider_title);

                // Scrolls to the second slider only when at least two exist, so position 1 always
                // exists.
                if (sliders != null && !sliders.isEmpty() && sliderAdapter.getItemCount() >= 2) {
                    homeViewHolder.recyclerView.smoothScrollToPosition(1);
                }
            } else {
                // Position 3, for example, shows promotions.get(2). A type other than "selection"
                // or "genres" sets nothing, so a recycled holder keeps the adapter and title of
                // the row it showed before.
                if (promotions.get(position - 1).getPromotionType().equals("selection")) {
                    promotionAdapter = new PromotionAdapter(context);
                    promotionAdapter.setData(promotions.get(position - 1).getRadios());
                    homeViewHolder.recyclerView.setAdapter(promotionAdapter);
                    homeViewHolder.title.setText(promotions.get(position - 1).getPromotionTitle());

                } else if (promotions.get(position - 1).getPromotionType().equals("genres")) {
                    promotionGenreAdapter = new PromotionGenreAdapter(context);
                    promotionGenreAdapter.setData(promotions.get(position - 1).getGenres());
                    homeViewHolder.recyclerView.setAdapter(promotionGenreAdapter);
                    homeViewHolder.title.setText(promotions.get(position - 1).getPromotionTitle());
                }
            }


        }
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemHomeRV)
        RecyclerView recyclerView;
        @BindView(R.id.itemHomeTitle)
        TextView title;

        HomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, so every nested list, slider or promotion, scrolls
            // horizontally.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
