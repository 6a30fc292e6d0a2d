/*
 * Shows a list of Radio items in a RecyclerView, each row with a thumbnail, a title and, when
 * enabled, an ad slot. The owner fills the shared items list with setData or appends to it with
 * addNewItems. onCreateViewHolder and onBindViewHolder read from that list, and a row tap reads
 * from it again to open SingleRadioActivity. A MyBaseViewModel passed to setViewModel gates the ad
 * request and is asked for a banner when the ad fails to load.
 */
package com.jalrino.appsmart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalrino.appsmart.R;
import com.jalrino.appsmart.ViewModel.MyBaseViewModel;
import com.jalrino.appsmart.activity.SingleRadioActivity;
import com.jalrino.appsmart.model.Radio;
import com.jalrino.appsmart.utils.Constant;

import java.util.ArrayList;

public class RadioAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected ArrayList<Radio> items;
    private MyBaseViewModel viewModel;
    /**
     * When false, onBindViewHolder never touches the ad views, so they keep whatever visibility
     * the layout gives them.
     */
    private boolean showBanner;

    public RadioAdapter(Context context, boolean showBanner) {
        this.context = context;
        this.showBanner = showBanner;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) return 0;
        return items.size();
    }

    public void clear() {
        if(items != null && !items.isEmpty()){
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    public void setData(ArrayList<Radio> data) {
        // A null or empty list is ignored and the previous items stay on screen; a non-empty one
        // replaces the reference, so later addNewItems calls append to the caller's own list.
        if (data == null || data.isEmpty()) return;
        this.items = data;
        notifyDataSetChanged();
    }

    public void addNewItems(ArrayList<Radio> data) {
        if (data == null || data.isEmpty()) return;
        // Insertion starts at the old size: with 20 rows and 10 new radios the adapter reports 10
        // rows inserted at position 20, so existing rows are not rebound.
        int sizeBeforeInsertion = items.size();
        items.addAll(data);
        notifyItemRangeInserted(sizeBeforeInsertion, data.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Every view type, including the single one getItemViewType returns, inflates
        // item_radio_list into a RadioHolder.
        switch (viewType) {
            case 1001:
                View view = LayoutInflater.from(context).inflate(R.layout.item_radio_list, parent, false);
                viewHolder = new RadioHolder(view);
                break;
            default:
                View defaultView = LayoutInflater.from(context).inflate(R.layout.item_radio_list, parent, false);
                viewHolder = new RadioHolder(defaultView);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return 1001;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof RadioHolder) {
            Radio radio = items.get(position);
            RadioHolder radioHolder = (RadioHolder) holder;
            Glide.with(context).load(radio.getThumbnail()).centerCrop().into(radioHolder.image);
            radioHolder.title.setText(radio.getTitle());
            if (showBanner) {
                // Ad rows are positions 2, 12, 22 and so on, the only ones that leave remainder 2
                // when divided by 10.
                if (position > 0 && position % 10 == 2) {
                    // The ad is requested only after setViewModel has supplied a view model; the
                    // failure callback below calls into that view model.
                    if (getViewModel() != null) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        radioHolder.adBanner.loadAd(adRequest);
                        radioHolder.adBanner.setVisibility(View.VISIBLE);
                        radioHolder.adBanner.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // A loaded ad hides the custom image banner, so the two slots do
                                // not show together.
                                radioHolder.mImgBanner.setVisibility(View.GONE);
                                Log.e("adView", "loaded");
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                radioHolder.adBanner.setVisibility(View.GONE);
                                viewModel.getBanner();
                                Log.e("adView", "failed " + errorCode);
                            }

                            @Override
                            public void onAdOpened() {
                                Log.e("adView", "open");
                            }

                            @Override
                            public void onAdLeftApplication() {
                                Log.e("adView", "left");
                            }

                            @Override
                            public void onAdClosed() {
                                Log.e("adView", "close");
                                radioHolder.adBanner.setVisibility(View.GONE);
                            }
                        });

                    }
                    // Separately from the view model check, a banner held by Constant is passed to
                    // showCustomBanner with this row's image view; onAdLoaded later hides that
                    // image.
                    if (Constant.getBanner() != null) {
                        Constant.showCustomBanner(Constant.getBanner(), context, radioHolder.mImgBanner);
                    }
                } else {
                    // Holders are recycled, so rows off the ad positions hide both slots;
                    // otherwise a holder last bound at position 12 would carry its banner into an
                    // ordinary row.
                    radioHolder.adBanner.setVisibility(View.GONE);
                    radioHolder.mImgBanner.setVisibility(View.GONE);
                }
            }

        }
    }

    public void setViewModel(MyBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public MyBaseViewModel getViewModel() {
        return viewModel;
    }

    class RadioHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.root)
        RelativeLayout root;
        @BindView(R.id.ad_banner)
        AdView adBanner;

        @BindView(R.id.imgBanner)
        ImageView mImgBanner;

        RadioHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            root.setOnClickListener(v -> {
                // A tap between a data change and the next layout has no adapter position and is
                // ignored.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The tapped Radio goes under the "radio" key and SingleRadioActivity starts for a
                // result with request code 7001, so context must be an Activity for the cast.
                Intent intent = new Intent(context, SingleRadioActivity.class);
                intent.putExtra("radio", items.get(getAdapterPosition()));
                ((Activity) context).startActivityForResult(intent, 7001);
            });
        }
    }
}
