/*
 * Shows the radios of one "selection" promotion as a strip inside a home row, each item an
 * item_radio_default layout with a Glide-loaded image and a title. HomeAdapter creates it on each
 * bind and calls setData. Tapping a radio's image starts SingleRadioActivity with the Radio object
 * under the "radio" extra.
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
import com.jalrino.appsmart.activity.SingleRadioActivity;
import com.jalrino.appsmart.model.Radio;

import java.util.ArrayList;

public class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Radio> radios;
    private Context context;

    /**
     * Package-private, so only classes in this package, such as HomeAdapter, can create it.
     */
    PromotionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return radios != null ? radios.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Empties, in place, the same list object that was passed to setData, then redraws the strip.
     */
    public void clear() {
        if (radios != null && !radios.isEmpty()) {
            radios.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored, and the earlier radios stay shown. For example, calling
     * setData with an empty list after a list of 5 keeps 5 rows.
     */
    public void setData(ArrayList<Radio> radios) {
        if (radios != null && !radios.isEmpty()){
            this.radios = radios;
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_radio_default, parent, false);
        return new PromotionAdapter.DefaultRadioHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PromotionAdapter.DefaultRadioHolder) {
            Radio radio = radios.get(position);
            PromotionAdapter.DefaultRadioHolder viewHolder = (PromotionAdapter.DefaultRadioHolder) holder;
            // Only background gets an image; imgBackground is bound but left untouched here.
            Glide.with(context).load(radio.getMedium()).centerCrop().into(viewHolder.background);
            viewHolder.radioTitle.setText(radio.getTitle());

        }
    }


    class DefaultRadioHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radioImage)
        ImageView background;
        @BindView(R.id.radioTitle)
        TextView radioTitle;
        @BindView(R.id.imgBackground)
        ImageView imgBackground;
        DefaultRadioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            background.setOnClickListener(view -> {
                    // Drops clicks on a row that is being removed or not yet laid out, where
                    // getAdapterPosition returns NO_POSITION and radios.get would fail.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    radios.get(getAdapterPosition()).getId();
                    Intent intent = new Intent(context, SingleRadioActivity.class);
                    // The Radio object itself goes into the Intent, through the Parcelable or
                    // Serializable putExtra overload.
                    intent.putExtra("radio", radios.get(getAdapterPosition()));
                    context.startActivity(intent);

            });
        }

    }
}
