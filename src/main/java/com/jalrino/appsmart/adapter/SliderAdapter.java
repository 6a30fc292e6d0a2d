/*
 * Shows Slider entries as featured cards in a RecyclerView and sends a tap to a target chosen by
 * the slider's type. setData and clear manage the shared sliders list. onBindViewHolder reads it
 * for the icon, title and large cover image, and the card's click listener reads it again by
 * adapter position. The types radio, url and genre each open a different screen, and any other
 * type leaves the tap without effect.
 */
package com.jalrino.appsmart.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.activity.SearchActivity;
import com.jalrino.appsmart.activity.SingleRadioActivity;
import com.jalrino.appsmart.model.Slider;

import java.util.ArrayList;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until a non-empty setData; getItemCount reports 0 while it is null or empty.
     */
    ArrayList<Slider> sliders;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (sliders != null && !sliders.isEmpty()) {
            return sliders.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    public void clear() {
        if (sliders != null && !sliders.isEmpty()) {
            sliders.clear();
        }
        // The refresh runs even when there was nothing to clear.
        notifyDataSetChanged();
    }

    public void setData(ArrayList<Slider> data) {
        // A null or empty list is ignored, leaving the current cards in place.
        if (data != null && !data.isEmpty()) {
            sliders = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_radio_featured, parent, false);
        return new FeaturedRadioHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FeaturedRadioHolder) {
            Slider slider = sliders.get(position);
            FeaturedRadioHolder viewHolder = (FeaturedRadioHolder) holder;
            // Only the type "url" gets the link icon; radio, genre and any other type show the
            // radio icon.
            if(slider.getType().equals("url")){
                viewHolder.icon.setImageResource(R.drawable.ic_link);
            }else{
                viewHolder.icon.setImageResource(R.drawable.ic_radio);
            }
            viewHolder.title.setText(slider.getTitle());
            // The cover's large image is loaded and center-cropped into the rounded background.
            Glide.with(context).load(slider.getCover().getLarge()).centerCrop().into(viewHolder.background);
        }
    }

    class FeaturedRadioHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.featuredBackground)
        RoundedImageView background;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.icon)
        ImageView icon;

        FeaturedRadioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            background.setOnClickListener((v) -> {
                // A tap while positions are being recomputed has no adapter position and is
                // ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                String type = sliders.get(getAdapterPosition()).getType();
                if(type.equals("radio")){
                    sliders.get(getAdapterPosition()).getRadioId();
                    Intent intent = new Intent(context, SingleRadioActivity.class);
                    // "radio" sends the slider's Radio under the "radio" key to
                    // SingleRadioActivity, started without a result, unlike RadioAdapter's rows.
                    intent.putExtra("radio", sliders.get(getAdapterPosition()).getRadio());
                    context.startActivity(intent);
                }else if(type.equals("url")){
                    String url = sliders.get(getAdapterPosition()).getUrl();
                    // "url" hands the slider's url to whatever app handles ACTION_VIEW for that
                    // Uri.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }else if(type.equals("genre")){
                    // "genre" opens SearchActivity with the slider's genre id under the "genre_id"
                    // key.
                    Intent intent = new Intent(context, SearchActivity.class);
                    intent.putExtra("genre_id",sliders.get(getAdapterPosition()).getGenreID());
                    context.startActivity(intent);

                }
            });


        }
    }
}
